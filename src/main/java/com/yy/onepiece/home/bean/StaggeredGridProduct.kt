/*
 * Holds one product entry for a staggered grid, filled by Gson from JSON whose snake_case keys the
 * SerializedName annotations map onto these properties. Because every constructor parameter has a
 * default, Kotlin also generates a no-argument constructor, and keys absent from the JSON keep
 * those defaults. sku and commission have no annotation, so Gson matches them by their property
 * names. Each value such as the cut price, line price, label or sales count comes with a separate
 * boolean flag that says whether it is present.
 */
package com.yy.onepiece.home.bean

import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * The generated equals, hashCode, copy and toString use only these constructor properties, so any
 * state inherited from StaggeredGridInfo does not affect whether two products compare equal.
 */
data class StaggeredGridProduct(
        /**商品sku*/
        var sku: String = "",
        /**商品图片 可能多张*/
        @SerializedName("goods_pics")
        var goodsPics: List<String> = ArrayList(),
        /**商品名称*/
        @SerializedName("goods_name")
        var goodsName: String = "",
        /**商品描述*/
        @SerializedName("goods_desc")
        var goodsDesc: String = "",
        /**商品价格*/
        @SerializedName("goods_price")
        var goodsPrice: Long = 0,
        /**商品类型*/
        @SerializedName("goods_type")
        var goodsType: Int = 0,
        /**商品优惠减免金额*/
        @SerializedName("goods_cutprice")
        var goodsCutPrice: Long = 0,
        /**是否有优惠信息*/
        @SerializedName("goods_has_cutprice")
        var goodsHasCutPrice: Boolean = false,
        /**商品标线价格*/
        @SerializedName("goods_line_price")
        var goodsLinePrice: Long = 0,
        /**商品标线前缀*/
        @SerializedName("goods_prefix_line_price")
        var goodsPrefixLinePrice: String = "",
        /**是否有标线*/
        @SerializedName("goods_has_line_price")
        var goodsHasLinePrice: Boolean = false,
        /**商品标签*/
        @SerializedName("goods_operate_label")
        var goodsOperateLabel: String = "",
        /**是否有标签*/
        @SerializedName("goods_has_operate_label")
        var goodsHasOperateLabel: Boolean = false,
        /**商品销量*/
        @SerializedName("goods_sales_count")
        var goodsSalesCount: Long = 0,
        /**是否有销量*/
        @SerializedName("goods_has_sales_count")
        var goodsHasSalesCount: Boolean = false,
        /**已售出库存*/
        @SerializedName("sold_stock")
        var soldStock: Long = 0,
        /**竞拍的出价次数*/
        @SerializedName("bidding_count")
        var biddingCount: Long = 0,
        /**认证id*/
        @SerializedName("certificate_id")
        var certificateId: Long = 0,
        /**竞拍商品的售卖状态*/
        @SerializedName("auction_status")
        var auctionStatus: Int = 0,
        /**热度值*/
        @SerializedName("heat_count")
        var heatCount: Long = 0,
        /**佣金比*/
        @SerializedName("commission_rate")
        var commissionRate: Long = 0,
        /**用户佣金*/
        var commission: Long = 0,
        @SerializedName("has_jdbao")
        var hasJDbao: Boolean = false
) : StaggeredGridInfo()
