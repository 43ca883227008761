/*
 * Holds one client entry, and every field defaults to zero or an empty string when absent.
 */
package com.yy.onepiece.union.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class MyClientBeanInnerBean(
    val uid: Long = 0L,
    val avatar: String = "",
    val nickname: String = "",
    val lockTime: Long = 0L,
    val leftTime: Long = 0L,
    val status: Int = 0,
    val wechat:String = ""
)
