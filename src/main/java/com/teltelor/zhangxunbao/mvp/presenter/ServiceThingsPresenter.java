package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingContract;
import com.teltelor.zhangxunbao.mvp.contract.ServiceThingsContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceThing;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceType;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ServiceThingAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

/**
 * The services of one category; a tap opens the service's page.
 */
public class ServiceThingsPresenter extends com.jess.arms.c.b<ServiceThingContract.Model, ServiceThingsContract.ServiceThingsView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    private List<ServiceThing> things = new ArrayList<>();
    private ServiceThingAdapter adapter;

    public ServiceThingsPresenter(ServiceThingContract.Model model, ServiceThingsContract.ServiceThingsView rootView,
                                  RxErrorHandler handler, Application application,
                                  ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    /**
     * The brand (and warranty) rows of the booking form are asked for the appliance categories
     * (家电维修, 家电清洗, 家电安装), the ones whose services have brands.
     */
    public ServiceThingAdapter createAdapter(ServiceType serviceType) {
        final boolean visibleBrand = serviceType.cat_name.contains("家电");
        adapter = new ServiceThingAdapter(R.layout.item_service_thing, things);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                com.alibaba.android.arouter.b.a_2.a().a("/service/thing/details")
                        .a("service_thing", things.get(position))
                        .a("is_visible_brand", visibleBrand)
                        .j();
            }
        });
        return adapter;
    }

    public void requestServiceThings(String catId) {
        c_3.getServiceThings(catId).subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) {
                        d_3.a();
                    }
                })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(new Action() {
                    @Override
                    public void run() {
                        d_3.b();
                    }
                })
                .compose(ObservableTransformers.bindToLifecycle(d_3))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceThing>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceThing>> baseJson) {
                        if (baseJson.isSuccess()) {
                            things.clear();
                            things.addAll(baseJson.array);
                            adapter.notifyDataSetChanged();
                        } else {
                            d_3.a(baseJson.msg);
                        }
                    }
                });
    }

    @Override
    public void b() {
        super.b();
        this.errorHandler = null;
        this.appManager = null;
        this.imageLoader = null;
        this.application = null;
    }
}
