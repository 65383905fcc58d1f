package com.teltelor.zhangxunbao.event;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Posted with tag "location_data" with the address picked for a booking.
 */
public class LocationEvent {
    public ReverseGeoCodeResult result;

    public LocationEvent(ReverseGeoCodeResult result) {
        this.result = result;
    }
}
