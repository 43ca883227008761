/*
 * Data class pairing a user uid with a mutable big-fans flag, false by default.
 */
package com.yy.onepiece.watchlive.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class RecentOnlineUserBean(val uid: Long, var isBigFans: Boolean = false)
