package com.yy.onepiece.watchlive.component.chatmessage.control

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the clickable spans of a chat line (nicknames, links) take taps, and leaves every other tap
 * to the row, so that tapping the plain text still clicks the message.
 */
class ChatMessageMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) {
            return false
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        val movementMethod: ChatMessageMovementMethod by lazy { ChatMessageMovementMethod() }
    }
}
