/*
 * Mutable data holder for one product promoted in a live room. It carries the product and SKU
 * identifiers, the schedule entry it belongs to, display data, prices and promotion counters. An
 * express fee of zero means free shipping.
 */
package com.yy.onepiece.spreadeffect.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class SpreadProductInfo(var productSeq: String, // 商品id 商品唯一标识
                        var skuSeq: String, // skuid
                        var productPic: List<String>, // 商品图片
                        var productName: String, //商品名称
                        var expressFee: Long, //运费-0表示包邮
                        var productPrice: Long, // 商品售价
                        var salesPrice: Long, // 个人代理价
                        var spreadSalesOrderNum: Long, // 直播间推广下单量
                        var spreadSalesmanNum: Long, // 直播间代理人数
                        var planSeq: String) // 节目表id  商品是在节目列表下
