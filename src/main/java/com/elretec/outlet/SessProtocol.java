package com.elretec.outlet;

import android.util.SparseArray;

/**
 * The session module's events (queue 1). Each numbered event is known by its type alone; the
 * join result, response and update carry the channel's info (properties by key).
 */
public class SessProtocol {
    public static class SessEventBase extends OutletEvents.OutletEvent {
        public SessEventBase(int type) {
            eventType = type;
        }
    }

    /** Channel properties: a count, then each key and its bytes. */
    static SparseArray<byte[]> readChannelInfo(SessEventBase evt) {
        SparseArray<byte[]> info = new SparseArray<byte[]>();
        int count = evt.readInt();
        for (int i = 0; i < count; i++) {
            int key = evt.readInt();
            info.put(key, evt.readBytes());
        }
        return info;
    }

    /** The join result: whether it worked, the channel and sub channel, the join's context. */
    public static class JoinChannelRes extends SessEventBase {
        public boolean success;
        public long channelId;
        public long subChannelId;
        public SparseArray<byte[]> channelInfo;
        private String context;

        public JoinChannelRes() {
            super(10001);
        }

        public String getContext() {
            return context;
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            success = readBool();
            channelId = readInt64();
            subChannelId = readInt64();
            context = readString();
            channelInfo = readChannelInfo(this);
        }
    }

    public static class ResponseEvent extends SessEventBase {
        public int resCode;
        public SparseArray<byte[]> channelInfo;

        public ResponseEvent() {
            super(39);
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            resCode = readInt();
            channelInfo = readChannelInfo(this);
        }
    }

    public static class UpdateEvent extends SessEventBase {
        public SparseArray<byte[]> channelInfo;

        public UpdateEvent() {
            super(10014);
        }

        @Override
        public void unmarshall(byte[] data) {
            super.unmarshall(data);
            channelInfo = readChannelInfo(this);
        }
    }

    public static class StatusEvent extends SessEventBase {
        public StatusEvent() {
            super(10031);
        }
    }

    public static class NotifyEvent extends SessEventBase {
        public NotifyEvent() {
            super(10016);
        }
    }

    public static class SessEvent3 extends SessEventBase {
        public SessEvent3() {
            super(3);
        }
    }

    public static class SessEvent41 extends SessEventBase {
        public SessEvent41() {
            super(41);
        }
    }

    public static class SessEvent10006 extends SessEventBase {
        public SessEvent10006() {
            super(10006);
        }
    }

    public static class SessEvent10011 extends SessEventBase {
        public SessEvent10011() {
            super(10011);
        }
    }

    public static class SessEvent10012 extends SessEventBase {
        public SessEvent10012() {
            super(10012);
        }
    }

    public static class SessEvent10013 extends SessEventBase {
        public SessEvent10013() {
            super(10013);
        }
    }

    public static class SessEvent10015 extends SessEventBase {
        public SessEvent10015() {
            super(10015);
        }
    }

    public static class SessEvent10017 extends SessEventBase {
        public SessEvent10017() {
            super(10017);
        }
    }

    public static class SessEvent10018 extends SessEventBase {
        public SessEvent10018() {
            super(10018);
        }
    }

    public static class SessEvent10019 extends SessEventBase {
        public SessEvent10019() {
            super(10019);
        }
    }

    public static class SessEvent10020 extends SessEventBase {
        public SessEvent10020() {
            super(10020);
        }
    }

    public static class SessEvent10030 extends SessEventBase {
        public SessEvent10030() {
            super(10030);
        }
    }

    public static class SessEvent10032 extends SessEventBase {
        public SessEvent10032() {
            super(10032);
        }
    }

    public static class SessEvent10040 extends SessEventBase {
        public SessEvent10040() {
            super(10040);
        }
    }

    public static class SessEvent10041 extends SessEventBase {
        public SessEvent10041() {
            super(10041);
        }
    }

    public static class SessEvent10042 extends SessEventBase {
        public SessEvent10042() {
            super(10042);
        }
    }

    public static class SessEvent10043 extends SessEventBase {
        public SessEvent10043() {
            super(10043);
        }
    }

    public static class SessEvent10044 extends SessEventBase {
        public SessEvent10044() {
            super(10044);
        }
    }

    public static class SessEvent10045 extends SessEventBase {
        public SessEvent10045() {
            super(10045);
        }
    }

    public static class SessEvent10046 extends SessEventBase {
        public SessEvent10046() {
            super(10046);
        }
    }

    public static class SessEvent10047 extends SessEventBase {
        public SessEvent10047() {
            super(10047);
        }
    }

    public static class SessEvent10048 extends SessEventBase {
        public SessEvent10048() {
            super(10048);
        }
    }

    public static class SessEvent10049 extends SessEventBase {
        public SessEvent10049() {
            super(10049);
        }
    }

    public static class SessEvent10050 extends SessEventBase {
        public SessEvent10050() {
            super(10050);
        }
    }

    public static class SessEvent10051 extends SessEventBase {
        public SessEvent10051() {
            super(10051);
        }
    }

    public static class SessEvent10052 extends SessEventBase {
        public SessEvent10052() {
            super(10052);
        }
    }

    public static class SessEvent10053 extends SessEventBase {
        public SessEvent10053() {
            super(10053);
        }
    }

    public static class SessEvent10054 extends SessEventBase {
        public SessEvent10054() {
            super(10054);
        }
    }

    public static class SessEvent10055 extends SessEventBase {
        public SessEvent10055() {
            super(10055);
        }
    }

    public static class SessEvent10056 extends SessEventBase {
        public SessEvent10056() {
            super(10056);
        }
    }

    public static class SessEvent10057 extends SessEventBase {
        public SessEvent10057() {
            super(10057);
        }
    }

    public static class SessEvent10058 extends SessEventBase {
        public SessEvent10058() {
            super(10058);
        }
    }

    public static class SessEvent10059 extends SessEventBase {
        public SessEvent10059() {
            super(10059);
        }
    }

    public static class SessEvent10060 extends SessEventBase {
        public SessEvent10060() {
            super(10060);
        }
    }

    public static class SessEvent10061 extends SessEventBase {
        public SessEvent10061() {
            super(10061);
        }
    }

    public static class SessEvent10062 extends SessEventBase {
        public SessEvent10062() {
            super(10062);
        }
    }

    public static class SessEvent10063 extends SessEventBase {
        public SessEvent10063() {
            super(10063);
        }
    }

    public static class SessEvent10064 extends SessEventBase {
        public SessEvent10064() {
            super(10064);
        }
    }

    public static class SessEvent10065 extends SessEventBase {
        public SessEvent10065() {
            super(10065);
        }
    }

    public static class SessEvent10066 extends SessEventBase {
        public SessEvent10066() {
            super(10066);
        }
    }
}
