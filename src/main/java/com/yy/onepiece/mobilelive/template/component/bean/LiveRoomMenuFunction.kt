/*
 * Mutable holder for one live-room menu entry; the annotation tells ProGuard to keep the class.
 */
package com.yy.onepiece.mobilelive.template.component.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class LiveRoomMenuFunction {

    var resId: Int = 0
    var functionKey: String = ""
    var functionName: String = ""
    var redPoint: Int = 0
    var select:Boolean = false
}
