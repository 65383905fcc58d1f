/*
 * Fetches maintainers near a location for a service category and shows either the companies or the
 * engineers among them. getAdapter must be called before loadMaintainers, because the load
 * notifies the adapter. Both share the maintainers list, and tapping a row opens the details route
 * with that row's work_id.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.contract.MaintainerSearchContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.teltelor.zhangxunbao.mvp.ui.adapter.EnterpriseNearbyAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class MaintainerListPresenter extends BasePresenter<MaintainerSearchContract.MaintainerSearchModelContract, MaintainerSearchContract.View> {
    private RxErrorHandler errorHandler;
    private List<MaintainerNearby> maintainers = new ArrayList<>();
    private EnterpriseNearbyAdapter adapter;

    public MaintainerListPresenter(MaintainerSearchContract.MaintainerSearchModelContract model, MaintainerSearchContract.View rootView,
                                   RxErrorHandler handler, Application application,
                                   ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    public EnterpriseNearbyAdapter getAdapter() {
        if (adapter == null) {
            adapter = new EnterpriseNearbyAdapter(R.layout.item_maintenance_nearby, maintainers);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Reads the clicked item from the shared list, so the position matches what
                    // the adapter shows.
                    ARouter.getInstance().build("/maintainer/details")
                            .withString("work_id", maintainers.get(position).work_id)
                            .navigation();
                }
            });
        }
        return adapter;
    }

    // maintainerType: 1 companies, 2 engineers (user_type "3").
    public void loadMaintainers(final int maintainerType, String catId, BDLocation location) {
        // Only the category and location are sent; the other search fields go as empty strings.
        mModel.searchMaintainers(catId, "", "", "", "", "", location).compose(ObservableTransformers.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MaintainerNearby>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<MaintainerNearby>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Each successful load replaces the list rather than adding to it.
                            maintainers.clear();
                            for (MaintainerNearby maintainer : baseJson.array) {
                                // Keeps an item when its engineer flag matches the requested type.
                                // With maintainerType 2, only user_type "3" passes. With 1, or any
                                // value other than 2, every other user_type passes, null included.
                                if ("3".equals(maintainer.user_type) == (maintainerType == 2)) {
                                    maintainers.add(maintainer);
                                }
                            }
                            // adapter is still null here if getAdapter has not been called.
                            adapter.notifyDataSetChanged();
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        this.errorHandler = null;
    }
}
