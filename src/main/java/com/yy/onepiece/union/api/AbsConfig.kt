/*
 * Base holding a success flag, code, message and a nullable T payload.
 */
package com.yy.onepiece.union.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfig<T> {

    var success : Boolean = false
    var code : Int = 0
    var message : String = ""
    var data : T? = null

}
