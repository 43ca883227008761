/*
 * Holds four color strings such as "#798A8F", used as colorAttr in badge models; each defaults to
 * empty.
 */
package com.cynelix.core.bigfans.model

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class BadgeColorInfo {
        var bgTop: String? = ""
        var bgBottom: String? = ""
        var bgLineTop: String? = ""
        var bgLineBottom: String? = ""
}
