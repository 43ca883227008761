/*
 * Turns a Positions entry into a pixel box inside container. x, y, width and height are multiplied
 * by the container size and divided by 10000. Positive pixel sizes take precedence, and rate then
 * forces the aspect ratio. clampToContainer keeps the box inside the container.
 */
package com.yy.onepiece.act.position

import android.view.View
import com.cynelix.core.act.position.Positions
import com.yy.common.mLog.LogHelper

class PositionController(private val position: Positions, container: View) {
    private val containerWidth: Float = container.width.toFloat()
    private val containerHeight: Float = container.height.toFloat()
    private var offsetX = 0f
    private var offsetY = 0f
    private var width = 0f
    private var height = 0f

    init {
        LogHelper.logVerbose("PositionController", "containerWidth is $containerWidth containerHigh is $containerHeight")
        // E.g. x 2500 in a 1080-wide container gives offsetX 270.
        offsetX = (position.x * containerWidth) / 10000f
        offsetY = (position.y * containerHeight) / 10000f
        width = if (position.widthPx > 0) position.widthPx.toFloat() else (position.width * containerWidth) / 10000f
        height = if (position.heightPx > 0) position.heightPx.toFloat() else (position.height * containerHeight) / 10000f
        val rate = position.rate / 10000f
        LogHelper.logVerbose("PositionController", "rate is $rate")
        // rate is width over height times 10000, and width takes priority; e.g. rate 20000 and
        // width 400 give height 200.
        if (rate > 0) {
            if (width > 0) {
                height = width / rate
            } else if (height > 0) {
                width = height * rate
            }

        }
        clampToContainer()
    }

    private fun clampToContainer() {
        // Sizes are capped first, so containerWidth minus width is never negative when an offset
        // is pulled back; e.g. container 1000, offsetX 900 and width 300 give offsetX 700.
        if (width > containerWidth) width = containerWidth
        if (height > containerHeight) height = containerHeight
        if (offsetX + width > containerWidth) offsetX = containerWidth - width
        if (offsetY + height > containerHeight) offsetY = containerHeight - height
        if (offsetX < 0) offsetX = 0f
        if (offsetY < 0) offsetY = 0f
    }

    fun getOffsetX(): Float = offsetX
    fun getOffsetY(): Float = offsetY
    fun getWidth(): Float = width
    fun getHeight(): Float = height

    companion object
}
