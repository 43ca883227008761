/*
 * Entry points into ParamSerializer, where caller expanders are tried first, then platform
 * expanders, then DefaultExpander.
 */
package com.yy.janus.sdk

import com.yy.janus.sdk.platform.expanders

private val defaultExpanders = expanders() + DefaultExpander

fun serialize(source: Map<*, *>): String {
    return serialize(source as Any)
}

fun serialize(source: Any, vararg expanders: Expander): String {
    return ParamSerializer(expanders.asSequence() + defaultExpanders).serialize(source)
}
