/*
 * Shows a product welfare bubble in the live room and lets ShopWelfareBubblePresenter fill it
 * through the IShopWelfareBubbleComponentView setters: cover, count, prices, countdown,
 * requirement text and bottom button. Visibility is never set directly by the presenter;
 * setBubbleViewVisible goes through the IComponentPriority requestShow/requestHide path, ranked by
 * the priority from PriorityComponent, and show/hide then toggle only layoutBubble. Every child
 * lookup goes through a lazily filled id-to-view cache that is cleared in onDestroyView, so
 * setters only find views while the fragment's view exists.
 */
package com.yy.onepiece.watchlive.component

import android.annotation.SuppressLint
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.cynelix.core.util.DateFormatter
import com.yy.common.bs2imageprocess.ImageProcessUtils
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.TimeFormatter
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.ui.widget.autotext.AutoTextView
import com.yy.onepiece.utils.PriceFormatter
import com.yy.onepiece.watchlive.component.presenter.ShopWelfareBubblePresenter
import com.yy.onepiece.watchlive.component.presenterapi.IShopWelfareBubbleComponentView

/**
 * 商城福利气泡的 View 层
 */
class ShopWelfareBubbleComponent : Component<ShopWelfareBubblePresenter>(), IComponentPriority, IShopWelfareBubbleComponentView {


    /**
     * Builds a fresh presenter on every call through createPresenter rather than returning a
     * stored instance.
     */
    override fun getPresenter(): BasePresenter<*> {
        return createPresenter()
    }

    override fun requestHide() {
        super<IComponentPriority>.requestHide()
    }

    override fun requestShow() {
        super<IComponentPriority>.requestShow()
    }

    /**
     * Declared by IComponentPriority as a property, so this class must hold it; starts false.
     */
    override var isRequestShow: Boolean = false


    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false so the container does the attaching; a null inflater yields a null
        // view.
        return inflater?.inflate(R.layout.component_shop_welfare_bubble, container, false)
    }

    override fun createPresenter(): ShopWelfareBubblePresenter {
        return ShopWelfareBubblePresenter()
    }

    /**
     * Routes through the priority requests instead of setting visibility, so a higher-priority
     * component can still hold the bubble back.
     */
    override fun setBubbleViewVisible(visible: Boolean) {
        if (visible) {
            requestShow()
        } else {
            requestHide()
        }
    }

    override fun getBubbleView(): View {
        return findChildView(R.id.layoutBubble) as ConstraintLayout
    }

    override fun getSVGAImageView(): SVGAImageView {
        return findChildView(R.id.ivSVGAPlayer) as SVGAImageView
    }

    override fun setRequirementText(text: String, visible: Boolean) {
        (findChildView(R.id.tvRequirement) as TextView).text = text
        (findChildView(R.id.tvRequirement) as TextView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Fills the three time slots and the divider between them; with showMillis the divider is "."
     * and the third slot gets its own formatted value, otherwise the first slot takes the
     * TimeFormatter output and the divider is ":".
     */
    override fun setTime(time: Long, showMillis: Boolean) {
        val firstText = DateFormatter.getDateFormat("").format(time)
        val secondText = DateFormatter.getDateFormat("").format(time)
        if (showMillis) {
            val thirdText = DateFormatter.getDateFormat("").format(time)
            (findChildView(R.id.tvTimeFirst) as ShapeTextView).text = firstText
            (findChildView(R.id.tvTimeSecond) as ShapeTextView).text = secondText
            (findChildView(R.id.tvTimeThird) as ShapeTextView).text = thirdText
            (findChildView(R.id.tvTimeDivider) as TextView).text = "."
        } else {
            val leadingText = String.format("", TimeFormatter.format(time))
            (findChildView(R.id.tvTimeFirst) as ShapeTextView).text = leadingText
            (findChildView(R.id.tvTimeSecond) as ShapeTextView).text = firstText
            (findChildView(R.id.tvTimeThird) as ShapeTextView).text = secondText
            (findChildView(R.id.tvTimeDivider) as TextView).text = ":"
        }
    }

    override fun setProductCover(cover: String) {
        // The URL is resized to 90 dp before loading, and the default image shows until the load
        // finishes.
        GlideUtils.withView(findChildView(R.id.ivProductCover) as ImageView)
                .load(ImageProcessUtils.resizeUrl(cover, 90.toDp()))
                .placeholder(R.drawable.ic_image_default)
                .into(findChildView(R.id.ivProductCover) as ImageView)
    }

    @SuppressLint("")
    override fun setProductNum(count: Int) {
        (findChildView(R.id.tvBuyLimit) as TextView).text = count.toString()
    }

    override fun setProductPrice(price: Long, visible: Boolean) {
        (findChildView(R.id.tvPrice) as AutoTextView).text = PriceFormatter.formatPriceWithSymbol(price)
        (findChildView(R.id.tvPrice) as AutoTextView).visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * The strike-through flag is ORed into the existing paint flags, so other flags are kept and
     * repeated calls change nothing.
     */
    override fun setMarketPrice(price: Long) {
        (findChildView(R.id.tvMarketPrice) as TextView).text = PriceFormatter.formatPriceWithSymbol(price)
        (findChildView(R.id.tvMarketPrice) as TextView).paint.apply { flags = flags or Paint.STRIKE_THRU_TEXT_FLAG }
    }

    /**
     * Passing a null onClick removes any earlier listener from the button.
     */
    override fun setBottomButton(text: String, enable: Boolean, onClick: View.OnClickListener?) {
        (findChildView(R.id.btnBottom) as ShapeTextView).text = text
        (findChildView(R.id.btnBottom) as ShapeTextView).isEnabled = enable
        (findChildView(R.id.btnBottom) as ShapeTextView).setOnClickListener(onClick)
    }

    override fun getBottomButton(): TextView {
        return findChildView(R.id.btnBottom) as TextView
    }

    override val priority: Int get() {
        return PriorityComponent.ShopWelfareComponent.priority
    }

    override fun isBubbleVisible(): Boolean {
        // Falls back to false when the view or layoutBubble cannot be found.
        return isVisiable ?: false
    }

    /**
     * The nullable cast turns a missing view into a no-op instead of a crash.
     */
    override fun hide() {
        (findChildView(R.id.layoutBubble) as ConstraintLayout?)?.visibility = View.GONE
    }

    override fun show() {
        (findChildView(R.id.layoutBubble) as ConstraintLayout?)?.visibility = View.VISIBLE
    }

    override val isVisiable: Boolean? get() {
        return (findChildView(R.id.layoutBubble) as ConstraintLayout?)?.let { it.visibility == View.VISIBLE }
    }


    /**
     * Maps view ids to views found under getView(); created on the first lookup.
     */
    private var viewCache: HashMap<Int, View?>? = null

    fun findChildView(viewId: Int): View? {
        if (viewCache == null) {
            viewCache = hashMapOf()
        }
        var view: View? = viewCache!![viewId]
        // A null hit is not trusted, so an id that was absent before, or stored as null, is
        // searched again on the next call.
        if (view == null) {
            // Before the view exists this returns null without touching the cache.
            val root = getView() ?: return null
            view = root.findViewById(viewId)
            viewCache!![viewId] = view
        }
        return view
    }

    fun clearViewCache() {
        viewCache?.clear()
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing after the view is destroyed stops a recreated view from receiving stale
        // references.
        clearViewCache()
    }

}
