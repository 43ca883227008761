/*
 * Turns connectivity broadcasts into one status (wifi, mobile or disconnected) and passes it to
 * the listener only when it differs from the previous one.
 */
package com.bratevik.base;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {

    /**
     * Must be set before the first broadcast arrives, because every status change is sent to it.
     */
    INetworkListener listener;

    /**
     * Starts null, so the first broadcast always reports a change, with null as the old status.
     */
    private INetworkListener.ConnectStatus lastStatus;

    @Override
    public void onReceive(Context context, Intent intent) {
        INetworkListener.ConnectStatus cur = INetworkListener.ConnectStatus.STATUS_DISCONNECT;

        ConnectivityManager cmgr = (ConnectivityManager)context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // devices without wifi or mobile radio report no network info for that type
        NetworkInfo wifiNetwork = cmgr.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        NetworkInfo mobileNetwork = cmgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        NetworkInfo.State infoWifi = wifiNetwork != null ? wifiNetwork.getState() : null;
        NetworkInfo.State infoMobile = mobileNetwork != null ? mobileNetwork.getState() : null;

        // Wifi wins when both are connected. A missing network type leaves its state null, which
        // never equals CONNECTED.
        if(NetworkInfo.State.CONNECTED == infoWifi) {
            cur = INetworkListener.ConnectStatus.STATUS_WIFI;
        } else {
            if(NetworkInfo.State.CONNECTED == infoMobile) {
                cur = INetworkListener.ConnectStatus.STATUS_MOBILE;
            } else {
                cur = INetworkListener.ConnectStatus.STATUS_DISCONNECT;
            }
        }

        if(lastStatus != cur) {
            listener.onStatusChanged(lastStatus, cur);
            lastStatus = cur;
        }
    }
}
