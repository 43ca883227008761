// Stand-in for the signalling SDK's pooled marshalling buffer.
package com.bratevik.base;

import com.bratevik.buffer.BufferPool;
import java.nio.ByteBuffer;

public class MarshallBuffer {
    private final BufferPool pool;
    private ByteBuffer buffer;

    public MarshallBuffer(int capacity, BufferPool pool) {
        this.pool = pool;
        this.buffer = BufferPool.takeFrom(pool, capacity);
    }

    public ByteBuffer getByteBuffer() {
        return buffer;
    }

    /** Hands the buffer back to the pool; this object holds none afterwards. */
    public void freeBuffer() {
        if (buffer != null) {
            BufferPool.giveTo(pool, buffer);
            buffer = null;
        }
    }
}
