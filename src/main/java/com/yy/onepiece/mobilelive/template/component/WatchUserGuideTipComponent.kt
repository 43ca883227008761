/*
 * Shows a guide overlay that points at the top seller info area and opens the shop dialog when
 * that area is tapped. When showBlackCover is called, a one-shot layout listener waits for the top
 * seller info view to be laid out. It then measures that view's screen bounds with a small pad,
 * passes the rectangle to coverView, and adds a transparent clickable view of the same size inside
 * the guide container. Tapping that view opens the shop pager dialog and hides the container, and
 * tapping anywhere else on the container only hides it. The presenter reaches the container and
 * the SVGA view through the two getters.
 */
package com.yy.onepiece.mobilelive.template.component

import android.graphics.RectF
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import com.opensource.svgaplayer.SVGAImageView
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.mobilelive.template.component.presenter.WatchUserGuidePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IWatchUserGuideTipView
import com.yy.onepiece.shop.WatchRoomShopPagerDialog
import com.yy.onepiece.watchlive.behavior.IWatchLiveTopBasicInfoBehavior
import kotlinx.android.synthetic.main.component_watch_user_guide_tip.*

class WatchUserGuideTipComponent : Component<WatchUserGuidePresenter>(), IWatchUserGuideTipView {

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_watch_user_guide_tip, container, false)
    }

    override fun createPresenter(): WatchUserGuidePresenter {
        return WatchUserGuidePresenter()
    }

    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)

        bindShopGuideClick()
    }

    private fun bindShopGuideClick() {
        // A tap anywhere on the container hides the whole guide, but the transparent child added
        // in addTransparentOverlay handles taps inside its own bounds first.
        showShopGuideContainer.setOnClickListener { it.visibility = View.GONE }
    }

    override fun showBlackCover() {
        // Does nothing if the template has no such behavior or its topSellerInfoView is null. A
        // listener is used because the anchor may not have its final size or position yet.
        this.template?.getBehavior(IWatchLiveTopBasicInfoBehavior::class.java)?.let {
            it.topSellerInfoView?.let {
                it.viewTreeObserver.addOnGlobalLayoutListener(CoverLayoutListener(it, this@WatchUserGuideTipComponent))
            }
        }
    }

    class CoverLayoutListener(private val anchorView: View, private val component: WatchUserGuideTipComponent) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Removing the listener first makes the measurement run once; otherwise every later
            // layout pass would add another overlay view.
            anchorView.viewTreeObserver.removeOnGlobalLayoutListener(this)

            val location = intArrayOf(0, 0)
            anchorView.getLocationOnScreen(location)
            // Screen bounds of the anchor, padded by 3.toDp() on every side. If that pad is 9, an
            // anchor at (100,200) sized 80x40 gives (91,191,189,249).
            val rect = RectF(location[0].toFloat() - 3.toDp(),
                    location[1].toFloat() - 3.toDp(),
                    location[0].toFloat() + anchorView.width + 3.toDp(),
                    location[1].toFloat() + anchorView.height + 3.toDp())
            // coverView and the overlay get the same rectangle, so the clickable area covers
            // exactly the region handed to the cover.
            component.coverView.setRectF(rect)
            component.addTransparentOverlay(rect)
        }

    }

    // The screen-space rectangle becomes a size plus left and top margins from the container's own
    // edges, so the view lines up with the anchor only where the container's top-left sits at
    // screen origin. Float bounds are truncated to whole pixels.
    fun addTransparentOverlay(rect: RectF) {
        val containt = showShopGuideContainer
        val layout = ConstraintLayout.LayoutParams((rect.right - rect.left).toInt(),
                (rect.bottom - rect.top).toInt())
        layout.leftToLeft = R.id.showShopGuideContainer
        layout.marginStart = rect.left.toInt()
        layout.topToTop = R.id.showShopGuideContainer
        layout.topMargin = rect.top.toInt()
        val view = View(getContext())
        view.setBackgroundColor(view.context.resources.getColor(R.color.transparent))
        view.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // If the component is no longer attached to an activity, the tap does nothing;
                // otherwise the dialog is shown with an empty tag and the guide is hidden.
                activity?.let {
                    val topicDialogFragment = WatchRoomShopPagerDialog.newInstance()
                    topicDialogFragment.show(it.supportFragmentManager, "")
                    showShopGuideContainer.visibility = View.GONE
                }
            }
        })
        containt.addView(view, layout)
    }

    // Exposes the synthetic views through IWatchUserGuideTipView so the presenter can drive them
    // without touching the layout.
    override fun getShopGuideContainer(): ConstraintLayout = showShopGuideContainer

    override fun getSvgView(): SVGAImageView = svgView

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
