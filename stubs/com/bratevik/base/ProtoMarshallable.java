// Stand-in for the signalling SDK's record marshalling: fields pushed in order, little-endian, into a growing buffer.
package com.bratevik.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Collection;
import java.util.Map;

public class ProtoMarshallable implements Marshallable {
    protected ByteBuffer mBuffer;

    /** The bytes pushed so far; the buffer is emptied for the next record. */
    @Override
    public byte[] marshall() {
        if (mBuffer == null) {
            return new byte[0];
        }
        byte[] out = new byte[mBuffer.position()];
        mBuffer.flip();
        mBuffer.get(out);
        mBuffer.clear();
        return out;
    }

    /** Marshals into the given buffer. */
    public void marshall(ByteBuffer buffer) {
        mBuffer = buffer.order(ByteOrder.LITTLE_ENDIAN);
        marshall();
    }

    /** Marshals through a pooled buffer and returns the bytes. */
    public byte[] HPmarshall(MarshallBuffer buffer) {
        mBuffer = buffer.getByteBuffer().order(ByteOrder.LITTLE_ENDIAN);
        return marshall();
    }

    private void ensure(int n) {
        if (mBuffer == null) {
            mBuffer = ByteBuffer.allocate(Math.max(256, n)).order(ByteOrder.LITTLE_ENDIAN);
        } else if (mBuffer.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(mBuffer.capacity() * 2, mBuffer.position() + n))
                    .order(ByteOrder.LITTLE_ENDIAN);
            mBuffer.flip();
            bigger.put(mBuffer);
            mBuffer = bigger;
        }
    }

    public void pushBool(boolean v) {
        ensure(1);
        mBuffer.put((byte) (v ? 1 : 0));
    }

    public void pushInt(int v) {
        ensure(4);
        mBuffer.putInt(v);
    }

    /** A long (such as a uid) as its low 32 bits. */
    public void pushInt(long v) {
        pushInt((int) v);
    }

    public void pushInt64(long v) {
        ensure(8);
        mBuffer.putLong(v);
    }

    public void pushFloat(float v) {
        ensure(4);
        mBuffer.putFloat(v);
    }

    /** The bytes after a 2-byte length (an empty array for null). */
    public void pushBytes(byte[] v) {
        byte[] b = v == null ? new byte[0] : v;
        ensure(2 + b.length);
        mBuffer.putShort((short) b.length);
        mBuffer.put(b);
    }

    /** The bytes after a 4-byte length (an empty array for null). */
    public void pushBytes32(byte[] v) {
        byte[] b = v == null ? new byte[0] : v;
        ensure(4 + b.length);
        mBuffer.putInt(b.length);
        mBuffer.put(b);
    }

    /** UTF-8 after a 2-byte length. */
    public void pushString16(String v) {
        pushBytes(v == null ? null : v.getBytes(StandardCharsets.UTF_8));
    }

    public void pushIntArray(int[] v) {
        int n = v == null ? 0 : v.length;
        pushInt(n);
        for (int i = 0; i < n; i++) {
            pushInt(v[i]);
        }
    }

    /** Each value as 32 bits. */
    public void pushIntArray(long[] v) {
        int n = v == null ? 0 : v.length;
        pushInt(n);
        for (int i = 0; i < n; i++) {
            pushInt((int) v[i]);
        }
    }

    public void pushShortArray(short[] v) {
        int n = v == null ? 0 : v.length;
        pushInt(n);
        ensure(2 * n);
        for (int i = 0; i < n; i++) {
            mBuffer.putShort(v[i]);
        }
    }

    /** The size (of the given width), then each element as its class. */
    public <T> void pushCollection(Collection<T> c, Class<T> elemClass, ELenType lenType) {
        int n = c == null ? 0 : c.size();
        if (lenType == ELenType.E_SHORT) {
            ensure(2);
            mBuffer.putShort((short) n);
        } else {
            pushInt(n);
        }
        if (c != null) {
            for (T e : c) {
                pushValue(e);
            }
        }
    }

    /** The size, then each key and value as their classes. */
    public <K, V> void pushMap(Map<K, V> m, Class<V> valueClass) {
        pushInt(m == null ? 0 : m.size());
        if (m != null) {
            for (Map.Entry<K, V> e : m.entrySet()) {
                pushValue(e.getKey());
                pushValue(e.getValue());
            }
        }
    }

    private void pushValue(Object v) {
        if (v instanceof Integer) {
            pushInt((Integer) v);
        } else if (v instanceof Long) {
            pushInt64((Long) v);
        } else if (v instanceof Short) {
            ensure(2);
            mBuffer.putShort((Short) v);
        } else if (v instanceof Boolean) {
            pushBool((Boolean) v);
        } else if (v instanceof byte[]) {
            pushBytes((byte[]) v);
        } else if (v instanceof Marshallable) {
            byte[] b = ((Marshallable) v).marshall();
            ensure(b.length);
            mBuffer.put(b);
        } else {
            pushString16(v == null ? null : v.toString());
        }
    }
}
