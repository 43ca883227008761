/*
 * Holds one requirement entry: a type code, a title and a min-to-max Long range, with a toString
 * that lists all four fields.
 */
package com.yy.onepiece.home.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class RequirementHomeInfo {
    var type = 0
    var title = ""
    var min: Long = 0
    var max: Long = 0

    override fun toString(): String {
        return "RequirementHomeInfo(type=$type, title='$title', min=$min, max=$max)"
    }
}
