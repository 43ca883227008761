/*
 * Serializable footprint entry like FootPrintBean, but with a nullable living flag, a
 * FootPrintInfoExtend, and a toString that lists every field.
 */
package com.yy.onepiece.personalcenter.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

/**
 * 我的足迹
 */
@ProguardKeepClass
class FootPrintInfo : Serializable {
    var subjectId:String? = ""
    var subjectType:Int = 1
    var subjectName:String? = ""
    var subjectImg:String? = ""
    var time:String? = ""
    /**
     * Starts as null, so toString prints living=null until the flag is set.
     */
    var living: Boolean ?= null
    var extend:FootPrintInfoExtend? = FootPrintInfoExtend()

    override fun toString(): String {
        return "FootPrintInfo(subjectId=$subjectId, subjectType=$subjectType, subjectName=$subjectName, subjectImg=$subjectImg, time=$time, living=$living, extend=$extend)"
    }
}
