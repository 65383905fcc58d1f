// Stand-in for the Baidu location SDK's client: reports a configured fix to its listeners.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

// The fix ("latitude,longitude", empty for none) comes from the system property baidu.location, else from
// location.properties. It is posted at start(), then every scan span until stop() when one is set.
public final class LocationClient {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            BDLocation location = readFix();
            // A copy: listeners may unregister themselves while being told.
            for (BDLocationListener listener : new ArrayList<>(listeners)) listener.onReceiveLocation(location);
            if (started && option.scanSpan > 0) {
                handler.postDelayed(this, option.scanSpan);
            } else {
                started = false;
            }
        }
    };

    public LocationClient(Context context) {
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void start() {
        if (!started) {
            started = true;
            handler.post(report);
        }
    }

    public void stop() {
        started = false;
        handler.removeCallbacks(report);
    }

    private static BDLocation readFix() {
        String[] latLng = configuredFix().split(",");
        if (latLng.length != 2) return new BDLocation(Double.MIN_VALUE, Double.MIN_VALUE);
        return new BDLocation(Double.parseDouble(latLng[0].trim()), Double.parseDouble(latLng[1].trim()));
    }

    private static String configuredFix() {
        String fix = System.getProperty("baidu.location");
        if (fix != null) return fix;
        Properties data = new Properties();
        try (InputStream in = LocationClient.class.getResourceAsStream("location.properties")) {
            data.load(in);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return data.getProperty("location", "");
    }
}
