/*
 * Gives a host view rounded corners using a radius read from the RoundRectLayout styleable.
 * loadAttributes replaces the view's background with a RadiusStateDrawable and, on Lollipop and
 * later, turns on outline clipping. setRadius changes the radius afterward. On older versions draw
 * instead masks the view's content with a rounded-rect path, rebuilding it when the view size
 * changes. The host must call loadAttributes first, since setRadius and draw only act on the
 * drawable and radii it creates.
 */
package com.yy.onepiece.ui.widget.roundrect

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.view.View

import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.RadiusStateDrawable

class RoundRectProxy {

    private var roundRectDrawable: RadiusStateDrawable? = null
    private var clipPath: Path? = null
    /**
     * Eight values, an x and y radius for each corner, as Path.addRoundRect expects; this stays
     * null when no attributes were given, and then draw does nothing.
     */
    private var cornerRadii: FloatArray? = null
    /**
     * Size the cached clipPath was built for; draw compares it against the current view size.
     */
    private var clipWidth = -1
    private var clipHeight = -1
    private val tag = "RoundRectProxy"

    private val supportsClipOutline: Boolean
    private var paint: Paint? = null

    init {
        val version = Build.VERSION.SDK_INT
        supportsClipOutline = version >= Build.VERSION_CODES.LOLLIPOP
    }


    fun loadAttributes(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int, view: View) {
        // if attr is null, do not clip view outline
        if (attrs == null) {
            return
        }
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundRectLayout, defStyleAttr, defStyleRes) ?: return
        try {
            val defaultRadius = 5
            // Reads the dimension at index 0, falling back to 5 px, and truncates it to whole
            // pixels, so 7.6 becomes 7.
            val radius = typedArray.getDimension(0, defaultRadius.toFloat()).toInt()

            radius.let {
                // Only the first call fills the radii; later calls keep the existing values.
                if (cornerRadii == null) {
                    cornerRadii = floatArrayOf(it.toFloat(), it.toFloat(), it.toFloat(), it.toFloat(),
                            it.toFloat(), it.toFloat(), it.toFloat(), it.toFloat())
                }

                if (supportsClipOutline) {
                    view.clipToOutline = true
                }
                val background = view.background
                // A plain color background keeps its color; any other background, such as an
                // image, is replaced by a white rounded drawable.
                if (background is ColorDrawable) {
                    roundRectDrawable = RadiusStateDrawable(ColorStateList.valueOf(background.color), it)
                    view.background = roundRectDrawable
                } else {
                    roundRectDrawable = RadiusStateDrawable(ColorStateList.valueOf(Color.WHITE), it)
                    view.background = roundRectDrawable
                }
            }
        } catch (e: Resources.NotFoundException) {
        } finally {
            typedArray.recycle()
        }
    }

    fun setRadius(radius: Float, view: View) {
        if (supportsClipOutline) {
            roundRectDrawable?.let {
                it.setRadius(radius)
                view.background = roundRectDrawable
            }
        } else {
            cornerRadii = floatArrayOf(radius, radius, radius, radius, radius, radius, radius, radius)
            // Dropping the path makes the next draw rebuild it with the new radii.
            clipPath = null
            roundRectDrawable?.let {
                it.setRadius(radius)
                view.background = roundRectDrawable
            }
            view.invalidate()
        }
    }


    fun draw(canvas: Canvas, view: View) {
        // without outline clipping, mask the view with a rounded rect path
        if (!supportsClipOutline) {
            cornerRadii?.let {

                // The path is rebuilt when it is missing or the view's size has changed.
                if (clipPath == null || clipWidth != view.width || clipHeight != view.height) {
                    val w = view.width
                    val h = view.height
                    clipWidth = w
                    clipHeight = h
                    clipPath = Path()
                    val rect = RectF(0f, 0f, w.toFloat(), h.toFloat())
                    clipPath?.addRoundRect(rect, it, Path.Direction.CW)
                }
                // clip view
                if (paint == null) {
                    paint = Paint()
                    paint?.isAntiAlias = true
                    // DST_IN keeps existing pixels only where the path is painted, so the corners
                    // outside the rounded rect become transparent.
                    paint?.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
                }
                canvas.drawPath(clipPath!!, paint!!)
            }
            canvas.restore()
        }
    }
}
