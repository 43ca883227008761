// Stand-in for the signalling SDK's pooled write buffer.
package com.elretec.base;

import java.nio.ByteBuffer;

public class PacketBuffer {
    private final IByteBufferPool pool;
    private ByteBuffer buffer;

    public PacketBuffer(int capacity, IByteBufferPool pool) {
        this.pool = pool;
        this.buffer = pool != null ? pool.take(capacity) : ByteBuffer.allocate(capacity);
    }

    ByteBuffer getByteBuffer() {
        return buffer;
    }

    public void freeBuffer() {
        if (buffer != null && pool != null) pool.give(buffer);
        buffer = null;
    }
}
