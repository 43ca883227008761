/*
 * Turns a value tree into one string, asking the first matching Expander how to read each value.
 * Objects become (key=value&...) with keys sorted, arrays become [a|b], and wrapped values are
 * unwrapped and serialized again.
 */
package com.yy.janus.sdk

internal class ParamSerializer(
    expanders: Sequence<Expander>
) {

    private val expanders: List<Expander> = expanders.toList()

    // Top-level call: the signature fields are left out of the serialized form.
    fun serialize(o: Any?): String {
        return serialize(o, setOf("sign_type", "sign"))
    }

    fun serialize(
        o: Any?,
        excludedKeys: Set<String> = emptySet()
    ): String {
        val expander = findExpander(o)
        fun isMissed(o: Any?): Boolean {
            return findExpander(o).isMissed(o)
        }
        return when (expander.typeOf(o)) {
            // Excluded keys apply only at this level, because nested values are serialized with an
            // empty set, so a nested sign field is kept.
            Expander.Type.OBJECT -> o!!.let(expander::properties)
                .filterNot { (key, value) -> key in excludedKeys || isMissed(value) }
                .let(::joinPairs)
            Expander.Type.ARRAY -> o!!.let(expander::elements)
                .let(::joinElements)
            Expander.Type.VALUE -> expander.value(o)
            // Unwrapping keeps the exclusion set, so a wrapped top-level object still drops its
            // signature fields.
            Expander.Type.WRAPPED -> serialize(expander.unwrap(o!!), excludedKeys)
        }
    }

    private fun findExpander(o: Any?): Expander {
        // The first expander whose support accepts the value wins, so list order sets priority.
        return expanders.firstOrNull { it.support(o) } ?: DefaultExpander
    }

    private fun joinPairs(sequence: Sequence<Pair<String, *>>): String {
        // Entries whose value serializes to an empty string are dropped after serialization.
        return sequence.map { (key, value) -> key to serialize(value, emptySet()) }
            .filter { it.second.isNotEmpty() }
            .sortedWith(KeyComparator())
            .map { (key, value) -> "${key}=${value}" }
            .joinToString("&", "(", ")")
    }

    private fun joinElements(sequence: Sequence<Any?>): String {
        return sequence.map { serialize(it, emptySet()) }.joinToString("|", "[", "]")
    }

    private class KeyComparator<T> : Comparator<T> {
        override fun compare(o1: T, o2: T): Int {
            val (key1, _) = o1 as Pair<String, *>
            val (key2, _) = o2 as Pair<String, *>
            return compareValues(key1, key2)
        }
    }

}
