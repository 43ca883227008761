/*
 * Callback for moves between wifi, mobile and disconnected connection states.
 */
package com.bratevik.base;

public interface INetworkListener {

    enum ConnectStatus {
        STATUS_WIFI,
        STATUS_MOBILE,
        STATUS_DISCONNECT
    }

    void onStatusChanged(ConnectStatus oldStatus, ConnectStatus newStatus);
}
