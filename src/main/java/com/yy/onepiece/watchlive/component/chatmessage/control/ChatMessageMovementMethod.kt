package com.yy.onepiece.watchlive.component.chatmessage.control

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.widget.TextView

/**
 * Lets the clickable spans of a chat line (nicknames, links) take taps; a tap anywhere else clicks
 * the text view itself (performClick), so its own click listener gets the message's tap.
 */
class ChatMessageMovementMethod : LinkMovementMethod() {

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) {
            if (event.action == MotionEvent.ACTION_UP) widget.performClick()
            return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        val movementMethod: ChatMessageMovementMethod by lazy { ChatMessageMovementMethod() }
    }
}
