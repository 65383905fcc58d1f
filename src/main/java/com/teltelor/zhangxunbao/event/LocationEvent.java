package com.teltelor.zhangxunbao.event;

import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

/**
 * Wraps a Baidu reverse-geocode result so it travels as one event object.
 */
public class LocationEvent {
    public ReverseGeoCodeResult result;

    public LocationEvent(ReverseGeoCodeResult result) {
        this.result = result;
    }
}
