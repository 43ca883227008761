/*
 * Standalone envelope with the same status fields as AbsConfig but a nullable list payload.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfigWithList<T : IConfigData> {
    var success: Boolean = false
    var code: Int = 0
    var message: String = ""

    var data: List<T>? = null
}
