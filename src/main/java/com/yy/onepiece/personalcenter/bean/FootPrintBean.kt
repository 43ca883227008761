/*
 * Serializable footprint entry for one viewed subject, with its name, image and time, plus an
 * extend object that is created by default.
 */
package com.yy.onepiece.personalcenter.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 我的足迹
 */
@ProguardKeepClass
class FootPrintBean : Serializable {
    var subjectId:String? = ""
    var subjectType:Int = 1
    var subjectName:String? = ""
    var subjectImg:String? = ""
    var time:String? = ""
    var extend:FootPrintExtendInfo? = FootPrintExtendInfo()
}
