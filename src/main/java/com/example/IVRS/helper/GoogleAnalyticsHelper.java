/*
 * Acts as the Application object. It creates one analytics Tracker per TrackerName the first time
 * that name is asked for. At start it registers a single listener on the enabled location
 * providers, and the listener copies each fix into GlobalVars.lattitude and GlobalVars.longitude
 * as text.
 */
package com.example.IVRS.helper;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.core.content.ContextCompat;

import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

/**
 * The application: hands the screens their analytics tracker, and keeps GlobalVars' location
 * current while the app runs (when it may read the location), as ResourceMonitoringActivity's
 * listener does.
 */
public class GoogleAnalyticsHelper extends Application {
    public enum TrackerName {
        APP_TRACKER
    }

    private final HashMap<TrackerName, Tracker> mTrackers = new HashMap<>();

    /**
     * Synchronized so that two threads asking for the same name share one Tracker instead of each
     * creating its own.
     */
    public synchronized Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            mTrackers.put(trackerId, new Tracker());
        }
        return mTrackers.get(trackerId);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Listening needs at least one of the fine or coarse permissions; with neither, onCreate
        // returns and GlobalVars keeps whatever location it already holds, which starts as "0".
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        LocationListener listener = new LocationListener() {
            @Override
            public void onLocationChanged(Location location) {
                // String.valueOf keeps the full double, so a latitude of 12.5 is stored as "12.5".
                GlobalVars.lattitude = String.valueOf(location.getLatitude());
                GlobalVars.longitude = String.valueOf(location.getLongitude());
            }

            @Override
            public void onStatusChanged(String provider, int status, Bundle extras) {
            }

            @Override
            public void onProviderEnabled(String provider) {
            }

            @Override
            public void onProviderDisabled(String provider) {
            }
        };
        // Only providers enabled at this moment are registered, each sending fixes at most every
        // 1000 ms and after at least 1 m of movement; the empty callbacks never change that set
        // later.
        for (String provider : locationManager.getProviders(true)) {
            locationManager.requestLocationUpdates(provider, 1000, 1, listener);
        }
    }
}
