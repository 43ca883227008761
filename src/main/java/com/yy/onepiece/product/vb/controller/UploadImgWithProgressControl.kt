/*
 * Uploads local image and video files to OSS one at a time and reports progress, completion and
 * failure for each local path through UploadControllerCallBack. Paths wait in uploadPaths, and
 * addLocalPath starts the chain only while no upload is in flight. Each upload's completion or
 * error handler calls uploadNext to take the next path. Images over 300 KB are compressed first,
 * while videos and smaller images are sent unchanged. cancelAll disposes the running upload and
 * sets shutdown, which stops the queue from advancing; shutdown is never cleared in this class.
 */
package com.yy.onepiece.product.vb.controller

import com.cynelix.core.oss.OssService
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MimeUtils
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.io.File

class UploadImgWithProgressControl(var callBack: UploadControllerCallBack) {

    interface UploadControllerCallBack {
        fun onFinish(localPath: String, netPath: String)
        /**
         * Returning false aborts the current upload, and the abort goes through the error handler,
         * so onError is then called for that path.
         */
        fun onProgress(localPath: String, progress: Int): Boolean

        fun onError(localPath: String)
    }

    private val logTag = "UploadImgWithProgressControl"

    /**
     * A FIFO of waiting paths. The path in flight has already been removed from it, so
     * removeLocalPath cannot stop that upload.
     */
    private val uploadPaths = mutableListOf<String>()
    /**
     * Stays non-null while an upload runs; addLocalPath treats null as idle.
     */
    private var uploadDisposable: Disposable? = null

    private var shutdown = false

    /**
     * 300 KB is 307200 bytes; larger non-video files are compressed toward this length.
     */
    private val maxFileSize = 300 * 1024L // 300k

    /**
     * The local path whose CDN URL is reported once its upload succeeds; startUpload sets it.
     */
    private var smallVideoPath: String = ""

    /**
     * 添加本地路径，异步上传
     */
    fun addLocalPath(localPath: String) {
        // Empty paths and already queued paths are ignored, so repeated startUpload calls with the
        // same list do not queue duplicates.
        if (localPath.isNotEmpty()) {
            if (uploadPaths.contains(localPath).not()) {
                uploadPaths.add(localPath)
                if (uploadDisposable == null) {
                    uploadNext()
                }
            }
        }
    }

    private fun uploadNext() {
        // Cleared first so that, when the queue is empty or shutdown is set, the chain counts as
        // idle for addLocalPath.
        uploadDisposable = null
        if (shutdown.not() && uploadPaths.size > 0) {
            val removeAt = uploadPaths.removeAt(0)
            removeAt.let {
                // Remote URLs are already uploaded, so they are skipped and the recursion moves on
                // to the next path.
                if ((it.startsWith("http") || it.startsWith("https"))) {
                    uploadNext()
                } else {
                    uploadFile(removeAt)
                }
            }
        }
    }

    /**
     * 上传文件操作
     */
    private fun uploadFile(localPath: String) {
        uploadDisposable?.dispose()
        uploadDisposable = Observable.just(localPath)
                .flatMap { path: String ->
                    when {
                        MimeUtils.isVideo(path) ->
                            Observable.just(File(path))
                        // Only images reach this branch, because videos are matched first.
                        CommonFileUtils.getFileSize(path) > maxFileSize -> {// 文件过大
                            ImageCompressor.Builder()
                                    .setMaxFileLength(maxFileSize)
                                    .build()
                                    .compressAsync(path)
                        }
                        else -> {
                            Observable.just(File(path))
                        }
                    }
                }
                .flatMap { it: File ->
                    OssService.uploadWithProgress(it.absolutePath,
                            "onepiece_${System.currentTimeMillis()}")
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({
                    // An event that arrives after cancelAll throws into the error handler, and
                    // uploadNext then stops because shutdown is set.
                    if (shutdown) {
                        LogHelper.logVerbose(logTag, "addPicOrVideo shutdown")
                        throw IllegalAccessError("addPicOrVideo shutdown")
                    }
                    LogHelper.logVerbose(logTag, "addPicOrVideo path${localPath} progress${it.getPercent()}")

                    // The fraction is scaled by 100 and truncated, so 0.456 becomes 45.
                    val percentage = (it.getPercent() * 100).toInt()
                    if (it.isComplete()) {
                        LogHelper.logVerbose(logTag, "addPicOrVideo complete path is ${it.getUrl()}")
                        // 上传成功后上报视频cdn
                        if (localPath == smallVideoPath && !it.getUrl().isNullOrBlank()) {
                            EventStatisticReporter.reportUrl(it.getUrl()!!)
                        }
                        // A completed upload without a URL still calls onFinish, with an empty
                        // netPath.
                        callBack.onFinish(localPath, it.getUrl() ?: "")
                    } else {
                        if (!callBack.onProgress(localPath, percentage)) {
                            LogHelper.logVerbose(logTag, "user kill this upload path is${localPath}")
                            throw IllegalAccessError("kill by user")
                        }
                    }
                }, {
                    // Any failure, whether in compression, in the upload or from a throw above,
                    // reports onError and then moves on to the next queued path.
                    callBack.onError(localPath)
                    uploadNext()
                }, {
                    uploadNext()
                })
    }

    /**
     * Records the small-video path and queues each path; uploading starts at once if nothing is in
     * flight.
     */
    fun startUpload(smallVideo: String, localPathList: List<String>) {
        LogHelper.logVerbose(logTag, "upload ${smallVideo}")
        this.smallVideoPath = smallVideo
        localPathList.forEach {
            addLocalPath(it)
        }
    }


    fun removeLocalPath(localPath: String) {
        if (uploadPaths.contains(localPath)) {
            uploadPaths.remove(localPath)
        }
    }

    /**
     * Disposing the running upload means no error or completion handler runs for it, so the queue
     * is left as it was.
     */
    fun cancelAll() {
        uploadDisposable?.dispose()
        shutdown = true
    }
}
