// Stand-in for the signalling SDK's buffer pool: keeps freed byte buffers for reuse.
package com.elretec.base;

import java.nio.ByteBuffer;
import java.util.ArrayDeque;

public class BufferPool implements IByteBufferPool {
    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<ByteBuffer>();

    @Override
    public synchronized ByteBuffer take(int capacity) {
        for (ByteBuffer b : free) {
            if (b.capacity() >= capacity) {
                free.remove(b);
                b.clear();
                return b;
            }
        }
        return ByteBuffer.allocate(capacity);
    }

    @Override
    public synchronized void give(ByteBuffer buffer) {
        if (free.size() < 16) free.push(buffer);
    }

    @Override
    public synchronized void clear() {
        free.clear();
    }
}
