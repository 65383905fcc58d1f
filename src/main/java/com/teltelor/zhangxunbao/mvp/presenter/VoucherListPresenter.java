/*
 * Loads available vouchers into a list shown by a lazily built adapter and lets the user receive
 * one by tapping a child view of its row. getAdapter must be called before loadVouchers or any
 * click, since both reply handlers refresh that adapter. A successful receive updates only that
 * voucher's lingqu field and its row, without reloading the list.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.contract.VoucherListContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Voucher;
import com.teltelor.zhangxunbao.mvp.ui.adapter.VoucherListAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * 优惠券列表
 */
public class VoucherListPresenter extends BasePresenter<VoucherListContract.Model, VoucherListContract.View> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager appManager;
    /**
     * The adapter is built over this same list object, which is why loadVouchers clears and
     * refills it instead of replacing it.
     */
    private List<Voucher> vouchers = new ArrayList<>();
    private VoucherListAdapter adapter;

    public VoucherListPresenter(VoucherListContract.Model model, VoucherListContract.View rootView
            , RxErrorHandler handler, Application application
            , ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * 领取优惠券
     */
    private void receiveVoucher(int position) {
        // The clicked position is read here and again in onNext, so the list must keep its order
        // in between. Each click builds its own stream, so the debounce acts only on the items of
        // this single request.
        mModel.receiveVoucher(vouchers.get(position).cou_id).debounce(1000, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        if (baseJson.isSuccess()) {
                            // The row is marked locally with "1" and redrawn alone; nothing is
                            // reloaded from the server.
                            vouchers.get(position).lingqu = "1";
                            adapter.notifyItemChanged(position);
                            ToastUtils.showLong("领取成功");
                        } else {
                            // A failed receive leaves the voucher unchanged and shows the server's
                            // message.
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    // Lets VoucherListHideLoadingAction reach the protected view of the base presenter
    static void hideLoading(VoucherListPresenter presenter) {
        presenter.mRootView.hideLoading();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }

    public VoucherListAdapter getAdapter() {
        if (adapter == null) {
            adapter = new VoucherListAdapter(R.layout.item_available_voucher, vouchers);
            adapter.openLoadAnimation(2);
            adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // Any child view the adapter registers for clicks triggers a receive for that
                    // row.
                    receiveVoucher(position);
                }
            });
        }
        return adapter;
    }

    /**
     * 加载
     */
    public void loadVouchers() {
        // The request runs on io and the reply is handled on the main thread; loading is hidden
        // once the stream completes or fails.
        mModel.getVouchers().subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2)) //遇到错误时重试,第一个参数为重试几次,第二个参数为重试的间隔
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(VoucherListHideLoadingAction.createAction(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<Voucher>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<Voucher>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Clearing first means a reload replaces the previous rows rather than
                            // appending to them; a failed reply keeps the old rows.
                            vouchers.clear();
                            vouchers.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }
}
