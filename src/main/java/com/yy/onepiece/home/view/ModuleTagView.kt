/*
 * Shows one of four tag styles chosen by an int type. bindTag stores the type, makes only the
 * matching views visible and fills in the text; any other type hides them all. The live style also
 * loads an SVGA asset. Its animation is started on attach when this view is visible and stopped on
 * detach, both decided from the stored templateType.
 */
package com.yy.onepiece.home.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.yy.onepiece.R
import com.yy.onepiece.watchlive.component.util.SvgaUtils
import kotlinx.android.synthetic.main.view_module_tag.view.*

class ModuleTagView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**0:不显示任何标签*/
    var templateType: Int = TagTemplate.NORMAL_TAG.type//类型（1：普通标签  2：直播模板 3：常看 4：已购买）

    init {
        inflate(context, R.layout.view_module_tag, this)
    }

    // Example: type 3 shows oftenViewTagTv with the text and hides the rest; type 0 or 5 hides
    // every tag and ignores the text.
    fun bindTag(tagStr: String, type: Int) {
        templateType = type
        when (templateType) {
            TagTemplate.NORMAL_TAG.type -> showNormalTag(tagStr)
            TagTemplate.LIVE_TAG.type -> showLiveTag(tagStr);
            TagTemplate.OFTEN_VIEW_TAG.type -> showOftenViewTag(tagStr)
            TagTemplate.BUY_TAG.type -> showBuyTag(tagStr);
            else -> hideAllTags();
        }

    }

    private fun showNormalTag(s: String) {
        normalTagTv.visibility = View.VISIBLE
        liveTag.visibility = View.GONE
        oftenViewTagTv.visibility = View.GONE
        buyTagTv.visibility = View.GONE
        normalTagTv.text = s;
    }

    private fun hideAllTags() {
        normalTagTv.visibility = View.GONE
        liveTag.visibility = View.GONE
        oftenViewTagTv.visibility = View.GONE
        buyTagTv.visibility = View.GONE
    }

    private fun showLiveTag(s: String) {
        normalTagTv.visibility = View.GONE
        oftenViewTagTv.visibility = View.GONE
        liveTag.visibility = View.VISIBLE
        // Visibility is set on liveTag while the text goes into liveTagTv.
        liveTagTv.text = s;
        buyTagTv.visibility = View.GONE
        // The asset is loaded again on every bind with the live type.
        SvgaUtils.loadAssets(ivLivingSvg, "home_living_tag.svga")
    }

    private fun showOftenViewTag(s: String) {
        normalTagTv.visibility = View.GONE
        oftenViewTagTv.visibility = View.VISIBLE
        liveTag.visibility = View.GONE
        buyTagTv.visibility = View.GONE
        oftenViewTagTv.text = s;
    }


    private fun showBuyTag(s: String) {
        normalTagTv.visibility = View.GONE
        oftenViewTagTv.visibility = View.GONE
        liveTag.visibility = View.GONE
        buyTagTv.visibility = View.VISIBLE;
        buyTagTv.text = s;
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Only this view's own visibility flag is checked, not whether its parents are shown.
        if (templateType == TagTemplate.LIVE_TAG.type && visibility == View.VISIBLE) {
            ivLivingSvg.startAnimation();
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stopped whatever the visibility, so a live tag that was started is always halted on
        // detach.
        if (templateType == TagTemplate.LIVE_TAG.type) {
            ivLivingSvg.stopAnimation();
        }
    }

    // The type values are the ints callers pass to bindTag; numbers outside 1 to 4 hide all tags.
    enum class TagTemplate(val type: Int) {
        NORMAL_TAG(1),
        LIVE_TAG(2),
        OFTEN_VIEW_TAG(3),
        BUY_TAG(4)
    }
}
