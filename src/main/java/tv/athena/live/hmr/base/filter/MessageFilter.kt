/*
 * A filter step that returns a replacement message or null.
 */
package tv.athena.live.hmr.base.filter

import com.syroren.im.model.chat.Message

interface MessageFilter {
    fun filtrate(message: Message): Message?
}
