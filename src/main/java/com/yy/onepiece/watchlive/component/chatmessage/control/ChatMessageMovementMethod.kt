package com.yy.onepiece.watchlive.component.chatmessage.control

import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.TextView

/**
 * Lets the clickable spans of a chat line (nicknames, links) take taps; a tap anywhere else clicks
 * the text view itself (performClick), and a press held there long-clicks it (performLongClick), so
 * its own listeners get the message's tap and long press.
 */
class ChatMessageMovementMethod : LinkMovementMethod() {

    // the pending long click of a press on no span; null once it has run or the press has ended
    private var longPress: Runnable? = null

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val pressed = longPress
        if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
            widget.removeCallbacks(pressed)
            longPress = null
        }
        val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
        val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
        val layout = widget.layout ?: return false
        val offset = layout.getOffsetForHorizontal(layout.getLineForVertical(y), x.toFloat())
        if (buffer.getSpans(offset, offset, ClickableSpan::class.java).isEmpty()) {
            if (event.action == MotionEvent.ACTION_DOWN) {
                longPress = Runnable { longPress = null; widget.performLongClick() }
                widget.postDelayed(longPress, ViewConfiguration.getLongPressTimeout().toLong())
            } else if (event.action == MotionEvent.ACTION_UP && pressed != null) {
                widget.performClick()
            }
            return true
        }
        return super.onTouchEvent(widget, buffer, event)
    }

    companion object {
        val movementMethod: ChatMessageMovementMethod by lazy { ChatMessageMovementMethod() }
    }
}
