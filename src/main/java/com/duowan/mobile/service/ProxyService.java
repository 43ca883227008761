/*
 * Android service that publishes its live instance through a static atomic reference, set on
 * create and cleared on destroy, so other code can reach it without binding.
 */
package com.duowan.mobile.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.duowan.mobile.utils.ObjectLogger;

import java.util.concurrent.atomic.AtomicReference;

public class ProxyService extends Service {
    private static AtomicReference<ProxyService> instance = new AtomicReference<ProxyService>();

    public static ProxyService getInstance() {
        return instance.get();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns no binder, so callers reach the service only through getInstance.
        return null;
    }

    @Override
    public void onCreate() {
        instance.set(this);
        super.onCreate();
        ObjectLogger.info(this, "ProxyService.onCreate");
    }

    @Override
    public void onDestroy() {
        instance.set(null);
        super.onDestroy();
        ObjectLogger.info(this, "ProxyService.onDestroy");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int id) {
        // START_STICKY asks the system to recreate the service after it is killed.
        return START_STICKY;
    }
}
