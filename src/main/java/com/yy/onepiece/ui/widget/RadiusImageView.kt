/*
 * Draws its image clipped to a rounded rectangle whose four corner radii can differ. The radii are
 * read once from the RoundCornerImageView attributes, and any corner left at 0 takes the shared
 * cornerRadius. onLayout caches the view size, and onDraw builds the clip path from those sizes
 * before the normal image drawing. The clip applies only when the view is large enough for the
 * corners.
 */
package com.yy.onepiece.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.os.Build
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import com.yy.onepiece.R

/**
 * desc   : 圆角图片
 */
class RadiusImageView @JvmOverloads constructor(
        context: Context,
        attributeSet: AttributeSet? = null,
        defaultStyle: Int = 0
) : AppCompatImageView(context, attributeSet, defaultStyle) {

    private val defaultRadius = 0
    private var cornerRadius: Int = 0
    //四个矩形角的属性
    private var topLeftRadius: Int = 0
    private var topRightRadius: Int = 0
    private var bottomLeftRadius: Int = 0
    private var bottomRightRadius: Int = 0

    private var viewWidth: Float = 0f
    private var viewHeight: Float = 0f

    init {
        initAttributes(context, attributeSet)
    }

    /**
     * 获取四个角的属性
     */
    private fun initAttributes(context: Context, attributeSet: AttributeSet?) {
        //API 18 以下的系统关闭硬件加速
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            // clipPath is not supported on hardware-accelerated canvases before API 18, so on
            // those versions this view draws in software.
            setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        }

        val typedAttribute = context.obtainStyledAttributes(attributeSet, R.styleable.RoundCornerImageView)

        // Radii are read by position in the styleable array, so these indexes must match the
        // attribute order declared for RoundCornerImageView.
        cornerRadius = typedAttribute.getDimensionPixelOffset(0, defaultRadius)
        topLeftRadius = typedAttribute.getDimensionPixelOffset(2, defaultRadius)
        topRightRadius = typedAttribute.getDimensionPixelOffset(4, defaultRadius)
        bottomRightRadius = typedAttribute.getDimensionPixelOffset(3, defaultRadius)
        bottomLeftRadius = typedAttribute.getDimensionPixelOffset(1, defaultRadius)

        //当四个角中有在布局中未设置时，将设置为默认的 corner_radius
        if (defaultRadius == topLeftRadius) {
            topLeftRadius = cornerRadius
        }
        if (defaultRadius == topRightRadius) {
            topRightRadius = cornerRadius
        }
        if (defaultRadius == bottomRightRadius) {
            bottomRightRadius = cornerRadius
        }
        if (defaultRadius == bottomLeftRadius) {
            bottomLeftRadius = cornerRadius
        }

        typedAttribute.recycle()
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Sizes are cached for onDraw. Before the first layout they are 0, so no clip is applied.
        viewWidth = width.toFloat()
        viewHeight = height.toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        // 四个角的大小
        val viewHorizontalRadius = topLeftRadius.coerceAtLeast(bottomLeftRadius) + topRightRadius.coerceAtLeast(bottomRightRadius)
        val viewVerticalRadius = topLeftRadius.coerceAtLeast(topRightRadius) + bottomLeftRadius.coerceAtLeast(bottomRightRadius)

        //View 的大小足以容纳四个角时，才按圆角路径裁剪
        if (viewWidth >= viewHorizontalRadius &&
                viewHeight > viewVerticalRadius) {
            val mPath = Path()
            // The path runs clockwise from the end of the top-left corner. Each corner is a
            // quadratic curve that uses the view's own corner point as its control point.
            mPath.moveTo(topLeftRadius.toFloat(), 0f) //moveTo移动到（x，y）点上去
            mPath.lineTo(viewWidth - topRightRadius, 0f)
            mPath.quadTo(viewWidth, 0f, viewWidth, topRightRadius.toFloat())
            mPath.lineTo(viewWidth, viewHeight - bottomRightRadius)
            mPath.quadTo(viewWidth, viewHeight, (viewWidth - bottomRightRadius), viewHeight)
            mPath.lineTo(bottomLeftRadius.toFloat(), viewHeight)
            mPath.quadTo(0f, viewHeight, 0f, (viewHeight - bottomLeftRadius))
            mPath.lineTo(0f, topLeftRadius.toFloat())
            mPath.quadTo(0f, 0f, topLeftRadius.toFloat(), 0f)
            canvas.clipPath(mPath)
        }
        super.onDraw(canvas)
    }
}
