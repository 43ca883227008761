package com.yy.onepiece.datacenter.api.live

import com.yy.common.proguard.ProguardKeepClass
import com.yy.onepiece.datacenter.api.AbsConfigDataWithIndexLive
import com.yy.onepiece.datacenter.api.AbsConfigWithDataSet

@ProguardKeepClass
class AnchorDurationConfig : AbsConfigWithDataSet<AnchorDurationConfig.AnchorDurationConfigData>() {
    @ProguardKeepClass
    class AnchorDurationConfigData : AbsConfigDataWithIndexLive() {
        // 开播时长, 秒
        var duration: Int = 0
        var compareAvg: Int = 0
    }
}
