// Stand-in for the Baidu map SDK's place: one point of interest found by a search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {
    public String name;
    /** District, street and number, without the city. */
    public String address;
    public String city;
    public LatLng location;
}
