/*
 * Broadcast receiver that turns connectivity-change broadcasts into calls on registered
 * OnNetworkChange listeners. Listeners are held through weak references in a concurrent queue, so
 * a listener that has been collected is skipped rather than called. Each broadcast checks the
 * active network and picks one callback for all listeners: disconnected, connected, connecting, or
 * disconnected with a type.
 */
package com.duowan.mobile.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.ref.WeakReference;
import java.util.concurrent.ConcurrentLinkedQueue;

public class NetworkMonitor extends BroadcastReceiver {

    private ConcurrentLinkedQueue<WeakReference<OnNetworkChange>> listeners = new ConcurrentLinkedQueue<WeakReference<OnNetworkChange>>();

    public interface OnNetworkChange {

        public void onConnecting(int type);

        public void onConnected(int type);

        public void onDisconnected(int type);
    }

    
    /**
     * Private, so instances can only be created from inside this class.
     */
    private NetworkMonitor() {
	}


	@Override
    public void onReceive(Context context, Intent intent) {
        // With no listeners the connectivity lookup is skipped.
        if (listeners.isEmpty())
            return;
        if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            // No active network reports disconnected with type -1 instead of a ConnectivityManager
            // type.
            if (activeNetwork == null) {
                for (WeakReference<OnNetworkChange> listenerRef : listeners) {
                    OnNetworkChange listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDisconnected(-1);
                    }
                }
            } else if (activeNetwork.isConnected()) {
                ObjectLogger.debug(this, "NetworkMonitor.onReceive, onConnect");
                for (WeakReference<OnNetworkChange> listenerRef : listeners) {
                    OnNetworkChange listener = listenerRef.get();
                    if (listener != null) {
                        listener.onConnected(activeNetwork.getType());
                    }
                }
            } else if (activeNetwork.isConnectedOrConnecting()) {
                for (WeakReference<OnNetworkChange> listenerRef : listeners) {
                    OnNetworkChange listener = listenerRef.get();
                    if (listener != null) {
                        listener.onConnecting(activeNetwork.getType());
                    }
                }
            } else {
                for (WeakReference<OnNetworkChange> listenerRef : listeners) {
                    OnNetworkChange listener = listenerRef.get();
                    if (listener != null) {
                        listener.onDisconnected(activeNetwork.getType());
                    }
                }
            }
        }
    }

}
