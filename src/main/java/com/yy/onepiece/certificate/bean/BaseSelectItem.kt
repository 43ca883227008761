/*
 * Serializable base for selectable items, carrying only a display name.
 */
package com.yy.onepiece.certificate.bean

import com.yy.common.proguard.ProguardKeepClass

import java.io.Serializable

@ProguardKeepClass
open class BaseSelectItem : Serializable {
    var showName: String = ""
}
