package com.cynelix.core.advertise.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * One splash ad of the server's "advertisementVos": its image, link, shown seconds and time window (epoch ms).
 */
@ProguardKeepClass
class AdvertiseBean : Serializable {
    var id: Long = 0L
    var thumb: String = ""
    var link: String = ""
    var duration: Long = 0L
    var startTime: Long = 0L
    var endTime: Long = 0L
    var sid: Long = 0L
    var ssid: Long = 0L
}
