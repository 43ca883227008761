package com.yy.common.yyp;

import java.io.ByteArrayOutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Writes protocol fields in order, little-endian: Uint8 one byte, Uint16 two, Uint32 and int four,
 * Uint64, Int64 and long eight, a boolean one byte (1 or 0), a String as a Uint16 byte count and
 * its UTF-8 bytes, a byte array as a Uint32 byte count and the bytes. {@link ProtocolUnpacker}
 * reads them back in the same order.
 */
public class ProtocolPacker {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();

    private ProtocolPacker writeLE(long value, int size) {
        for (int i = 0; i < size; i++) {
            out.write((int) (value >>> (8 * i)) & 0xFF);
        }
        return this;
    }

    public ProtocolPacker pushUint8(Uint8 value) {
        return writeLE(value.longValue(), 1);
    }

    public ProtocolPacker pushUint16(Uint16 value) {
        return writeLE(value.longValue(), 2);
    }

    public ProtocolPacker pushUint32(Uint32 value) {
        return writeLE(value.longValue(), 4);
    }

    public ProtocolPacker pushUint64(Uint64 value) {
        return writeLE(value.longValue(), 8);
    }

    public ProtocolPacker pushInt64(Int64 value) {
        return writeLE(value.longValue(), 8);
    }

    public ProtocolPacker pushInt64(long value) {
        return writeLE(value, 8);
    }

    public ProtocolPacker pushInt(int value) {
        return writeLE(value, 4);
    }

    public ProtocolPacker pushLong(long value) {
        return writeLE(value, 8);
    }

    public ProtocolPacker putLong(long value) {
        return pushLong(value);
    }

    public ProtocolPacker putInt(int value) {
        return pushInt(value);
    }

    public ProtocolPacker putString(String value) {
        return pushString(value);
    }

    public ProtocolPacker writeUint32(Uint32 value) {
        return push(value);
    }

    public ProtocolPacker pushBool(boolean value) {
        return writeLE(value ? 1 : 0, 1);
    }

    public ProtocolPacker pushBoolean(boolean value) {
        return pushBool(value);
    }

    /** A null String is written as an empty one. */
    public ProtocolPacker pushString(String value) {
        byte[] bytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        if (bytes.length > 0xFFFF) {
            throw new IllegalArgumentException("string longer than 65535 bytes");
        }
        writeLE(bytes.length, 2);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public ProtocolPacker pushBytes(byte[] value) {
        byte[] bytes = value == null ? new byte[0] : value;
        writeLE(bytes.length, 4);
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public ProtocolPacker push(Uint8 value) {
        return pushUint8(value);
    }

    public ProtocolPacker push(Uint16 value) {
        return pushUint16(value);
    }

    public ProtocolPacker push(Uint32 value) {
        return pushUint32(value);
    }

    public ProtocolPacker push(Uint64 value) {
        return pushUint64(value);
    }

    public ProtocolPacker push(Int64 value) {
        return pushInt64(value);
    }

    public ProtocolPacker push(String value) {
        return pushString(value);
    }

    public ProtocolPacker push(boolean value) {
        return pushBool(value);
    }

    public ProtocolPacker push(int value) {
        return pushInt(value);
    }

    public ProtocolPacker push(long value) {
        return pushLong(value);
    }

    public ProtocolPacker push(byte[] value) {
        return pushBytes(value);
    }

    public ProtocolPacker push(Marshallable value) {
        value.marshall(this);
        return this;
    }

    /** The bytes as they are, with no length before them. */
    public ProtocolPacker pushNoTag(byte[] value) {
        out.write(value, 0, value.length);
        return this;
    }

    /** A String field, as pushString writes it. */
    public ProtocolPacker pushFromByteString(String value) {
        return pushString(value);
    }

    /** Writes a Uint32 over the four bytes at the offset, e.g. a length known only at the end. */
    public ProtocolPacker replaceUint32(int offset, Uint32 value) {
        byte[] bytes = out.toByteArray();
        for (int i = 0; i < 4; i++) {
            bytes[offset + i] = (byte) (value.longValue() >>> (8 * i));
        }
        out.reset();
        out.write(bytes, 0, bytes.length);
        return this;
    }

    public int size() {
        return out.size();
    }

    public byte[] toBytes() {
        return out.toByteArray();
    }

    public byte[] getData() {
        return toBytes();
    }

    public byte[] toBuffer() {
        return toBytes();
    }

    public byte[] pack() {
        return toBytes();
    }

    /** The packed bytes, ready to read (position 0, limit at the end). */
    public ByteBuffer toByteBuffer() {
        return ByteBuffer.wrap(toBytes());
    }

    /** The packed bytes as still being written (position at the end); flip it to read. */
    public ByteBuffer getBuffer() {
        ByteBuffer buffer = toByteBuffer();
        ((Buffer) buffer).position(buffer.limit());
        return buffer;
    }
}
