/*
 * Holds one product record as a serializable data class. Every property is mutable and has a
 * default, so an instance can be built with no arguments and filled in field by field. Equality,
 * hashCode and copy cover all eighteen constructor properties.
 */
package com.cynelix.core.product.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

/**
 * sourcePlatform, sourceCategoryId and productTag default to -1, while the other numeric fields
 * start at 0, so a default instance has -1 in those three fields.
 */
@ProguardKeepClass
data class ItemCpsProduct(var productSeq: String = "",
                          var categoryId:Long=0L,
                          var productName:String="",
                          var productPrice:Long=0L,
                          var pics:List<String> = emptyList(),
                          var thumbnailPics:List<String> = emptyList(),
                          /*平台推广佣金比例*/
                          var promotionRate: Long=0L,  //佣金比例
                          var promotionPrice: Long=0L, //佣金金额
                          var storeName:String="",
                          var salesNum:String = "",
                          var sourceGoodId:String = "",
                          var sourcePlatform: Int = -1,
                          var sourceCategoryId: Long = -1L,
                          var sourceCategoryIds:String = "",
                          var productTag:Int=-1, //商品标签
                          var setTopTime: Long=0L,  //出售中商品置顶时间
                          var platformPromotionRate: Long = 0L,  //平台单独推广佣金比例(平台的佣金比例和推广主播佣金比例加在一起)
                          var punishStatus:Long = 0L //商品状态  (-1:审核中，0：全部，1：运营帐号抽品中，2：运营帐号上架中，3：正常卖品，4：运营帐号下架中，5：审核不通过，6：已手动下架-用户手动点下架)
        ):Serializable
