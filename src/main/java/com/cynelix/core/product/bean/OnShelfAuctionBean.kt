/*
 * Pairs a list of product sequence numbers with one AuctionEndTimeInfo; both are non-null from
 * construction.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class OnShelfAuctionBean {
    var productSeqs:ArrayList<String> = ArrayList() // 产品序号列表
    var auctionInfo: AuctionEndTimeInfo = AuctionEndTimeInfo()
}
