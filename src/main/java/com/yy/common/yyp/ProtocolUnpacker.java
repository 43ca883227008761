package com.yy.common.yyp;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/**
 * Reads, in order, the fields that a {@link ProtocolPacker} wrote (the layout is described
 * there). Reading past the end throws {@link UnpackException}.
 */
public class ProtocolUnpacker {
    /** The bytes not read yet (position at the next field). */
    protected final ByteBuffer buffer;

    public ProtocolUnpacker(byte[] data) {
        this(data == null ? new byte[0] : data, 0, data == null ? 0 : data.length);
    }

    public ProtocolUnpacker(byte[] data, int offset, int length) {
        buffer = ByteBuffer.wrap(data, offset, length).order(ByteOrder.LITTLE_ENDIAN);
    }

    private long readLE(int size) {
        need(size);
        long value = 0;
        for (int i = 0; i < size; i++) {
            value |= (buffer.get() & 0xFFL) << (8 * i);
        }
        return value;
    }

    private void need(int size) {
        if (size < 0 || buffer.remaining() < size) {
            throw new UnpackException("need " + size + " bytes at " + buffer.position() + ", have " + buffer.remaining());
        }
    }

    public boolean hasRemaining() {
        return buffer.hasRemaining();
    }

    /** The bytes not read yet; reading goes on from the same place. */
    public byte[] toArray() {
        byte[] rest = new byte[buffer.remaining()];
        buffer.duplicate().get(rest);
        return rest;
    }

    public Uint8 popUint8() {
        return new Uint8(readLE(1));
    }

    public Uint16 popUint16() {
        return new Uint16(readLE(2));
    }

    public Uint32 popUint32() {
        return new Uint32(readLE(4));
    }

    public Uint64 popUint64() {
        return new Uint64(readLE(8));
    }

    public Int64 popInt64() {
        return new Int64(readLE(8));
    }

    public int popInt() {
        return (int) readLE(4);
    }

    public Integer popInt32() {
        return popInt();
    }

    public Integer popIntNumber() {
        return popInt();
    }

    public long popLong() {
        return readLE(8);
    }

    public long readLong() {
        return popLong();
    }

    public int readInt() {
        return popInt();
    }

    public Long popLongNumber() {
        return popLong();
    }

    /** A Uint64 field. */
    public Uint64 popNumber() {
        return popUint64();
    }

    public boolean popBool() {
        return readLE(1) != 0;
    }

    public boolean popBoolean() {
        return popBool();
    }

    public String popString() {
        int length = (int) readLE(2);
        need(length);
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return new String(bytes, StandardCharsets.UTF_8);
    }

    public byte[] popBytes() {
        long length = readLE(4);
        if (length > Integer.MAX_VALUE) {
            throw new UnpackException("byte array too long: " + length);
        }
        need((int) length);
        byte[] value = new byte[(int) length];
        buffer.get(value);
        return value;
    }

    public String popByteString() {
        return popString();
    }

    public String readString() {
        return popString();
    }

    public Uint32 readUint32() {
        return popUint32();
    }

    public Uint64 readUint64() {
        return popUint64();
    }

    public boolean readBoolean() {
        return popBool();
    }

    /** Thrown when a message holds fewer bytes than its fields need. */
    public static class UnpackException extends RuntimeException {
        public UnpackException() {
        }

        public UnpackException(String message) {
            super(message);
        }
    }
}
