/*
 * Turns a touch gesture on this container into recording callbacks. A press starts recording only
 * if the listener's auth check returns true. Dragging past the view's edges and back reports
 * onMoveOut and onMoveIn. Lifting or a cancelled gesture ends with onCancel if the finger is
 * outside, otherwise with onFinishRecord. finishRecording and cancelRecording set a flag that
 * makes the rest of the current gesture be ignored until the next press.
 */
package com.yy.onepiece.watchlive.audio

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.FrameLayout

/**
 * 录音布局
 *
 */
open class AudioRecordLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {

    interface RecordListener {
        fun onStartRecord()
        fun onFinishRecord()
        fun onCancel()
        fun onMoveOut()
        fun onMoveIn()

        fun checkAuth(): Boolean
    }

    var listener: RecordListener? = null

    private var isMovedOut = false //是否手指移出按钮

    private var isFinished = false  //是否完成了录音(或者取消了录音)

    /**
     * Returning true routes every touch to this layout's onTouchEvent, so children never see the
     * gesture.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        val action = event.action
        if (action == MotionEvent.ACTION_DOWN) {
            isFinished = false
            // Returning false on ACTION_DOWN means no further events of this gesture arrive here,
            // so nothing starts.
            if (listener?.checkAuth() != true) return false
        }
        // After finishRecording or cancelRecording, a later ACTION_UP is ignored and cannot report
        // a second finish or cancel.
        if (isFinished) return false
        when (action) {
            MotionEvent.ACTION_DOWN -> {
                // Keeps scrolling parents from taking over the drag while recording.
                parent.requestDisallowInterceptTouchEvent(true)
                isMovedOut = false
                listener?.onStartRecord()
            }
            MotionEvent.ACTION_MOVE -> {
                // With width 200, x = -1 counts as outside but x = 200 does not, since the check
                // uses strict comparisons.
                val outOfBounds = event.x < 0 || event.y < 0 || event.x > width || event.y > height
                // Callbacks fire only on crossing the edge, so many moves outside give one
                // onMoveOut.
                if (outOfBounds && !isMovedOut) {
                    isMovedOut = true
                    listener?.onMoveOut()
                } else if (!outOfBounds && isMovedOut) {
                    isMovedOut = false
                    listener?.onMoveIn()
                }
            }
            MotionEvent.ACTION_CANCEL, MotionEvent.ACTION_UP -> {
                if (isMovedOut) {
                    listener?.onCancel()
                } else {
                    listener?.onFinishRecord()
                }
            }
            else -> {
            }
        }
        return true
    }

    /**
     * 手动结束录音
     */
    fun finishRecording() {
        isFinished = true
        listener?.onFinishRecord()
    }

    /**
     * 取消录音
     */
    fun cancelRecording() {
        isFinished = true
        listener?.onCancel()
    }

}
