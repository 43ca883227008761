/*
 * Turns system Bluetooth broadcasts into calls on registered listeners. One receiver handles
 * adapter on/off changes and the other handles adapter connection-state changes. Both forward the
 * raw int state to every listener, in the order the listeners were added. Both receivers are
 * registered on the application context in the constructor and stay registered while the instance
 * lives.
 */
package com.yy.onepiece.personalcenter.print;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.yy.common.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 蓝牙状态管理
 */
public class BluetoothStateMgr {

    public interface IBluetoothStateListener {
        /**
         *
         * @param state {@link BluetoothAdapter#STATE_DISCONNECTED} {@link BluetoothAdapter#STATE_CONNECTED}
         *        {@link BluetoothAdapter#STATE_OFF}
         */
        void notifyBluetoothStateChanged(int state);
    }


    /**
     * Listeners are kept in registration order; addListener skips duplicates, so each one is
     * notified once per broadcast.
     */
    private List<IBluetoothStateListener> listeners = new ArrayList<>();

    private BroadcastReceiver stateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // This reads the new adapter state, such as STATE_OFF or STATE_TURNING_OFF. A missing
            // extra yields 0, which equals BluetoothAdapter.STATE_DISCONNECTED.
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
            dispatchState(state);
        }
    };

    private BroadcastReceiver connectionReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Connection states share one int space with adapter states, so listeners get both
            // through the same method, for example STATE_DISCONNECTED (0) or STATE_CONNECTED (2).
            int state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, 0);
            dispatchState(state);
        }
    };

    public BluetoothStateMgr() {
        AppUtils.getContext().registerReceiver(stateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
        AppUtils.getContext().registerReceiver(connectionReceiver, new IntentFilter(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED));
    }

    /**
     * Lazy holder: the instance and its receivers are created on the first call, and class
     * initialization makes that creation happen once.
     */
    public static BluetoothStateMgr getInstance() {
        return Holder.INSTANCE;
    }

    public void addListener(IBluetoothStateListener listener) {
        if (listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(IBluetoothStateListener listener) {
        listeners.remove(listener);
    }

    private void dispatchState(int state) {
        // This runs on the thread that delivered the broadcast, which is the main thread for
        // receivers registered without a Handler.
        for (IBluetoothStateListener listener : listeners) {
            listener.notifyBluetoothStateChanged(state);
        }
    }

    private static class Holder {
        private static BluetoothStateMgr INSTANCE = new BluetoothStateMgr();
    }
}
