/*
 * Runnable that asks SearchCore to query default search data.
 */
package com.yy.onepiece.home.view

import com.cynelix.core.search.SearchCore

internal object DefaultSearchTask : Runnable {
    override fun run() {
        SearchCore.instance.queryDefaultSearch()
    }
}
