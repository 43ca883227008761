package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

/**
 * The paging fields of one page of a list response; they keep these defaults when a key is absent.
 */
@ProguardKeepClass
abstract class AbsPageData {

    var hasNext: Boolean = false
    var total: Int = 0
    var pageNum: Int = 0

}
