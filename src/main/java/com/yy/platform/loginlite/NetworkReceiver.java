package com.yy.platform.loginlite;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Keeps the state of the active network, as an ordinal of NetworkInfo.State, and its type.
 */
public class NetworkReceiver extends BroadcastReceiver {
    private final Context context;
    private volatile int netWorkType = -1;
    private volatile int netWorkState = NetworkInfo.State.UNKNOWN.ordinal();
    private volatile int networkChangedCount;
    private volatile long lastNetworkChangedTs;

    public NetworkReceiver(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public int getNetWorkType() {
        return checkCurrentNetwork();
    }

    public int getNetWorkState() {
        return netWorkState;
    }

    public int getNetworkChangedCount() {
        return networkChangedCount;
    }

    public long getLastNetworkChangedTs() {
        return lastNetworkChangedTs;
    }

    /**
     * Reads the active network again and returns its type, -1 for none.
     */
    public int checkCurrentNetwork() {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        netWorkType = info == null ? -1 : info.getType();
        netWorkState = info == null ? NetworkInfo.State.DISCONNECTED.ordinal() : info.getState().ordinal();
        return netWorkType;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        networkChangedCount++;
        lastNetworkChangedTs = System.currentTimeMillis() / 1000;
        checkCurrentNetwork();
    }
}
