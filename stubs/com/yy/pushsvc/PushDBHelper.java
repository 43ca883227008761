// Stand-in for the push SDK's database: keeps its values, accounts, seen messages, delayed and local pushes in memory for the process's life.
package com.yy.pushsvc;

import android.content.Context;

import com.yy.pushsvc.msg.RegPushAppV2Req;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class PushDBHelper {
    /** A push message kept to be shown later. */
    public static class PushDelayMsg {
        public long time;
        public long msgid;
        public long pushid;
        public String payload;
        public String channel;

        @Override
        public String toString() {
            return "PushDelayMsg{msgid=" + msgid + ", pushid=" + pushid + ", channel=" + channel + "}";
        }
    }

    /** A push the app shows by itself, as the local-push server lists it. */
    public static class PushLocalPush {
        public final String pushId;
        public final String payload;
        public final long createTime;
        public final int ttl;
        public final int showCount;

        public PushLocalPush(String pushId, String payload, long createTime, int ttl, int showCount) {
            this.pushId = pushId;
            this.payload = payload;
            this.createTime = createTime;
            this.ttl = ttl;
            this.showCount = showCount;
        }
    }

    private static PushDBHelper sInstance;

    private final Map<String, String> strValues = new HashMap<>();
    private final Set<Long> seenMsgIds = new HashSet<>();
    private final Map<Long, Long> receivedTimes = new HashMap<>();
    private final LinkedList<PushDelayMsg> delayMsgs = new LinkedList<>();
    private final List<PushLocalPush> localPushes = new ArrayList<>();
    private final Set<String> accounts = new HashSet<>();
    private RegPushAppV2Req accountInfo;

    public static synchronized PushDBHelper getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new PushDBHelper();
        }
        return sInstance;
    }

    public synchronized String getStrVal(String key) {
        return strValues.get(key);
    }

    public synchronized boolean hasStrKey(String key) {
        return strValues.containsKey(key);
    }

    public synchronized void savePushAccountInfoToDB(RegPushAppV2Req req) {
        accountInfo = req;
        accounts.add(req.mAccount);
    }

    public synchronized void removePushAccountInfoFromDB() {
        accountInfo = null;
    }

    public synchronized void removeAccountFromDB(String account) {
        accounts.remove(account);
    }

    public synchronized boolean isRepetitiveMsg(long msgId) {
        return seenMsgIds.contains(msgId);
    }

    /** Records the message as seen, and when it arrived. */
    public synchronized void addMsgToRepetitive(long msgId) {
        seenMsgIds.add(msgId);
        receivedTimes.put(msgId, System.currentTimeMillis());
    }

    /** The ids of the messages that arrived between the two times. */
    public synchronized List<Long> getHistroyRevMsgFromDb(long from, long to) {
        List<Long> ids = new ArrayList<>();
        for (Map.Entry<Long, Long> e : receivedTimes.entrySet()) {
            if (e.getValue() >= from && e.getValue() <= to) {
                ids.add(e.getKey());
            }
        }
        return ids;
    }

    /** The oldest delayed message, left in place; null when there is none. */
    public synchronized PushDelayMsg getPushDelayMsg() {
        return delayMsgs.peekFirst();
    }

    /** Takes the oldest delayed message away; false when another caller took it first. */
    public synchronized boolean delPushDelayMsgFromDB() {
        return delayMsgs.pollFirst() != null;
    }

    /** The local pushes with the given id, or all of them for null. */
    public synchronized List<PushLocalPush> getLocalPushFromDb(String pushId) {
        List<PushLocalPush> list = new ArrayList<>();
        for (PushLocalPush push : localPushes) {
            if (pushId == null || pushId.equals(push.pushId)) {
                list.add(push);
            }
        }
        return list;
    }

    public synchronized void saveLocalPushToDB(PushLocalPush push) {
        localPushes.add(push);
    }

    public synchronized void removePushLocalFromDb() {
        localPushes.clear();
    }
}
