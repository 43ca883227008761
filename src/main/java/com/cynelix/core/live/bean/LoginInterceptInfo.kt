/*
 * Persisted intercept state: the mode it was recorded under and whether it fired.
 */
package com.cynelix.core.live.bean

import com.yy.common.proguard.ProguardKeepClass
import java.io.Serializable

@ProguardKeepClass
class LoginInterceptInfo : Serializable {

    var interceptMode: Int = -1

    var interceptBefore: Boolean = false
}
