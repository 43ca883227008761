package com.elretec.sess;

import android.util.SparseArray;

import com.elretec.base.Event2;
import com.elretec.base.ISessWatcher;
import com.elretec.base.Request;
import com.elretec.init.ProtoMgrImpl;
import com.elretec.login.LoginImp;
import com.elretec.outlet.ISession;
import com.elretec.outlet.LegacyRequests;

import java.util.ArrayList;

/**
 * The session module: joins and leaves a channel through the native layer and hands the session
 * events (queue 1) to its watchers.
 */
public class SessionImpl implements ISession {
    private final ProtoMgrImpl transport;
    private final ArrayList<ISessWatcher> watchers = new ArrayList<ISessWatcher>();
    private final SessEventHandler eventHandler;
    private long sid;
    private long subSid;
    private SparseArray<byte[]> channelInfo = new SparseArray<byte[]>();

    public SessionImpl(ProtoMgrImpl transport) {
        this.transport = transport;
        this.eventHandler = new SessEventHandler(this);
    }

    @Override
    public long getSid() {
        return sid;
    }

    @Override
    public long getSubSid() {
        return subSid;
    }

    @Override
    public Boolean hasActiveSess() {
        return sid != 0;
    }

    @Override
    public int join(long sid, long subSid, SparseArray<byte[]> extra, byte[] tag) {
        return join(sid, subSid, extra, 0, tag);
    }

    @Override
    public int join(long sid, long subSid, SparseArray<byte[]> extra, int joinType, byte[] timeDiff) {
        LegacyRequests.ExtendedLegacyRequest req = new LegacyRequests.ExtendedLegacyRequest(
                ((LoginImp) transport.getLogin()).getUid(), sid, subSid, joinType);
        for (int i = 0; extra != null && i < extra.size(); i++) {
            req.addExtra(extra.keyAt(i), extra.valueAt(i));
        }
        return sendRequest(req);
    }

    @Override
    public void subscribeApp(int[] appidArray) {
    }

    @Override
    public void cancelSubApps(int[] appidArray, Boolean b) {
    }

    @Override
    public void leave() {
        sendRequest(new LegacyRequests.SimpleLegacyRequest(((LoginImp) transport.getLogin()).getUid()));
        sid = 0;
        subSid = 0;
    }

    @Override
    public int sendRequest(Request r) {
        if (r == null) return -1;
        return transport.sendRequest2(r);
    }

    @Override
    public void watch(ISessWatcher ob) {
        synchronized (this) {
            if (ob != null && !watchers.contains(ob)) watchers.add(ob);
        }
    }

    @Override
    public void revoke(ISessWatcher ob) {
        synchronized (this) {
            watchers.remove(ob);
        }
    }

    public void setChannelIds(long sid, long subSid) {
        this.sid = sid;
        this.subSid = subSid;
    }

    /** The channel's properties as the last join result or update gave them. */
    public void updateChannelInfo(SparseArray<byte[]> info) {
        if (info != null) channelInfo = info;
    }

    public void notifyEvent(Event2 event) {
        synchronized (this) {
            for (ISessWatcher w : new ArrayList<ISessWatcher>(watchers)) {
                w.onEvent(event);
            }
        }
    }

    public void handleEvent(int queue, int type, byte[] payload) {
        eventHandler.routeEvent(queue, type, payload);
    }
}
