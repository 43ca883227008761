/*
 * Flat goods record for the brokerage list; as an AbsBrokerageBean it shares
 * BrokerageLiveProductResponse.list with live-room entries, so any list entry may be either kind.
 * Every field has a non-null default.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BrokerageCommodityBean : AbsBrokerageBean() {
  // 货品序列号
  var product_seq: String = ""
  var sku: String = ""

  // 图片
  var pictures: List<String> = mutableListOf()
  var name: String = ""  // 名称
  var description: String = ""  // 详情
  /**
   * Prices, commission and counts here are plain Long values, not the Price type the other configs
   * use.
   */
  var price: Long = 0  // 价格
  var commission: Long = 0
  var commission_rate: Long = 0

  // 货品类型
  var type: Int = 0
  // 砍价后价格
  var cut_price: Long = 0
  //判断是否有砍价
  var has_cut_price: Boolean = false

  // 划线价
  var line_price: Long = 0
  // 划线价前缀
  var prefix_line_price: String = ""
  //判断是否有划线价
  var has_line_price: Boolean = false

  //付款标签
  var operated_label: String = ""
  var has_operated_label: Boolean = false

  // 付款数量（有几个人付过款）
  var sales_count: Long = 0
  var has_sales_count: Boolean = false

  // 售出数量
  var sold_stock: Long = 0
  // 竞拍出价次数
  var bidding_count: Long = 0

  var certificate_id: Long = 0
  // 拍卖状态
  var auction_status: Int = 0

  // 商品热度
  var heat_count: Long = 0
}
