/*
 * Keeps one shared byte buffer pool: ensurePool creates it when absent and clearPool clears and
 * drops it, both under the class lock; getPool returns null outside that window.
 */
package com.elretec.init;

import com.elretec.base.IByteBufferPool;
import com.elretec.base.BufferPool;

import java.util.concurrent.atomic.AtomicReference;

public class BufferPools {
    public static AtomicReference<IByteBufferPool> pool = new AtomicReference<IByteBufferPool>(null);

    public static synchronized void clearPool() {
        if(pool.get()!=null) {
            pool.get().clear();
            pool.set(null);
        }
    }

    public static synchronized void ensurePool() {
        if(pool.get()==null) {
            pool.set(new BufferPool());
        }
    }

    public static IByteBufferPool getPool() {
        return pool.get();
    }
}
