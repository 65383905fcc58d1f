/*
 * Loads the user's vouchers into a list shown by a lazily built adapter and tracks which single
 * voucher is chosen. getAdapter must be called before loadUserVouchers succeeds, since the reply
 * handler refreshes that adapter. After a load, the voucher whose cou_id matches the passed id
 * gets a check icon. Item clicks then move or clear that mark, and getSelectedVoucher reads the
 * choice back from the same list by selectedPosition.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.os.Handler;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.contract.ChooseVoucherContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.UserVoucher;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ChooseVoucherAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

public class ChooseVoucherPresenter extends BasePresenter<ChooseVoucherContract.Model, ChooseVoucherContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;
    /**
     * The adapter is built over this list object, so it is only ever filled in place.
     */
    private List<UserVoucher> userVouchers = new ArrayList<>();
    private ChooseVoucherAdapter adapter;
    /**
     * Position of the checked row in userVouchers and in the adapter, or -1 when none is checked.
     */
    private int selectedPosition = -1;

    public ChooseVoucherPresenter(ChooseVoucherContract.Model model, ChooseVoucherContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    // Lets ChooseVoucherShowLoadingConsumer reach the protected members of the base presenter
    static void showLoadingAndAddDispose(ChooseVoucherPresenter presenter, Disposable disposable) {
        presenter.mRootView.showLoading();
        presenter.addDispose(disposable);
    }

    /**
     * 加载优惠券
     */
    public void loadUserVouchers(final String token, final String userId, final String selectedVoucherId) {
        // Loading is shown in doOnSubscribe, which runs on the main thread because of the second
        // subscribeOn, while the request runs on io; on success the delayed runnable hides it, on
        // failure the else branches or onError do.
        mModel.getUserVouchers(token, userId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .doOnSubscribe(ChooseVoucherShowLoadingConsumer.createConsumer(this))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<UserVoucher>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull final BaseJson<List<UserVoucher>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // 加载到了数据
                            userVouchers.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                            // 如果已经选择了一张优惠券 让该优惠券前面的对勾图标显示
                            new Handler().postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    outer:
                                    for (int i = 0; i < baseJson.array.size(); i++) {
                                        if (baseJson.array.get(i).cou_id.equals(selectedVoucherId)) {
                                            adapter.getViewByPosition(i, R.id.iv_voucher_is_chooce).setVisibility(View.VISIBLE);
                                            selectedPosition = i;
                                            mRootView.hideLoading();
                                            break outer;
                                        }
                                    }
                                    mRootView.hideLoading();
                                }
                            }, 500);
                        } else {
                            // 如果未加载到数据
                            if (baseJson.msg.equals("无数据")) {
                                mRootView.hideLoading();
                                mRootView.showEmptyView(adapter);
                                mRootView.showMessage(baseJson.msg);
                            } else {
                                mRootView.hideLoading();
                                mRootView.showMessage(baseJson.msg);
                            }
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable t) {
                        // super.onError hands the error to errorHandler; loading is hidden here as
                        // well, since no other path does so after an error.
                        super.onError(t);
                        mRootView.hideLoading();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    /**
     * Created once on first call and reused; R.id.iv_voucher_is_chooce is the check icon that
     * clicks toggle.
     */
    public ChooseVoucherAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ChooseVoucherAdapter(R.layout.item_usable_voucher, userVouchers);
            adapter.openLoadAnimation(2);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Example: with row 2 checked, tapping row 2 hides its icon and sets -1;
                    // tapping row 4 instead hides row 2's icon, shows row 4's and sets 4. With
                    // nothing checked, the tapped row is simply checked.
                    if (selectedPosition != -1) {
                        ChooseVoucherPresenter.this.adapter.getViewByPosition(selectedPosition, R.id.iv_voucher_is_chooce).setVisibility(View.GONE);
                    }
                    if (selectedPosition == position) {
                        ChooseVoucherPresenter.this.adapter.getViewByPosition(selectedPosition, R.id.iv_voucher_is_chooce).setVisibility(View.GONE);
                        selectedPosition = -1;
                    } else {
                        selectedPosition = position;
                        ChooseVoucherPresenter.this.adapter.getViewByPosition(selectedPosition, R.id.iv_voucher_is_chooce).setVisibility(View.VISIBLE);
                    }
                }
            });
        }
        return adapter;
    }

    /**
     * 获取已选择的优惠券
     */
    public UserVoucher getSelectedVoucher() {
        // Returns null when no voucher is checked.
        return selectedPosition != -1 ? userVouchers.get(selectedPosition) : null;
    }
}
