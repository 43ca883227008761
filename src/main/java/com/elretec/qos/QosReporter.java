/*
 * Keeps a set of watchers for QoS reports and delivers each report to them. Messages of class 7
 * reach its QosMessageHandler through dispatchToHandler, and that handler calls back into
 * notifyWatchers. watch, revoke and notifyWatchers share the instance lock. watch skips null and
 * duplicate watchers, so each watcher is notified once per event.
 */
package com.elretec.qos;

import com.elretec.base.Event2;
import com.elretec.base.IWatcher;
import com.elretec.outlet.IQosReport;

import java.util.ArrayList;

public class QosReporter implements IQosReport {
    ArrayList<IWatcher> watchers = new ArrayList<IWatcher>();
    QosMessageHandler handler;

    @Override
    public void watch(IWatcher watcher) {
        if (watcher == null)
            return;
        synchronized (this) {
            if (watcher != null) {
                if (!watchers.contains(watcher)) {
                    watchers.add(watcher);
                }
            }
        }
    }

    @Override
    public void revoke(IWatcher watcher) {
        synchronized (this) {
            if (watcher != null) {
                if (watchers.contains(watcher)) {
                    watchers.remove(watcher);
                }
            }
        }
    }

    public void dispatchToHandler(int mclass, int type, byte[] msg) {
        // message class 7 is handled by the QoS handler
        switch (mclass) {
            case 7:
                handler.onMessage(type, msg);
                break;
            default:
                break;
        }
    }

    /**
     * Watchers run while the lock is held, over a copy of the list, so onEvent may call watch or
     * revoke.
     */
    public void notifyWatchers(Event2 event) {
        // A null event is dropped before any watcher runs.
        if (event == null)
            return;

        synchronized (this) {
            for (IWatcher w : new ArrayList<IWatcher>(watchers)) {
                w.onEvent(event);
            }
        }
    }
}
