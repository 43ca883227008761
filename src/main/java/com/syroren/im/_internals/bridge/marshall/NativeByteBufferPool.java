package com.syroren.im._internals.bridge.marshall;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.ArrayDeque;

/**
 * Reused buffers for the events sent to the native library.
 */
public final class NativeByteBufferPool {
    private static final NativeByteBufferPool INSTANCE = new NativeByteBufferPool();
    private static final int MAX_KEPT = 8;

    private final ArrayDeque<ByteBuffer> free = new ArrayDeque<>();

    public static NativeByteBufferPool get() {
        return INSTANCE;
    }

    public synchronized ByteBuffer borrow(int capacity) {
        ByteBuffer buffer = free.poll();
        if (buffer == null || buffer.capacity() < capacity) {
            buffer = ByteBuffer.allocate(capacity);
        }
        buffer.clear();
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        return buffer;
    }

    public synchronized void giveBack(ByteBuffer buffer) {
        if (buffer != null && free.size() < MAX_KEPT) {
            free.push(buffer);
        }
    }
}
