package com.yy.common.yyp;

/**
 * Carries the bytes of one protocol message between a message and the transport. The getters
 * and setters of every name read and write the same bytes.
 */
public class ProtocolStream {
    private byte[] bytes;

    public ProtocolStream() {
        this(new byte[0]);
    }

    public ProtocolStream(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getBytes() {
        return bytes;
    }

    public void setBytes(byte[] bytes) {
        this.bytes = bytes == null ? new byte[0] : bytes;
    }

    public byte[] getData() {
        return getBytes();
    }

    public void setData(byte[] bytes) {
        setBytes(bytes);
    }

    public byte[] getBuffer() {
        return getBytes();
    }

    public void setBuffer(byte[] bytes) {
        setBytes(bytes);
    }

    public byte[] getPayload() {
        return getBytes();
    }

    public void setPayload(byte[] bytes) {
        setBytes(bytes);
    }

    public byte[] buffer() {
        return getBytes();
    }

    public byte[] read() {
        return getBytes();
    }

    public byte[] readBytes() {
        return getBytes();
    }

    public byte[] toBytes() {
        return getBytes();
    }

    public void write(byte[] bytes) {
        setBytes(bytes);
    }

    public void writeBytes(byte[] bytes) {
        setBytes(bytes);
    }
}
