/*
 * Lists four video quality levels; gear runs 1 to 4 and seq 100 to 400 in declaration order.
 */
package com.cynelix.core.media.info

enum class VideoQuality(name:String,val gear:Int, val seq:Int) {
    Standard(name = "标清",gear = 0x1,100),
    HD(name = "高清",gear = 0x2,200),
    Super(name = "超清",gear = 0x3,300),
    BlueRay(name = "蓝光",gear = 0x4,400)
}
