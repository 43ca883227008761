/*
 * Models one promotion plan as decoded by unmarshall, and adds a derived statusText label. Unlike
 * most model fields here, planSeq, name, percent, status, validity, createTime and stockMin have
 * public setters, so callers can change them after decoding.
 */
package com.cynelix.core.plan.model

import com.yy.common.yyp.Marshallable
import com.yy.common.yyp.ProtocolMapReader
import com.yy.common.yyp.ProtocolPacker
import com.yy.common.yyp.ProtocolUnpacker

class PlanInfo : Marshallable {
    /**
     * 推广计划 ID
     */
    var planSeq = ""

    /**
     * 计划名称
     */
    var name = ""

    /**
     * 佣金比例
     */
    var percent = 0

    /**
     * 图片
     */
    var media = ArrayList<String>()
        private set

    /**
     * 状态：1：已发布，2：已下架
     */
    var status = 0

    /**
     * 有效期
     */
    var validity = ""

    /**
     * 创建时间
     */
    var createTime = ""

    /**
     * 状态描述
     */
    val statusText: String
        get() = when (status) {
            // Status 1 maps to the published label and 2 to the taken-down label. Any other code
            // falls through to its digits, so 3 gives "3".
            1 -> "已发布"
            2 -> "已下架"
            else -> status.toString()
        }

    /**
     * 最低库存
     */
    var stockMin = 0
    var extend: HashMap<String, String> = HashMap()
        private set

    override fun unmarshall(up: ProtocolUnpacker) {
        planSeq = up.popString()
        name = up.popString()
        // The percent value is stored as the raw integer from the wire, with no scaling applied.
        percent = up.popInt().toInt()
        ProtocolMapReader.readStringList(up, media)
        status = up.popInt().toInt()
        validity = up.popString()
        createTime = up.popString()
        ProtocolMapReader.readStringMap(up, extend)
    }

    override fun marshall(pack: ProtocolPacker) {}

    override fun toString(): String {
        return "PlanInfo(planSeq='$planSeq', name='$name', percent=$percent, media=$media, status=$status, validity='$validity', createTime='$createTime', stockMin=$stockMin, extend=$extend)"
    }
}
