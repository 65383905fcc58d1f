// Stand-in for the Baidu map SDK's place search: the cities and places of places.json.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

final class Places {
    private static Places loaded;

    private List<City> cities;

    private static final class City {
        String province;
        String city;
        List<Place> places;
    }

    private static final class Place {
        String name;
        String district;
        String street;
        String street_number;
        double lat;
        double lng;
    }

    static synchronized Places get() {
        if (loaded == null) {
            try (Reader in = new InputStreamReader(Places.class.getResourceAsStream("places.json"), StandardCharsets.UTF_8)) {
                loaded = new Gson().fromJson(in, Places.class);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return loaded;
    }

    /**
     * Answers from places.json alone and asks no Baidu server, as the SDK would: the address comes
     * from the nearest listed place and its city.
     */
    ReverseGeoCodeResult reverseGeoCode(final LatLng point) {
        City nearestCity = null;
        Place nearest = null;
        for (City city : cities) {
            for (Place place : city.places) {
                if (nearest == null || distance(point, place) < distance(point, nearest)) {
                    nearestCity = city;
                    nearest = place;
                }
            }
        }
        ReverseGeoCodeResult.AddressComponent address = new ReverseGeoCodeResult.AddressComponent();
        address.province = nearestCity.province;
        address.city = nearestCity.city;
        address.district = nearest.district;
        address.street = nearest.street;
        address.streetNumber = nearest.street_number;

        // The POI list holds every place of that city, nearest first, however far, unlike the SDK,
        // which returns places around the point.
        List<Place> byDistance = new ArrayList<>(nearestCity.places);
        Collections.sort(byDistance, new Comparator<Place>() {
            @Override
            public int compare(Place a, Place b) {
                return Double.compare(distance(point, a), distance(point, b));
            }
        });
        List<PoiInfo> pois = new ArrayList<>();
        for (Place place : byDistance) {
            PoiInfo poi = new PoiInfo();
            poi.name = place.name;
            poi.address = place.district + place.street + place.street_number;
            poi.location = new LatLng(place.lat, place.lng);
            pois.add(poi);
        }
        return new ReverseGeoCodeResult(point, address, pois);
    }

    // Degrees, longitude scaled by the latitude: enough to order places.
    private static double distance(LatLng point, Place place) {
        double dLat = point.latitude - place.lat;
        double dLng = (point.longitude - place.lng) * Math.cos(Math.toRadians(point.latitude));
        return Math.sqrt(dLat * dLat + dLng * dLng);
    }
}
