/*
 * Shows screen broadcast messages as a banner that slides in from the left and hides itself after
 * a delay. Bus events carry paragraphs, and only position 3 is accepted. Each paragraph is shown
 * on its own; while the banner is visible, new paragraphs wait in marqueeQueue. The delayed
 * hideBroadcastRunnable hides the banner and shows the next queued paragraph, so the queue drains
 * one entry per display cycle. Links in the built text are clickable, and taps on requirement
 * detail links are logged as analytics events.
 */
package com.yy.onepiece.watchlive.component.fragments

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.RelativeLayout
import com.cynelix.core.broadcast.AfterSpannableClick
import com.cynelix.core.broadcast.BroadcastCore
import com.cynelix.core.broadcast.BroadcastProtocol
import com.cynelix.core.broadcast.model.Paragraph
import com.yy.common.richtext.SpanTextView
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.ScreenUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.umeng.analytics.UmengAnalytics

/**
 * 创建需求组件，展示需求广播
 */
class UserCreateRequirementComponent : Component<TemplatePresenter<PresenterView>>() {
    /**
     * Built on first display and reused for every later banner.
     */
    private var slideAnimation: TranslateAnimation? = null

    override fun getPresenter(): BasePresenter<PresenterView>? {
        return createPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_user_create_requirement, container, false)
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without LinkMovementMethod the clickable spans built in showBroadcast would not receive
        // taps.
        requireView().findViewById<SpanTextView>(R.id.tvBoradCastContent).movementMethod = LinkMovementMethod.getInstance()
        val app: BasicConfig = BasicConfig.getInstance()
        // The banner is capped at three quarters of the screen width, for example 810 px on a 1080
        // px screen.
        val maxWidth: Int = ScreenUtils.getScreenWidth(app.getAppContext()) * 3 / 4
        requireView().findViewById<SpanTextView>(R.id.tvBoradCastContent).maxWidth = maxWidth
    }

    @BusEvent
    fun onBroadcastEvent(event: BroadcastProtocol.ScreenBroadcastMessage?) {
        // Drops null events, events without paragraphs and events for any position other than 3.
        if (event == null || event.paragraphs.size == 0 || event.position != 3) {
            return
        }
        for (paragraph in event.paragraphs) {
            showBroadcast(paragraph)
        }
    }

    /**
     * Paragraphs are kept first-in, first-out while a banner is showing.
     */
    private val marqueeQueue: ArrayList<Paragraph> = arrayListOf<Paragraph>()

    fun showBroadcast(paragraph: Paragraph) {
        // Banner visibility doubles as the busy flag: a visible banner means the paragraph waits
        // its turn.
        if (requireView().findViewById<RelativeLayout>(R.id.RlBoradCast).visibility == View.VISIBLE) {
            marqueeQueue.add(paragraph)
            return
        }
        if (slideAnimation == null) {
            // Moves the banner from one full width of itself to the left into place, with no
            // vertical movement, over 500 ms.
            slideAnimation = TranslateAnimation(
                Animation.RELATIVE_TO_SELF, -1.0f, Animation.RELATIVE_TO_SELF, 0.0f,
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f)
            slideAnimation?.duration = 500
        }
        val spannable = BroadcastCore.getInstance().buildSpannable(paragraph.sections, paragraph.action, RequirementLinkClickListener())
        requireView().findViewById<SpanTextView>(R.id.tvBoradCastContent).text = spannable
        // Clears any leftover animation so the new slide starts from its first frame.
        requireView().findViewById<RelativeLayout>(R.id.RlBoradCast).clearAnimation()
        requireView().findViewById<RelativeLayout>(R.id.RlBoradCast).visibility = View.VISIBLE
        requireView().findViewById<RelativeLayout>(R.id.RlBoradCast).startAnimation(slideAnimation)
        UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
        // Keeps only one pending hide. The 2500 ms delay counts from the start of the slide, so
        // the banner rests fully in place for about 2000 ms.
        handler.removeCallbacks(hideBroadcastRunnable)
        handler.postDelayed(hideBroadcastRunnable, 2500)
    }

    private val hideBroadcastRunnable: Runnable = object : Runnable {
        override fun run() {
            // After the view is destroyed the lookup yields null, so nothing is hidden and the
            // queue is left as it is.
            if (view?.findViewById<RelativeLayout>(R.id.RlBoradCast) != null) {
                requireView().findViewById<RelativeLayout>(R.id.RlBoradCast).visibility = View.GONE
                if (marqueeQueue.size > 0) {
                    // The oldest paragraph goes next; the banner is now GONE, so showBroadcast
                    // displays it instead of queueing it again.
                    val paragraph: Paragraph = marqueeQueue.removeAt(0)
                    showBroadcast(paragraph)
                }
            }
        }
    }

    private class RequirementLinkClickListener : AfterSpannableClick {
        override fun onClick(act: String) {
            // Only links whose action starts with the requirement detail scheme are logged; other
            // link taps do nothing here.
            if (act.startsWith("onepiece://OnePieceRequirement/Detail/")) {
                UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Works without a presenter; getPresenter therefore returns null as well.
     */
    override fun createPresenter(): TemplatePresenter<PresenterView>? {
        return null
    }
}
