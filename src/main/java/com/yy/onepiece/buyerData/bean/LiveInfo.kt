/*
 * Holds one live session's start and end times with its finished-order count and amount.
 */
package com.yy.onepiece.buyerData.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class LiveInfo(var liveStartTime: Long, var liveEndTime: Long, var orderFinishSumAmount: Long,
                    var orderFinishNum:Long)
