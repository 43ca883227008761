/*
 * Plays a queue of SVGA broadcast animations over the live channel view, one at a time. Broadcasts
 * come in from the event bus or from the template's extras. onSvgaBroadcast adds each one to a
 * bounded FIFO queue. playNext then launches a main-thread coroutine that polls the queue and
 * hands the item to startSvga. startSvga decodes the animation from its URL, draws the text
 * layers, sizes the view and starts playback. Finishing or failing a playback calls playNext again
 * after a short delay. The chain stops once a poll finds the queue empty. Destroying the component
 * or changing the channel clears the queue and the isPlaying flag.
 */
package com.yy.onepiece.watchlive.component

import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.BoringLayout
import android.text.Layout
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.StaticLayout
import android.text.TextPaint
import android.text.TextUtils
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.jakewharton.rxbinding3.view.clicks
import com.cynelix.core.broadcast.BroadcastProtocol.ChannelSVGABroadCast
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGADynamicEntity
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.NumberParser
import com.yy.common.util.ScreenUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.anim.DefaultSVGACallback
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils

import kotlinx.android.synthetic.main.fragment_channel_svga.*

import java.net.URL
import java.util.concurrent.TimeUnit

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * <p> SVGA Component </p>
 */
class ChannelSvgaComponent : Component<BasePresenter<*>>() {

    companion object {
        private const val TAG = "ChannelSvgaComponent"
        /**
         * When the queue already holds 10 items, an 11th arrival evicts the oldest one, so only
         * the newest 10 remain pending.
         */
        private const val MAX_QUEUE_SIZE = 10
    }

    /**
     * Set in startSvga before the asynchronous decode starts. Cleared only when a poll finds
     * nothing, when the view is gone after decoding, or when resetState runs.
     */
    private var isPlaying: Boolean = false
    /**
     * FIFO of broadcasts waiting to play: enqueue appends at the end and pollCast removes from the
     * front.
     */
    private val queue: ArrayList<ChannelSVGABroadCast> = ArrayList()
    /**
     * The pending or running poll coroutine; playNext checks it so that only one poll is active at
     * a time.
     */
    private var playJob: Job? = null

    override fun getPresenter(): BasePresenter<*>? {
        return createPresenter()
    }

    /**
     * No presenter backs this component, so getPresenter also yields null.
     */
    override fun createPresenter(): TemplatePresenter<*>? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_channel_svga, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // After each single-loop playback ends, the view is hidden and the next item is polled
        // after the 200 ms delay.
        svga.setCallback(object : DefaultSVGACallback() {
            override fun onFinished() {
                svga?.visibility = View.GONE
                playNext(true)
            }
        })
        // A broadcast passed in through the template extras is played once and then removed, so a
        // later onViewCreated with the same extras does not queue it again.
        template?.extras?.getSerializable("WATCH_LIVE_SVGA_INFO")?.run {
            val svgaInfo = template?.extras?.getSerializable("WATCH_LIVE_SVGA_INFO") as ChannelSVGABroadCast
            onSvgaBroadcast(svgaInfo)
            template?.extras?.remove("WATCH_LIVE_SVGA_INFO")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the pending poll first stops it from starting a new playback after the state
        // has been reset.
        playJob?.cancel()
        svga?.setCallback(null)
        resetState()
    }

    @BusEvent
    @Synchronized
    fun onSvgaBroadcast(svgaBroadCast: ChannelSVGABroadCast) {
        enqueue(svgaBroadCast)

        // isPlaying stays true across the whole finish/error chain and is cleared when a poll finds
        // the queue empty or the view is gone. While it is true, new items just wait and are picked
        // up by playNext from onFinished or onPlayError.
        if (!isPlaying) {
            playNext(false)
        }
    }

    private fun enqueue(svgaBroadCast: ChannelSVGABroadCast) {
        LogHelper.logVerbose(TAG, "addToQueen $svgaBroadCast ${queue.size}")

        if (queue.size >= MAX_QUEUE_SIZE) {
            queue.removeAt(0) //删除存在较久的动画
        }
        queue.add(svgaBroadCast)
    }

    private fun playNext(needWait: Boolean) {
        //上一个任务仍在执行时不重复启动
        if (playJob != null && playJob?.isCompleted != true && playJob?.isCancelled != true) return

        // Runs on the main dispatcher because it touches the svga view. The 200 ms delay only
        // applies when chaining from a finished or failed playback; the first playback starts at
        // once.
        playJob = GlobalScope.launch(Dispatchers.Main) {
            if (needWait) delay(200)
            LogHelper.logVerbose(TAG, "playNextSvga $queue $isPlaying")
            pollCast()?.run {
                startSvga(this)
            } ?: run {
                // With nothing left to play, clearing the flag lets the next onSvgaBroadcast start
                // playback directly.
                isPlaying = false
            }
        }
    }

    private fun pollCast(): ChannelSVGABroadCast? {
        return if (queue.size > 0) {
            queue.removeAt(0)
        } else {
            null
        }
    }


    /**
     * Decoding is asynchronous: onComplete configures and starts the view, while onError or a
     * thrown exception goes to onPlayError, which keeps the chain moving.
     */
    private fun startSvga(svgaBroadCast: ChannelSVGABroadCast) {
        LogHelper.logVerbose(TAG, "startSvga $svgaBroadCast")
        isPlaying = true
        try {
            val parser = SVGAParser(svga.context)
            parser.decodeFromURL(URL(svgaBroadCast.svgaUrl),
                    object : SVGAParser.ParseCompletion {
                        override fun onComplete(videoItem: SVGAVideoEntity) {
                            // The view is gone, so the flag is cleared without polling. Remaining
                            // queued items wait until the next broadcast triggers playNext.
                            if (svga == null) {
                                isPlaying = false
                                return
                            }

                            val viewWidth = videoItem.videoSize.width
                            val viewHeight = videoItem.videoSize.height

                            //修改height
                            val lp = svga.layoutParams
                            // Height follows the video's aspect ratio at full screen width. For
                            // example, a 750×300 video on a 1080 px wide screen gives 1080 * 300 /
                            // 750 = 432 px.
                            lp.height = (ScreenUtils.getScreenWidth(BasicConfig.getInstance().context) * viewHeight / viewWidth).toInt()

                            val dynamicEntity = SVGADynamicEntity()
                            buildTextLayers(videoItem, svgaBroadCast, dynamicEntity)

                            val drawable = SVGADrawable(videoItem, dynamicEntity)
                            svga.setImageDrawable(drawable)
                            svga.loops = 1
                            svga.visibility = View.VISIBLE

                            // Taps within 500 ms of the previous one are ignored. The subscription
                            // is released with the component's lifecycle.
                            svga.clicks()
                                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                                    .`as`(bindToLifecycle())
                                    .subscribe { handleCast(svgaBroadCast) }

                            svga.startAnimation()
                        }

                        override fun onError() {
                            LogHelper.logInfo(TAG, "play svga error!")
                            onPlayError(svgaBroadCast)
                        }
                    })
        } catch (e: Throwable) {
            LogHelper.logError(TAG, "parse svga error!", e)
            onPlayError(svgaBroadCast)
        }

        // Runs once per start attempt, whether the decode later succeeds or fails.
        EventStatisticReporter.reportClickSimple("24")
    }

    /**
     * For template types 1 and 3, a non-blank action asks for confirmation first. Every other case
     * navigates straight away.
     */
    private fun handleCast(svgaBroadCast: ChannelSVGABroadCast) {
        val action = svgaBroadCast.action
        //统计所有点击的业务数据
        EventStatisticReporter.reportClickSimple("24_1")
        if ((template?.templateType?.toInt() == 1 || template?.templateType?.toInt() == 3)) {
            //不为空则需要提示跳转
            if (action.isNotBlank()) {
                showJumpConfirm(svgaBroadCast)
                return
            }
        }

        jumpToAction(svgaBroadCast)
    }

    /**
     * 执行跳转
     */
    private fun jumpToAction(svgaBroadCast: ChannelSVGABroadCast) {
        val action = svgaBroadCast.action
        // Navigation is skipped when the action points to the channel the user is already in.
        if (isCurrentChannel(action)) return
        NavigationUtils.handleNavStringWithParam(activity, action, svgaBroadCast)
    }

    private fun showJumpConfirm(svgaBroadCast: ChannelSVGABroadCast) {
        dialogManager?.showOkCancelTwoButtonDialog("确认跳转至目标页",
                "确定跳转", "取消", object : DialogManager.OkCancelDialogListener {
            override fun onOk() {
                jumpToAction(svgaBroadCast)
            }

            override fun cancel() {
            }
        }, true)
    }

    /**
     * Builds one text layer for each key of the broadcast's value map. Each entry in a key's list
     * adds a span only if its value, size and color are all non-empty. The paint uses the largest
     * size found: sizes "12" and "20" give a paint text size of 20.
     */
    private fun buildTextLayers(videoItem: SVGAVideoEntity,
                                svgaBroadCast: ChannelSVGABroadCast,
                                dynamicEntity: SVGADynamicEntity) {
        for (key in svgaBroadCast.value.keys) {
            val list = svgaBroadCast.value[key]
            val builder = SpannableStringBuilder()

            var maxFontSize = 0f
            list?.forEach { linkedMap ->
                val value = linkedMap["value"]
                val size = linkedMap["size"]
                val color = linkedMap["color"]

                if (!value.isNullOrEmpty() && !size.isNullOrEmpty() && !color.isNullOrEmpty()) {
                    if (NumberParser.parseFloatOrZero(size) > maxFontSize) maxFontSize =
                            NumberParser.parseFloatOrZero(size)

                    val spannableString = SpannableString(value)
                    val colorSpan = ForegroundColorSpan(parseColorSafe(color))
                    spannableString.setSpan(colorSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

                    // AbsoluteSizeSpan with an int argument is in pixels, so size is applied as
                    // px.
                    val sizeSpan = AbsoluteSizeSpan(NumberParser.toIntOrZero(size))
                    spannableString.setSpan(sizeSpan, 0, spannableString.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                    builder.append(spannableString)
                }
            }

            val textPaint = TextPaint().apply {
                textSize = maxFontSize
                color = Color.WHITE
                isAntiAlias = true
                isFilterBitmap = true
                style = android.graphics.Paint.Style.FILL_AND_STROKE

                isFakeBoldText = false
                strokeWidth = 1.1f
            }

            // When BoringLayout.isBoring returns metrics, the text fits on one line and a
            // BoringLayout exactly as wide as the measured text is used.
            val boring = BoringLayout.isBoring(builder, textPaint)
            if (boring != null) {
                LogHelper.logVerbose(TAG, "isBoring $boring")
                val layout = BoringLayout(builder, textPaint, boring.width, Layout.Alignment.ALIGN_CENTER, 0f, 0f, boring, false)
                dynamicEntity.setDynamicText(layout, key)
            } else {
                // The fallback width is the measured text width plus 10%; for example, 200 px
                // measured gives a line width of 220. The text is ellipsized at the end with an
                // ellipsize width of 100dp.
                var lineWidth = (textPaint.measureText(builder, 0, builder.length) * 1.1).toInt()

                val layout =
                        StaticLayout(builder, 0, builder.length, textPaint,
                                lineWidth,
                                Layout.Alignment.ALIGN_CENTER,
                                1f, 0f, false, TextUtils.TruncateAt.END, 100.toDp())

                dynamicEntity.setDynamicText(layout, key)
            }
        }
    }

    /**
     * Same path as a normal finish: hide the view and poll the next item after the delay.
     */
    private fun onPlayError(svgaBroadCast: ChannelSVGABroadCast) {
        LogHelper.logVerbose(TAG, "playError $svgaBroadCast")
        svga?.pauseAnimation()
        svga?.visibility = View.GONE
        playNext(true)
    }

    /**
     * Called on destroy and on channel change. It drops every pending broadcast and stops the
     * current animation, but it does not cancel playJob.
     */
    private fun resetState() {
        queue.clear()
        isPlaying = false
        svga?.visibility = View.GONE
        svga?.stopAnimation(true)
    }

    /**
     * Reads the second and third path segments of an action containing "Channel/Live" as topSid
     * and subSid; fewer than three segments returns false. Only topSid is compared with the
     * current channel, and a match shows a toast and returns true.
     */
    private fun isCurrentChannel(action: String): Boolean {
        if (action.contains("Channel/Live")) {
            val params = Uri.parse(action).pathSegments
            if (params.size < 3) return false
            val topSid = params[1]
            val subSid = params[2]
            val currentChannelInfo = ChannelCore.getInstance().channelInfo
            if (currentChannelInfo.topSid == NumberParser.toLongOrZero(topSid)) {
                ToastUtil.showToast("您已在此直播间了")
                return true
            }
        }
        return false
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(channelInfo: ChannelDetail) {
        resetState()
    }


    /**
     * Color.parseColor throws IllegalArgumentException on an unknown string such as "red1"; that
     * falls back to white and is logged.
     */
    private fun parseColorSafe(color: String): Int {
        var correctColor = Color.WHITE
        try {
            correctColor = Color.parseColor(color)
        } catch (e: Throwable) {
            LogHelper.logError(TAG, "isCorrectColor color", e)
        }
        return correctColor
    }

}
