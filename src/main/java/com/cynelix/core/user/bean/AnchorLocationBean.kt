/*
 * Holds an anchor's live state, current and last live location, title, origin name and article URL
 * as mutable fields.
 */
package com.cynelix.core.user.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class AnchorLocationBean {

    var living: Boolean = false

    var location: String = ""

    var title: String = ""

    var originName: String = ""

    var articleUrl: String = ""

    var lastLivingLocation: String = ""

}
