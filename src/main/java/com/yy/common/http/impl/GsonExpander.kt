/*
 * Adapts Gson trees to the Expander interface, so serialize can flatten a parsed reply into the
 * same text form used when signing. typeOf tells objects, arrays and scalars apart, and the other
 * methods read children, entries or text to match each kind.
 */
package com.yy.common.http.impl

import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.yy.janus.sdk.Expander

class GsonExpander : Expander {


    override fun elements(source: Any): Sequence<*> {
        return (source as JsonArray).iterator().asSequence()
    }

    override fun properties(source: Any): Sequence<Pair<String, Any?>> {
        return (source as JsonObject).entrySet().map {
            it.key to it.value
        }.asSequence()
    }

    override fun unwrap(source: Any): Any {
        return source
    }



    override fun value(source: Any?): String {
        return if (source is JsonElement) {
            // Scalars give their text form here; a non-JsonElement input gives an empty string
            // instead.
            source.asString
        } else {
            ""
        }
    }

    override fun typeOf(source: Any?): Expander.Type {
        return when (source) {
            is JsonObject -> {
                Expander.Type.OBJECT
            }
            is JsonArray -> {
                Expander.Type.ARRAY
            }
            else -> {
                Expander.Type.VALUE
            }
        }
    }

    override fun isMissed(source: Any?): Boolean {
        // Expects null or a JsonElement, and treats a JSON null the same as a Kotlin null.
        return source == null || (source as JsonElement).isJsonNull
    }

    override fun support(source: Any?): Boolean {
        return source is JsonElement
    }
}
