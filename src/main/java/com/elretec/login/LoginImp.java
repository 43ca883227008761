package com.elretec.login;

import android.util.SparseArray;

import com.elretec.base.Event2;
import com.elretec.base.IWatcher;
import com.elretec.base.NetworkMonitor;
import com.elretec.base.Request;
import com.elretec.init.ProtoMgrImpl;
import com.elretec.outlet.OutletEvents;
import com.elretec.outlet.Frames;
import com.elretec.outlet.ILogin;
import com.elretec.utils.Logger;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;

/**
 * The login module: signs a user in and out through the native layer and hands the login events
 * (queue 0) to its watchers.
 */
public class LoginImp implements ILogin {
    private final ProtoMgrImpl transport;
    private final ArrayList<IWatcher> watchers = new ArrayList<IWatcher>();
    private final SparseArray<Class<? extends Event2>> typeMap = new SparseArray<Class<? extends Event2>>();
    private long uid;

    public LoginImp(ProtoMgrImpl transport) {
        this.transport = transport;
        typeMap.put(110004, OutletEvents.ToggleReply.class);
        typeMap.put(10019, OutletEvents.BlobCountReply.class);
        typeMap.put(110022, OutletEvents.MediaReply.class);
        typeMap.put(110023, OutletEvents.TokenExpiredEvent.class);
    }

    @Override
    public void login(long uid, boolean serviceFlag, byte[] token) {
        this.uid = uid;
        sendRequest(new Frames.LoginRequest(1, uid, serviceFlag, token));
    }

    @Override
    public void logout() {
        sendRequest(new Frames.LoginRequest(2, uid, false, null));
        uid = 0;
    }

    @Override
    public void refreshToken(byte[] token) {
        sendRequest(new Frames.LoginRequest(3, uid, false, token));
    }

    public long getUid() {
        return uid;
    }

    @Override
    public byte[] getPasswdSha1(String passwd) {
        try {
            return MessageDigest.getInstance("SHA-1").digest(passwd.getBytes());
        } catch (NoSuchAlgorithmException e) {
            return new byte[0];
        }
    }

    @Override
    public int sendRequest(Request r) {
        if (r == null) return -1;
        return transport.sendRequest2(r);
    }

    @Override
    public void watch(IWatcher ob) {
        synchronized (this) {
            if (ob != null && !watchers.contains(ob)) watchers.add(ob);
        }
    }

    @Override
    public void revoke(IWatcher ob) {
        synchronized (this) {
            watchers.remove(ob);
        }
    }

    /** The native layer asks for a token; this module holds none. */
    public byte[] emptyBytes(boolean isOnline, long appId, boolean reCreate) {
        return new byte[0];
    }

    /** After the native init: tells it the current network. */
    public void systemInit() {
        NetworkMonitor.updateNetInfo(transport.getContext());
    }

    public void dispatch(int queue, int type, byte[] payload) {
        Class<? extends Event2> cls = typeMap.get(type);
        if (cls == null) {
            Logger.log("YYSDK", "LoginImp::dispatch, invalid type=" + type);
            return;
        }
        try {
            Event2 event = cls.newInstance();
            event.unmarshall(payload);
            synchronized (this) {
                for (IWatcher w : new ArrayList<IWatcher>(watchers)) {
                    w.onEvent(event);
                }
            }
        } catch (InstantiationException | IllegalAccessException e) {
            Logger.log("YYSDK", "LoginImp::dispatch, exception!!! type=" + type);
        }
    }
}
