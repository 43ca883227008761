/*
 * Wraps an external video player in a RelativeLayout that shows its output and relays its events
 * to a single PlayerCallback. Construction runs initView, initPlayer and registerListeners in that
 * order: the inflated layout supplies the container for the player's TextureView, and the
 * listeners need the player instance to exist. play builds a DataSource from the path's shape and
 * starts from position zero. The player's listener events update the playing flag, the cache
 * position and the buffering timestamp, resize the video view, and are translated into
 * PlayerCallback calls. release stops the player, frees it, and sends a final stopped state.
 */
package com.yy.onepiece.vod

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.R
import com.yy.transvod.player.DataSource
import com.yy.transvod.player.OnPlayerCachePositionUpdateListener
import com.yy.transvod.player.OnPlayerFirstVideoFrameShowListener
import com.yy.transvod.player.OnPlayerInfoListener
import com.yy.transvod.player.OnPlayerPlayCompletionListener
import com.yy.transvod.player.OnPlayerPlayPositionUpdateListener
import com.yy.transvod.player.OnPlayerStateUpdateListener
import com.yy.transvod.player.PlayerOptions
import com.yy.transvod.player.VodPlayer as CommonVodPlayer
import java.io.File
import java.util.HashMap

class VodPlayer @JvmOverloads constructor(
    context: Context?,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr), OnPlayerCachePositionUpdateListener, OnPlayerFirstVideoFrameShowListener,
    OnPlayerInfoListener, OnPlayerPlayCompletionListener, OnPlayerPlayPositionUpdateListener, OnPlayerStateUpdateListener {

    /**
     * Assigned only in initPlayer during construction, so every public method can use it once the
     * constructor has returned.
     */
    private lateinit var player : CommonVodPlayer

    private var callback : PlayerCallback? = null

    fun setPlayerCallback(cb: PlayerCallback?) {
        callback = cb
    }

    /**
     * Guards initPlayer and releasePlayer, so a second release call does not free the player again
     * or repeat the release callbacks.
     */
    private var playerInitialized = false


    private var muted : Boolean = false
    private var playerView : TextureView? = null

    val playedTime : Long
        get() {
            return player.currentPosition
        }

    /**
     * Written only by onPlayerStateUpdate, so it follows the state codes the player reports rather
     * than the calls made on this view.
     */
    var playing = false
        get() {
            return field
        }
        private set

    private var cachePosition = 0L
    /**
     * Set when state code 3 arrives; it stays 0 until then, so the elapsed time in
     * onPlayerPlayPositionUpdate is very large and position updates pass its 100 ms filter.
     */
    private var bufferingStartTime = 0L

    /**
     * initPlayer finds R.id.rootview, which initView inflates, and registerListeners reads the
     * lateinit player, so this order must be kept.
     */
    init {
        initView()
        initPlayer()
        registerListeners()

    }

    private var currentUrl : String = ""

    /**
     * The branch checks run in order, so an http URL that ends in .flv or contains "live" (matched
     * case-sensitively) takes the first configuration, not the second; any other path that does
     * not start with "http" is treated as a local file.
     */
    fun play(path: String) {
        LogHelper.logVerbose(TAG, "startPlay " + path)
        currentUrl = fixUrl(path)
        val dataSource : DataSource
        if (currentUrl.endsWith(".flv") || currentUrl.contains("live", false)) { //视频直播
            dataSource = DataSource(
                currentUrl,
                0,
                2,
                2,
                true,
                true
            )
        } else if (currentUrl.startsWith("http")) { //视频点播
            dataSource = DataSource(
                currentUrl,
                0,
                1,
                2,
                false,
                true
            )
        } else {  //本地文件
            dataSource = DataSource(
                currentUrl,
                2,
                1,
                2,
                false,
                true
            )
        }
        player.setDataSource(dataSource)

        // Whatever the source type, playback is rewound to position 0 before start.
        player.setDisplayMode(0);
        player.seekTo(0)
        player.start()
    }

    fun stop()  {
        player.stop();

    }

    fun pause() {
        // If nothing has played yet (position 0), stop is used instead of pause.
        if (playedTime > 0) {
            player.pause();

        } else {
            stop();
        }
    }

    fun resume() {
        player.resume();
    }

    fun seekTo(pos : Long) {
        player.seekTo(pos);
    }
    /**
     * Also stored in muted so that onPlayerFirstVideoFrameShow can apply it again once the first
     * frame appears.
     */
    fun setIsMuted(should: Boolean) {
        muted = should
        if (muted) {
            mute()
        } else {
            player.setVolume(1000)
        }
    }

    val isMuted : Boolean
        get() = muted
    private fun mute() {
        player.setVolume(0)
    }

    fun registerListeners() {
        // 增加监听接口
        player.setOnPlayerPlayCompletionListener(this)
        player.setOnPlayerFirstVideoFrameShowListener(this)
        player.setOnPlayerStateUpdateListener(this)
        player.setOnPlayerInfoListener(this)
        player.setOnPlayerCachePositionUpdateListener(this)
        player.setOnPlayerPlayPositionUpdateListener(this)
    }

    private fun initView() {
        setBackgroundColor(Color.BLACK);
        LayoutInflater.from(context).inflate(R.layout.layout_vod_player, this);
    }

    /**
     * The cache directory is created on disk before the player is built with options that point to
     * it.
     */
    private fun initPlayer() {
        if (!playerInitialized) {
            val options = PlayerOptions()
            options.cacheDirectory = getCacheDir()
            options.audioCodec = 0;
            options.videoSeekMode = 0;
            player = CommonVodPlayer(context, options)
            playerInitialized = true

                // The view is attached only if the player's view is a TextureView; otherwise
                // playerView stays null and adjustVideoSize changes nothing.
                val tv = player.getPlayerView() as? TextureView
                if (tv != null) {
                    playerView = tv
                    val param = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                    param.addRule(RelativeLayout.CENTER_IN_PARENT)
                    tv.layoutParams = param
                    val rl = findCachedView(R.id.rootview) as RelativeLayout
                    rl.addView(tv)

                }
        }
    }

    /**
     * Stops first, then frees the player; releasePlayer reports onPlayerRelease and then a stopped
     * state to the callback.
     */
    fun release() {
        stop();
        releasePlayer();
    }

    private fun releasePlayer() {
        if (playerInitialized) {
            player.release();
            playerInitialized = false;
            callback?.onPlayerRelease();
            callback?.onPlayStateChanged(false, true);
        }
    }

    /*
    * 对比一下屏幕大小和播放大小
    */
    private fun adjustVideoSize(videoWidth : Int, videoHeight : Int) {
        // Both sides are rounded down to multiples of 16, and the view is fitted inside this
        // layout while keeping that ratio. For example, 1920x1080 becomes 1920x1072, a ratio of
        // about 0.558; in a 1080x1920 layout (ratio about 1.78) the ratio is smaller, so the width
        // is set to 1080 and the height to about 602.
        val aVideoW = alignTo16(videoWidth)
        val aVideoH = alignTo16(videoHeight)
        var scaleRatio = aVideoH * 1.0f / aVideoW;
        val curScreenRatio = measuredHeight * 1.0f / measuredWidth;
        var adjustWidth = 0;
        var adjustHeight = 0;
        scaleRatio = if (scaleRatio < curScreenRatio) {
            adjustWidth = measuredWidth
            adjustHeight = (adjustWidth * scaleRatio).toInt()
            scaleRatio;
        } else {
            adjustHeight = measuredHeight
            adjustWidth = (adjustHeight / scaleRatio).toInt()
            scaleRatio;
        }
        if (playerView != null) {
            val param: ViewGroup.LayoutParams? = playerView?.layoutParams
            // The layout params are written back only when the size changes, so repeated size
            // events with the same dimensions do not reassign them.
            if (param != null && (adjustWidth != param.width || adjustHeight != param.height)) {
                param.width = adjustWidth;
                param.height = adjustHeight;
                playerView?.layoutParams = param;
            }
        }

    }

    /**
     * Rounds down to a multiple of 16, for example 1080 to 1072, and leaves 1920 as it is.
     */
    private fun alignTo16(videoLength: Int): Int {
        if (videoLength % 16 == 0) {
            return videoLength;
        } else {
            return (videoLength / 16) * 16;
        }
    }

    private fun fixUrl(url: String): String {
        return url;
    }

    /**
     * Returns rootDir/cache/ with a trailing separator and creates the directory if needed.
     */
    private fun getCacheDir() : String {
        val config = BasicConfig.getInstance()
        val dir = config.rootDir
        val path = dir.absolutePath + File.separator + "cache" + File.separator
        CommonFileUtils.createDir(path)
        return path
    }

    /**
     * 播放完成
     */
	override fun onPlayerPlayCompletion(vodPlayer: com.yy.transvod.player.VodPlayer?) {
        LogHelper.logVerbose(TAG, "onPlayerPlayCompletion")
        // Stops the player, then reports the end of playback and a stopped state to the callback.
        stop()
        callback?.onPlayEnd()
        callback?.onPlayStateChanged(false, true)
    }

    /**
     * 播放完成一个循环
     * @param vodPlayer
     */
    override fun onPlayerPlayCompletionOneLoop(vodPlayer: com.yy.transvod.player.VodPlayer?) {
        LogHelper.logVerbose(TAG, "onPlayerPlayCompletionOneLoop");
        // After pausing, it feeds state 5 to onPlayerStateUpdate itself, so the callback gets the
        // same pause notifications as a player-reported pause.
        pause()
        onPlayerStateUpdate(vodPlayer, 5, 0);
    }

    /**
     * 视频首帧显示完成后调用
     * @param effectiveWidth
     * @param effectiveHeight
     * @param displayRotation
     */
    override fun onPlayerFirstVideoFrameShow(vodPlayer: com.yy.transvod.player.VodPlayer?, effectiveWidth: Int, effectiveHeight: Int, displayRotation: Int) {
        LogHelper.logVerbose(TAG, "onPlayerFirstVideoFrameShow " + effectiveWidth + " " + effectiveHeight + " " + displayRotation)
        // The volume is set to 0 again here so that a mute chosen before the first frame still
        // applies.
        if (muted) mute()
         callback?.onFirstFramePresented()

        callback?.onPlayStateChanged(true, false)
    }

    /**
     * @param value
     * @param extra
     *
     * 播放状态改变时回调
     */
    override fun onPlayerStateUpdate(vodPlayer: com.yy.transvod.player.VodPlayer?, value: Int, extra: Int) {
        LogHelper.logVerbose(TAG, "setOnPlayerStateUpdateListener " + value + " " + extra);

        // Codes 1 and 7 produce the same stopped notifications; 4 sets playing and reports a
        // resume; 5 reports a pause with the second flag false; 3 only records when buffering
        // began. Other codes change nothing.
        when (value) {
            1 -> {
                playing = false
                callback?.onPlayStopped();
                callback?.onPlayStateChanged(false, true);
            }

            4 -> {
                playing = true
                callback?.onPlayResume();
                callback?.onPlayStateChanged(true, false);
            }

            5 -> {
                playing = false;
                callback?.onPlayPaused();
                callback?.onPlayStateChanged(false, false);
            }

            7 -> {
                playing = false;
                callback?.onPlayStopped();
                callback?.onPlayStateChanged(false, true);
            }

            // This timestamp gates the position updates forwarded in onPlayerPlayPositionUpdate.
            3 -> {
                bufferingStartTime = System.currentTimeMillis()
                callback?.onPlayBuffering();
            }
            else -> {
            }
        }
    }

    /**
     * 当前视频大小有变化的时候调用（包括分辨率的变化）
     * @param videoWidth
     * @param videoHeight
     */
    override fun onPlayerVideoSizeUpdate(vodPlayer: com.yy.transvod.player.VodPlayer?, videoWidth: Int, videoHeight: Int) {
        LogHelper.logVerbose(TAG, "onPlayerVideoSizeUpdate " + videoWidth + " " + videoHeight)
        callback?.onVideoResolution(videoWidth, videoHeight);
        adjustVideoSize(videoWidth, videoHeight)
    }

    /**
     * 当前播放的视频的全局信息改变时的回调
     * @param option
     * @param value
     */
    override fun onPlayerInfo(vodPlayer: com.yy.transvod.player.VodPlayer?, option: Int, value: Long) {
        LogHelper.logVerbose(TAG, "onPlayerInfo " + option + " " + value)
        // Only option 3 is forwarded, as the total time; all other info is only logged.
        if (option == 3) {
            callback?.onTotalTime(value);
        }

    }

    /**
     * @param position
     *
     * 当前的视频某块内容加入缓存时调用
     */
    override fun onPlayerCachePositionUpdate(vodPlayer: com.yy.transvod.player.VodPlayer?, position: Long) {
        LogHelper.logVerbose(TAG, "onPlayerCachePositionUpdate " + position)
        // Stored so that the next forwarded position update can report it together with the play
        // position.
        cachePosition = position
    }

    /**
     * @param path
     *
     * 缓存写入磁盘完成时调用
     */
    override fun onPlayerCacheWriteToDiskCompleted(vodPlayer: com.yy.transvod.player.VodPlayer?, path: String?) {
        LogHelper.logVerbose(TAG, "onPlayerCacheWriteToDiskCompleted " + path)
    }

    /**
     * @param position 当前的播放位置
     *
     * 监听视频播放位置的改变情况
     */
    override fun onPlayerPlayPositionUpdate(vodPlayer: com.yy.transvod.player.VodPlayer?, position: Long) {
        // Position updates that arrive within 100 ms of the last buffering start are dropped. For
        // example, with buffering at time t, an update at t+50 is ignored and one at t+150 is
        // forwarded.
        val bufferingTime = System.currentTimeMillis() - bufferingStartTime
        LogHelper.logVerbose(TAG, "setOnPlayerPlayPositionUpdateListener " + position + " " + bufferingTime)
        if (bufferingTime > 100) {
            callback?.onPlayTimeChanged(position, cachePosition);
        }
    }

    private var viewCache : HashMap<Int, View?>? = null;
    /**
     * The map is created on first use. A null lookup result is stored as well, but because a null
     * entry reads the same as a missing key, that id is looked up again with findViewById on every
     * later call.
     */
    fun findCachedView(viewId : Int): View? {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view : View? = viewCache!![viewId]
        if (view == null) {
            view = findViewById<View>(viewId)
            viewCache!!.put(viewId, view)
        }
        return view
    }

    companion object {
        private const val TAG = "VodPlayer"
    }
}
