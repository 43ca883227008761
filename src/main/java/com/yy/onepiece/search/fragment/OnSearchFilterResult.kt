/*
 * Callback contract through which a listener receives one RequestProductParam per result.
 */
package com.yy.onepiece.search.fragment

import com.cynelix.core.search.model.RequestProductParam

interface OnSearchFilterResult {
    fun onResult(param: RequestProductParam)
}
