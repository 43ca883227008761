/*
 * Catch-all Expander for plain Kotlin and Java values that accepts any source. typeOf classifies a
 * Map as OBJECT, sequences, iterables and every array type as ARRAY, and anything else as VALUE.
 * It never returns WRAPPED, and unwrap always throws.
 */
package com.yy.janus.sdk

/**
 * 默认扩展器
 */
internal object DefaultExpander : Expander {
    override fun support(source: Any?): Boolean = true

    override fun unwrap(source: Any): Nothing = throw UnsupportedOperationException()

    override fun typeOf(source: Any?): Expander.Type = when (source) {
        is Map<*, *> -> Expander.Type.OBJECT
        is Sequence<*>,
        is Iterable<*>,
        is Array<*>,
        is ByteArray, is ShortArray, is IntArray, is LongArray,
        is FloatArray, is DoubleArray, is BooleanArray, is CharArray -> Expander.Type.ARRAY
        else -> Expander.Type.VALUE
    }

    override fun isMissed(source: Any?): Boolean {
        return when (source) {
            is String -> source.isEmpty()
            // Only null and the empty string count as missing, so blank strings and empty
            // collections do not.
            null -> true
            else -> false
        }
    }

    override fun properties(source: Any): Sequence<Pair<String, Any?>> {
        // The cast assumes an OBJECT source. A null key throws, and any other key becomes its
        // toString.
        return (source as Map<*, *>).asSequence().map { (k, v) -> k!!.toString() to v }
    }

    override fun elements(source: Any): Sequence<Any?> = when (source) {
        is Sequence<*> -> source
        is Iterable<*> -> source.asSequence()
        is Array<*> -> source.asSequence()
        is ByteArray -> source.asSequence()
        is ShortArray -> source.asSequence()
        is IntArray -> source.asSequence()
        is LongArray -> source.asSequence()
        is FloatArray -> source.asSequence()
        is DoubleArray -> source.asSequence()
        is BooleanArray -> source.asSequence()
        is CharArray -> source.asSequence()
        else -> throw IllegalStateException("not array type")
    }

    override fun value(source: Any?): String = source?.toString() ?: ""
}
