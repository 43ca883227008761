/*
 * Describes the choices offered when a new plan is created and is filled from a protocol unpacker
 * by unmarshall. The initializers serve as defaults until unmarshall overwrites every public
 * field. The private extend map is read last.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class NewPlanOption : Marshallable {
    /**
     * 提示文案
     */
    var tips = "注：每周只可创建2次推广计划，超出限制将无法创建新计划。"
        private set

    /**
     * 计划可选项
     */
    var options = ArrayList<String>()
        /**
         * The same list object receives the decoded entries, and unmarshall never replaces it with
         * a new one.
         */
        private set

    /**
     * 计划默认选项
     */
    var defaultOption = ""
        private set

    /**
     * 创建计划时可选商品最大数量
     */
    var productMax = 10
        private set

    /**
     * 创建新计划时，至少需要录入的内容库存
     */
    var stockMin = 5
        private set

    /**
     * 佣金计算说明
     */
    var rewardHint = "佣金=用户支付金额*佣金比例-平台手续费"
        private set

    private var extend: HashMap<String, String> = HashMap()
    override fun unmarshall(up: ProtocolUnpacker) {
        tips = up.popString()
        ProtocolMapReader.readStringList(up, options)
        defaultOption = up.popString()
        // Both integer counts are read with popInt and narrowed with toInt before they are stored.
        productMax = up.popInt().toInt()
        stockMin = up.popInt().toInt()
        rewardHint = up.popString()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun marshall(pack: ProtocolPacker) {}
    override fun toString(): String {
        return "NewPlanOption(tips='$tips', options=$options, defaultOption='$defaultOption', productMax=$productMax, stockMin=$stockMin, rewardHint='$rewardHint', extend=$extend)"
    }


}
