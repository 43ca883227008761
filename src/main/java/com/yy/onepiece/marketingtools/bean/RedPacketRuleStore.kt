/*
 * Process-wide holder for the ingot red-packet rule: updateRule copies x, y and z and then reports
 * the rule as loaded.
 */
package com.yy.onepiece.marketingtools.bean

object RedPacketRuleStore {
    @Volatile
    var isRuleLoaded = false
        private set
    var ruleX = 0L
        private set
    var ruleY = 0L
        private set
    var ruleZ = 0L
        private set
    fun updateRule(rule: IngotRedPacketRule) {
        isRuleLoaded = true
        ruleX = rule.x
        ruleY = rule.y
        ruleZ = rule.z
    }
}
