/*
 * Envelope whose payload is a ConfigData holding two nullable lists of T, current and last.
 */
package com.yy.onepiece.datacenter.api

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
abstract class AbsConfigWithDataSet<T> : AbsConfig<AbsConfigWithDataSet.ConfigData<T>>() {
    @ProguardKeepClass
    class ConfigData<T> : IConfigData {
        var current: List<T>? = null
        var last: List<T>? = null
    }
}
