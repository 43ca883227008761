/*
 * Feeds a ViewPager with one inflated page per topic. Each page loads the topic thumbnail with
 * rounded corners and reports an exposure event. A topic with a positive effectType also starts a
 * repeating SVGA effect. A click reports the target sid and follows the topic's action link.
 * destroyItem undoes the animation setup that createTopicView started before it removes the page.
 */
package com.yy.onepiece.watchlive.component.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.shop.Topic
import com.opensource.svgaplayer.SVGAImageView
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.image.glide.transformation.RoundedCornersTransformation
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.ContextUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.deeplink.ChannelApiList
import com.yy.onepiece.watchlive.component.weiget.PlaySvgaImageView

class ChannelTopicsAdapter constructor(var topics: ArrayList<Topic>) : PagerAdapter() {

    private val refreshIntervalMs = 60 * 1000L

    private val logTag = "ChannelTopicsAdapter"
    
    /**
     * The returned view is the page key, which is why isViewFromObject compares it by identity.
     */
    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        return createTopicView(container, position)
    }

    override fun getCount(): Int {
        return topics.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        return view === `object`
    }

    /**
     * Stops the SVGA animation and repeat loop and detaches the callback before removing the view,
     * so a discarded page no longer animates.
     */
    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        val view = `object` as View
        val svgaImage = view.findViewById<SVGAImageView>(R.id.ivSVGA)
        val topicImage = view.findViewById<PlaySvgaImageView>(R.id.ivTopic)
        svgaImage?.clearAnimation()
        svgaImage?.setCallback(null)
        topicImage?.stopRepeating()
        container.removeView(view)
    }

    fun createTopicView(container: ViewGroup, position: Int): View {
        // The modulo wraps large positions onto the list, for example position 5 with 3 topics
        // gives index 2. An empty list would divide by zero, but getCount then reports no pages.
        val index = position % topics.size

        val topic = topics[index]
        // Inflated with attachToRoot false because the view is added to the container explicitly
        // further down.
        val view = LayoutInflater.from(container.context).inflate(R.layout.item_channel_topic, container, false)
        val topicImg = view.findViewById<PlaySvgaImageView>(R.id.ivTopic)
        val svgaImage = view.findViewById<SVGAImageView>(R.id.ivSVGA)

        GlideUtils.withView(topicImg)
                .load(topic.thumb)
                .transform(CenterCrop(), RoundedCornersTransformation(SizeUtils.dpToPx(8f), 0, RoundedCornersTransformation.CornerType.ALL))
                .into(topicImg)
        view.setOnClickListener {
            reportTopicClick(topic)
            NavigationUtils.handleNavString(ContextUtils.getActivity(container.context), topic.actionLink)
            UmengAnalytics.onEvent(AppUtils.getAppContext(), "")
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        container.addView(view)
        // With a positive effectType the SVGA effect repeats, using 2000 and the interval from
        // MobBaseConfig.
        if (topic.effectType > 0) {
            topicImg.startRepeating(topic.svgaUrl, svgaImage, 2000, getCarouselInterval())
        }
        // Runs every time the pager creates this page, so the same topic can be reported more than
        // once as pages are recreated.
        EventStatisticReporter.reportNamedEvent(
            ChannelCore.getInstance().currentChannelAnchorUid,
            ChannelCore.getInstance().channelInfo.channelId,
            topic.name
        )
        return view
    }

    private fun getCarouselInterval(): Long {
        return MobBaseConfig.getInstance().topicAnimIntervalMillis
    }

    /**
     * sid stays "0" unless the action link is a live URL. In that case the second URI segment is
     * used: for segments ["live", "123"], sid becomes "123". Any exception, such as too few
     * segments, is logged, and "0" is still reported.
     */
    fun reportTopicClick(topic: Topic) {
        var sid = "0"
        try {
            if (ChannelApiList.isLiveUrl(topic.actionLink)) {
                val segments = AppUtils.getUriSegments(topic.actionLink)
                sid = segments[1]
            }
        } catch (e: Throwable) {
            LogHelper.logError(logTag, "reportTopicClick error", e)
        }
        EventStatisticReporter.reportTargetSid(
            ChannelCore.getInstance().currentChannelAnchorUid,
            ChannelCore.getInstance().channelInfo.channelId,
            sid,
            topic.name
        )
    }
}
