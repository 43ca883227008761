/*
 * Mutable, Serializable live notice in which every field has a default.
 */
package com.cynelix.core.prelive

import com.cynelix.core.util.DateFormatter
import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable
import java.util.Date

@ProguardKeepClass
data class LiveNoticeBean(var id: Long = 0,
                          var uid: Long = 0,
                          var cover: String = "",
                          var description: String = "",
                          var type: Int = 1,
                          var showLiveTime: Int = 0,
                          var liveDate: String = "",
                          var liveTime: String = DateFormatter.format(Date(System.currentTimeMillis()), "")) : Serializable
