/*
 * Runnable that asks SearchCore for the default search query.
 */
package com.yy.onepiece.category

import com.cynelix.core.search.SearchCore

internal class DefaultSearchTask : Runnable {
    override fun run() {
        SearchCore.instance.queryDefaultSearch()
    }

}
