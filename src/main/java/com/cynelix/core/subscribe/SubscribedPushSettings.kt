/*
 * One page of followed-store notification settings plus the global switch state, as returned by
 * queryPushSettings; hasNext tells whether another page exists.
 */
package com.cynelix.core.subscribe

import com.yy.common.proguard.ProguardKeepClass

/**
 * 订阅商家消息通知列表数据类
 *
 */
@ProguardKeepClass
data class SubscribedPushSettings(
    // 消息通知设置列表
    var followedStores: MutableList<PushSetting> = mutableListOf(),
    // 是否有下一页
    var hasNext: Boolean = false,
    // 全局消息通知设置开启状态，开启为true 关闭为false
    var isOpen: Boolean = true,
    // 全局消息通知设置显示字段
    var showField: Int = 0
) {
    /**
     * The list comparison uses PushSetting.equals, so pages with the same uids in the same order
     * are equal even if a store's isOpen differs.
     */
    override fun equals(other: Any?): Boolean {
        return if (this === other) true
        else if (other !is SubscribedPushSettings) false
        else followedStores == other.followedStores && hasNext == other.hasNext
                && isOpen == other.isOpen && showField == other.showField
    }

    override fun hashCode(): Int {
        var result = followedStores.hashCode()
        // Booleans fold in as 1 or 0. An empty list (hash 1), both flags false and showField 2
        // give 31, 961, then 29793.
        result = 31 * result + (if (hasNext) 1 else 0)
        result = 31 * result + (if (isOpen) 1 else 0)
        result = 31 * result + showField
        return result
    }
}
