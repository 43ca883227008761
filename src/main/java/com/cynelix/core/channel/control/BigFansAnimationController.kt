/*
 * Keeps the big-fans badge state for the current channel anchor and the 70 star frame images used
 * by its animation. Channel events call refreshBigFans or loadBigFans. These reset the badge
 * fields to the user default, query the anchor's big-fans status, and then fetch badge details
 * through either the anchor path or the viewer path. The fields are written from main-thread
 * callbacks and read by callers through the public properties. The star frames are downloaded and
 * unzipped on demand by ensureResources.
 */
package com.cynelix.core.channel.control

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.AnchorBigFansStatus
import com.cynelix.core.bigfans.model.BadgeColorInfo
import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.ChannelState
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.live.ILiveNotify
import com.cynelix.core.util.BorderDrawable
import com.yy.common.http.HttpManager
import com.yy.common.http.retry.HttpRetryHandler
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.parseColorOrDefault
import com.yy.onepiece.annotation.Observe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

/**
 * <p> bigfans for animation </p>
 *
 */
@Suppress("UNUSED")
class BigFansAnimationController {

    private val resourceUrl = "https://files.example/c3RhcnMxNjIwNjI3MTY3MzUx.zip"

    /**
     * Root folder for the unzipped archive; the frame images are expected in its "stars"
     * subfolder.
     */
    private val resourceDir = BasicConfig.getInstance().appContext.filesDir.absolutePath +
            File.separator + "stars_res"

    private var filePrefix = "liveroom_buy_star_"
    private var downloadDisposable: Disposable? = null

    /**
     * Anchor whose badge is shown; written by onChannelEntered and by isCurrentUser, and read by
     * userQueryBigFansInfo.
     */
    private var anchorUid: Long = 0

    /**
     * Shared by the anchor and viewer badge queries, so starting one cancels the other.
     */
    private var badgeDisposable: Disposable? = null // in user query  anchor Query
    private var statusDisposable: Disposable? = null

    /**
     * Set only from the viewer badge response's badge flag; reset to false whenever
     * loadBadgeFromUserInfo runs.
     */
    var ready = false  //is ready
    var status = AnchorBigFansStatus()

    var colorInfo = BadgeColorInfo();
    var colorCode = ""
    var name = ""
    var finalUrl = ""
    var iconUrl = ""
    var iconCode = ""

    init {
        NotificationCenter.addObserver(this)
    }

    /** Whether the current anchor has big-fans mode open. */
    fun isBigFans(): Boolean = status.isOpen

    fun isBigFansEnabled(): Boolean = isBigFans()

    /**
     * A blank or null colour string becomes 0 rather than being parsed; the line colours go in the
     * first array and the background colours in the second, each ordered top then bottom.
     */
    fun createAnimationConfig(corner: Int): BorderDrawable {
        val colors = intArrayOf(0, 0)
        colors[0] = if (colorInfo.bgLineTop.isNullOrEmpty()) 0 else parseColorOrDefault(colorInfo.bgLineTop!!)
        colors[1] = if (colorInfo.bgLineBottom.isNullOrEmpty()) 0 else parseColorOrDefault(colorInfo.bgLineBottom!!)

        val bColors = intArrayOf(0, 0)
        bColors[0] = if (colorInfo.bgTop.isNullOrEmpty()) 0 else parseColorOrDefault(colorInfo.bgTop!!)
        bColors[1] = if (colorInfo.bgBottom.isNullOrEmpty()) 0 else parseColorOrDefault(colorInfo.bgBottom!!)
        return BorderDrawable(colors, bColors, 1, corner)
    }

    /**
     * Checks the disk on the calling thread, and starts a download only if the frames are not all
     * present.
     */
    fun ensureResources() {
        when (isResourceReady()) {
            true -> LogHelper.logVerbose(TAG, "source file is has done")
            false -> {
                LogHelper.logVerbose(TAG, "source file is downloading")
                downloadResources()
            }
        }
    }

    fun getStarImagePaths(): ArrayList<String> {
        return buildStarImagePaths()
    }

    /**
     * Builds the paths from the file name pattern alone, so they may point to files that are not
     * yet on disk; for example, i=7 gives "liveroom_buy_star_07.png" and i=12 gives
     * "liveroom_buy_star_12.png".
     */
    private fun buildStarImagePaths(): ArrayList<String> {
        val pathList = ArrayList<String>()
        for (i in 1..70) {
            var idx: String = i.toString()
            if (i < 10)
                idx = "0${i}"

            val path = File(resourceDir).absolutePath + File.separator + "stars" + File.separator + (filePrefix + idx + ".png")
            pathList.add(path)
        }
        return pathList
    }


    /**
     * Ignores non-positive uids, and stores the anchor only while the channel state is In_Channel.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelEntered(anchorUid: Long) {
        if (anchorUid <= 0)
            return
        if (ChannelCore.getInstance().channelState == ChannelState.In_Channel) {
            this.anchorUid = anchorUid
            refreshBigFans(this.anchorUid)
        }
    }


    /**
     * Leaving a channel cancels pending queries and reverts to the default badge.
     */
    @Observe(cls = IChannelClient::class)
    fun onChannelLeft(channelDetail: ChannelDetail?) {
        loadBadgeFromUserInfo()
    }

    /**
     * Reads the anchor from ChannelCore, so a non-positive anchor uid is dropped by loadBigFans.
     */
    @Observe(cls = IChannelClient::class)
    fun onAnchorChanged(channelDetail: ChannelDetail?) {
        val anchor = ChannelCore.getInstance().currentChannelAnchorUid
        refreshBigFans(anchor)
    }

    fun refreshBigFans(uid: Long) {
        loadBigFans(uid, false)

    }

    /**
     * Resets before querying so the old anchor's badge is not kept during the request, and tells
     * ILiveNotify observers to reload; refresh is passed through only to the viewer badge query.
     */
    fun loadBigFans(uid: Long, refresh: Boolean) {
        if (uid <= 0) return
        loadBadgeFromUserInfo()
        NotificationCenter.getObserver(ILiveNotify::class.java).sellerReloadBigFansInfo()

        queryAnchorStatus(uid, refresh)
    }

    /**
     * Despite the name, replaces every badge field with UserBadgeInfo's default info, clears the
     * status, and cancels both in-flight queries.
     */
    private fun loadBadgeFromUserInfo() {
        status = AnchorBigFansStatus()
        colorInfo = UserBadgeInfo.getDefaultInfo().colorAttr!!
        colorCode = UserBadgeInfo.getDefaultInfo().colorCode!!
        name = UserBadgeInfo.getDefaultInfo().name!!
        finalUrl = UserBadgeInfo.getDefaultInfo().finalUrl!!
        iconUrl = UserBadgeInfo.getDefaultInfo().iconUrl!!
        iconCode = UserBadgeInfo.getDefaultInfo().iconCode!!

        ready = false
        statusDisposable?.dispose()
        badgeDisposable?.dispose()
    }

    /**
     * Disposes any earlier status query, so only the latest uid's response is applied.
     */
    private fun queryAnchorStatus(uid: Long, refresh: Boolean) {
        LogHelper.logVerbose(TAG, "do queryCurrentAnchorStatus")
        statusDisposable?.dispose()
        statusDisposable = BigFansCoreImpl.instance
                .queryAnchorBigFansStatus(uid)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    this.status = it
                    if (this.status.isOpen) {
                        // The anchor path is taken when the logged-in user is the anchor;
                        // otherwise the viewer path is taken. A closed status fetches no badge.
                        when (isCurrentUser(uid)) {
                            true -> anchorQueryBigFanInfo()
                            false -> userQueryBigFansInfo(refresh)
                        }
                    }
                }, {
                    LogHelper.logVerbose(TAG, "queryCurrentAnchorStatus error " + it.message)
                })
    }

    private fun userQueryBigFansInfo(refresh: Boolean) {
        LogHelper.logVerbose(TAG, "do userQueryBigFansInfo")
        badgeDisposable?.dispose()

        // A viewer who is not logged in is sent as user id 0.
        badgeDisposable = BigFansCoreImpl.instance.getBadgeByUserId(anchorUid, if (AuthCoreImpl.getInstance().isLogined) AuthCoreImpl.getInstance().userId else 0, refresh)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    // Null fields fall back to empty values instead of keeping the previous badge.
                    colorInfo = it.colorAttr ?: BadgeColorInfo()
                    colorCode = it.colorCode ?: ""
                    name = it.name ?: ""
                    finalUrl = it.finalUrl ?: ""
                    iconUrl = it.iconUrl ?: ""
                    iconCode = it.iconCode ?: ""
                    ready = it.badge
                }, {
                    LogHelper.logVerbose(TAG, "getBigFanInfoByUser " + it.message)
                })
    }


    private fun anchorQueryBigFanInfo() {
        LogHelper.logVerbose(TAG, "do anchorQueryBigFanInfo")
        badgeDisposable?.dispose()

        badgeDisposable = BigFansCoreImpl.instance
                .getBadgeByAnchor()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    colorInfo = it.colorAttr ?: BadgeColorInfo()
                    colorCode = it.colorCode ?: ""
                    name = it.name ?: ""
                    finalUrl = it.finalUrl ?: ""
                    iconUrl = it.iconUrl ?: ""
                    iconCode = it.iconCode ?: ""
                }, {
                    LogHelper.logVerbose(TAG, "anchorQueryBigFanInfo " + it.message)
                })
    }

    /**
     * Also stores uid in anchorUid, which the viewer query then reads.
     */
    private fun isCurrentUser(uid: Long): Boolean {
        anchorUid = uid
        return AuthCoreImpl.getInstance().isLogined && AuthCoreImpl.getInstance().userId == anchorUid
    }


    /**
     * Any earlier download is disposed. The download, the folder creation and the unzip run on the
     * io scheduler.
     */
    private fun downloadResources() {
        LogHelper.logVerbose(TAG, "do download res ")
        downloadDisposable?.dispose()

        downloadDisposable = HttpManager.getInstance()
                .download(resourceUrl)
                .map {
                    val file = File(resourceDir)
                    if (!file.exists()) file.mkdirs()

                    // Extracts into resourceDir, where the archive must produce the "stars" folder
                    // that isResourceReady checks.
                    CommonFileUtils.unzip(it, File(resourceDir).absolutePath, "")
                    LogHelper.logVerbose(TAG, "unzipp ok")
                    return@map isResourceReady()
                }
                .subscribeOn(Schedulers.io())
                .retryWhen(HttpRetryHandler(3))
                .subscribe({
                    LogHelper.logVerbose(TAG, "download and unzip resource is success")
                }, {
                    LogHelper.logVerbose(TAG, "download and unzip resource error  " + it.message)
                })
    }

    private fun isResourceReady(): Boolean {
        val file = File(resourceDir, "stars")
        LogHelper.logVerbose(TAG, "source file is " + file.absolutePath)
        // Readiness requires exactly 70 entries, matching the 1..70 range used by
        // buildStarImagePaths.
        return file.exists() && file.listFiles().size == 70  // 70 file is ok , other is not
    }

    companion object {
        private const val TAG = "BigFansAnimationController"
    }
}
