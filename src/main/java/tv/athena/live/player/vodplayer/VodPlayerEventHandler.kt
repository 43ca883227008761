/*
 * Bridges one VodPlayer's events to a PlayerCallback: bindPlayer attaches the listener objects,
 * and each event is forwarded with the proxy from setCdnPlayer in place of the raw player.
 * Mixed-video SEI frames are mapped from canvas coordinates into the container size set by
 * setContainer. Each entry is scaled and center-cropped, and then both a position list and a
 * render list go to the callback. Statistics calls go to the shared statistics service under the
 * id set by startStatistics, which must run before the other statistics methods. Mixed-video
 * logging is throttled to about once every three seconds.
 */
package tv.athena.live.player.vodplayer

import android.view.ViewGroup
import com.yy.transvod.player.OnPlayerAVExtraInfoListener
import com.yy.transvod.player.OnPlayerErrorListener
import com.yy.transvod.player.OnPlayerFirstVideoFrameShowListener
import com.yy.transvod.player.OnPlayerInfoListener
import com.yy.transvod.player.OnPlayerNetRequestStatusListener
import com.yy.transvod.player.OnPlayerQualityMonitorListener
import com.yy.transvod.player.OnPlayerStateUpdateListener
import com.yy.transvod.player.OnPlayerVideoPlayStatChangedListener
import com.yy.transvod.player.VodPlayer
import com.yy.transvod.player.common.MixAudioExtraInfo
import com.yy.transvod.player.common.MixVideoExtraInfo
import com.yy.transvod.player.common.NetRequestStatusInfo
import com.yy.transvod.player.common.VideoExtraInfo
import java.util.concurrent.ExecutorService
import tv.athena.live.player.api.PlayerCallback
import tv.athena.live.player.api.bean.MixAudioInfo
import tv.athena.live.player.api.bean.MixVideoInfo
import tv.athena.live.player.api.bean.MixVideoPosition
import tv.athena.live.player.api.bean.MixVideoRenderInfo
import tv.athena.live.player.api.statistics.PlayerStatistics
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.player.vodplayer.util.Logger

/**
 * 处理播放器事件
 */
class VodPlayerEventHandler {
    /**
     * Receives every forwarded event; while it is null the safe calls drop events silently.
     */
    private var callback: PlayerCallback? = null
    /**
     * Passed to the callback as the player argument of every event in place of the VodPlayer the
     * listeners receive; null until setCdnPlayer.
     */
    private var cdnPlayer: VodPlayerProxy? = null
    /**
     * Container size in pixels; -1 means setContainer has not run, and handleBlitzMixVideoInfos
     * then skips layout entirely. A container read before layout reports 0, which passes that
     * check.
     */
    private var containerWidth = -1
    private var containerHeight = -1
    /**
     * Handed unchanged to both mix-video callbacks; this handler never interprets it.
     */
    private var scaleType = 2
    /**
     * Latest mix positions keyed by uid, rebuilt by notifyMixVideoInfos (a repeated uid keeps the
     * last entry) and emptied by setContainer.
     */
    private var infoMap = HashMap<String, MixVideoPosition>()
    /**
     * Reused across SEI frames: it is cleared and refilled on each handleBlitzMixVideoInfos call,
     * and the same list object is handed to the callback, so a callback that keeps it sees its
     * contents replaced by the next frame.
     */
    private val mixInfos = ArrayList<MixVideoPosition>()
    private val renderInfos = ArrayList<MixVideoRenderInfo>()

    /**
     * Session id for the statistics service; -1 until startStatistics, and every statistics call
     * uses whatever value it holds at that moment.
     */
    private var statsId = -1
    /**
     * Wall-clock ms of the last allowed log; 0 lets the next isIntervalElapsed check pass at once.
     */
    private var lastReportTime: Long = 0

    private val playCompletionListener = PlayCompletionListener()
    private val loadingListener = LoadingUpdateListener
    private val cachePositionListener = CachePositionListener()

    fun setCdnPlayer(cdnPlayer: VodPlayerProxy?) {
        this.cdnPlayer = cdnPlayer
    }


    /**
     * A null player is a no-op. All listeners are fields of this handler, so binding several
     * players routes all their events to the same callback and cdnPlayer. The AV extra info
     * listener is registered together with the executor shared through the companion.
     */
    fun bindPlayer(player: VodPlayer?) {
        player?.apply {
            setOnPlayerLoadingUpdateListener(loadingListener)
            setOnPlayerPlayPositionUpdateListener(playPositionListener)
            setOnPlayerCachePositionUpdateListener(cachePositionListener)
            setOnPlayerStateUpdateListener(stateListener)
            setOnPlayerInfoListener(infoListener)
            setOnPlayerPlayCompletionListener(playCompletionListener)
            setOnPlayerAVExtraInfoListener(mSeiExecutor, avExtraInfoListener)
            setOnPlayerErrorListener(errorListener)
            setOnPlayerFirstVideoFrameShowListener(firstFrameListener)
            setOnPlayerNetRequestStatusListener(netRequestListener)
            setOnPlayerQualityMonitorListener(qualityMonitorListener)
            setOnPlayerVideoPlayStatChangedListener(videoPlayStatListener)
        }
    }

    /**
     * 设置回调接口
     * @param callback 回调接口
     */
    fun setCallback(callback: PlayerCallback?) {
        Logger.info(TAG, "setCallback $callback")
        this.callback = callback
    }

    /**
     * 设置播放容器大小
     * @param container 支持多个view播放时布局大小
     */
    fun setContainer(container: ViewGroup) {
        // Takes a snapshot of the current measured size and does not follow later resizes, so it
        // must be called again after the container changes; infoMap is cleared so no positions
        // from the old size remain.
        this.containerHeight = container.height
        this.containerWidth = container.width
        infoMap.clear()
        Logger.info(TAG, "setContainer $containerWidth, $containerHeight")
    }

    fun setScaleType(scaleType: Int) {
        this.scaleType = scaleType
    }

    // 每 3 秒最多返回一次 true，用于限制日志频率
    private fun isIntervalElapsed(): Boolean {
        // Example: with lastReportTime 10000, a call at 12999 or 13000 returns false and leaves it
        // unchanged; a call at 13001 returns true and stores 13001. If the clock moves backwards,
        // the difference stays small or negative and logging pauses until it catches up.
        val now = System.currentTimeMillis()
        return (now - lastReportTime > 3000).also {
            if (it) {
                lastReportTime = now
            }
        }
    }

    private val playPositionListener = PlayPositionListener

    private val stateListener = object : OnPlayerStateUpdateListener {
        override fun onPlayerStateUpdate(player: VodPlayer?, newState: Int, reason: Int) {
            Logger.warn(TAG, "newState = $newState")
            // Logged at warn level for every state change; the state and reason codes are
            // forwarded unchanged.
            callback?.onPlayerStateUpdate(cdnPlayer, newState, reason)
        }
    }

    private val infoListener = object : OnPlayerInfoListener {
        // Generic info events are ignored; only video size updates are forwarded.
        override fun onPlayerInfo(player: VodPlayer?, what: Int, extra: Long) {
        }

        override fun onPlayerVideoSizeUpdate(player: VodPlayer?, width: Int,
            height: Int) {
            callback?.onPlayerVideoSizeUpdate(cdnPlayer, width, height)
        }
    }

    private val errorListener = object : OnPlayerErrorListener {
        override fun onPlayerError(player: VodPlayer?, url: String?, what: Int, extra: Int) {
            Logger.info(TAG, "OnPlayerErrorListener what= $what , extra = $extra"
                + ", url = $url")
            // The argument order changes: url moves from second place to last in the callback.
            callback?.onPlayerError(cdnPlayer, what, extra, url)
        }
    }

    private val firstFrameListener = object: OnPlayerFirstVideoFrameShowListener {
        override fun onPlayerFirstVideoFrameShow(player: VodPlayer?, width: Int, height: Int, timeMS: Int) {
            Logger.info(TAG, "wws first frame show")
            callback?.onPlayerFirstVideoFrameShow(cdnPlayer, width, height, timeMS)
        }
    }

    private val netRequestListener = object: OnPlayerNetRequestStatusListener {
        override fun onPlayerNetRequestStatus(player: VodPlayer?, position: Int,
            errorinfo: NetRequestStatusInfo?) {
            Logger.info(TAG, "OnPlayerNetRequestStatusListener: $player, $position, $errorinfo")
            // Only position is forwarded; errorinfo appears just in the log.
            callback?.onPlayerNetRequestStatus(cdnPlayer, position)
        }

    }

    private val qualityMonitorListener = object: OnPlayerQualityMonitorListener {

        override fun onPlayerRenderFramerate(player: VodPlayer?, fps: Int) {
            callback?.onPlayerRenderFramerate(cdnPlayer, fps)
        }

        override fun onPlayerDecodeOuputSize(player: VodPlayer?, width: Int, height: Int) {
            // Decoder output size goes to the same onPlayerVideoSizeUpdate as infoListener uses,
            // so the callback gets size updates from both sources and cannot tell them apart.
            callback?.onPlayerVideoSizeUpdate(cdnPlayer, width, height)
        }

        override fun onPlayerDecodeBitrate(player: VodPlayer?, bitrate: Int, frameType: Int) {
            callback?.onPlayerDecodeBitrate(cdnPlayer, bitrate, frameType)
        }

        override fun onPlayerDecodeType(player: VodPlayer?, type: Int) {
            callback?.onPlayerDecodeType(cdnPlayer, type)
        }

        override fun onPlayerReceiveToRenderDelay(player: VodPlayer?, delay: Int) {
            Logger.debug(TAG, "mOnPlayerQualityMonitorListener: $player, $delay")
            callback?.onPlayerReceiveToRenderDelay(cdnPlayer, delay)
        }

        override fun onPlayerDecodeFps(player: VodPlayer?, movemenFps: Float) {
            callback?.onPlayerDecodeFps(cdnPlayer, movemenFps)
        }

        // Audio and video stall notifications are ignored.
        override fun onPlayerAudioStalls(player: VodPlayer?, audioIsStalling: Boolean, latestAudioStallingTimePosMs: Int) {
        }

        override fun onPlayerVideoStalls(player: VodPlayer?, videoIsStalling: Boolean, latestVideoStallingTimePosMs: Int) {

        }
    }

    private val videoPlayStatListener = object : OnPlayerVideoPlayStatChangedListener {
        override fun onPlayerVideoPlayPaused(pause: Boolean) {
            Logger.info(TAG, "mOnPlayerVideoStatChangeListener: ")
            // The flag is inverted before forwarding: a player reporting pause = true gives false
            // at the callback.
            callback?.onPlayerVideoPlayPaused(cdnPlayer, !pause)
        }
    }

    private val avExtraInfoListener = object : OnPlayerAVExtraInfoListener {
        // Raw SEI payloads are ignored; only the parsed extra info variants below are forwarded.
        override fun onSEIAudioOriginalData(player: VodPlayer?, data: ByteArray?, size: Int) {

        }

        override fun onSEIVideoOriginalData(player: VodPlayer?, data: ByteArray?, size: Int) {

        }

        override fun onSEIVideoExtraInfoV0(player: VodPlayer?, extras: ArrayList<ByteArray>?) {
            // Passes the list through as is, including null.
            callback?.onSEIVideoExtraInfo(cdnPlayer, extras)
        }

        override fun onSEIVideoExtraInfoV1(player: VodPlayer?, extras: ArrayList<VideoExtraInfo>?) {
            // The callback fires only for a non-null list, with each entry's mStrExtraInfo in the
            // original order; reportExtraInfos runs either way and does nothing itself for null.
            extras?.let {
                val newExtras = ArrayList<ByteArray>()
                extras.forEach {
                    newExtras.add(it.mStrExtraInfo)
                }
                callback?.onSEIVideoExtraInfo(cdnPlayer, newExtras)
            }
            reportExtraInfos(extras)
        }

        override fun onDSEMixAudioExtraInfoV1(player: VodPlayer?, extras: ArrayList<MixAudioExtraInfo>?) {
            // A null list still produces a callback, with an empty list; the third argument is
            // always 0 here.
            val newExtras = ArrayList<MixAudioInfo>()
            extras?.forEach {
                newExtras.add(MixAudioInfo(it.uid, it.volume))
            }
            callback?.onSEIAudioExtraInfo(cdnPlayer, newExtras, 0)
        }

        override fun onSEIAudioExtraInfoV0(player: VodPlayer?, extras: ArrayList<Long>?) {
            val newExtras = ArrayList<MixAudioInfo>()
            extras?.forEach {
                // Only uids arrive in this version, so each becomes a decimal string with volume
                // 0.
                newExtras.add(MixAudioInfo(it.toString(), 0))
            }
            callback?.onSEIAudioExtraInfo(cdnPlayer, newExtras, 0)
        }

        override fun onSEIMixVideoExtraInfoV1(player: VodPlayer?, mixList: ArrayList<MixVideoExtraInfo>?) {
            // Sampled once per frame, so the header, every per-entry line and the layout logs of
            // this frame are either all written or all skipped.
            val isLog = isIntervalElapsed()

            if (isLog) {
                Logger.info(TAG, "onSEIMixVideoExtraInfo ---------")
            }

            val newMixInfo = ArrayList<MixVideoInfo>()
            mixList?.forEachIndexed { index, it ->
                if (isLog) {
                    Logger.info(TAG, "onRecvMixVideoInfo [position : $index,   frameContentType : ${it.content} uid :  ${it.uid}]")
                }
                newMixInfo.add(MixVideoInfo(it.uid, it.width, it.height, it.cropX, it.cropY, it.cropW, it.cropH,
                    it.layoutX, it.layoutY, it.layoutW, it.layoutH, it.canvasW, it.canvasH, it.zOrder,
                    it.alpha, it.content))
            }
            // Receives the player's own MixVideoExtraInfo objects, which that method rescales in
            // place.
            handleBlitzMixVideoInfos(mixList, player, isLog)
        }
    }

    /**
     * Records each entry's mUid against the current statsId; a frame that arrives before
     * startStatistics is recorded under -1.
     */
    private fun reportExtraInfos(extras: ArrayList<VideoExtraInfo>?) {
        extras?.let { list ->
            list.forEach {
                VodAthLivePlayerStatisticsServiceImpl.instance.appendGslbTime(statsId, it.mUid)
            }
        }
    }

    /**
     * Maps each mix entry from canvas coordinates to container coordinates as if the canvas were
     * scaled to cover the container and center-cropped, then sends the position list and the
     * render list. The layout fields of the passed objects are overwritten with the scaled values,
     * so running it twice on the same objects scales them twice.
     */
    private fun handleBlitzMixVideoInfos(mixList: ArrayList<MixVideoExtraInfo>?, player: VodPlayer?, isLog: Boolean) {
        if (containerHeight != -1 && containerWidth != -1) {
            mixInfos.clear()
            renderInfos.clear()
            mixList?.forEach {
                var newWidth = 0
                var newHeight = 0
                var left = 0
                var top = 0
                val uid = it.uid
                val zOrder = it.zOrder
                val alpha = it.alpha
                val canvasH = it.canvasH.toFloat()
                val canvasW = it.canvasW.toFloat()
                // Ratios are width over height in float. When a ratio is NaN, as with a 0x0 canvas
                // or container, neither branch below runs and the entry is sent with left, top,
                // width and height all 0.
                val canvasRatio = canvasW / canvasH
                val viewRatio = containerWidth / containerHeight.toFloat()

                /*
                    先放大，再center_crop
                    ... 1. 所有content都按 fit_center_crop 方式渲染
                    ... 1.1 所有layoutH 都需要根据比例跟随新的canvasH等比例缩放（无针对性）
                    ... 1.2 根据两个比例 判断：
                    ... 1.2.1 canvasRatio 比viewRatio 大，说明需要对canvas左右裁剪，
                    ... ... 先对newW, lt_x 等比例缩小，再根据lt_x是否为0，分情况处理：
                    ... ... (a) 左右都能填充：left = 0; width = 根据newW占它的比例折算
                    ... ... (b) 右边需要最填充，topLeft = topLeftX - 裁剪超出宽度的一半
                    ... ... (c) 左右都需要填充：left = topLeftX - betweenCanvasAndViewW_Half
                    ... 1.2.2 canvasRatio 比viewRatio 小，说明需要对canvas上下裁剪，
                    ... ... 先对newH，lt_y 等比例缩小，再根据lt_y是否为0，分情况处理：
                    ... ... (a) 上下都能填充：top = 0; height = 根据newH占它的比例折算
                    ... ... (b) 下边需要最填充，topLeft = topLeftY - 裁剪超出高度的一半
                    ... ... (c) 上下都需要填充：top = topLeftY - betweenCanvasAndViewH_Half
                     */
                // 先比例放大 -> 再center_crop
                if (canvasRatio > viewRatio) { // 1.2.1
                    // The canvas is wider than the container, so it is scaled until its height
                    // equals the container height, and the excess width is cropped equally from
                    // both sides. Example: container 1000x500 and canvas 1200x400 give
                    // bigRatioTemp 0.8, a scaled canvas 1500 wide and betweenCanvasAndViewW_Half
                    // 250.
                    val bigRatioTemp = canvasH / containerHeight // 放大的比例
                    val betweenCanvasAndViewW_Half =
                        (((canvasW / bigRatioTemp) - containerWidth) / 2).toFloat() // 填充不进去而需要裁掉的宽度 Half形式
                    // Each division yields a float and toInt truncates toward zero, so every
                    // scaled value can lose up to one pixel.
                    it.layoutY = (it.layoutY / bigRatioTemp).toInt() // 下面四个按相同比例缩放
                    it.layoutW = (it.layoutW / bigRatioTemp).toInt()
                    it.layoutH = (it.layoutH / bigRatioTemp).toInt()
                    it.layoutX = (it.layoutX / bigRatioTemp).toInt()
                    // In the example above, an entry at x 0 with width 600 scales to width 750 and
                    // takes this case: left 0, width 750 - 250 = 500.
                    if (it.layoutX == 0 && it.layoutW <= containerWidth) {
                        // (a) 左右都能填充：left = 0; width = 根据newW占它的比例折算
                        left = 0
                        top = it.layoutY
                        newWidth = (it.layoutW - betweenCanvasAndViewW_Half).toInt()
                        newHeight = it.layoutH
                    } else if (it.layoutX == 0 && it.layoutW > containerWidth) {
                        // (b) 右边需要最填充，topLeft = topLeftX - 裁剪超出宽度的一半
                        left = 0
                        top = it.layoutY
                        // An entry wider than the container after scaling loses the crop on both
                        // sides, 2 × betweenCanvasAndViewW_Half.
                        newWidth = (it.layoutW - 2 * betweenCanvasAndViewW_Half).toInt()
                        newHeight = it.layoutH
                    } else if (it.layoutX != 0 && (it.layoutX - betweenCanvasAndViewW_Half + it.layoutW) <= containerWidth) {
                        // (c) 左右都需要填充：left = topLeftX - betweenCanvasAndViewW_Half
                        left = (it.layoutX - betweenCanvasAndViewW_Half).toInt()
                        top = it.layoutY
                        newWidth = it.layoutW
                        newHeight = it.layoutH
                    } else {
                        // (d) canvasX != 0 , right需要最填充
                        left = (it.layoutX - betweenCanvasAndViewW_Half).toInt()
                        top = it.layoutY
                        newWidth = (it.layoutW - betweenCanvasAndViewW_Half).toInt()
                        newHeight = it.layoutH
                    }
                }
                // When the ratios are exactly equal, this branch runs with no crop.
                if (canvasRatio <= viewRatio) { // 1.2.2
                    // The canvas is narrower than or as wide as the container in ratio, so it is
                    // scaled until its width equals the container width, and the excess height is
                    // cropped equally at top and bottom. Example: container 500x1000 and canvas
                    // 400x1200 give bigRatioTemp 0.8, a scaled height of 1500 and
                    // betweenCanvasAndViewH_Half 250; the four cases mirror the width cases on the
                    // y axis.
                    val bigRatioTemp = canvasW / containerWidth // 放大的比例
                    val betweenCanvasAndViewH_Half =
                        ((canvasH / bigRatioTemp - containerHeight) / 2).toFloat() // 填充不进去而需要裁掉的高度 Half形式
                    it.layoutW = ((it.layoutW / bigRatioTemp).toInt())  // 下面四个按相同比例缩放
                    it.layoutH = ((it.layoutH / bigRatioTemp).toInt())
                    it.layoutX = (it.layoutX / bigRatioTemp).toInt()
                    it.layoutY = (it.layoutY / bigRatioTemp).toInt()
                    if (it.layoutY == 0 && it.layoutH <= containerHeight) {
                        // (a) 上下都能填充：top = 0; height = 根据newH占它的比例折算
                        left = it.layoutX
                        top = 0
                        newWidth = it.layoutW
                        newHeight = (it.layoutH - betweenCanvasAndViewH_Half).toInt()
                    } else if (it.layoutY == 0 && it.layoutH > containerHeight) {
                        //  (b) 下边需要最填充，topLeft = topLeftY - 裁剪超出高度的一半
                        left = it.layoutX
                        top = 0
                        newWidth = it.layoutW
                        newHeight = (it.layoutH - (2 * betweenCanvasAndViewH_Half)).toInt()
                    } else if (it.layoutY != 0 && (it.layoutY - betweenCanvasAndViewH_Half + it.layoutH) <= containerHeight) {
                        //  (c) 上下都需要填充：top = topLeftY - betweenCanvasAndViewH_Half
                        left = it.layoutX
                        top = (it.layoutY - betweenCanvasAndViewH_Half).toInt()
                        newWidth = it.layoutW
                        newHeight = it.layoutH
                    } else {
                        // (d) canvasY != 0 , top需要最填充
                        left = it.layoutX
                        top = (it.layoutY - betweenCanvasAndViewH_Half).toInt()
                        newWidth = it.layoutW
                        newHeight = (it.layoutH - betweenCanvasAndViewH_Half).toInt()
                    }
                }
                // Each entry keeps its uid, zOrder and alpha; the render info wraps this same
                // position object together with the entry's content.
                val info = MixVideoPosition(uid, left, top, newWidth, newHeight, zOrder, alpha)
                mixInfos.add(info)
                val renderInfo = MixVideoRenderInfo(uid, info, it.content)
                renderInfos.add(renderInfo)
            }
            // Positions are reported before render infos, and both carry the container size and
            // scaleType, not the canvas size.
            notifyMixVideoInfos(player, containerWidth, containerHeight, scaleType, mixInfos, isLog)
            notifyRenderInfos(containerWidth, containerHeight, scaleType, renderInfos)
        } else if (isLog) {
            Logger.info(TAG, "handleBlitzMixVideoInfos [playerContainHeight : $containerHeight][playerContainWidth : $containerWidth]")
        }
    }

    /**
     * The callback is invoked before infoMap is rebuilt from the same list.
     */
    fun notifyMixVideoInfos(player: VodPlayer?, width: Int, height: Int, scaleType:Int, infos: ArrayList<MixVideoPosition>, isLog: Boolean) {
        if (isLog) {
            Logger.info(TAG, "onATHRecMixVideoInfo [player : $player ;width:  $width ; height: $height ; scaleType : $scaleType, size : ${infos.size}")
        }
        this.callback?.onATHRecMixVideoInfo(cdnPlayer, width, height, scaleType, infos)
        infoMap.clear()
        infos.forEach {
            if (isLog) {
                Logger.info(TAG, "onATHRecMixVideoInfo bean $it")
            }
            infoMap[it.uid] = it
        }
    }

    fun notifyRenderInfos(width : Int, height: Int, scaleType: Int, renderInfos: ArrayList<MixVideoRenderInfo>) {
        callback?.onATHMixVideoRenderInfo(cdnPlayer, width, height, scaleType, renderInfos)
    }

    /**
     * Ends the session for the current statsId. statsId is not reset, so later statistics calls
     * still target that id until startStatistics runs again.
     */
    fun stopStatistics() {
        with(VodAthLivePlayerStatisticsServiceImpl.instance) {
            leave(statsId)
        }
    }

    /**
     * Order matters: initSession must come first because it sets statsId, which the three calls
     * after it use.
     */
    fun startStatistics(id : Int, info: PlayerStatisticsInfo, videoUrl: String, enableQuic: Boolean) {
        initSession(id)
        setStatisticsInfo(info)
        // Also resets the log throttle, so the first mixed-video frame of a new session is logged.
        setStatisticsUrl(videoUrl)
        setStatisticsEnabled(enableQuic)
    }


    private fun initSession(id: Int) {
        statsId = id
        with(VodAthLivePlayerStatisticsServiceImpl.instance) {
            // Registers a fresh PlayerStatistics object for this id.
            putPlayerStatistics(statsId, PlayerStatistics())
        }
    }

    private fun setStatisticsInfo(info: PlayerStatisticsInfo) {
        with(VodAthLivePlayerStatisticsServiceImpl.instance) {
            setStatisticsInfo(statsId, info)
        }
        Logger.info("VodPlayerEventHandler", "setPlayerStatisticsInfo scene =${info.sceneId}, appInfo =${info.appInfo} " +
            "cln =${info.cln},euid =${info.euid} pkg = ${info.pkg}")
    }

    private fun setStatisticsUrl(url: String) {
        lastReportTime = 0
        with(VodAthLivePlayerStatisticsServiceImpl.instance) {
            setPlayerUrl(statsId, url)
        }
    }

    private fun setStatisticsEnabled(enabled : Boolean) {
        with(VodAthLivePlayerStatisticsServiceImpl.instance) {
            setIsSupportQuic(statsId, enabled)
        }
    }

    /**
     * Uses the current statsId, so before startStatistics the scene id is set under -1.
     */
    fun setStatisticsTimestamp(sceneId : Long) {
        with(VodAthLivePlayerStatisticsServiceImpl.instance) {
            setSceneId(statsId, sceneId)
        }
    }

    fun release() {
    }

    companion object {
        private const val TAG = "VodPlayerEventHandler"

        /**
         * Created on first use and held by the companion, so every handler instance registers its
         * SEI listener with the same single-thread executor.
         */
        private val mSeiExecutor: ExecutorService by lazy {
            com.didiglobal.booster.instrument.ShadowExecutors.newSingleThreadExecutor(
                    VodPlayerProxy.VodPlayerProxyThreadFactory(
                            "mSeiExecutor"
                    ),
                    "\u200btv.athena.live.player.vodplayer.VodPlayerEventHandler\$Companion\$mSeiExecutor\$2"
            )
        }
    }
}
