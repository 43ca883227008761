/*
 * Uploads product images one at a time and queues any that arrive while an upload is running. Each
 * upload may first compress the file, then streams progress from OssService and reports each
 * change to the same ProductImgInfo through callback. Completion, failure and timeout all end in
 * uploadNext. It cancels the timer, disposes the current subscription and starts the head of the
 * queue, so one upload always ends before the next begins.
 */
package com.yy.onepiece.product.utils

import com.cynelix.core.oss.OssService
import com.cynelix.core.oss.UploadProgress
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.statistic.EventStatisticReporter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class ProductImageUploader {

    private var tag:String = "ProductImageUploader"

    /**
     * A value of zero or less disables the timeout timer.
     */
    var timeoutMillis: Long = 0
        private set

    private val pendingPics: ArrayList<ProductImgInfo> = ArrayList()

    private var disposable: Disposable? = null

    private var timeoutJob: Job? = null

    var callback: ((ProductImgInfo) -> Unit)? = null
        private set

    /**
     * Files larger than this many bytes are compressed before upload; 0 or less skips compression.
     */
    private var compressThreshold: Long =0

    /**
     * Path of the upload most recently started, used so the uploaded URL is reported only once.
     */
    private var currentPath: String? = null

    fun addUpload(info: ProductImgInfo){

        // The upload starts at once when nothing has been subscribed yet or the last subscription
        // is disposed; otherwise the item waits in pendingPics.
        if (disposable?.isDisposed != false) {

            timeoutJob?.cancel()
            currentPath = info.path

            // Work is subscribed on the io scheduler and observed on the main thread, so callback
            // and onUploadError run on the main thread, like the timeout coroutine.
            disposable = Observable.just(info.path)
                .flatMap(Function<String, Observable<File>> {
                    if (compressThreshold > 0 && CommonFileUtils.getFileSize(it) > compressThreshold) {
                        return@Function ImageCompressor.Builder()
                            .setMaxFileLength(compressThreshold)
                            .build()
                            .compressAsync(it)

                    } else {

                        return@Function Observable.just(File(it))
                    }
                })
                .flatMap(FileUploadMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ progress ->
                    LogHelper.logVerbose(tag,"addPicOrVideo path" + info.path + " progress" + progress.getPercent())
                    // getPercent is scaled and truncated: 0.425 becomes 42.
                    info.progress = (progress.getPercent() * 100).toInt()
                    if (progress.isComplete()) {
                        // Once info.path is replaced by the URL below, it no longer equals
                        // currentPath, so the URL is reported only on the first complete event.
                        if (currentPath == info.path) {
                            EventStatisticReporter.reportUrl(progress.getUrl() ?: "") // 上传后的地址路径
                        }
                        info.path = progress.getUrl() ?: ""
                    }
                    callback?.invoke(info)
                }, {
                    onUploadError(info, it)
                }, {
                    //onComplete
                    LogHelper.logVerbose(tag,"addPicOrVideo path" + info.path + " complete")
                    LogHelper.logVerbose(tag,"addPicOrVideo toUrl path:" + info.path + " url:" + info.path)
                    info.uploadState = ProductImgUploadState.STATE_UPLOAD_COMPLETE
                    info.progress = 100
                    callback?.invoke(info)
                    // This runs only on normal completion; errors go through onUploadError
                    // instead.
                    uploadNext()
                })

            // Fails the upload after timeoutMillis. The timer is cancelled when this upload ends
            // or a later addUpload starts.
            timeoutJob = if (timeoutMillis <= 0) null else GlobalScope.launch(Dispatchers.Main) {
                delay(timeoutMillis)

                LogHelper.logVerbose(tag,"upload time out")
                onUploadError(info, IllegalStateException("time out"))
            }
        } else {
            pendingPics.add(info)
        }

    }

    private fun onUploadError(info: ProductImgInfo, error: Throwable) {
        LogHelper.logVerbose(tag,"addPicOrVideo path" + info.path + " error" + error)
        info.uploadState = ProductImgUploadState.STATE_UPLOAD_FAILED
        callback?.invoke(info)
        uploadNext()
    }

    private fun uploadNext(){
        timeoutJob?.cancel()
        // Disposing first makes the isDisposed check in addUpload pass, so the dequeued item
        // starts at once instead of being queued again.
        disposable?.dispose()
        if (pendingPics.size > 0) {
            val item = pendingPics[0]
            pendingPics.remove(item)
            addUpload(item)
        }
    }

    private object FileUploadMapper: Function<File, Observable<UploadProgress>> {
        override fun apply(t: File): Observable<UploadProgress> {
            return createUploadFlowable(t)
        }

        fun createUploadFlowable(f: File): Observable<UploadProgress> {
            // Each upload gets a new object name built from the current time in milliseconds.
            return OssService.uploadWithProgress(f.absolutePath,
                "onepiece_" + System.currentTimeMillis())
        }
    }

}
