/*
 * A page of AbsPageData whose list can mix goods and live-room brokerage entries.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BrokerageLiveProductResponse : AbsPageData() {

    var list: List<AbsBrokerageBean> = mutableListOf()

}
