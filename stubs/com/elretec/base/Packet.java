// Stand-in for the signalling SDK's record: fields written and read in order, little-endian.
package com.elretec.base;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

public class Packet {
    private ByteBuffer out;
    private ByteBuffer in;

    void useBuffer(ByteBuffer buffer) {
        buffer.clear();
        out = buffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /** The fields written so far. */
    public byte[] marshall() {
        if (out == null) return new byte[0];
        byte[] bytes = new byte[out.position()];
        out.flip();
        out.get(bytes);
        out = null;
        return bytes;
    }

    public void unmarshall(byte[] data) {
        in = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
    }

    private ByteBuffer room(int n) {
        if (out == null) {
            out = ByteBuffer.allocate(Math.max(256, n)).order(ByteOrder.LITTLE_ENDIAN);
        } else if (out.remaining() < n) {
            ByteBuffer bigger = ByteBuffer.allocate(Math.max(out.capacity() * 2, out.position() + n)).order(ByteOrder.LITTLE_ENDIAN);
            out.flip();
            bigger.put(out);
            out = bigger;
        }
        return out;
    }

    public void writeBool(boolean v) {
        room(1).put((byte) (v ? 1 : 0));
    }

    public void writeInt(int v) {
        room(4).putInt(v);
    }

    public void writeUInt32(long v) {
        room(4).putInt((int) v);
    }

    public void writeInt64(long v) {
        room(8).putLong(v);
    }

    /** Length as two bytes, then the bytes. */
    public void writeBytes(byte[] v) {
        byte[] b = v == null ? new byte[0] : v;
        room(2 + b.length).putShort((short) b.length).put(b);
    }

    /** Length as four bytes, then the bytes. */
    public void writeBlob(byte[] v) {
        byte[] b = v == null ? new byte[0] : v;
        room(4 + b.length).putInt(b.length).put(b);
    }

    public void writeString(String v) {
        writeBytes(v == null ? null : v.getBytes(StandardCharsets.UTF_8));
    }

    public void writeIntArray(int[] v) {
        int n = v == null ? 0 : v.length;
        writeInt(n);
        for (int i = 0; i < n; i++) writeInt(v[i]);
    }

    public boolean readBool() {
        return in.get() != 0;
    }

    public int readInt() {
        return in.getInt();
    }

    public long readUInt32() {
        return in.getInt() & 0xffffffffL;
    }

    public long readInt64() {
        return in.getLong();
    }

    public byte[] readBytes() {
        byte[] b = new byte[in.getShort() & 0xffff];
        in.get(b);
        return b;
    }

    public byte[] readBlob() {
        byte[] b = new byte[in.getInt()];
        in.get(b);
        return b;
    }

    public String readString() {
        return new String(readBytes(), StandardCharsets.UTF_8);
    }

    public int[] readIntArray() {
        int[] v = new int[in.getInt()];
        for (int i = 0; i < v.length; i++) v[i] = in.getInt();
        return v;
    }

    public long[] readLongArray() {
        long[] v = new long[in.getInt()];
        for (int i = 0; i < v.length; i++) v[i] = in.getLong();
        return v;
    }
}
