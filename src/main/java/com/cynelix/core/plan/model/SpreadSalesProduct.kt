/*
 * Describes a product placed under a promotion plan, decoded from a protocol unpacker. Unlike the
 * other plan models, its fields are constructor parameters with defaults, so it can also be built
 * directly. unmarshall then overwrites every one of them in wire order. Money and stock use Uint64
 * rather than Long, and the valid and hotTag flags come from popBoolean rather than from comparing
 * an integer with 1.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker
import com.yy.common.yyp.Uint64

/**
 * Only name, productSeq, skuSeq, price and pics can be read publicly; the other fields are private
 * and appear only in toString.
 */
class SpreadSalesProduct(
    /**
     * 推广计划 ID
     */
    private var planSeq: String = "",
    /**
     * 商品名称
     */
    var name: String = "",
    /**
     * 商品 ID
     */
    var productSeq: String = "",
    /**
     * SKU ID
     */
    var skuSeq: String = "",
    /**
     * 投放 ID
     */
    private var spreadSeq: String = "",
    /**
     * 该商品是否有效
     */
    private var valid: Boolean = false,
    /**
     * 库存
     */
    private var stock: Uint64 = Uint64(0),
    /**
     * 是否绑定了热销标签
     */
    private var hotTag: Boolean = false,
    /**
     * 商品价格
     */
    var price: Uint64 = Uint64(0),
    /**
     * 计划佣金
     */
    private var totalReward: Uint64 = Uint64(0),
    /**
     * 计划佣金
     */
    private var reward: Uint64 = Uint64(0),
    /**
     * 平台手续费
     */
    private var brokerage: Uint64 = Uint64(0),
    /**
     * 商品图片
     */
    var pics: List<String> = ArrayList(),

    /**
     * 扩展信息
     */
    private var extend: Map<String, String> = HashMap()
) : Marshallable {
    override fun unmarshall(up: ProtocolUnpacker) {
        planSeq = up.popString()
        name = up.popString()
        productSeq = up.popString()
        skuSeq = up.popString()
        spreadSeq = up.popString()
        valid = up.popBoolean()
        stock = up.popUint64()
        hotTag = up.popBoolean()
        price = up.popUint64()
        totalReward = up.popUint64()
        reward = up.popUint64()
        brokerage = up.popUint64()
        // The string list and map come after the four Uint64 amounts, and their readers receive
        // the collections currently held in pics and extend.
        ProtocolMapReader.readStringList(up, pics)
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun toString(): String {
        return "SpreadSalesProduct(planSeq='$planSeq', name='$name', productSeq='$productSeq', skuSeq='$skuSeq', spreadSeq='$spreadSeq', valid=$valid, stock=$stock, hotTag=$hotTag, price=$price, totalReward=$totalReward, reward=$reward, brokerage=$brokerage, media=$pics, extend=$extend)"
    }

    override fun marshall(pack: ProtocolPacker) {}
}
