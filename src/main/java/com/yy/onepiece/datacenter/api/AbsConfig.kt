/*
 * Response envelope holding success, code, message and one nullable payload of type T.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfig<T : IConfigData> {
    var success = false
    var code = 0
    var message = ""

    var data: T? = null
}
