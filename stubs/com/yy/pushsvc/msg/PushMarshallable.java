// Stand-in for the push SDK's message marshalling: fields in the order they are pushed, little-endian, byte arrays and strings with an int length before them.
package com.yy.pushsvc.msg;

import java.io.ByteArrayOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public abstract class PushMarshallable {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    /** The request's type at the push server. */
    public abstract int getType();

    protected abstract void pushFields();

    public byte[] marshall() {
        out.reset();
        pushFields();
        return out.toByteArray();
    }

    private void put(int size, long value) {
        ByteBuffer buf = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putLong(value);
        out.write(buf.array(), 0, size);
    }

    protected void pushShort(short value) {
        put(2, value);
    }

    protected void pushInt(int value) {
        put(4, value);
    }

    protected void pushLong(long value) {
        put(8, value);
    }

    protected void pushBytes(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        pushInt(bytes.length);
        out.write(bytes, 0, bytes.length);
    }

    protected void pushString(String value) {
        pushBytes(value == null ? null : value.getBytes(StandardCharsets.UTF_8));
    }

    protected void pushMap(Map<String, String> map) {
        pushInt(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            pushString(e.getKey());
            pushString(e.getValue());
        }
    }
}
