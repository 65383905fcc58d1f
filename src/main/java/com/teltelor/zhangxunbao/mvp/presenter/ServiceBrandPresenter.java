/*
 * Lists the brands of a service category and lets the user pick one. requestBrands replaces the
 * shared brands list with the server result. Tapping a row posts a ServiceBrandEvent tagged
 * service_brand carrying that brand, then closes the screen. getAdapter must be called before a
 * successful result arrives, because the success path refreshes the adapter.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.ServiceBrandEvent;
import com.teltelor.zhangxunbao.mvp.contract.ServiceBrandContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceBrand;
import com.teltelor.zhangxunbao.mvp.ui.adapter.ServiceBrandAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;

import org.simple.eventbus.EventBus;

public class ServiceBrandPresenter extends BasePresenter<ServiceBrandContract.Model, ServiceBrandContract.ServiceBrandView> {
    private RxErrorHandler errorHandler;
    /**
     * Backing list for the adapter, replaced in place on each successful request.
     */
    private List<ServiceBrand> brands = new ArrayList<>();
    private ServiceBrandAdapter adapter;

    public ServiceBrandPresenter(ServiceBrandContract.Model model, ServiceBrandContract.ServiceBrandView rootView,
                                 RxErrorHandler handler, Application application,
                                 ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
    }

    /**
     * Built once and bound to brands; later calls return the same adapter.
     */
    public ServiceBrandAdapter getAdapter() {
        if (adapter == null) {
            adapter = new ServiceBrandAdapter(R.layout.item_service_brand, brands);
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The chosen brand leaves this screen only through the event bus, so a
                    // receiver must subscribe with the service_brand tag.
                    EventBus.getDefault().post(new ServiceBrandEvent(brands.get(position)), "service_brand");
                    mRootView.killMyself();
                }
            });
        }
        return adapter;
    }

    public void requestBrands(String catId) {
        mModel.getServiceBrands(catId).compose(ObservableTransformers.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceBrand>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceBrand>> baseJson) {
                        if (baseJson.isSuccess()) {
                            // Clearing before adding means repeated requests replace the brands
                            // instead of duplicating them.
                            brands.clear();
                            brands.addAll(baseJson.array);
                            // Needs adapter to exist, that is, getAdapter already called.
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
