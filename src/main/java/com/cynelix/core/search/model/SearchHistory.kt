/*
 * Keeps at most ten recent search keywords, newest first, with no duplicates.
 */
package com.cynelix.core.search.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class SearchHistory {
    val keywords = ArrayList<String>()

    /**
     * Removing first moves a repeated keyword to the front instead of duplicating it. With ten
     * entries, a new keyword makes the size 11, so the oldest entry at the end is dropped.
     */
    fun add(keyword: String) {
        keywords.remove(keyword)
        keywords.add(0, keyword)
        if (keywords.size > 10) {
            keywords.removeAt(keywords.size - 1)
        }
    }

    fun clear() {
        keywords.clear()
    }

    override fun toString(): String {
        return "SearchHistory(keywords=$keywords)"
    }
}
