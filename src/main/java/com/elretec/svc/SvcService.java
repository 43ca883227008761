/*
 * Implements the ISvc interface. It sends subscription, unsubscription and rpc requests through
 * the ProtoMgrImpl transport, and delivers incoming service events to registered watchers.
 * Incoming messages of class 4 go through dispatchIncoming to its SvcEventHandler, which decodes
 * them and calls back into notifyWatchers. watch, revoke and notifyWatchers synchronize on this
 * instance, and watch skips null and duplicate watchers.
 */
package com.elretec.svc;

import com.elretec.base.Event2;
import com.elretec.base.IWatcher;
import com.elretec.base.Request;
import com.elretec.init.ProtoMgrImpl;
import com.elretec.outlet.ISvc;
import com.elretec.outlet.SvcProtocol;
import com.elretec.utils.Logger;

import java.util.ArrayList;

public class SvcService implements ISvc {
    ProtoMgrImpl transport;
    ArrayList<IWatcher> watchers;
    SvcEventHandler eventHandler;

    public SvcService(ProtoMgrImpl manager) {
        this.transport = manager;
        watchers = new ArrayList<IWatcher>();
        // The handler keeps this instance as its owner, which is where its decoded events are
        // delivered.
        eventHandler = new SvcEventHandler(this);
    }

    @Override
    public void watch(IWatcher watcher) {
        Logger.log("DemoSDK", String.format("SvcEventHandler::watch, w=%s", watcher));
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
        Logger.log("DemoSDK", String.format("SvcEventHandler::revoke, w=%s", watcher));
        synchronized (this) {
            if (watcher != null) {
                if (watchers.contains(watcher)) {
                    watchers.remove(watcher);
                }
            }
        }
    }

    public void dispatchIncoming(int mclass, int type, byte[] msg) {
        // message class 4 is handled by the service event handler
        switch (mclass) {
            case 4:
                eventHandler.dispatch(mclass, type, msg);
                break;
            default:
                break;
        }
    }

    @Override
    public int sendRequest(Request req) {
        if (req == null)
            return -1;
        return transport.sendRequest2(req);
    }

    /**
     * Watchers run while the lock is held, over a copy of the list, so onEvent may call watch or
     * revoke. Unlike watch and revoke, this adds no null check on event.
     */
    public void notifyWatchers(Event2 event) {
        synchronized (this) {
            for (IWatcher w : new ArrayList<IWatcher>(watchers)) {
                w.onEvent(event);
            }
        }
    }

    @Override
    public void subScribeGroupAndAppId(SvcProtocol.AppSubscription[] query) {
        if (query == null) return;
        sendRequest(new SvcProtocol.SubscribeRequest(query));
    }

    @Override
    public void unSubScribeGroupAndAppId(SvcProtocol.AppSubscription[] app) {
        if (app == null) return;
        sendRequest(new SvcProtocol.UnsubscribeRequest(app));
    }

    @Override
    public void rpc(SvcProtocol.RpcCall req) {
        if (req == null) return;
        if (req.payload != null)
            Logger.logFormat("DemoSDK", "Send rpc %s", new String(req.payload));
        sendRequest(req);
    }
}
