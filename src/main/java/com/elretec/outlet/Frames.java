package com.elretec.outlet;

import android.util.SparseArray;

import com.elretec.base.Request;

/** The login module's requests (module 0) and the init records. */
public class Frames {
    public static class NamePair {
        public String key;
        public String value;

        public NamePair(String key, String value) {
            this.key = key;
            this.value = value;
        }
    }

    /** Test server pairs: slot 1 is the signal server, slot 2 the service server. */
    public static class SlotPayload {
        public int flag;
        public byte[] primaryKey = new byte[0];
        public byte[] primaryValue = new byte[0];
        public byte[] secondaryKey = new byte[0];
        public byte[] secondaryValue = new byte[0];

        public void setPair(byte slot, byte[] key, byte[] value) {
            if (slot == 1) {
                primaryKey = key;
                primaryValue = value;
                flag |= 0x1;
            } else if (slot == 2) {
                secondaryKey = key;
                secondaryValue = value;
                flag |= 0x2;
            }
        }

        /** The debug switch, a bit of its own. */
        public void setFlag(boolean debug) {
            flag = debug ? flag | 0x4 : flag & ~0x4;
        }
    }

    public abstract static class LoginRequestBase extends Request {
        @Override
        public int getModule() {
            return 0;
        }
    }

    /** The system info handed to the native init. */
    public static class ProfileRequest extends LoginRequestBase {
        private final byte command;
        public long deadline;
        public byte[] thumbnail;
        public byte[] icon;
        public byte[] preview;
        public long timestamp;
        public SparseArray<byte[]> extras = new SparseArray<byte[]>();
        public int level;
        public String suffix;
        public int limit;
        public String alias;
        public int extra;

        public ProfileRequest(byte module, byte command) {
            this.command = command;
        }

        @Override
        public int getCommand() {
            return command;
        }

        @Override
        public byte[] marshall() {
            writeInt64(deadline);
            writeBytes(thumbnail);
            writeBytes(icon);
            writeBytes(preview);
            writeInt64(timestamp);
            writeInt(extras.size());
            for (int i = 0; i < extras.size(); i++) {
                writeInt(extras.keyAt(i));
                writeBytes(extras.valueAt(i));
            }
            writeInt(level);
            writeString(suffix);
            writeInt(limit);
            writeString(alias);
            writeInt(extra);
            return super.marshall();
        }
    }

    /** Sign-in (1), sign-out (2) and token refresh (3) of a user. */
    public static class LoginRequest extends LoginRequestBase {
        private final int command;
        public long uid;
        public boolean serviceFlag;
        public byte[] token;

        public LoginRequest(int command, long uid, boolean serviceFlag, byte[] token) {
            this.command = command;
            this.uid = uid;
            this.serviceFlag = serviceFlag;
            this.token = token;
        }

        @Override
        public int getCommand() {
            return command;
        }

        @Override
        public byte[] marshall() {
            writeInt64(uid);
            writeBool(serviceFlag);
            writeBlob(token);
            return super.marshall();
        }
    }

    /** The network state: index 0 Wi-Fi (payload the SSID), 1 mobile (count the radio type, size the address state), 2 none. */
    public static class IndexedRequest extends LoginRequestBase {
        public int index;
        public int count;
        public int size;
        public byte[] payload;

        public IndexedRequest(int index) {
            this.index = index;
        }

        @Override
        public int getCommand() {
            return 4;
        }

        @Override
        public byte[] marshall() {
            writeInt(index);
            writeInt(count);
            writeInt(size);
            writeBytes(payload);
            return super.marshall();
        }
    }

    /** Extra blobs by key after init. */
    public static class MapRequest extends LoginRequestBase {
        public byte[] payload;
        private final SparseArray<byte[]> blobs = new SparseArray<byte[]>();

        public void putBlob(int key, byte[] value) {
            blobs.put(key, value);
        }

        @Override
        public int getCommand() {
            return 5;
        }

        @Override
        public byte[] marshall() {
            writeBlob(payload);
            writeInt(blobs.size());
            for (int i = 0; i < blobs.size(); i++) {
                writeInt(blobs.keyAt(i));
                writeBlob(blobs.valueAt(i));
            }
            return super.marshall();
        }
    }

    /** An auth request: token and key, mode 0 keeps the key in use, 1 replaces it. */
    public static class DualKeyRequest extends LoginRequestBase {
        public byte[] first;
        public byte[] second;
        public int mode;

        @Override
        public int getCommand() {
            return 6;
        }

        @Override
        public byte[] marshall() {
            writeBytes(first);
            writeBytes(second);
            writeInt(mode);
            return super.marshall();
        }
    }
}
