/*
 * Adapts Jackson JsonNode trees to the Expander interface: typeOf classifies a node, then
 * properties, elements, value or unwrap reads it. Objects yield name and node pairs, arrays yield
 * child nodes, and scalars become text.
 */
package com.yy.janus.sdk.platform

import com.fasterxml.jackson.databind.JsonNode
import com.fasterxml.jackson.databind.node.JsonNodeType
import com.fasterxml.jackson.databind.node.POJONode
import com.yy.janus.sdk.Expander

internal object JsonNodeExpander : Expander {

    override fun support(source: Any?): Boolean {
        return source is JsonNode
    }

    override fun typeOf(source: Any?): Expander.Type {
        // POJO nodes count as WRAPPED and are opened by unwrap; missing and null nodes count as
        // VALUE, so value must handle them.
        return when ((source as JsonNode).nodeType!!) {
            JsonNodeType.OBJECT -> Expander.Type.OBJECT
            JsonNodeType.POJO -> Expander.Type.WRAPPED
            JsonNodeType.ARRAY -> Expander.Type.ARRAY
            JsonNodeType.STRING -> Expander.Type.VALUE
            JsonNodeType.NUMBER -> Expander.Type.VALUE
            JsonNodeType.BINARY -> Expander.Type.VALUE
            JsonNodeType.BOOLEAN -> Expander.Type.VALUE
            JsonNodeType.MISSING -> Expander.Type.VALUE
            JsonNodeType.NULL -> Expander.Type.VALUE
        }
    }

    override fun isMissed(source: Any?): Boolean {
        // True for a Kotlin null, a JSON null node or a missing node.
        return (source as JsonNode?).let { it == null || it.isNull || it.isMissingNode }
    }

    override fun unwrap(source: Any): Any? {
        // Only a POJONode carries a wrapped object; any other node throws IllegalStateException.
        return when (source) {
            is POJONode -> source.pojo
            else -> error("${source::class} is not supported for unwrapping.")
        }
    }

    override fun properties(source: Any): Sequence<Pair<String, JsonNode>> {
        return (source as JsonNode).fields().asSequence().map {
            it.key to it.value
        }
    }

    override fun elements(source: Any): Sequence<JsonNode> {
        return (source as JsonNode).elements().asSequence()
    }

    override fun value(source: Any?): String {
        val node = source as JsonNode
        // Null and missing nodes give an empty string; otherwise asText is used, so a number node
        // 42 gives "42".
        return if (node.isNull || node.isMissingNode) {
            ""
        } else {
            node.asText()!!
        }
    }
}
