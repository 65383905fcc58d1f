package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.ServiceBrandEvent;
import com.teltelor.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ServiceBrandAdapter;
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

import org.simple.eventbus.EventBus;

/**
 * Brand choice: a tapped brand is posted with tag "service_brand" and the screen closes.
 */
public class ServiceBrandPresenter extends com.jess.arms.c.b<ServiceBrandContract.Model, ServiceBrandContract.ServiceBrandView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private com.jess.arms.b.c appManager;
    private List<ServiceBrand> brands = new ArrayList<>();
    private ServiceBrandAdapter adapter;

    public ServiceBrandPresenter(ServiceBrandContract.Model model, ServiceBrandContract.ServiceBrandView rootView,
                                 RxErrorHandler handler, Application application,
                                 ImageLoader imageLoader, com.jess.arms.b.c appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.appManager = appManager;
    }

    public ServiceBrandAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ServiceBrandAdapter(R.layout.item_service_brand, brands);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    EventBus.getDefault().post(new ServiceBrandEvent(brands.get(position)), "service_brand");
                    d_3.c();
                }
            });
        }
        return adapter;
    }

    public void requestBrands(String catId) {
        c_3.getServiceBrands(catId).subscribeOn(Schedulers.io())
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
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceBrand>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceBrand>> baseJson) {
                        if (baseJson.isSuccess()) {
                            brands.clear();
                            brands.addAll(baseJson.array);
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
