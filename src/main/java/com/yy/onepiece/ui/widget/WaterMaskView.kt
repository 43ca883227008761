/*
 * An ImageView that first draws its normal image and then covers its whole bounds with a repeating
 * tile of a mask bitmap. The tile is built once in the constructor as a BitmapShader on a Paint.
 * onDraw fills a full-size rectangle with that paint after the image has drawn.
 */
package com.yy.onepiece.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.yy.common.util.AppUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideApp

class WaterMaskView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                              defStyleAttr: Int = 0
) : AppCompatImageView(context, attrs, defStyleAttr) {

    val paint: Paint = Paint()

    init {
        // The mask resource must be a bitmap drawable, or the cast throws while the view is being
        // built.
        val drawable = resources.getDrawable(R.drawable.one_piece_mask)
        val bitmap: Bitmap = (drawable as BitmapDrawable).bitmap

        //设置着色器
        paint.setShader(BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT))
    }

    fun setPicUrl(picUrl: String) {
        // Glide is bound to the application context, so the load does not follow this view's host
        // lifecycle.
        GlideApp.with(AppUtils.getAppContext())
                .load(picUrl)
                .placeholder(R.drawable.default_avatar)
                .into(this);
    }

    @SuppressLint("DrawAllocation")
    override fun onDraw(canvas: Canvas) {
        // The image draws first, so the tiled mask lands on top of it.
        super.onDraw(canvas)
        canvas.save()
        // 平铺   底纹

        val rectF = RectF(0F, 0F, width.toFloat(), height.toFloat())

        // 画矩形
        canvas.drawRect(rectF, paint)

        // 恢复画布
        canvas.restore()
    }
}
