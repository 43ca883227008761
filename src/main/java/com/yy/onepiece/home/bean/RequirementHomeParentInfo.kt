/*
 * Groups requirement entries under a header picture. The list starts as an empty ArrayList, so it
 * is not null by default.
 */
package com.yy.onepiece.home.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class RequirementHomeParentInfo {
    var list: List<RequirementHomeInfo> = ArrayList()
    var headPic = ""
    override fun toString(): String {
        return "RequirementHomeParentInfo(list=$list, headPic='$headPic')"
    }
}
