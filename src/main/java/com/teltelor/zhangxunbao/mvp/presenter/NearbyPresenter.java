/*
 * Drives the nearby-maintainers home screen. Once location permission is granted, it takes one
 * Baidu location fix, reverse-geocodes it to a city, and loads nearby maintainers, advertisements
 * and service types into a shared list and a header pager. startLocation must run first, since it
 * creates the location client, geocoder and listener. getNearbyAdapter must run before any load,
 * since it creates the adapter and headPager that the result handlers write to. The location field
 * switches loadHomeData between its two request sets and gates loadNearbyMaintainers. Version
 * checks and unread counts are fetched separately, and the count is posted as an EventBus event.
 */
package com.teltelor.zhangxunbao.mvp.presenter;

import android.app.Application;
import android.content.Context;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.integration.AppManager;
import com.jess.arms.mvp.BasePresenter;
import com.jess.arms.utils.PermissionUtil;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.UserMessageEvent;
import com.teltelor.zhangxunbao.util.ObservableTransformers;
import com.teltelor.zhangxunbao.util.PreferenceUtils;
import com.teltelor.zhangxunbao.utils.VersionUtils;
import com.teltelor.zhangxunbao.mvp.contract.HomeContract;
import com.teltelor.zhangxunbao.mvp.model.entity.Advertisement;
import com.teltelor.zhangxunbao.mvp.model.entity.BaseJson;
import com.teltelor.zhangxunbao.mvp.model.entity.MaintainerNearby;
import com.teltelor.zhangxunbao.mvp.model.entity.MessageUnreadCount;
import com.teltelor.zhangxunbao.mvp.model.entity.VersionNumber;
import com.teltelor.zhangxunbao.mvp.ui.adapter.EnterpriseNearbyAdapter;
import com.teltelor.zhangxunbao.mvp.ui.pager.HomeHeadPager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber;
import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.simple.eventbus.EventBus;

public class NearbyPresenter extends BasePresenter<HomeContract.HomeModel, HomeContract.HomeView> {
    private RxErrorHandler errorHandler;
    private Application application;
    private ImageLoader imageLoader;
    private AppManager cache;
    private LocationClient locationClient;
    private GeoCoder geoCoder;
    /**
     * Last accepted fix. It stays null until LocationReceiver takes one, and while it is null
     * loadHomeData skips the maintainer request and loadNearbyMaintainers only shows a message.
     */
    private BDLocation location;
    private LocationReceiver locationListener;
    /**
     * Backing list handed to the adapter. Every update clears and refills this same object instead
     * of assigning a new list, then notifies the adapter.
     */
    private List<MaintainerNearby> nearbyList = new ArrayList<>();
    private EnterpriseNearbyAdapter adapter;

    private boolean firstLoad = true;
    /**
     * 定位城市名字 唯一使用 启动定位存起来，另一处，定位回调时 先判断是否有本地值
     */
    private String city;

    public NearbyPresenter(HomeContract.HomeModel model, HomeContract.HomeView rootView,
                           RxErrorHandler handler, Application application,
                           ImageLoader imageLoader, AppManager cache) {
        super(model, rootView);
        this.errorHandler = handler;
        this.application = application;
        this.imageLoader = imageLoader;
        this.cache = cache;

    }

    /**
     * 供 NearbyHideLoadingAction 在请求结束后隐藏加载进度
     */
    void hideLoading() {
        // finishRefresh is the only effect; NearbyHideLoadingAction calls this after the
        // no-location branch of loadHomeData terminates.
        mRootView.finishRefresh();
    }


    /**
     * Applies the options to locationClient, so this must run after startLocation creates the
     * client. With bd09ll, the latitude and longitude later passed to LatLng and to the maintainer
     * query are Baidu coordinates. The 1000 ms scan span only repeats until the first valid fix,
     * because LocationReceiver stops the client at that point.
     */
    private void configureLocation() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//可选，设置定位模式，默认高精度
        option.setCoorType("bd09ll");//可选，设置坐标类型，默认gcj02，gcj02：国测局坐标；bd09ll：百度经纬度坐标；bd09：百度墨卡托坐标；海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
        option.setScanSpan(1000);//可选，设置发起定位请求的间隔，int类型，单位ms，如果设置为0，则代表单次定位，即仅定位一次，默认为0，如果设置非0，需设置1000ms以上才有效
        option.setIsNeedAddress(false);//可选，设置是否需要地址信息，默认不需要
        option.setOpenGps(true);//可选，默认false,设置是否使用gps
        option.setLocationNotify(true);//可选，默认false，设置是否当gps有效时按照1S/1次频率输出GPS结果
        option.setIsNeedLocationDescribe(false);//可选，默认false，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到，结果类似于“在北京天安门附近”
        option.setIsNeedLocationPoiList(false);//可选，默认false，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
        option.setIgnoreKillProcess(true);//可选，默认true，定位SDK内部是一个service，并放到了独立进程。设置是否在stop的时候杀死这个进程，默认（建议）不杀死，即setIgnoreKillProcess(true)
        option.SetIgnoreCacheException(false);//可选，默认false，设置是否收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);//可选，默认false，设置是否需要过滤gps仿真结果，默认需要
        locationClient.setLocOption(option);
    }

    private void requestLocationPermission() {

        // onRequestPermissionSuccess() registers the listener and starts the client; onRequestPermissionFailure() only prompts for the permission,
        // so no fix arrives and location stays null.
        PermissionUtil.requestPermission(new PermissionUtil.RequestPermission() {
            @Override
            public void onRequestPermissionSuccess() {
                //请求定位权限成功
                locationClient.registerLocationListener(locationListener);
                // Started only after the listener is registered, so the first fix reaches
                // LocationReceiver.
                locationClient.start();
            }

            @Override
            public void onRequestPermissionFailure() {
                mRootView.showMessage("请授予定位权限");
            }
        }, mRootView.getRxPermissions(), errorHandler, "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
    }

    public void startLocation(Context context) {

        // The stored city is read first so an earlier choice is shown at once. If it is non-null,
        // it also keeps the geocoded city from replacing it later.
        city = PreferenceUtils.getInstance(context).getString("city");

        mRootView.showCurrentCity(city);


        // The geocoder, client and listener are created before configureLocation and the
        // permission request, which use the client and register the listener; onDestroy also
        // dereferences all three.
        geoCoder = GeoCoder.newInstance();
        locationClient = new LocationClient(context.getApplicationContext());
        locationListener = new LocationReceiver();
        configureLocation();
        requestLocationPermission();
    }


    public void showAdvertisement(Advertisement advertisement) {
        // Relies on headPager, which exists only after getNearbyAdapter has been called.
        headPager.setAdvertisement(advertisement);
    }

    /**
     * 手动选择的 或者 第一次定位的
     *
     * @param city1
     */
    public void setCity(String city1) {
        // Updates three places together so they stay in step: the field the geocode callback
        // checks, the view, and the "city" preference that startLocation reads back.
        city = city1;
        mRootView.showCurrentCity(city);
        PreferenceUtils.getInstance(application.getApplicationContext()).putString("city", city);
    }

    private class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            // A null fix, or a longitude equal to Double.MIN_VALUE, counts as no fix; the client
            // keeps running and a later scan tries again.
            if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE) {
                // Stored before loadNearbyMaintainers below, which reads this field.
                location = bdLocation;

                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override
                    public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override
                    public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                        // A failed geocode has no address detail or city, and sets no city.
                        if (reverseGeoCodeResult.getAddressDetail() == null || reverseGeoCodeResult.getAddressDetail().city == null)
                            return;
                        // The 市 character is removed from the name, so a city name ending in 市 is
                        // shown and stored without it.
                        String city1 = reverseGeoCodeResult.getAddressDetail().city.replace("市", "");

                        if (city == null)//防止第二次的定位会覆盖手动选择的
                            setCity(city1);
                        // The located city is saved under "locCity" on every geocode that yields a
                        // city, even when the shown city is kept.
                        PreferenceUtils.getInstance(application.getApplicationContext()).putString("locCity", city1);
                    }
                });
                // Reverse geocoding answers through the listener above, so the nearby request
                // below starts without waiting for the city.
                geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                        .location(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude())));
                LogUtils.d(bdLocation.getLongitude() + "" + bdLocation.getLatitude());
                loadNearbyMaintainers();
                // Stopping and unregistering after the first valid fix makes the location one-off;
                // later fixes are not received unless a client is started again.
                locationClient.stop();
                locationClient.unRegisterLocationListener(locationListener);

            }
        }

        @Override
        public void onConnectHotSpotMessage(String s, int i) {

        }
    }

    private HomeHeadPager headPager;

    /**
     * Creates headPager and the adapter on the first call only; later calls return the same
     * adapter and ignore the context argument.
     */
    public EnterpriseNearbyAdapter getNearbyAdapter(Context context) {
        if (adapter == null) {
            headPager = new HomeHeadPager(context);
            adapter = new EnterpriseNearbyAdapter(R.layout.item_maintenance_nearby, nearbyList);
            adapter.openLoadAnimation(2);
            adapter.addHeaderView(headPager.rootView);//头部
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // The click position indexes nearbyList directly to get the work_id passed to
                    // the details route.
                    ARouter.getInstance().build("/maintainer/details").
                            withString("work_id", nearbyList.get(position).work_id).navigation();

                }
            });

        }
        return adapter;
    }

    /**
     * Stops and unregisters the client and destroys the geocoder before releasing the references.
     * nearbyList is set to null afterwards, so later list updates would need it again.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();

        // locationClient and geoCoder are used here without null checks, so startLocation must
        // have run before the presenter is destroyed.
        locationClient.stop();
        locationClient.unRegisterLocationListener(locationListener);

        locationClient = null;
        nearbyList.clear();
        nearbyList = null;
        location = null;
        locationListener = null;
        geoCoder.destroy();
        geoCoder = null;
        this.errorHandler = null;
        this.cache = null;
        this.imageLoader = null;
        this.application = null;

    }


    /**
     * 查询最新版本，需要更新时交给界面提示
     */
    public void loadVersion() {

        // Shows the update dialog only when the response succeeds and VersionUtils reports that
        // updateVersion needs an update; otherwise nothing reaches the view.
        mModel.checkUpdate("2")
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<VersionNumber>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<VersionNumber> testDate) {
                        if (testDate.isSuccess()) {
                            String updateVersion = testDate.array.update_version;
                            if (VersionUtils.isNeedUpdate(application, updateVersion)) {
                                mRootView.showUpdateDialog(testDate.array);
                            }
                        }
                    }


                });
    }


    public void loadHomeData() {
        // Without a fix, only the advertisement and service-type requests run. With one, the
        // maintainer request is placed ahead of them.
        if (location == null) {

            // concat subscribes to each source only after the previous one completes, so results
            // arrive in argument order. RetryWithDelay resubscribes up to 3 times, 2 seconds
            // apart, before an error reaches the subscriber, and doAfterTerminate runs after
            // either completion or error.
            Observable.concat(mModel.getAdvertisement(),
                    mModel.getServiceTypes())
                    .subscribeOn(Schedulers.io())
                    .retryWhen(new RetryWithDelay(3, 2))
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doAfterTerminate(NearbyHideLoadingAction.create(this))
                    .compose(ObservableTransformers.bindToLifecycle(mRootView))
                    .subscribe(new ErrorHandleSubscriber<Serializable>(errorHandler) {
                        @Override
                        public void onNext(@io.reactivex.annotations.NonNull Serializable testDate) {
                            // Every emission is cast to BaseJson, and the runtime type of array
                            // decides whether it goes to the advertisement or to the service
                            // types.
                            BaseJson baseJson = (BaseJson) testDate;
                            if (baseJson.isSuccess()) {
                                if (baseJson.array instanceof Advertisement) {
                                    showAdvertisement(((Advertisement) baseJson.array));
                                } else if (baseJson.array instanceof List) {
                                    headPager.setServiceTypes((List) baseJson.array);
                                }
                            }
                        }
                    });
            return;
        }

        Observable.concat(mModel.loadNearbyMaintainers("" + location.getLongitude(), "" + location.getLatitude(), 0),
                mModel.getAdvertisement(),
                mModel.getServiceTypes())
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(HomeDataFinishedAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<Serializable>(errorHandler) {

                    // Non-null once this stream has taken a maintainer list; from then on, empty
                    // lists are ignored because they cannot be told apart.
                    private List<MaintainerNearby> maintainers;

                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull Serializable testDate) {
                        BaseJson baseJson = (BaseJson) testDate;
                        if (baseJson.isSuccess()) {
                            // Example: maintainers returns [] and service types returns []. The
                            // first empty list arrives with maintainers null, is taken as the
                            // maintainer list and empties nearbyList. The second arrives with
                            // maintainers set and is skipped, leaving headPager's service types
                            // unchanged.
                            if (baseJson.array instanceof Advertisement) {
                                showAdvertisement(((Advertisement) baseJson.array));
                            } else if (baseJson.array instanceof List && (maintainers == null || !((List) baseJson.array).isEmpty())) {
                                // The first element's type decides whether this is the maintainer
                                // list or the service-type list. An empty list before any maintainers
                                // is the maintainer list, which comes first.
                                if (((List) baseJson.array).isEmpty() || ((List) baseJson.array).get(0) instanceof MaintainerNearby) {
                                    maintainers = (List<MaintainerNearby>) baseJson.array;
                                    nearbyList.clear();
                                    nearbyList.addAll(maintainers);
                                    adapter.notifyDataSetChanged();
                                } else
                                    headPager.setServiceTypes(((List) baseJson.array));

                            }
                        }
                    }

                    @Override
                    public void onError(@io.reactivex.annotations.NonNull Throwable t) {
                        // Only delegates to ErrorHandleSubscriber, which hands the error to
                        // errorHandler after the retries are used up.
                        super.onError(t);
                    }
                });

    }


    public void loadUnreadCount() {

        mModel.getUnreadMessageCount()
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .observeOn(AndroidSchedulers.mainThread())
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<MessageUnreadCount>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<MessageUnreadCount> testDate) {
                        if (testDate.isSuccess()) {
                            // The count is not shown here; it is posted on the default EventBus
                            // under the "user_message" tag, so only subscribers for that tag
                            // receive it.
                            EventBus.getDefault().post(new UserMessageEvent(testDate.array), "user_message");

                        }
                    }
                });
    }

    public void loadNearbyMaintainers() {
        // A missing fix, or the Double.MIN_VALUE longitude, stops here with a prompt to turn on
        // location or move to open ground.
        if (location == null || location.getLongitude() == Double.MIN_VALUE) {
            mRootView.showMessage("请检查定位是否打开或到空旷地带");
            return;
        }
        // Longitude goes first and latitude second, each turned into a string by concatenation
        // with an empty string.
        mModel.loadNearbyMaintainers("" + location.getLongitude(), "" + location.getLatitude(), 0)
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(3, 2))
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .doAfterTerminate(NearbyLoadFinishedAction.create(this))
                .compose(ObservableTransformers.bindToLifecycle(mRootView))
                .subscribe(new ErrorHandleSubscriber<BaseJson<List<MaintainerNearby>>>(errorHandler) {
                    @Override
                    public void onNext(@io.reactivex.annotations.NonNull BaseJson<List<MaintainerNearby>> testDate) {
                        if (testDate.isSuccess()) {
                            // The shown maintainers are replaced only on success; a failed
                            // response leaves the previous list in place.
                            nearbyList.clear();
                            nearbyList.addAll(testDate.array);
                            adapter.notifyDataSetChanged();

                        }
                    }

                });
    }

}
