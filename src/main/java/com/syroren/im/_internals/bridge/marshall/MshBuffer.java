package com.syroren.im._internals.bridge.marshall;

import java.nio.ByteBuffer;

/**
 * A growing little-endian buffer taken from a pool; freeBuffer gives it back.
 */
public final class MshBuffer {
    private final NativeByteBufferPool pool;
    private ByteBuffer buffer;

    public MshBuffer(int capacity, NativeByteBufferPool pool) {
        this.pool = pool;
        this.buffer = pool.borrow(capacity);
    }

    ByteBuffer reserve(int bytes) {
        if (buffer.remaining() < bytes) {
            ByteBuffer bigger = pool.borrow(Math.max(buffer.capacity() * 2, buffer.position() + bytes));
            buffer.flip();
            bigger.put(buffer);
            pool.giveBack(buffer);
            buffer = bigger;
        }
        return buffer;
    }

    public byte[] toBytes() {
        byte[] out = new byte[buffer.position()];
        System.arraycopy(buffer.array(), 0, out, 0, out.length);
        return out;
    }

    public void freeBuffer() {
        pool.giveBack(buffer);
        buffer = null;
    }
}
