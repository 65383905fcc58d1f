/*
 * Finds the device's position, lists points of interest near it, and returns the one the user
 * taps. initData starts a LocationClient, and each usable fix is reverse-geocoded. The resulting
 * POI list replaces the contents of places, which the ListView adapter renders. A tap
 * reverse-geocodes that POI's coordinates, posts the result under the "location_data" tag, and
 * closes. Both steps share one GeoCoder by swapping its listener, and onDestroy releases the
 * client and the geocoder.
 */
package com.teltelor.zhangxunbao.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.jess.arms.base.BaseActivity;
import com.jess.arms.di.component.AppComponent;
import com.jess.arms.mvp.IPresenter;
import com.teltelor.zhangxunbao.R;
import com.teltelor.zhangxunbao.event.LocationEvent;
import com.teltelor.zhangxunbao.mvp.ui.holder.AddressItemHolder;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

public class LocationActivity extends BaseActivity<IPresenter> {
    @BindView(R.id.lv_address)
    ListView mLvAddress;
    /**
     * Backing list for the adapter. It is cleared and refilled in place, so the adapter always
     * reads this same list object.
     */
    private List<PoiInfo> places = new ArrayList<>();
    private BaseAdapter adapter;
    private LocationClient locationClient;
    private GeoCoder geoCoder;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_location;
    }

    @Override
    public void setupActivityComponent(AppComponent appComponent) {
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setTitle("选择地址");
        adapter = new BaseAdapter() {
            @Override
            public int getCount() {
                return places.size();
            }

            @Override
            public Object getItem(int position) {
                return places.get(position);
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Rows are recycled. A holder is created and stored in the tag only for a new
                // view, while every call rebinds the holder to the place at this position.
                if (convertView == null) {
                    convertView = getLayoutInflater().inflate(R.layout.item_address, parent, false);
                    convertView.setTag(new AddressItemHolder().bind(convertView));
                }
                ((AddressItemHolder) convertView.getTag()).setData(places.get(position), position);
                return convertView;
            }
        };
        mLvAddress.setAdapter(adapter);
        mLvAddress.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                choosePlace(places.get(position));
            }
        });

        geoCoder = GeoCoder.newInstance();
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        locationClient = new LocationClient(getApplicationContext());
        locationClient.setLocOption(option);
        locationClient.registerLocationListener(new BDLocationListener() {
            @Override
            public void onReceiveLocation(BDLocation bdLocation) {
                // A null fix, or one whose longitude equals Double.MIN_VALUE, is ignored and the
                // current list stays as it was.
                if (bdLocation != null && bdLocation.getLongitude() != Double.MIN_VALUE) {
                    showPlacesNear(new LatLng(bdLocation.getLatitude(), bdLocation.getLongitude()));
                }
            }

            @Override
            public void onConnectHotSpotMessage(String s, int i) {
            }
        });
        // Started last, after the option and listener are set, so the first fix already reaches
        // the listener.
        locationClient.start();
    }

    private void showPlacesNear(LatLng point) {
        // The listener is set right before the request. Because choosePlace also replaces it, the
        // most recently installed listener handles whatever reverse-geocode result arrives next.
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // Cleared first so places from an older fix never mix with the new ones.
                places.clear();
                places.addAll(reverseGeoCodeResult.getPoiList());
                adapter.notifyDataSetChanged();
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(point));
    }

    private void choosePlace(PoiInfo place) {
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {
            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                // The posted event wraps the fresh reverse-geocode result, not the tapped PoiInfo
                // itself.
                EventBus.getDefault().post(new LocationEvent(reverseGeoCodeResult), "location_data");
                finish();
            }
        });
        geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(place.location));
    }

    @Override
    protected void onDestroy() {
        // Releases the location client and the geocoder before the base class tears down the
        // activity.
        locationClient.stop();
        geoCoder.destroy();
        super.onDestroy();
    }
}
