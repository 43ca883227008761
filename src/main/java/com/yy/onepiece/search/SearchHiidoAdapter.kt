/*
 * A multi-type list adapter that can ask every registered TrackedHolderBinder to refresh; binders
 * of other types are skipped.
 */
package com.yy.onepiece.search

import com.yy.common.multitype.MultiTypeAdapter

/**
 * 搜索结果item adapter
 *
 */
class SearchHiidoAdapter : MultiTypeAdapter() {

    fun refreshBinders() {
        for (i in 0 until typePool.size()) {
            val binder = typePool.getItemViewBinder(i)
            if (binder is TrackedHolderBinder<*, *>) {
                binder.refresh()
            }
        }
    }
}
