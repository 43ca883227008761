/*
 * Wraps a nullable generic list; the paging fields are inherited.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
open class SimpleListWrapperBean<T>(var list:List<T>? = null):SimpleListBaseBean(){

    /**
     * Also fills the inherited total and hasNext.
     */
    constructor(list: List<T>?, total:Int, hasNext:Boolean):this(list) {
        this.total = total
        this.hasNext = hasNext
    }
}
