/*
 * Holds one product's computed plan figures read from a protocol unpacker. unmarshall pops two
 * string IDs, then four Long amounts, then a trailing string map, in a fixed order that must match
 * the sender's layout. Price, brokerage and extend stay private and can only be seen through
 * toString.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class CalcedPlanProductInfo : Marshallable {
    /**
     * 商品 ID
     */
    var productSeq = ""
        private set

    /**
     * SKU ID
     */
    var skuSeq = ""
        private set

    /**
     * 商品价格
     */
    private var price: Long = 0

    /**
     * 计划佣金
     */
    var totalReward: Long = 0
        private set

    /**
     * 计划佣金
     */
    var reward: Long = 0
        private set

    /**
     * 平台手续费
     */
    private var brokerage: Long = 0

    private var extend: HashMap<String, String> = HashMap()
    /**
     * Fields are popped strictly in wire order, and reordering any line shifts every read that
     * follows it.
     */
    override fun unmarshall(up: ProtocolUnpacker) {
        productSeq = up.popString()
        skuSeq = up.popString()
        price = up.popLong()
        totalReward = up.popLong()
        reward = up.popLong()
        brokerage = up.popLong()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun marshall(pack: ProtocolPacker) {}
    override fun toString(): String {
        return "CalcedPlanProductInfo(productSeq='$productSeq', skuSeq='$skuSeq', price=$price, totalReward=$totalReward, reward=$reward, brokerage=$brokerage, extend=$extend)"
    }


}
