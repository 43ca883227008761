/*
 * Carries one red packet's total and remaining amounts and counts, which Gson fills from the
 * message JSON.
 */
package com.yy.onepiece.redpacket

import java.io.Serializable

data class RedPacket(
    var redpackId:Long = 0,  //红包Id
    var redpackAmount:Long = 0,  //红包总金额
    var remainAmount:Long = 0,  //红包剩余金额
    var redpackCount:Int = 0,  //红包总数量
    var remainCount:Int = 0,  //红包剩余数量
    var watchRequireType:Int = 1,
    var redpackType:Int = 2
):Serializable
