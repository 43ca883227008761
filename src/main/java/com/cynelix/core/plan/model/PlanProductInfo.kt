/*
 * Carries one selectable product for a plan. unmarshall pops, in one fixed order, the name, IDs,
 * fee, stock, sales and money figures, then the media list, the used flag and the extension map.
 * Most fields are exposed read-only. The exceptions are reward, which has a public setter, and
 * totalReward, which can be changed only through setTotalReward, so callers can replace either
 * decoded amount.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class PlanProductInfo : Marshallable {
    /**
     * 商品名称
     */
    var name = ""
        private set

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
     * 运费价格
     */
    var expressionFee: Long = 0
        private set

    /**
     * 库存
     */
    var stock = 0
        private set

    /**
     * 销量
     */
    var salesCount: Long = 0
        private set

    /**
     * 商品价格
     */
    var price: Long = 0
        private set

    /**
     * 计划佣金
     */
    private var totalReward: Long = 0

    /**
     * Public setter for the otherwise private totalReward. It replaces the decoded value without
     * any checks.
     */
    fun setTotalReward(totalReward: Long) {
        this.totalReward = totalReward
    }

    var reward: Long = 0

    /**
     * 平台手续费
     */
    private var brokerage: Long = 0

    /**
     * 商品图片
     */
    var media = ArrayList<String>()
        private set

    /**
     * 计划是否已使用此商品，1 为是
     */
    var used = false
        private set
    private var extend: HashMap<String, String> = HashMap()

    override fun unmarshall(up: ProtocolUnpacker) {
        name = up.popString()
        productSeq = up.popString()
        skuSeq = up.popString()
        expressionFee = up.popLong()
        // Stock is narrowed to Int, while salesCount and price stay Long.
        stock = up.popInt().toInt()
        salesCount = up.popLong()
        price = up.popLong()
        totalReward = up.popLong()
        reward = up.popLong()
        brokerage = up.popLong()
        ProtocolMapReader.readStringList(up, media)
        // Only the integer 1 yields true; 0, 2 or any other value decodes as false.
        used = up.popInt().toInt() == 1
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun marshall(pack: ProtocolPacker) {}
    override fun toString(): String {
        return "PlanProductInfo(name='$name', productSeq='$productSeq', skuSeq='$skuSeq', expressionFee=$expressionFee, stock=$stock, salesCount=$salesCount, price=$price, totalReward=$totalReward, reward=$reward, brokerage=$brokerage, media=$media, used=$used, extend=$extend)"
    }


}
