/*
 * Adds a hasNextPage flag; the inherited hasNext only mirrors it after correctField is called.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class ExtendListWrapperBean<T>(var hasNextPage: Boolean = false):SimpleListWrapperBean<T>(){

    fun correctField(){
        hasNext = hasNextPage
    }
}
