package com.yy.onepiece.watchlive.guide

import android.view.View
import android.view.ViewStub
import android.widget.TextView

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.sensorsdata.analytics.android.sdk.b
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ContextUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.watchlive.component.popup.WatchLiveMoreInfoPopupComponent

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

import java.net.URL
import java.util.concurrent.TimeUnit

/**
 * 更多信息面板的引导提示
 */
class MoreInfoGuide {

    companion object {
        private const val TAG = "WatchLiveMoreInfoGuideControl"
        val firstGuideKey: String
            get() = KEY_FIRST_GUIDE
        private const val KEY_FIRST_GUIDE = "more_info_has_show_first_guide"
        private const val KEY_SECOND_GUIDE = "more_info_has_show_second_guide"
    }

    /**
     * Shows at most one guide per call. The second guide needs an activity recreation that was not
     * a slide-join; otherwise the first guide is tried as long as it has never been marked shown.
     */
    fun showGuide(template: ChannelTemplate, viewStub: ViewStub) {
        var activity0 = ContextUtils.getFragmentActivity(viewStub.context)
        var activity = activity0
        if (activity !is BaseActivity) return
        var activity2 = activity
        if (template.getExtras()?.getBoolean("WATCH_LIVE_SLIDE_JOIN_CHANNEL") != true && template.getExtras()?.getBoolean("WATCH_LIVE_RECREATE_ACTIVITY") == true && !CommonPreferences.getInstance().getBoolean(KEY_SECOND_GUIDE, false)) {
            // The key is written only when the guide really shows, so an open popup defers the
            // guide to a later call.
            if (isMoreInfoPopupClosed(template)) {
                showGuideView(template, "您可左划\n查看上一个直播间", viewStub)
                CommonPreferences.getInstance().putBoolean(KEY_SECOND_GUIDE, true)
            }
        } else if (!CommonPreferences.getInstance().getBoolean(KEY_FIRST_GUIDE, false)) {
            // Waits 30 seconds, bound to the activity lifecycle; the key is again set only if the
            // popup is closed when the wait ends.
            Single.timer(30L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(activity2.bindToLifecycle())
                    .subscribe(Consumer<Long> {
                        if (isMoreInfoPopupClosed(template)) {
                            showGuideView(template, "左划查看\n关注主播与浏览足迹", viewStub)
                            CommonPreferences.getInstance().putBoolean(firstGuideKey, true)
                        }
                    })
        }
    }

    /**
     * False when the component is missing, so no guide is shown without it.
     */
    private fun isMoreInfoPopupClosed(template: ChannelTemplate): Boolean {
        val component = template.getComponent(WatchLiveMoreInfoPopupComponent::class.java)
        return component != null && !component.hasShowed
    }


    private fun showGuideView(template: ChannelTemplate, s: String?, stub: ViewStub?) {
        if (stub == null) return
        // A ViewStub can be inflated only once; inflating the same stub again throws
        // IllegalStateException.
        val view = stub!!.inflate()
        if (s != null) {
            val tv = view.findViewById<TextView>(R.id.textView)
            tv.text = s
        }
        view.setOnClickListener(GuideClickListener(view, s, template, stub))
        val context = ContextUtils.getFragmentActivity(stub!!.context)
        // The 10-second auto-hide is scheduled only for a BaseActivity; otherwise the guide stays
        // until tapped.
        if (context is BaseActivity) {
            Single.timer(10L, TimeUnit.SECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(context.bindToLifecycle())
                    .subscribe(HideViewConsumer(view))
        }
        val parser = SVGAParser(stub!!.context)
        // Parse failures are only logged, and onError is empty, so the guide keeps its text
        // without the animation.
        try {
            parser.parse(URL("https://assets.example/NThlMDk4MjgtNDhkNC00MThlLWFkMWMtMWIyNWZmM2NjY2Rm.svga"), SvgaCompletion(view))
        } catch (e: Throwable) {
            LogHelper.logInfo(TAG, "show more info guide")
        }
    }

    private class GuideClickListener constructor(private val view: View, private val text: String?, private val template: ChannelTemplate, private val stub: ViewStub?) : View.OnClickListener {
        @SensorsDataInstrumented
        override fun onClick(v: View?) {
            template.getComponent(WatchLiveMoreInfoPopupComponent::class.java).show(null)
            view.visibility = View.GONE
            b.c(v)
        }

    }

    class SvgaCompletion constructor(private val view: View) : SVGAParser.ParseCompletion {
        override fun onError() {
        }

        override fun onComplete(svgaVideoEntity: SVGAVideoEntity) {
            val svga = view.findViewById<SVGAImageView>(R.id.svgaImageView)
            val drawable = SVGADrawable(svgaVideoEntity)
            svga.setImageDrawable(drawable)
            svga.startAnimation()
        }

    }

    private class HideViewConsumer constructor(private val view: View?) : Consumer<Any> {

        /**
         * Hides only a still-visible view, so the timer does nothing after a tap already hid the
         * guide.
         */
        override fun accept(t: Any?) {
            if (view != null && view.visibility == View.VISIBLE) {
                view.visibility = View.GONE
            }
        }

    }
}
