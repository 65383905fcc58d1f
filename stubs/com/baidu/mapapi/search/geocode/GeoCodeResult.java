// Stand-in for the Baidu map SDK's geocode result (the app asks for none).
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
