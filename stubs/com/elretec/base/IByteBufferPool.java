// Stand-in for the signalling SDK's buffer pool contract.
package com.elretec.base;

import java.nio.ByteBuffer;

public interface IByteBufferPool {
    ByteBuffer take(int capacity);

    void give(ByteBuffer buffer);

    void clear();
}
