/*
 * Receives the Boolean outcome of the auto lock fans post; one is built per request, with its tag
 * name.
 */
package com.cynelix.core.user

import io.reactivex.functions.Consumer

internal class AutoLockFansResultConsumer(private val tagName: String?) : Consumer<Boolean> {

    override fun accept(t: Boolean) = onResult(t)

    private fun onResult(result: Boolean) {
    }
}
