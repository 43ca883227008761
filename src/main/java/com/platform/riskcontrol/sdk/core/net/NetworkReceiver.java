/*
 * Tracks the active network as a broadcast receiver. onReceive re-reads the active network from
 * ConnectivityManager, and when the type differs from the one before, it adds one to a change
 * counter and records the time in seconds. getNetworkType reads lazily: it queries the system only
 * while the type still holds the initial -100, and otherwise returns whatever the last update
 * stored.
 */
package com.platform.riskcontrol.sdk.core.net;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkReceiver extends BroadcastReceiver {
    private int networkType = -100;  //(默认-100, 未知 -1, WIFI 1, 其余同ConnectivityManager.TYPE_XXX)
    private int networkState = -100; //((默认-100, 未知 -1, 否则对应 NetworkInfo.State.ordinal() )
    private int changeCount;
    private long lastChangeTime;

    private Context context;


    public NetworkReceiver(Context context) {
        this.context = context;
    }

    public int getNetworkType() {
        // Only the -100 sentinel triggers a query; after a failed lookup the type is -1, so later
        // calls return -1 without asking again until onReceive runs.
        if (networkType == -100) {
            updateNetworkState(context);
        }

        return networkType;
    }

    private void updateNetworkState(Context context) {
        try {
            ConnectivityManager conn = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conn != null) {
                NetworkInfo info = conn.getActiveNetworkInfo();
                // No active network or a null state falls through to the -1 reset below.
                if (info != null && info.getState() != null) {
                    NetworkInfo.State s = info.getState();
                    networkState = s.ordinal();
                    if (s == NetworkInfo.State.CONNECTED) {
                        // Same type while connected returns early, leaving the type as is;
                        // networkState has already been refreshed above.
                        if (networkType == info.getType()) {
                            return;
                        }
                        // All three branches end up storing info.getType(), so WIFI, MOBILE and
                        // any other type are kept as the raw ConnectivityManager constant.
                        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                            networkType = ConnectivityManager.TYPE_WIFI;
                        } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                            networkType = ConnectivityManager.TYPE_MOBILE;
                        } else {
                            networkType = info.getType();
                        }
                        return;
                    }
                }

            }
        } catch (Throwable e) {
        }
        // Reached for a missing service, no active network, any state other than CONNECTED, or a
        // thrown error; both fields become -1, overwriting the ordinal set above.
        networkState = -1;
        networkType = -1;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Captured before the update so old and new can be compared; e.g. WIFI (1) dropping to -1
        // counts one change.
        int currentType = networkType;

        updateNetworkState(context);
        if (currentType != networkType) {
            changeCount++;
            // Seconds since the epoch, from milliseconds divided by 1000.
            lastChangeTime = System.currentTimeMillis() / 1000;
        }
    }
}
