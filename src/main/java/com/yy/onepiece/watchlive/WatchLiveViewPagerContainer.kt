/*
 * Runs a three-page vertical pager for swiping between live channels. The middle page is the
 * current room and the outer pages preview the neighbouring channels. The channel manager built in
 * onViewCreated supplies the current and adjacent channels. Selecting an outer page joins that
 * neighbour, writes it into the template bundle and shows a captured cover; after a delay it
 * refills the adapter's neighbour beans and snaps back to page 1. Several methods dereference
 * channelManager or pagerAdapter with !!, so they need onViewCreated to have run first. Multi-mic
 * state can switch sliding off.
 */
package com.yy.onepiece.watchlive

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.control.ISlideChannelUpdate
import com.cynelix.core.channel.control.SellerSlideChannelList
import com.cynelix.core.channel.control.SlideChannelListManager
import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.VoiceMultiMicCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.ui.widget.ScrollableVerticalViewPager
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.TemplateManager
import com.yy.onepiece.basicchanneltemplate.component.ComponentContainer
import com.yy.onepiece.basicchanneltemplate.component.IComponent
import com.yy.onepiece.mobilelive.ShareInfo
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.watchlive.component.adapter.WatchLiveSlidePagerAdapter
import com.yy.onepiece.watchlive.helper.WatchLiveHelper

class WatchLiveViewPagerContainer : ComponentContainer(), ISlideChannelUpdate {
    private var pagerAdapter: WatchLiveSlidePagerAdapter? = null
    /**
     * Null until onViewCreated; it is either a seller-list variant or a plain
     * SlideChannelListManager.
     */
    private var channelManager: SlideChannelListManager? = null

    /**
     * Set by onMultiMicStateChanged. While false, any page selection snaps back to page 1 and
     * toasts slideBlockedReason instead of switching.
     */
    private var slideEnabled: Boolean = true
    private var slideBlockedReason: String = ""
    /**
     * Attached to the hosting BaseActivity in onCreate and released in onDestroy.
     */
    private val activityHelper = WatchLiveKickController()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityHelper.attach(activity as BaseActivity)
    }

    /**
     * Offsets below 0.5 set the up-drag limit from hasNextChannel, and offsets of 0.5 or more set
     * the down-drag limit from hasPreChannel. For example, with no next channel an offset of 0.3
     * locks upward dragging.
     */
    private fun onSlideOffset(positionOffset: Float) {
        if (positionOffset < 0.5) {
            if (!(channelManager?.hasNextChannel() ?: false)) {
                getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setDragToUpLimit(true)
            } else {
                getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setDragToUpLimit(false)
            }
        } else {
            if (!(channelManager?.hasPreChannel() ?: false)) {
                getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setDragToDownLimit(true)
            } else {
                getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setDragToDownLimit(false)
            }

        }
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater?.inflate(R.layout.layout_watch_live_view_pager_container, container, false)
        val verticalViewPager = getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)
        verticalViewPager?.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return view
    }

    override fun onViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val verticalViewPager = getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)
        verticalViewPager?.setMaxSettleDuration(200)
        // Clears the shared cover so getCover does not return a bitmap left from an earlier room.
        coverBitmap = null
        if (getTemplate() == null) {
            setTemplate(TemplateManager.getInstance().currentTemplate)
        }
        pagerAdapter = WatchLiveSlidePagerAdapter(childFragmentManager, getTemplate())
        // A limit of 2 keeps all three pages alive, so both neighbour previews stay built.
        verticalViewPager?.setOffscreenPageLimit(2)
        verticalViewPager?.adapter = pagerAdapter
        // Starts on the middle page so the user can swipe in either direction.
        verticalViewPager?.setCurrentItem(1, false)
        verticalViewPager!!.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                onSlideOffset(positionOffset)
            }

            override fun onPageSelected(position: Int) {
                LogHelper.logDebug(this, "onPageChanged:" + position + " " + getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)?.currentItem)
                if (slideEnabled) {
                    // the outer pages switch the channel; the pager then returns to the middle page
                    when (position) {
                        // Page 0 goes through slideNext, which moves to the pre channel. If there
                        // is none, the pager jumps straight back to page 1 without animation.
                        0 -> if (!slideNext(100)) getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setCurrentItem(1, false)
                        2 -> if (!slidePrevious(100)) getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setCurrentItem(1, false)
                        else -> getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setCurrentItem(1, false)
                    }

                    // Reported only for the outer pages and only after the switch attempt has run,
                    // whether or not it succeeded.
                    if (channelManager != null && (position == 0 || position == 2)) {
                        StatisticReporter.reportEvent0601Basic(channelManager!!.getPageIdentifier(),
                                channelManager!!.getCurrentChannelInfo()?.sid.toString(), channelManager!!.getCurrentChannelInfo()?.ssid.toString(), "0")
                        StatisticReporter.reportChannelEvent55(if (position == 1) "2" else "1")
                    }

                } else {
                    getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.setCurrentItem(1, false)
                    ToastUtil.show(slideBlockedReason)
                }


            }

        })

        //初始化频道请求类
        channelManager = if (SearchSellerListCache.hasCachedSellers(arguments)) {
            // Only reached when hasCachedSellers reported a list for these arguments, and the !!
            // relies on take returning it.
            val list = SearchSellerListCache.takeCachedSellers(arguments)
            SellerSlideChannelList(list!!)
        } else {
            SlideChannelListManager()
        }

        // Without a top sid no channel request is made, so the neighbour beans stay unset until
        // reloadChannels or a slide fills them.
        if (arguments != null && arguments!!.containsKey("watch_live_top_sid")) {
            // The cover URL comes from the share info when present, otherwise it is empty.
            val coverImg = if (arguments!!.containsKey("live_share_info")) {
                arguments!!.getParcelable<ShareInfo>("live_share_info")!!.liveCover
            } else {
                ""
            }

            val topSid = arguments!!.getLong("watch_live_top_sid", 0L)
            val subSid = arguments!!.getLong("watch_live_sub_sid", 0L)
            val pageId = arguments!!.getString("WATCH_LIVE_FROM_PAGE_ID", "0")
            val moduleId = arguments!!.getString("WATCH_LIVE_FROM_MOUDLE_ID", "0")
            val sourceId = arguments!!.getString("WATCH_LIVE_FROM_SOURCE", "")
            // Passing this registers the container as the ISlideChannelUpdate callback, so the
            // manager can reach updateSlideChannelInfo.
            channelManager!!.requestSlideChannel(topSid, subSid, coverImg, pageId, moduleId, sourceId, this)
        }
    }

    /**
     * Returns an empty map rather than null when the primary fragment is not a WatchLiveContainer.
     */
    fun getPageIndexMap(): Map<String, Int>? {
        val item = pagerAdapter?.primaryFragment
        if (item is WatchLiveContainer) {
            return item.getComponentIdMap()
        }
        return HashMap<String, Int>()
    }

    override fun getIncludeComponents(): List<IComponent> {
        val item = pagerAdapter?.primaryFragment
        if (item is WatchLiveContainer) {
            return item.getIncludeComponents()
        }
        return super.getIncludeComponents()
    }

    /**
     * Throws if called before onViewCreated has created the manager.
     */
    fun hasRemainingChannels(): Boolean {
        return channelManager!!.hasOtherChannels()
    }

    /**
     * Drops the current channel from the manager's list and loads its new neighbours into the
     * adapter, clearing the shared cover first.
     */
    fun reloadChannels() {
        coverBitmap = null
        channelManager!!.excludeCurrentChannel()
        updateAdapterChannels(channelManager!!.peekPreChannel(), channelManager!!.peekNextChannel())
    }

    /**
     * Called for page 2. It advances to the next channel, joins it, starts playback and schedules
     * the cover swap. It returns false with a toast when no next channel exists, and the caller
     * then snaps back to page 1.
     */
    private fun slidePrevious(delay: Long): Boolean {
        UmengAnalytics.onEvent(context, "")
        if (channelManager!!.hasNextChannel()) {
            postWatchEvent()
            val bean = channelManager!!.gotoNextChannel()
            saveChannelToTemplate(bean)
            // Pauses the adapter's current video before the new channel starts playing.
            pagerAdapter?.pauseVideo()
            ChannelCore.getInstance().joinChannel(bean.sid, bean.ssid)
            StreamPlayerController.joinChannelAndPlay(bean.sid, true, true, null)
            //重设cover
            val bitmap = pagerAdapter?.secondComponent?.captureCover()
            scheduleCoverUpdate(delay, bitmap)
            return true
        } else {
            ToastUtil.show("我也是有底线的")
            return false
        }
    }

    /**
     * Rejoins whatever channel the manager currently holds, with no delay.
     */
    fun joinCurrentChannel() {
        channelManager?.apply {
            getCurrentChannelInfo()?.let {
                saveChannelToTemplate(it)
                ChannelCore.getInstance().joinChannel(it.sid, it.ssid)
                // A null bitmap makes showCover clear the image but still show the cover view,
                // which updateAdapterChannels later hides.
                scheduleCoverUpdate(0, null)
            }
        }
    }

    /**
     * Mirrors slidePrevious for page 0, but checks and moves to the pre channel and captures the
     * cover from firstComponent.
     */
    private fun slideNext(delay: Long): Boolean {
        UmengAnalytics.onEvent(context, "")
        if (channelManager!!.hasPreChannel()) {
            postWatchEvent()
            val bean = channelManager!!.gotoPreChannel()
            saveChannelToTemplate(bean)
            pagerAdapter?.pauseVideo()
            //换台
            ChannelCore.getInstance().joinChannel(bean.sid, bean.ssid)
            StreamPlayerController.joinChannelAndPlay(bean.sid, true, true, null)
            //重设cover
            val bitmap = pagerAdapter?.firstComponent?.captureCover()//怎么确定拿到的是当前的view 而不是前一个view
            scheduleCoverUpdate(delay, bitmap)
            return true
        } else {
            ToastUtil.show("我也是有底线的")
            return false
        }
    }

    private fun postWatchEvent() {
        RxBus.getInstance().post(WatchLiveHelper())
    }

    /**
     * Uses the container's handler, so the cover and adapter update happen on a later message
     * after the delay. It does nothing if channelManager has become null by then.
     */
    private fun scheduleCoverUpdate(delay: Long, bitmap: Bitmap?) {
        handler.postDelayed({
            channelManager?.let {
                showCover(bitmap)
                updateAdapterChannels(it.peekPreChannel(), it.peekNextChannel())
            }
        }, delay)

    }

    /**
     * Writes the same top and sub sid keys that onViewCreated reads from arguments, plus the
     * anchor cover and a flag marking a join made by sliding. It creates the bundle if the
     * template has none.
     */
    private fun saveChannelToTemplate(bean: com.cynelix.core.channel.bean.SlideChannelInfo) {
        getTemplate()?.apply {
            if (this.bundle == null) {
                setData(Bundle().apply {
                    putLong("watch_live_top_sid", bean.sid)
                    putLong("watch_live_sub_sid", bean.ssid)
                    putString("watch_live_anchor_cover", bean.cover)
                    putBoolean("WATCH_LIVE_SLIDE_JOIN_CHANNEL", true)
                })
            } else {
                this.bundle!!.putLong("watch_live_top_sid", bean.sid)
                this.bundle!!.putLong("watch_live_sub_sid", bean.ssid)
                this.bundle!!.putBoolean("WATCH_LIVE_SLIDE_JOIN_CHANNEL", true)
                this.bundle!!.putString("watch_live_anchor_cover", bean.cover)
            }
        }
    }

    private fun updateAdapterChannels(previous: com.cynelix.core.channel.bean.SlideChannelInfo?, next: com.cynelix.core.channel.bean.SlideChannelInfo?) {
        // Skips all work once the fragment is no longer attached to a host, which can happen when
        // a delayed update lands late.
        if (host == null) return
        // A null neighbour leaves the adapter's previous bean in place instead of clearing it.
        if (previous != null) {
            pagerAdapter!!.firstBean = previous
        }
        if (next != null) {
            pagerAdapter!!.secondBean = next
        }

        // Snaps to the middle page before notifyDataSetChanged, so the rebuilt pages line up
        // around page 1.
        getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)?.setCurrentItem(1, false)
        pagerAdapter!!.notifyDataSetChanged()

        // Hides the cover after 100 ms and after one more post on the primary page's view. This
        // keeps the captured image over the swap until the new page has had a layout pass.
        getView()?.findViewById<ScrollableVerticalViewPager>(R.id.verticalViewPager)!!.postDelayed(
                {
                    val currentContainer = pagerAdapter?.container
                    val primaryView = currentContainer?.getView()
                    primaryView?.post {
                        getView()?.findViewById<ImageView>(R.id.ivCover6)?.isVisible = false
                    }
                }, 100L)

    }

    /**
     * Manager callback that passes each neighbour to the opposite-side component as both arguments
     * of setAdjacentInfo; a null neighbour leaves its component untouched.
     */
    override fun updateSlideChannelInfo() {
        val nextChannel = channelManager?.peekNextChannel()
        if (nextChannel != null) {
            pagerAdapter?.secondComponent?.setAdjacentInfo(nextChannel, nextChannel)
        }

        val preChannel = channelManager?.peekPreChannel()
        if (preChannel != null) {
            pagerAdapter?.firstComponent?.setAdjacentInfo(preChannel, preChannel)
        }
    }

    /**
     * Re-evaluated on each multi-mic notification. Sliding is blocked while the logged-in user is
     * on a voice multi-mic, and that toast text is stored for the page-change listener.
     */
    @Observe(cls = IVoiceMultiMicClient::class)
    fun onMultiMicStateChanged() {
        if (VoiceMultiMicCoreImpl.getInstance().isLoginUserVoiceMultiMic()) {
            slideEnabled = false
            slideBlockedReason = "连麦期间不能滑动切换直播间"
        } else {
            slideEnabled = true
            slideBlockedReason = ""
        }
    }

    /**
     * Releases the kick controller and clears the shared cover, since the companion field would
     * otherwise keep the bitmap after this container is gone.
     */
    override fun onDestroy() {
        super.onDestroy()
        activityHelper.release()
        coverBitmap = null;
    }

    fun getSlideChannelManager(): SlideChannelListManager? {
        return channelManager
    }

    /**
     * Shows the bitmap over the pager and records it as the shared cover. The !! throws if the
     * view has already been destroyed.
     */
    fun showCover(bitmap: Bitmap?) {
        LogHelper.logDebug(this, "loadCover")
        getView()?.findViewById<ImageView>(R.id.ivCover6)!!.setImageBitmap(bitmap)
        coverBitmap = bitmap
        getView()?.findViewById<ImageView>(R.id.ivCover6)!!.visibility = View.VISIBLE
    }

    override fun createPresenter(): BasePresenter<*>? = null

    companion object {
        /**
         * Companion state shared by every instance, so one container's cover replaces another's.
         * It is cleared in onViewCreated, reloadChannels and onDestroy.
         */
        private var coverBitmap : Bitmap? = null

        fun getCover(): Bitmap? {
            return coverBitmap
        }
    }
}
