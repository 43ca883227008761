/*
 * Pairs an icon code with its URL. clear sets both back to empty strings, not null, so the
 * instance can be reused.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BadgeIconInfo {
    var code: String? = ""
    var url: String? = ""
   override fun toString(): String {
        return "BadgeIconInfo(code=$code, url=$url)"
    }

    fun clear(){
        code = ""
        url = ""
    }
}
