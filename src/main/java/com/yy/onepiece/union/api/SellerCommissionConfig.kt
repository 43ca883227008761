/*
 * Response whose payload holds five Int fields, all defaulting to 0: one distribution share and
 * four product or auction counts, split between regular and distribution items. The sample gives
 * the share 5 and each count 10.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class SellerCommissionConfig : AbsConfig<SellerCommissionConfig.Data>(){

    @ProguardKeepClass
    class Data {
        /**
         * instantDistributionProportion : 5
         * productNum : 10
         * distributionProductNum : 10
         * auctionNum : 10
         * distirbutionAuctionNum : 10
         */
        //	即卖分成金额（分红，多人直播间有）
        var instantDistributionProportion: Int = 0
        // 正品商品数率
        var productNum: Int = 0
        // 即卖品商品数率
        var distributionProductNum: Int = 0
        // 正品拍卖品商品数率
        var auctionNum: Int = 0
        // 即卖拍卖品商品数率
        var distirbutionAuctionNum: Int = 0
    }
}
