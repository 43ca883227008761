package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
open class SimpleListBaseBean {
    var total: Int = 0
    var hasNext: Boolean = false
}
