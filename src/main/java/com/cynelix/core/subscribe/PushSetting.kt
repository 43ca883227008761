/*
 * Mutable per-store notification setting whose fields all have defaults; equality and hashing
 * depend on uid alone.
 */
package com.cynelix.core.subscribe

import com.yy.common.proguard.ProguardKeepClass

/**
 * 消息通知设置数据类
 *
 */
@ProguardKeepClass
data class PushSetting(
    // 用户ID
    var uid: Long = 0,
    // 店铺昵称
    var nickname: String? = "",
    // 头像
    var avatarIdx: Int = 0,
    // 头像地址
    var avatarUrl: String? = "",
    // 月销量
    var monthlySales: Int = 0,
    // 粉丝数
    var fansCount: Int = 0,
    // 消息通知设置状态，开启为true 关闭为false
    var isOpen: Boolean = true
) {
	/**
	 * Settings with the same uid are equal even if isOpen or nickname differ, so list lookups
	 * match by uid.
	 */
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		if (javaClass != other?.javaClass) return false

		other as PushSetting

		if (uid != other.uid) return false

		return true
	}

	override fun hashCode(): Int {
		return uid.hashCode()
	}
}
