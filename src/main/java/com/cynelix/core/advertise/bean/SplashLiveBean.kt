package com.cynelix.core.advertise.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * The live room the splash jumps to (the server's "liveRoomVo"), valid within its time window (epoch ms).
 */
@ProguardKeepClass
class SplashLiveBean : Serializable {
    var sid: Long = 0L
    var ssid: Long = 0L
    var pageId: Long = 0L
    var moduleId: Long = 0L
    var startTime: Long = 0L
    var endTime: Long = 0L
}
