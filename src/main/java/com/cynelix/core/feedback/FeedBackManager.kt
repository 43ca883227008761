package com.cynelix.core.feedback

import android.util.Base64
import com.yy.common.http.HttpManager
import com.yy.common.http.body.RequestBodies
import com.yy.common.http.callback.StringBodyObserver
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.io.FileOutputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

/**
 * Sends a feedback: its text with the app's log files last written in the given time range,
 * zipped into one attachment. One feedback is sent at a time.
 */
class FeedBackManager private constructor() {

    @Volatile
    var isSendingFeedback = false
        private set

    fun sendFeedBack(content: String, observer: StringBodyObserver) {
        sendFeedBack(content, 0L, Long.MAX_VALUE, observer)
    }

    fun sendFeedBack(content: String, startTime: Long, endTime: Long, observer: StringBodyObserver) {
        isSendingFeedback = true
        Observable.fromCallable { zipLogs(startTime, endTime) }
            .flatMap { zip ->
                HttpManager.getInstance().createService(FeedBackApi::class.java)
                    .sendFeedBackSec(RequestBodies.textBody(content), RequestBodies.filePart("file", zip.absolutePath, "multipart/form-data"))
            }
            .subscribeOn(Schedulers.io())
            .doFinally { isSendingFeedback = false }
            .subscribe(observer)
    }

    private fun zipLogs(startTime: Long, endTime: Long): File {
        val zip = File(BasicConfig.getInstance().appContext.cacheDir, "feedback_logs.zip")
        val logs = File(LogHelper.getLogPaths().currentPath ?: "").listFiles()
            ?.filter { it.isFile && it.lastModified() in startTime..endTime }.orEmpty()
        ZipOutputStream(FileOutputStream(zip)).use { out ->
            for (log in logs) {
                out.putNextEntry(ZipEntry(log.name))
                log.inputStream().use { it.copyTo(out) }
                out.closeEntry()
            }
        }
        return zip
    }

    companion object {
        private val instance = FeedBackManager()

        @JvmStatic
        fun getInstance(): FeedBackManager = instance

        /** The feedback text as a multipart text part carries it: UTF-8, Base64 without line breaks. */
        @JvmStatic
        fun encode(text: String): String = Base64.encodeToString(text.toByteArray(Charsets.UTF_8), Base64.NO_WRAP)
    }
}
