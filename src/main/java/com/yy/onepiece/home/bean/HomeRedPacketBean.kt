/*
 * Serializable holder of a time value and a list of Long red-packet values.
 */
package com.yy.onepiece.home.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class HomeRedPacketBean : Serializable{

    var time:Long = 0

    var redPacketList:ArrayList<Long> = ArrayList()
}
