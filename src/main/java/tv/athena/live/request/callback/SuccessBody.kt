/*
 * Wraps a successful call's decoded Wire response message as `rsp`.
 */
package tv.athena.live.request.callback

import com.squareup.wire.Message

data class SuccessBody<T : Message<*, *>> constructor(val rsp: T)
