/*
 * Adapts java.util.Optional as a wrapper: every source is typed WRAPPED, so only isMissed and
 * unwrap do work, while the property, element and value readers throw
 * UnsupportedOperationException.
 */
package com.yy.janus.sdk.platform

import com.yy.janus.sdk.Expander
import java.util.Optional

internal object OptionalExpander : Expander {

    override fun properties(source: Any): Nothing {
        throw UnsupportedOperationException()
    }

    override fun elements(source: Any): Nothing {
        throw UnsupportedOperationException()
    }

    override fun value(source: Any?): Nothing {
        throw UnsupportedOperationException()
    }

    override fun support(source: Any?): Boolean {
        return source is Optional<*>
    }

    override fun typeOf(source: Any?): Expander.Type {
        return Expander.Type.WRAPPED
    }

    override fun isMissed(source: Any?): Boolean {
        // An empty Optional counts as missed, and a null source fails the cast.
        return !(source as Optional<*>).isPresent
    }

    override fun unwrap(source: Any): Any? {
        return (source as Optional<*>).orElse(null)
    }
}
