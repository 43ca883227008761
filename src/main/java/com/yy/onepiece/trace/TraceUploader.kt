/*
 * Schedules and runs trace log uploads. start creates a one-thread scheduled executor for periodic
 * auto uploads, and scheduleSceneUpload adds immediate or deferred scene uploads on it. Both paths
 * go through flushLogThenUpload, which sets the uploading flag and registers a log flush. Its
 * callback packs logs since the last stored send time and hands the file to
 * TraceApi.callback.onUploadLogFile. UploadResultCallback clears the flag, and on success it
 * stores the send time and resets the collected user ids.
 */
package com.yy.onepiece.trace

import android.content.Context
import android.text.TextUtils
import com.yy.common.http.callback.StringBodyObserver
import com.yy.common.util.NetworkUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.prefs.CommonPreferences
import okhttp3.ResponseBody
import retrofit2.Response
import tv.athena.klog.api.IKLogFlush
import java.util.ArrayList
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.TimeUnit

object TraceUploader {
    /**
     * Null until start and again after shutdown. While it is null, scheduleSceneUpload's calls
     * through ?. schedule nothing.
     */
    private var executor: ScheduledThreadPoolExecutor? = null
    /**
     * Set when an upload begins and cleared on the no-user exit, the no-file exit, or when the
     * upload result or error arrives.
     */
    private var uploading: Boolean = false
    private var context: Context? = null
    /**
     * Every user id seen since the last successful upload, joined into the upload title.
     */
    private val userIds = ArrayList<Long>()
    /**
     * Millisecond time of the latest scene upload slot; it is ahead of now while a deferred upload
     * is pending.
     */
    private var lastSceneUploadTime: Long = 0

    fun shutdown() {
        executor?.shutdown()
        executor = null
    }

    fun start(context: Context) {
        this.context = context
        addLoginUser()

        val autoUploadInterval = TraceApi.callback.autoTraceInterval

        if (executor == null) {
            executor = ScheduledThreadPoolExecutor(1)
        }

        // The first run happens only after one full interval, for example 600 s with the default
        // callback.
        executor?.scheduleAtFixedRate(AutoUploadTask(context), autoUploadInterval.toLong(), autoUploadInterval.toLong(), TimeUnit.SECONDS)
    }

    private class AutoUploadTask constructor(val context: Context) : Runnable {
        override fun run() {
            // Auto uploads run only when allowed, when no upload is in progress and when Wi-Fi is
            // active.
            if (!TraceApi.callback.isAllowAutoUpload || uploading || !NetworkUtils.isWifiActive(context)) {
                return
            }
            flushLogThenUpload(UploadScene.SCENE_AUTO, "")
        }
    }

    fun scheduleSceneUpload(scene: UploadScene, failCode: String) {
        if (!TraceApi.callback.isInSceneList(scene)) {
            return
        }
        if (uploading || !NetworkUtils.isWifiActive(context)) {
            return
        }
        // Upload at once when the scene interval has passed, otherwise defer once to the end of the interval
        val interval = TraceApi.callback.sceneTraceInterval * 1000
        val currentTime = System.currentTimeMillis()
        // Example with a 60 s interval: lastSceneUploadTime 0 and any current time means the
        // upload runs now and the slot moves to now.
        if (currentTime >= interval + lastSceneUploadTime) {
            executor?.schedule(SceneUploadTask(scene, failCode), 0, TimeUnit.MILLISECONDS)
            lastSceneUploadTime = currentTime
            return
        }

        // Example: last slot 100 000 and now 130 000 move the slot to 160 000 and defer by 30 000
        // ms. A second request at 140 000 is earlier than 160 000, so it matches neither branch
        // and is dropped.
        if (currentTime >= lastSceneUploadTime) {
            lastSceneUploadTime += interval

            executor?.schedule(DelayedSceneUploadTask(scene, failCode), lastSceneUploadTime - currentTime, TimeUnit.MILLISECONDS)
            return
        }
    }


    private class SceneUploadTask constructor(val scene: UploadScene, val failCode: String) : Runnable {
        override fun run() {
            flushLogThenUpload(scene, failCode)
        }
    }

    private class DelayedSceneUploadTask constructor(val scene: UploadScene, val failCode: String) : Runnable {
        override fun run() {
            // Rechecked because another upload may have started during the delay, which
            // SceneUploadTask does not check.
            if (uploading) {
                return
            }
            flushLogThenUpload(scene, failCode)
        }
    }

    private fun addLoginUser() {
        if (TraceApi.callback.isLogined && !userIds.contains(TraceApi.callback.userId)) {
            userIds.add(TraceApi.callback.userId)
        }
    }

    private fun flushLogThenUpload(scene: UploadScene, failCode: String) {
        uploading = true
        var userId: Long = 0L
        if (TraceApi.callback.isLogined) {
            userId = TraceApi.callback.userId
        }
        if (userId == 0L) {
            uploading = false
            return
        }
        // The upload starts only from the IKLogFlush callback, so packing follows the flush.
        TraceLogClient.getInstance().registerLogFlush(UploadFlushCallback(userId, scene, failCode))
    }

    private class UploadFlushCallback constructor(val userId: Long, val scene: UploadScene, val failCode: String) : IKLogFlush {

        override fun callback(finished: Boolean) {
            // Runs whatever the finished value is.
            doUpload(userId, scene, failCode)
        }
    }

    private class UploadResultCallback constructor(val lastSendTime: Long) : StringBodyObserver() {
        override fun onStringResult(response: String?, serviceResponse: Response<ResponseBody>?) {
            // Stores the time doUpload passed in, which is that upload's currentTime, so the next
            // pack starts there. On error nothing is stored, and the same window is packed again
            // next time.
            CommonPreferences.getInstance().putLong("KEY_LAST_SEND", lastSendTime)
            userIds.clear()
            addLoginUser()
            uploading = false
        }

        override fun onError(error: Throwable) {
            uploading = false
        }
    }


    private fun doUpload(userId: Long, scene: UploadScene, failCode: String) {
        // Defaults to 0 when nothing has been sent yet, so packing takes every matching file and
        // the auto title shows 0 as its start.
        val lastSendTime = CommonPreferences.getInstance().getLong("KEY_LAST_SEND", 0L)
        val currentTime = System.currentTimeMillis()
        val filePath = TraceLogPacker.packTraceLogs(lastSendTime, currentTime, userId)
        if (TextUtils.isEmpty(filePath)) {
            uploading = false
            return
        }
        // Example: userIds [11, 22] gives "11,22"; an empty list falls back to the flushing user's
        // id.
        val uids = if (userIds.isNotEmpty()) {
            val sb = StringBuilder()
            userIds.forEach {
                sb.append(it).append(",")
            }
            val uidsStr = sb.toString()
            uidsStr.removeSuffix(",")
        } else {
            "${userId}"
        }
        val title = buildUploadTitle(scene, failCode, lastSendTime, uids, currentTime)

        // The isEmpty check above guarantees filePath is non-null here.
        sendLogFile(title, filePath!!, currentTime)
    }

    private fun buildUploadTitle(scene: UploadScene, failCode: String, lastSendTime: Long, uids: String, currentTime: Long): String {
        // Auto titles are prefix_uids_from_to with formatted times; every other scene uses its
        // text plus "_" and failCode.
        if (scene == UploadScene.SCENE_AUTO) {
            if (lastSendTime == 0L) {
                return "自动上报" + "_" + uids + "_" + 0 + "_" + TimeFormatter.format(currentTime, "hour:min:sec")
            } else {
                return "自动上报" + "_" + uids + "_" + TimeFormatter.format(lastSendTime, "hour:min:sec") + "_" + TimeFormatter.format(currentTime, "hour:min:sec")
            }
        }
        return scene.text + "_" + failCode
    }

    fun addUserId(old: Long, uid: Long) {
        // Only positive ids are added, each at most once.
        if (uid > 0 && !userIds.contains(uid)) {
            userIds.add(uid)
        }
    }

    /**
     * Receives the upload's currentTime, which UploadResultCallback saves on success as the next
     * start of the window.
     */
    private fun sendLogFile(title: String, path: String, lastSendTime: Long) {
        TraceApi.callback.onUploadLogFile(title, path, UploadResultCallback(lastSendTime))
    }
}
