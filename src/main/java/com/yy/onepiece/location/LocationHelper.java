/*
 * Turns device location fixes into geocoded addresses. init must come first, because it stores the
 * system LocationManager. startLocation then registers a new LocationUpdateListener with every
 * enabled provider, and each fix it receives is reverse-geocoded and, when an address results,
 * posted on RxBus. stopLocation removes every listener created so far. getLastKnownAddress is a
 * one-shot lookup over the providers' cached fixes, preferring GPS, then network, then passive.
 */
package com.yy.onepiece.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.yy.common.mLog.LogHelper;
import com.yy.common.rx.RxBus;
import com.yy.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class LocationHelper {

    private LocationManager locationManager;
    /**
     * Holds every listener passed to requestLocationUpdates, so stopLocation can remove all of
     * them. Calling startLocation twice without stopLocation doubles the listeners per provider.
     */
    private ArrayList<LocationUpdateListener> listeners = new ArrayList<LocationUpdateListener>();

    public static LocationHelper getInstance() {
        return InstanceHolder.instance;
    }

    public void init(Context context) {
        LogHelper.logVerbose("LocationManager", "init");
        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void startLocation() {
        LogHelper.logVerbose("LocationManager", "startLocation");
        // Only startLocation checks init. Without this check, the getProviders call below would
        // fail on a null manager.
        checkInitialized();

        List<String> list = locationManager.getProviders(true);
        LogHelper.logVerbose("LocationManager", "startLocation providers:" + list);
        for(String provider: list) {
            // Zero minimum time and distance ask for updates as often as each provider delivers
            // them. With no Looper argument, callbacks arrive on the calling thread's Looper.
            locationManager.requestLocationUpdates(provider, 0, 0, createListener());
        }
    }

    public void stopLocation() {
        LogHelper.logVerbose("LocationManager", "stopLocation");
        for(LocationUpdateListener listener: listeners) {
            locationManager.removeUpdates(listener);
        }
        // Clearing lets a later startLocation begin from an empty set.
        listeners.clear();
    }

    @Nullable
    public Address getLastKnownAddress() {
        Address address = null;
        try {
            List<String> list = locationManager.getProviders(true);
            Location last = null;
            if(list.contains(LocationManager.GPS_PROVIDER)) {
                last = locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
            }
            // A provider whose cached fix is null falls through to the next one. With GPS enabled
            // but no fix yet, the network fix is used; with no fix anywhere, last stays null and
            // no address results.
            if(last == null && list.contains(LocationManager.NETWORK_PROVIDER)) {
                last = locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
            }
            if(last == null && list.contains(LocationManager.PASSIVE_PROVIDER)) {
                last = locationManager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
            }
            address = locationToAddress(last);
        } catch (Throwable e) {
            LogHelper.logError("LocationManager", "getLocation error", e);
        }
        return address;
    }

    @Nullable
    private Address locationToAddress(Location location) {
        Address address = null;
        if(location != null) {
            try {
                Geocoder geocoder = new Geocoder(AppUtils.getApplication(), Locale.CHINESE);
                // getFromLocation blocks until the lookup finishes and asks for at most one
                // result. An empty or null list, or an exception, leaves the address null.
                List<Address> list = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
                if(list != null && list.size() > 0) {
                    address = list.get(0);
                    LogHelper.logVerbose("LocationManager", "addtess:" + address);
                }
            } catch (Throwable e) {
                LogHelper.logError("LocationManager", "locationToAddress error", e);
            }
        }
        return address;
    }

    private void checkInitialized() {
        if (locationManager == null) {
            throw new IllegalStateException("must call init() first!");
        }
    }

    private LocationUpdateListener createListener() {
        LocationUpdateListener listener = new LocationUpdateListener();
        listeners.add(listener);
        return listener;
    }

    private class LocationUpdateListener implements LocationListener {

        @Override
        public void onLocationChanged(Location location) {
            LogHelper.logVerbose("LocationManager", "onLocationChanged " + location);
            Address address = locationToAddress(location);
            // Fixes that cannot be geocoded are dropped, so subscribers see only Address objects,
            // never raw Locations.
            if(address != null) {
                RxBus.getInstance().post(address);
            }
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            LogHelper.logVerbose("LocationManager", "onStatusChanged " + provider + " " + status);
        }

        @Override
        public void onProviderEnabled(String provider) {
            LogHelper.logVerbose("LocationManager", "onProviderEnabled " + provider);
        }

        @Override
        public void onProviderDisabled(String provider) {
            LogHelper.logVerbose("LocationManager", "onProviderDisabled " + provider);
        }
    }

    private static class InstanceHolder {
        static LocationHelper instance = new LocationHelper();
    }
}
