/*
 * A ConstraintLayout that inflates its tab layout into itself during construction. It exposes the
 * inner imageView for sizing and for loading either a static image through Glide or an SVGA
 * animation from a URL.
 */
package com.yy.onepiece.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.watchlive.component.util.SvgaUtils
import kotlinx.android.synthetic.main.layout_home_image_tab_view.view.*

/**
 * @description 通用的 首页标签图片view
 *  @width 宽度
 *  @height 高度
 *  @url 图片icon / svga资源
 */

class HomeImageTabView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(
        context,
        attrs,
        defStyleAttr
    ) {

    init {
        initView()
    }

    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.layout_home_image_tab_view, this)
    }

    // Both inputs are halved before the dp conversion, so a width of 80 becomes dpToPx(40f). The
    // params object is changed in place, and no relayout is requested here.
    fun setImageSize(width: Int, height: Int) {
        val params = imageView.layoutParams
        params.width = SizeUtils.dpToPx(width / 2f)
        params.height = SizeUtils.dpToPx(height / 2f)
    }

    fun setImageUrl(url: String) {
        GlideUtils.withView(this)
            .load(url)
            .into(imageView)
    }

    fun setSVGAUrl(url: String) {
        SvgaUtils.loadUrl(imageView, url)
    }
}
