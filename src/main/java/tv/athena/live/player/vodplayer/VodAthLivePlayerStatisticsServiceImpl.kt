/*
 * Collects per-player statistics and turns the media player's callbacks into first-access and
 * download report URLs. Entries are registered by player uid with putPlayerStatistics and filled
 * by the setters, which only log when the uid is unknown. init registers StatisticsCallback, which
 * routes type 1 events to onFirstAccess and type 2 events to doLivingLoop, using taskId as the
 * player uid. Each handler builds its report in a task run through StatisticsManager, appends the
 * URL-encoded extra parameters and hands the URL to StatisticsManager.report. leave removes an
 * entry only once it is finished, sending a first-access report with code -2 after five seconds if
 * it is still unfinished.
 */
package tv.athena.live.player.vodplayer

import android.app.Application
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.yy.transvod.preference.OnPlayerStatistics
import com.yy.transvod.preference.Preference
import java.net.URLEncoder
import java.util.concurrent.ConcurrentHashMap
import tv.athena.live.player.api.statistics.PlayerStatistics
import tv.athena.live.player.api.statistics.PlayerStatisticsInfo
import tv.athena.live.player.statistics.manager.StatisticsManager
import tv.athena.live.player.statistics.model.BaseStatsInfo
import tv.athena.live.player.statistics.model.access.FirstAccessInfo
import tv.athena.live.player.statistics.model.access.FirstAccessStats
import tv.athena.live.player.statistics.model.access.PlayerEvent
import tv.athena.live.player.statistics.model.download.DownloadEvent
import tv.athena.live.player.statistics.model.download.DownloadInfo
import tv.athena.live.player.statistics.model.download.DownloadStats
import tv.athena.live.player.statistics.util.StatsLog
import tv.athena.live.player.vodplayer.util.AppInfo
import tv.athena.live.player.vodplayer.util.DeviceUtil
import tv.athena.live.player.vodplayer.util.GslbUtils
import tv.athena.live.player.vodplayer.util.SystemUtil
import tv.athena.live.player.vodplayer.util.UUidUtil

internal object VodAthLivePlayerStatisticsServiceImpl {
    val instance get() = this
    /**
     * Main-looper handler used only to schedule LeaveTimeoutTask, so the timeout report and the
     * removal start on the main thread.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * Set by init and read by both report tasks for the app version name and the memory figures,
     * so reports built before init pass null there.
     */
    private var application: Application? = null
    /**
     * Keyed by player uid, which is the player's taskId in callbacks; an entry stays here until
     * removePlayerUid finds it finished.
     */
    private val playerStatisticsMap = ConcurrentHashMap<Int, PlayerStatistics>()//存放上报信息
    fun setPlayerUrl(playerUid: Int, url: String) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setIsSupportQuic $playerUid $url")
        val playerStatistics = playerStatisticsMap[playerUid]
        // An unknown uid drops the call after logging, so putPlayerStatistics must come before
        // this and every other setter.
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setPlayerUrl playerStatistics == null $playerUid")
            return
        }
        playerStatistics.url = url
        // Setting a URL also gives the entry a new uuid from UUidUtil, so each URL set on the same
        // player carries its own id.
        val uuid = UUidUtil.getUUID32()
        playerStatistics.uuid = uuid
    }

    fun setIsSupportQuic(playerUid: Int, isSupportQuic: Boolean) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setIsSupportQuic $playerUid $isSupportQuic")
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setIsSupportQuic playerStatistics == null")
            return
        }
        playerStatistics.isSupportQuic = isSupportQuic
    }

    fun setSceneId(playerUid: Int, sceneId: Long) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setSceneId $playerUid $sceneId")
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setSceneId playerStatistics == null")
            return
        }
        // statisticsInfo is null until setStatisticsInfo runs, and then the scene id is dropped;
        // toInt keeps only the low 32 bits of the Long.
        val info = playerStatistics.statisticsInfo
        info?.sceneId = sceneId.toInt()//TODO 这里改为long
    }

    fun appendGslbTime(playerUid: Int, anchorUid: String?) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setSceneId $playerUid $anchorUid")
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "setGslbTime playerStatistics == null")
            return
        }
        // Builds a comma-prefixed list of distinct anchor uids in mAnchorUid, and a null adds
        // nothing. Example: empty, then "100", "200", "100" gives ",100,200", which
        // DownloadLoopTask trims to "100,200".
        anchorUid?.let { anchorUidNoNull ->
            if (!playerStatistics.mAnchorUid.split(",").contains(anchorUidNoNull)) {
                playerStatistics.mAnchorUid.append(",")
                playerStatistics.mAnchorUid.append(anchorUidNoNull)
            }

        }


    }

    fun leave(playerUid: Int) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "leave $playerUid")
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "leave playerStatistics == null")
            return
        }
        // A finished entry has already had its first-access report, so it can go at once;
        // otherwise the delayed task reports with code -2 and then removes it.
        if (playerStatistics.isFinished) {
            removePlayerUid(playerUid)
        } else {//延时五秒，如果五秒播放器没有播完，则完成此次播放器信息上报
            // If the player's own first-access event arrives within the delay, the task's
            // onFirstAccess call returns early and only the removal happens.
            mainHandler.postDelayed(LeaveTimeoutTask(playerUid), 5000)
        }
    }

    /**
     * 移除已完成上报的播放器统计信息
     */
    private fun removePlayerUid(playerUid: Int) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "removePlayerUid $playerUid")
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "removePlayerUid playerStatistics == null")
            return
        }

        // An unfinished entry is kept, so a call made before onFirstAccess has run leaves the map
        // unchanged.
        if (playerStatistics.isFinished) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "leave " + playerStatistics.isFinished)
            playerStatisticsMap.remove(playerUid)
        }
    }

    internal fun setStatisticsInfo(playerUid: Int, playerStatisticsInfo: PlayerStatisticsInfo) {
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "doLiveingFirstAccess playerStatistics == null")
            return
        }
        // Replaces the whole info object; scene id, stream name, CDN URL, quality, session,
        // network type and IP are read from it at report time, and default to -1 or "-1" while it
        // is null.
        playerStatistics.statisticsInfo = playerStatisticsInfo
    }

    internal fun init(application: Application?) {
        StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "init()")
        // Registering StatisticsCallback here connects player events to onFirstAccess and
        // doLivingLoop, so this must run before playback starts.
        VodAthLivePlayerStatisticsServiceImpl.application = application
        Preference.setStatisticsCallback(StatisticsCallback)
    }

    internal fun putPlayerStatistics(playerUid: Int, playerStatistics: PlayerStatistics?) {
        // A null is ignored rather than clearing the entry; a second put for the same uid replaces
        // the earlier statistics.
        if (playerStatistics != null) {
            playerStatisticsMap[playerUid] = playerStatistics
        }
    }


    fun onFirstAccess(playerUid: Int, code: Int, playerStatis: String?) {
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "doLiveingFirstAccess playerStatistics == null")
            return
        }
        // Together with the flags set below, this makes the first-access report one-shot per
        // entry: the player callback (code 0) and the leave timeout (code -2) compete, and
        // whichever comes first reports.
        if (playerStatistics.isFinished) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "doLiveingFirstAccess " + playerStatistics.isFinished)
            return
        }
        // The flags are set before the task is queued, so a later call is rejected even while the
        // report is still being built.
        playerStatistics.firstAccessStarted = true
        playerStatistics.isFinished = true

        StatisticsManager.get().execute(FirstAccessTask(playerStatistics, code, playerStatis))

    }

    private fun doLivingLoop(playerUid: Int, playerStatis: String?) {
        val playerStatistics = playerStatisticsMap[playerUid]
        if (playerStatistics == null) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "doLiveingFirstAccess playerStatistics == null")
            return
        }
        // There is no isFinished check, so a download report is built on every type 2 event while
        // the entry remains in the map.
        StatisticsManager.get().execute(DownloadLoopTask(playerStatistics, playerStatis))
    }

    /**
     * 将字符串encode
     */
    private fun urlEncodePlayerStats(playerStatis: String?): String? {
        var playerStatis = playerStatis
        StatsLog.info("VodAthLivePlayerStatisticsServiceImpl", "urlEncodePlayerStatis playerStatis =$playerStatis")
        // Null or empty input is returned unchanged; input whose pairs are all malformed becomes
        // an empty string.
        if (TextUtils.isEmpty(playerStatis)) {
            return playerStatis
        }
        // Keeps only pieces with exactly one '=' and UTF-8 encodes their values, leaving keys as
        // they are; each kept pair is prefixed with '&' so the result appends straight onto a
        // toUrl() output. Example: "a=1 2&b&c=x=y" becomes "&a=1+2".
        val sb = StringBuilder()
        if (playerStatis != null) {
            val split = playerStatis.split("&").toTypedArray()
            if (split.isEmpty()) return playerStatis
            for (value in split) {
                if (TextUtils.isEmpty(value)) continue
                val pairs = value.split("=").toTypedArray()
                if (pairs.count() != 2) continue
                sb.append("&")
                sb.append(pairs[0])
                sb.append("=")
                sb.append(URLEncoder.encode(pairs[1], "UTF-8"))
            }
            playerStatis = sb.toString()
        }
        return playerStatis
    }

    /**
     * 首次访问上报任务
     */
    private class FirstAccessTask(
            val playerStatistics: PlayerStatistics,
           private val code: Int,
           private val playerStatis: String?) : Runnable {

        override fun run() {
            // Milliseconds since startTime, cut to Int; a negative value, as after the clock moves
            // back, is reported as 1 instead.
            val duration = (System.currentTimeMillis() - playerStatistics.startTime).toInt()
            val durationReal = if (duration < 0) 0x01 else duration
            //Event.build
            val statsItem = BaseStatsInfo.Builder()
                    .setEventType("lpfplayerfirstaccess")
                    .build()
            // Shared event fields: any absent statisticsInfo field is sent as -1 or "-1", and the
            // event code is fixed at 2.
            val event = PlayerEvent.Builder() //通用
                    .setBase(statsItem)
                    .setUid(PlayerConfig.info.toLong())
                    .setSceneId(playerStatistics.statisticsInfo?.sceneId ?: -1)
                    .setStreamName(playerStatistics.statisticsInfo?.streamName ?: "-1")
                    //父类
                    .setPlayerUid(playerStatistics.uid)
                    .setPlayerType(playerStatistics.playerType)
                    .setSessionId(playerStatistics.statisticsInfo?.sessionId ?: "-1")
                    .setCdnUrl(playerStatistics.statisticsInfo?.cdnUrl ?: "-1")
                    .setQuality(playerStatistics.statisticsInfo?.quality ?: "-1")
                    //其他
                    .setAppVersion("11.1.23.sky")
                    .setPhoneInfo(DeviceUtil.getPhoneInfo())
                    .setEventCode(2)
                    //通用
                    .setNetworkType(playerStatistics.statisticsInfo?.networkType ?: "-1")
                    .build()
            val info = FirstAccessInfo.Builder()
                    .setAppVersion(AppInfo.getVersionName(application))
                    .setDuration(durationReal)
                    .setCode(code)
                    .setEvent(event) //父类
                    .build()
            // Records whether GSLB was initialized when the report was built, as 1 or 0; the count
            // is this player uid's value in sceneIds, or -1 if there is none.
            val gslbInit = if (GslbUtils.isInitialized()) 1 else 0
            val first = FirstAccessStats.Builder()
                    .setInfo(info)
                    .setGslb(gslbInit)
                    .setCount(playerStatistics.sceneIds[playerStatistics.uid] ?: -1)
                    .setUrl(playerStatistics.url)
                    .build()

            //拼接上SDK外部传进来的参数 playerStatis
            val encode = VodAthLivePlayerStatisticsServiceImpl.urlEncodePlayerStats(playerStatis)
            StatsLog.info("VodAthLivePlayerStatisticsServiceImpl",
                    "doLiveingFirstAccess urlEncoderPlayerStatis = $encode")
            // The extra parameters follow the built URL directly and rely on their leading '&'.
            val resultUrl = first.toUrl() + encode
            StatsLog.info("VodAthLivePlayerStatisticsServiceImpl",
                    "doLiveingFirstAccess result = $resultUrl")
            StatisticsManager.get().report(resultUrl)
        }

    }

    /**
     * 轮询
     */
    private class DownloadLoopTask(
            val playerStatistics: PlayerStatistics,
            val playerStatis: String?
    ) : Runnable {
        override fun run() {
            if (playerStatis != null) {
                StatsLog.info("VodAthLivePlayerStatisticsServiceImpl", "doLivingLoop playerStatis = $playerStatis")
            }
            //Event.build
            val statsItem = BaseStatsInfo.Builder().setEventType("lpfplayerdownload").build()
            val eventBase = PlayerEvent.Builder()
                    .setBase(statsItem)
                    .setUid(PlayerConfig.info.toLong())
                    .setSceneId(playerStatistics.statisticsInfo?.sceneId ?: -1)
                    .setStreamName(playerStatistics.statisticsInfo?.streamName ?: "-1")
                    .setPlayerUid(playerStatistics.uid)
                    .setCdnUrl(playerStatistics.statisticsInfo?.cdnUrl ?: "-1")
                    .setQuality(playerStatistics.statisticsInfo?.quality ?: "-1")
                    .setPlayerType(playerStatistics.playerType)
                    .setSessionId(playerStatistics.statisticsInfo?.sessionId ?: "-1")
                    .setAppVersion("11.1.23.sky")
                    .setPhoneInfo(DeviceUtil.getPhoneInfo())
                    .setEventCode(2)
                    .setNetworkType(playerStatistics.statisticsInfo?.networkType ?: "-1")
                    .build()

            // Removes the single leading comma that appendGslbTime puts before the first uid.
            var gslbTime = playerStatistics.mAnchorUid.toString()
            if (!TextUtils.isEmpty(gslbTime) && gslbTime.startsWith(",")) {
                gslbTime = gslbTime.replaceFirst(",", "")
            }

            val event = DownloadEvent.Builder()
                    .setEvent(eventBase)
                    .setOs(SystemUtil.getOs())
                    .setAnchorUid(gslbTime) //和gslb relation 主播id
                    .build()
            // total is the time since startTime; duration is the time since the previous loop
            // report, kept in lastTime as a truncated Int.
            val total = (System.currentTimeMillis() - playerStatistics.startTime).toInt()
            val duration: Int
            // A lastTime of 0 marks the first loop, which reports the full total. Example: start
            // at T and loops at T+10000 and T+25000 give durations of 10000 and then 15000, with
            // totals of 10000 and 25000. Both truncated timestamps lose the same high bits, so
            // their difference stays right while it fits in an Int.
            if (playerStatistics.lastTime == 0) {
                playerStatistics.lastTime = System.currentTimeMillis().toInt()
                duration = total//总长
            } else {
                val now = System.currentTimeMillis().toInt()
                duration = now - playerStatistics.lastTime
                playerStatistics.lastTime = now
            }
            val info = VodAthLivePlayerStatisticsServiceImpl.application
            val downloadInfo = DownloadInfo.Builder()
                    .setEvent(event) //父类
                    .setAppVersion(AppInfo.getVersionName(info))
                    .setDuration(duration)
                    .setTotal(total)
                    .setIp(playerStatistics.statisticsInfo?.ip ?: "-1")
                    .build()
            val size = SystemUtil.getScreenSize()
            val downloadStats = DownloadStats.Builder()
                    .setInfo(downloadInfo)
                    .setNetwork(SystemUtil.getNetworkType())
                    .setHeight(size[0x01])
                    .setWidth(size[0])
                    .setTotalMemory(SystemUtil.getTotalMemory(info))
                    .setFreeMemory(SystemUtil.getFreeMemory(info))
                    .setStorage(SystemUtil.getStorage().toInt())
                    .build()

            //拼接上SDK外部传进来的参数 playerStatis
            val encode = VodAthLivePlayerStatisticsServiceImpl.urlEncodePlayerStats(playerStatis)
            StatsLog.info("VodAthLivePlayerStatisticsServiceImpl",
                    "doLivingLoop urlEncoderPlayerStatis = $encode")
            val resultUrl = downloadStats.toUrl() + encode
            StatsLog.info("VodAthLivePlayerStatisticsServiceImpl",
                    "doLivingLoop result = $resultUrl")
            StatisticsManager.get().report(resultUrl)
        }

    }

    private object StatisticsCallback : OnPlayerStatistics {

        /**
         * taskId is used as the player uid key; type 1 gives a first-access report with code 0,
         * type 2 gives a download report, and any other type is ignored.
         */
        override fun onStatistics(taskId: Int, type: Int, playerStatis: String?) {
            StatsLog.debug("VodAthLivePlayerStatisticsServiceImpl", "onStatistics taskId=$taskId" + ",type = " + type + ",text = " + playerStatis)
            if (type == 1) { //第一次处理
                VodAthLivePlayerStatisticsServiceImpl.onFirstAccess(taskId, 0, playerStatis)
            }
            if (type == 2) { //轮询
                VodAthLivePlayerStatisticsServiceImpl.doLivingLoop(taskId, playerStatis)

            }
        }
    }

    private class LeaveTimeoutTask(private val playerUid: Int) : Runnable {
        override fun run() {
            // The empty extra string adds no parameters. Whether or not this call reports, the
            // entry is finished afterwards, so removePlayerUid drops it.
            VodAthLivePlayerStatisticsServiceImpl.onFirstAccess(playerUid, -2, "")
            VodAthLivePlayerStatisticsServiceImpl.removePlayerUid(playerUid)
        }
    }

    /**
     * 首刷请求异常
     */
    interface IATHPlayerFirstAccessCode {
        companion object
    }
}
