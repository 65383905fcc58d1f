// Stand-in for the Baidu map SDK's reverse geocode result: the address at a point and the places near it.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;

import java.util.List;

public class ReverseGeoCodeResult {
    public static class AddressComponent {
        public String province;
        public String city;
        public String district;
        public String street;
        public String streetNumber;
    }

    private final LatLng location;
    private final AddressComponent addressDetail;
    private final List<PoiInfo> poiList;

    ReverseGeoCodeResult(LatLng location, AddressComponent addressDetail, List<PoiInfo> poiList) {
        this.location = location;
        this.addressDetail = addressDetail;
        this.poiList = poiList;
    }

    /** The point that was looked up. */
    public LatLng getLocation() {
        return location;
    }

    public AddressComponent getAddressDetail() {
        return addressDetail;
    }

    /** Province (unless it is the city itself), city, district, street and number in one line. */
    public String getAddress() {
        String province = addressDetail.province.equals(addressDetail.city) ? "" : addressDetail.province;
        return province + addressDetail.city + addressDetail.district
                + addressDetail.street + addressDetail.streetNumber;
    }

    /** The places of the point's city, nearest first. */
    public List<PoiInfo> getPoiList() {
        return poiList;
    }
}
