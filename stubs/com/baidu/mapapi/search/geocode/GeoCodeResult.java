// Stand-in for the Baidu map SDK's forward geocode result: the app asks for none, so it holds nothing.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
