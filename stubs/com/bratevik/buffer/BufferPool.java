// Stand-in for the signalling SDK's buffer pool: keeps freed byte buffers of one capacity for reuse.
package com.bratevik.buffer;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class BufferPool {
    private static final BufferPool INSTANCE = new BufferPool();
    private static final int MAX_KEPT = 16;

    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();

    public static BufferPool getInstance() {
        return INSTANCE;
    }

    synchronized ByteBuffer take(int capacity) {
        for (ByteBuffer b : free) {
            if (b.capacity() == capacity) {
                free.remove(b);
                b.clear();
                return b;
            }
        }
        return ByteBuffer.allocate(capacity);
    }

    synchronized void give(ByteBuffer buffer) {
        if (free.size() < MAX_KEPT) {
            free.push(buffer);
        }
    }

    /** Used by MarshallBuffer, which lives in another package. */
    public static ByteBuffer takeFrom(BufferPool pool, int capacity) {
        return pool.take(capacity);
    }

    public static void giveTo(BufferPool pool, ByteBuffer buffer) {
        pool.give(buffer);
    }
}
