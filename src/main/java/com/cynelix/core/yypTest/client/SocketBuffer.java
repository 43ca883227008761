/*
 * Holds the little-endian read buffer that NonBlockingClient fills from the socket. It starts at
 * 256 KiB and grows up to 2 MiB for large frames. ensureCapacity grows it when a frame needs more
 * room, and shrink returns it to 256 KiB once the data it holds fits again.
 */
package com.cynelix.core.yypTest.client;

import com.yy.common.mLog.LogHelper;

import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class SocketBuffer {

    private static final String TAG = "SocketBuffer";

    private int maxCapacity = 2 * 1024 * 1024;
    private int initialCapacity = 256 * 1024;

    private ByteBuffer readBuffer;
    private ByteBuffer writeBuffer;

    public SocketBuffer() {
        readBuffer = ByteBuffer.allocate(initialCapacity);
        writeBuffer = ByteBuffer.allocate(initialCapacity);

        readBuffer.order(ByteOrder.LITTLE_ENDIAN);
        writeBuffer.order(ByteOrder.LITTLE_ENDIAN);
    }

    /**
     * Acts only on a grown buffer whose data fits in 256 KiB. For example, a 512 KiB buffer
     * holding 1000 bytes is replaced by a 256 KiB one holding those 1000 bytes, at position 1000
     * and still ready for writing.
     */
    public void shrink() {
        if (readBuffer.capacity() == initialCapacity) {
            // already at initial capacity, need no resize
            return;
        }

        if (readBuffer.position() < initialCapacity) {
            LogHelper.logVerbose(TAG,
                    " before decCapacity:" + readBuffer.toString());
            ByteBuffer newBuffer = ByteBuffer.allocate(initialCapacity);
            newBuffer.order(readBuffer.order());
            ((Buffer) readBuffer).flip();
            newBuffer.put(readBuffer);

            readBuffer = newBuffer;
            LogHelper.logVerbose(TAG,
                    " after decCapacity:" + readBuffer.toString());
        }
    }

    /**
     * Called while the buffer is flipped for reading. There is enough room when capacity minus
     * position exceeds size, and a size above 2 MiB throws. Otherwise the new size is capacity +
     * size - remaining, at least double the capacity and at most 2 MiB. Capacity 262144, remaining
     * 96 and size 300000 give 562048, holding the 96 unread bytes at position 0, limit 96.
     */
    public void ensureCapacity(int size) throws BufferOverflowException {
        if (readBuffer.capacity() - readBuffer.position() > size) {
            return;
        }

        if (size > maxCapacity) {
            LogHelper.logVerbose(TAG, "ReadBuffer maximun size reached "
                    + maxCapacity);
            throw new BufferOverflowException();
        }

        int needSize = readBuffer.capacity() + size - readBuffer.remaining();
        // enlarge buffer size two times by need
        int newSize = Math.min(
                Math.max(readBuffer.capacity() * 2, needSize), maxCapacity);

        int increament = newSize - readBuffer.capacity();
        if (newSize == maxCapacity) {
            LogHelper.logVerbose(TAG,
                    "use the maxCapacity ReadBuffer,the m_maxCapacity="
                            + maxCapacity);
        }
        LogHelper.logVerbose(TAG, "before incCapacity:"
                + readBuffer.toString() + ",increament=" + increament);

        ByteBuffer newBuffer = ByteBuffer.allocate(newSize);
        newBuffer.order(readBuffer.order());
        // Copies only the unread bytes, from position to limit.
        newBuffer.put(readBuffer);

        readBuffer = newBuffer;
        ((Buffer) readBuffer).flip();
        LogHelper.logVerbose(TAG, "after incCapacity:"
                + readBuffer.toString() + ",increament=" + increament);
    }

    public ByteBuffer getReadBuffer() {
        return readBuffer;
    }

}
