package com.elretec.report;

import com.elretec.base.Event2;
import com.elretec.base.IWatcher;
import com.elretec.base.Request;

import java.util.ArrayList;
import java.util.Iterator;

public class ReportManager implements IReport {
    com.elretec.init.ProtoMgrImpl transport;
    ArrayList<IWatcher> watchers;
    ReportDispatcher dispatcher;

    public ReportManager(com.elretec.init.ProtoMgrImpl transport) {
        this.watchers = new ArrayList<IWatcher>();
        this.dispatcher = new ReportDispatcher(this);
        this.transport = transport;
    }

    @Override
    public int sendRequest(Request request) {
        if (request != null && this.transport != null)
            return this.transport.sendRequest2(request);

        return -1;
    }

    @Override
    public void watch(IWatcher watcher) {
        if (watcher == null)
            return;

        synchronized (this) {
            if (watcher != null && !this.watchers.contains(watcher))
                this.watchers.add(watcher);
        }
    }

    @Override
    public void revoke(IWatcher watcher) {
        synchronized (this) {
            if (watcher != null && this.watchers.contains(watcher))
                this.watchers.remove(watcher);
        }
    }

    public void forwardToDispatcher(int category, int msgType, byte[] msgBody) {
        switch(category) {
            case 3:
                this.dispatcher.dispatch(msgType, msgBody);
                break;
        }
    }

    public void notifyWatchers(Event2 event) {
        if (event == null) return;

        synchronized (this) {
            Iterator<IWatcher> it = this.watchers.iterator();

            while (it.hasNext())
                it.next().onEvent(event);
        }
    }
}
