/*
 * Buffers outgoing data for NonBlockingClient: pending holds at most 10000 buffers, and current is
 * the one being written until clearCurrent.
 */
package com.cynelix.core.yypTest.client;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

public class WriteQueue {
    private LinkedBlockingQueue<ByteBuffer> pending = new LinkedBlockingQueue<ByteBuffer>(10000);
    private ByteBuffer current;

    /**
     * Copies the remaining bytes behind a little-endian length that counts its own 4 bytes: a
     * 10-byte payload gives a 14-byte frame that starts with 14.
     */
    public void addPacket(ByteBuffer buffer) {
        // 4 bytes(length of the packet) + content
        ByteBuffer b = ByteBuffer.allocate(buffer.limit() - buffer.position() + 4);
        b.order(ByteOrder.LITTLE_ENDIAN);
        b.putInt(buffer.limit() - buffer.position() + 4);
        b.put(buffer);
        // add throws IllegalStateException once 10000 buffers are pending.
        pending.add(b);
    }

    public void addBuffer(ByteBuffer buffer) {
        pending.add(buffer);
    }

    /**
     * Keeps returning the same buffer until clearCurrent, so a partial write resumes on it.
     */
    public ByteBuffer nextBuffer() {
        if (current == null) {
            current = pending.poll();
        }
        return current;
    }

    public void clearCurrent() {
        if (current != null) {
            current = null;
        }
    }

    /**
     * Counts pending buffers only, not current.
     */
    public int size() {
        return pending.size();
    }
}
