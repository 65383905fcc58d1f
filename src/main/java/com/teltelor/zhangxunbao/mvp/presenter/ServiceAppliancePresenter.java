/*
 * Backs an appliance service booking: it tracks the device location, loads service descriptions
 * for a category, manages picked pictures and submits the booking. Submission first creates the
 * order, then uploads each picture one after another against the returned order id. Only when
 * every upload has completed does it announce success, post BookingEvent and close the screen.
 * setupPresenter must run before createPictureAdapter, and that before handleActivityResult or
 * submitOrder, since each later step uses what the earlier one stored.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.event.BookingEvent;
import com.teltelor.zhangxunbao.mvp.common.PicturePicker;
import com.teltelor.zhangxunbao.mvp.contract.ServiceApplianceContract;
import com.teltelor.zhangxunbao.mvp.contract.ServiceOrderContract;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.Order;
import com.teltelor.zhangxunbao.mvp.model.entity.ServiceDescription;
import com.teltelor.zhangxunbao.mvp.ui.adapter.PictureAdapter;
import com.teltelor.zhangxunbao.util.ObservableTransformers;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class ServiceAppliancePresenter extends BasePresenter<ServiceOrderContract.Model, ServiceApplianceContract.ServiceApplianceView> {
    private RxErrorHandler errorHandler;
    private Application application;
    /**
     * Set by setupPresenter, used to build the picture picker, and cleared in onDestroy.
     */
    private Activity activity;
    /**
     * Created and started by loadServiceInfo, stopped in onDestroy.
     */
    private LocationClient locationClient;

    /**
     * Public and refilled in place by loadServiceDescriptions, so the view can read it when it
     * shows the description dialog.
     */
    public List<ServiceDescription> serviceDescriptions = new ArrayList<>();
    // null until the first fix.
    public BDLocation location;

    /**
     * Created by createPictureAdapter; holds the adapter and the chosen files that uploadPictures
     * sends.
     */
    private PicturePicker picturePicker;

    public ServiceAppliancePresenter(ServiceOrderContract.Model model, ServiceApplianceContract.ServiceApplianceView rootView,
                                     RxErrorHandler handler, Application application,
                                     ImageLoader imageLoader, AppManager appManager) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
    }

    public void setupPresenter(Activity activity) {
        this.activity = activity;
    }

    /**
     * Starts location updates with the bd09ll coordinate type and keeps the latest usable fix in
     * location.
     */
    public void loadServiceInfo() {
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        locationClient = new LocationClient(application);
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix, or one whose longitude equals Double.MIN_VALUE, is ignored, so
                // location keeps the last good value.
                if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    location = bdLocation;
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        locationClient.start();
    }

    /**
     * Replaces serviceDescriptions with the server list. When show is true the view is also asked
     * to open the description dialog; otherwise the data is only stored.
     */
    public void loadServiceDescriptions(String catId, final boolean show) {
        mModel.getServiceDescriptions(catId).compose(ObservableTransformers.request(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<ServiceDescription>>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<List<ServiceDescription>> baseJson) {
                        if (baseJson.isSuccess()) {
                            serviceDescriptions.clear();
                            serviceDescriptions.addAll(baseJson.array);
                            if (show) {
                                mRootView.showServiceDescriptionDialog();
                            }
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    public PictureAdapter createPictureAdapter(Context context) {
        // Builds a new picker on each call from the activity set by setupPresenter; the returned
        // adapter belongs to that picker.
        picturePicker = new PicturePicker(activity, mRootView, mRootView.getRxPermissions(), errorHandler, "service", ".png",
                "拍摄", "相册", "请授予相机权限...", "请授予读写权限...");
        return picturePicker.adapter;
    }

    public void handleActivityResult(int requestCode, int resultCode, Intent data) {
        // Forwards picker results; createPictureAdapter must have run first, or picturePicker is
        // null.
        picturePicker.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * The order is created first; pictures are uploaded only after the server returns the new
     * order, whose id ties each upload to it.
     */
    public void submitOrder(Order order) {
        mModel.submitOrder(order).compose(ObservableTransformers.withLoading(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<Order>>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson<Order> baseJson) {
                        if (baseJson.isSuccess()) {
                            uploadPictures(baseJson.array.id);
                        } else {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }
                });
    }

    private void uploadPictures(final String orderId) {
        // Copies the file list, so the uploads cover the files chosen at this moment even if the
        // picker's list changes later.
        Observable.fromIterable(new ArrayList<>(picturePicker.files))
                .concatMap(new Function<File, ObservableSource<BaseJson>>() {
                    @Override
                    public ObservableSource<BaseJson> apply(File file) {
                        return mModel.uploadImage(orderId, file).subscribeOn(Schedulers.io())
                                .retryWhen(new RetryWithDelay(3, 2));
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson>(errorHandler) {
                    @Override
                    public void onNext(@NonNull BaseJson baseJson) {
                        // A failure reported in the response body only shows its message; the
                        // chain continues with the next file.
                        if (!baseJson.isSuccess()) {
                            mRootView.showMessage(baseJson.msg);
                        }
                    }

                    @Override
                    public void onComplete() {
                        mRootView.showMessage("预约成功");
                        EventBus.getDefault().post(new BookingEvent(), "complete_booking");
                        mRootView.killMyself();
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops location updates so the SDK no longer calls back into this presenter.
        if (locationClient != null) {
            locationClient.stop();
        }
        locationClient = null;
        activity = null;
        this.errorHandler = null;
        this.application = null;
    }
}
