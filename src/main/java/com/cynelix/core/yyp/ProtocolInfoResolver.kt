package com.cynelix.core.yyp

import com.yy.onepiece.annotation.protocol.YYPProtocol

/**
 * Reads the service type (maxMsg) and message type (minMsg) that @YYPProtocol puts on a protocol class.
 * A class without the annotation reads as 0.
 */
class ProtocolInfoResolver private constructor() {

    companion object {
        @JvmField
        val INSTANCE = this

        @JvmField
        val instance = this

        @JvmStatic
        fun getMaxType(clz: Class<*>): Int = clz.getAnnotation(YYPProtocol::class.java)?.maxMsg ?: 0

        @JvmStatic
        fun getMinType(clz: Class<*>): Int = clz.getAnnotation(YYPProtocol::class.java)?.minMsg ?: 0

        /** (maxMsg, minMsg) */
        @JvmStatic
        fun getProtocolType(clz: Class<*>): Pair<Int, Int> = Pair(getMaxType(clz), getMinType(clz))
    }
}
