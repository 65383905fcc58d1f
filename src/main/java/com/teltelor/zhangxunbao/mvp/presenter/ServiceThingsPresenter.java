/*
 * Lists the service items of a category and opens a detail screen for the tapped item.
 * createAdapter binds a new adapter to the shared things list and decides once, from the category
 * name, whether the details screen should show brands. requestServiceThings then replaces that
 * list from the server. createAdapter must run before a successful request result arrives, since
 * the result refreshes adapter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingContract;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingsContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ServiceThingAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

public class ServiceThingsPresenter extends BasePresenter<ServiceThingContract.Model, ServiceThingsContract.ServiceThingsView> {
    private RxErrorHandler errorHandler;
    /**
     * Shared by reference with each adapter built by createAdapter and refilled in place.
     */
    private List<ServiceThing> things = new ArrayList<>();
    private ServiceThingAdapter adapter;

    public ServiceThingsPresenter(ServiceThingContract.Model model, ServiceThingsContract.ServiceThingsView rootView,
                                  RxErrorHandler handler, Application application,
                                  ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    // Only the appliance (家电) categories have brands.
    public ServiceThingAdapter createAdapter(ServiceType serviceType) {
        // Evaluated once and captured by the click listener, so every item opened from this
        // adapter carries the same flag.
        final boolean visibleBrand = serviceType.cat_name.contains("家电");
        // Each call makes a new adapter and overwrites the field, so requestServiceThings
        // refreshes only the most recent one.
        adapter = new ServiceThingAdapter(R.layout.item_service_thing, things);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the tapped ServiceThing and the brand flag to the details route.
                ARouter.getInstance().build("/service/thing/details")
                        .withSerializable("service_thing", things.get(position))
                        .withBoolean("is_visible_brand", visibleBrand)
                        .navigation();
            }
        });
        return adapter;
    }

    public void requestServiceThings(String catId) {
        mModel.getServiceThings(catId).compose(ObservableTransformers.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceThing>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceThing>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Clearing first means each request replaces the list rather than
                            // appending to it.
                            things.clear();
                            things.addAll(baseJson.array);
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
