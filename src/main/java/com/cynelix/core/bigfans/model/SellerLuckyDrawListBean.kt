/*
 * Holds a total count, a hasNext flag and a mutable record list that starts empty.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
class SellerLuckyDrawListBean: Serializable {
    var total: Long = 0
    var hasNext: Boolean = false
    var list: MutableList<SellerLuckyDrawRecordListBean> = mutableListOf()
}
