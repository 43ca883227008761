/*
 * Holds a LongSparseArray of Int values keyed by long, with a lazily built instance in its
 * companion.
 */
package com.yy.onepiece.watchlive.component.logic

import android.util.LongSparseArray

class SparseIntCache {
    private val countCache: LongSparseArray<Int> = LongSparseArray()

    companion object {
        private val instanceLazy =  lazy {
            SparseIntCache()
        }
    }
}
