// Stand-in for the push SDK's push service: keeps the requests, tokens and tickets it is handed and hands apps its binder; connects to no push server and sends nothing.
package com.yy.pushsvc;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import com.yy.pushsvc.impl.PushBinderSvcStub;
import com.yy.pushsvc.sm.IState;
import com.yy.pushsvc.sm.StateDisconnected;
import com.yy.pushsvc.timertask.PushTimerWorker;
import com.yy.pushsvc.util.PushLog;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class PushService extends Service {
    /** The connection to the push server; there is none, so a request is only logged. */
    public static class NetworkTransceiver {
        public void sendRequest(int type, byte[] data) {
            PushLog.inst().log("PushService.sendRequest type=" + type + ": no push server");
        }
    }

    public static String AliveSessionID = UUID.randomUUID().toString();
    public static String mLastSubSessionid = AliveSessionID;
    public static int mLastActivityState = -1;

    public byte[] mThirdPartyPushToken;
    public byte[] mTokenNonSys;
    public int mPushChannel;
    public int mTokenTypeMask;
    public String mPushType = "yypush";
    public String tokenID;
    public PushDBHelper mDbHelper;
    public Context mPushService;
    public final PushTimerWorker mTimerWorker = new PushTimerWorker();

    private final NetworkTransceiver transceiver = new NetworkTransceiver();
    private final Map<Integer, Object> events = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private byte[] ticket;
    private String appVer;
    private String appTicket;
    private int appTicketType;
    private boolean activityActive;
    private int sentPings;
    private long pingPeriod;

    @Override
    public void onCreate() {
        super.onCreate();
        mPushService = this;
        mDbHelper = PushDBHelper.getInstance(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return new PushBinderSvcStub(this);
    }

    public PushDBHelper getDB() {
        return mDbHelper;
    }

    /** Keeps the latest event of each type for the connection, which never comes. */
    public synchronized void sendEventToServiceOnMainThread(int type, Object event) {
        events.put(type, event);
    }

    public synchronized Map<String, String> getAllTokens() {
        return new HashMap<>(tokens);
    }

    public String getTokenID() {
        return tokenID;
    }

    public NetworkTransceiver getNetworkTransceiver() {
        return transceiver;
    }

    public IState getState() {
        return new StateDisconnected();
    }

    public void setTicket(byte[] ticket) {
        this.ticket = ticket;
    }

    public void setAppVer(String appVer) {
        this.appVer = appVer;
    }

    public void setAppTicket(String appTicket) {
        this.appTicket = appTicket;
    }

    public void setAppTicketType(int appTicketType) {
        this.appTicketType = appTicketType;
    }

    public void updateActivityState(boolean active) {
        activityActive = active;
    }

    public synchronized void increaseSendPingTimes() {
        sentPings++;
    }

    public void screenOffReceivePongChangePingTimerTaskPeriod(long period) {
        pingPeriod = period;
    }

    /** Starts a new sub-session of this alive session. */
    public void makeSubSessionid() {
        mLastSubSessionid = UUID.randomUUID().toString();
    }
}
