/*
 * One page of FootPrintInfo results with its paging details.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.personalcenter.bean.FootPrintInfo

import java.util.ArrayList

/**
 * All four fields default to null, so any may be absent.
 */
@ProguardKeepClass
data class PageFootPrintInfos (
    var pageNum : Int ? = null,
    var pageSize :  Int ? = null,
    var hasNextPage : Boolean ? = null,
    var list : ArrayList<FootPrintInfo>? = null,
)
