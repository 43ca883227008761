package com.syroren.im._internals.bridge.marshall;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

/**
 * The byte layout shared with the native library, little-endian: ints of 4 bytes, int64 of 8,
 * booleans of 1, strings and byte arrays after a 2- or 4-byte length, maps after a 4-byte count.
 * A subclass writes its fields in marshall and reads them in unmarshall, in the same order.
 */
public class Marshallable {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    private ByteBuffer in;
    private MshBuffer out;

    public void unmarshall(byte[] data) {
        in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Writes this object's fields into the buffer and returns the bytes written.
     */
    public byte[] HPmarshall(MshBuffer buffer) {
        out = buffer;
        marshall();
        out = null;
        return buffer.toBytes();
    }

    protected void marshall() {
    }

    public int popInt() {
        return in.getInt();
    }

    public long popInt64() {
        return in.getLong();
    }

    public boolean popBool() {
        return in.get() != 0;
    }

    public byte[] popBytes16() {
        byte[] bytes = new byte[in.getShort() & 0xffff];
        in.get(bytes);
        return bytes;
    }

    public byte[] popBytes32() {
        byte[] bytes = new byte[in.getInt()];
        in.get(bytes);
        return bytes;
    }

    public String popString16UTF8() {
        return new String(popBytes16(), UTF8);
    }

    public String popString32(String charset) {
        return new String(popBytes32(), Charset.forName(charset));
    }

    @SuppressWarnings("unchecked")
    public <K, V> Map<K, V> popMap(Class<K> keyType, Class<V> valueType) {
        int count = in.getInt();
        Map<K, V> map = new HashMap<>(count);
        for (int i = 0; i < count; i++) {
            K key = (K) popValue(keyType);
            map.put(key, (V) popValue(valueType));
        }
        return map;
    }

    private Object popValue(Class<?> type) {
        if (type == String.class) {
            return popString16UTF8();
        } else if (type == Long.class) {
            return popInt64();
        } else if (type == Integer.class) {
            return popInt();
        } else if (type == Boolean.class) {
            return popBool();
        }
        throw new IllegalArgumentException("cannot unmarshall " + type);
    }

    public void pushInt(int value) {
        out.reserve(4).putInt(value);
    }

    public void pushInt64(long value) {
        out.reserve(8).putLong(value);
    }

    public void pushBool(boolean value) {
        out.reserve(1).put((byte) (value ? 1 : 0));
    }

    public void pushBytes16(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        out.reserve(2 + bytes.length).putShort((short) bytes.length).put(bytes);
    }

    public void pushBytes32(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        out.reserve(4 + bytes.length).putInt(bytes.length).put(bytes);
    }

    public void pushString16(String value) {
        pushBytes16(value == null ? null : value.getBytes(UTF8));
    }

    public void pushString32(String value) {
        pushBytes32(value == null ? null : value.getBytes(UTF8));
    }

    public void pushMap(Map<?, ?> map) {
        pushInt(map == null ? 0 : map.size());
        if (map != null) {
            for (Map.Entry<?, ?> e : map.entrySet()) {
                pushValue(e.getKey());
                pushValue(e.getValue());
            }
        }
    }

    private void pushValue(Object value) {
        if (value instanceof String) {
            pushString16((String) value);
        } else if (value instanceof Long) {
            pushInt64((Long) value);
        } else if (value instanceof Integer) {
            pushInt((Integer) value);
        } else if (value instanceof Boolean) {
            pushBool((Boolean) value);
        } else {
            throw new IllegalArgumentException("cannot marshall " + value);
        }
    }
}
