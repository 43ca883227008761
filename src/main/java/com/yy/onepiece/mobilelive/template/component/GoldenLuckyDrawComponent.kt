/*
 * Shows the golden lucky draw bubble in a live room and is driven by GoldenLuckyBubblePresenter
 * through IGoldenLuckyBubbleView. After the view is created, the presenter receives the fragment
 * arguments. From then on it calls setBubbleVisible, which requests show or hide through the
 * priority mechanism and fills the bubble with seller or user data, and updateBubbleInfo, which
 * forwards join updates. requestShowFlag backs isRequestShow, while show and hide only toggle the
 * bubble view's visibility. A bus event for seller open results also requests hiding for three
 * result types.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.cynelix.core.bigfans.model.JoinLuckyDraw
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.opensource.svgaplayer.SVGAImageView
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.basicchanneltemplate.component.IComponentPriority
import com.yy.onepiece.basicchanneltemplate.control.PriorityComponent
import com.yy.onepiece.marketingtools.bean.SellerOpenResultEvent
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.mobilelive.template.component.presenter.GoldenLuckyBubblePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IGoldenLuckyBubbleView
import com.yy.onepiece.watchlive.component.GoldenLuckyDrawBubbleView
import kotlinx.android.synthetic.main.component_golden_lucky.*

class GoldenLuckyDrawComponent : Component<GoldenLuckyBubblePresenter>(), IComponentPriority, IGoldenLuckyBubbleView {


    companion object {
        fun newInstance(isMobileLive: Boolean): GoldenLuckyDrawComponent {
            return GoldenLuckyDrawComponent().apply {
                // The flag is stored under "is_mobile_live", and onCreateViewDone passes these
                // arguments to the presenter.
                arguments = bundleOf("is_mobile_live" to isMobileLive)
            }
        }


    }

    // Holds the value behind isRequestShow and starts false until a show or hide is requested.
    private var requestShowFlag = false


    // Hiding goes through the priority refresh of IComponentPriority rather than calling hide()
    // directly.
    override fun requestHide() {
        super.requestHide()
    }

    override fun requestShow() {
        super.requestShow()
    }

    override var isRequestShow: Boolean
        get() = requestShowFlag
        set(show) {
            requestShowFlag = show
        }

    // The priority comes from the GoldenLuckyDrawComponent entry of PriorityComponent, so other
    // components are ranked against that one value.
    override val priority: Int
        get() = PriorityComponent.GoldenLuckyDrawComponent.priority

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated with attachToRoot false; a null inflater yields a null view.
        return inflater?.inflate(R.layout.component_golden_lucky, container, false)
    }

    override fun createPresenter() =
        GoldenLuckyBubblePresenter()

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        // Arguments are read only after the view exists, and nothing is read if the presenter is
        // null.
        presenter?.readArguments(arguments)
    }


    override fun setBubbleVisible(visible: Boolean ,data: LuckyDrawInfo?) {

        if (visible)
        {
            // Show is requested before the data is set, and a null data only changes visibility
            // and leaves the old content in place.
            requestShow()

            data?.let {
                val presenter = presenter
                // A null presenter counts as non-seller, so the data goes to setUserData.
                if (presenter != null && presenter.isSellerMode()) {
                    goldenBubbleView.setSellerData(data)
                } else {
                    goldenBubbleView.setUserData(data)
                }
            }

        } else {
            // Hiding leaves the bubble's content untouched, so a later show without data displays
            // the previous content.
            requestHide()
        }

    }




    override fun updateBubbleInfo(data: JoinLuckyDraw) {
        goldenBubbleView.onJoinDrawUpdated(data)
    }

    override fun getSVGAImageView(): SVGAImageView {
        return ivSVGAPlayer
    }


    @BusEvent
    fun onSellerOpenResult(type: SellerOpenResultEvent) {
        // Only these three results hide the bubble; any other result leaves it as it is.
        if (type.result == GoldenLuckyDrawController.OpenLuckyDrawResult.OPEN_SUCESS.type ||
                type.result == GoldenLuckyDrawController.OpenLuckyDrawResult.ACTIVE_NOT_ALIVE.type ||
                type.result == GoldenLuckyDrawController.OpenLuckyDrawResult.ACTIVE_NOT_INPROGRESS.type) {
            requestHide()
        }
    }

    override fun isBubbleIsVisible(): Boolean {
        // A missing bubble view counts as not visible and gives false.
        return goldenBubbleView?.run {
            visibility == View.VISIBLE
        } ?: false
    }


    override fun hide() {
        goldenBubbleView?.visibility = View.GONE
    }

    override fun show() {
        goldenBubbleView?.visibility = View.VISIBLE
    }

    // Unlike isBubbleIsVisible, this returns null rather than false when the bubble view is
    // absent.
    override val isVisiable: Boolean?
        get() = goldenBubbleView?.run { visibility == View.VISIBLE }




}
