/*
 * Uploads a cover image file through OssService in advance and keeps the resulting URL together
 * with item details that prepare supplies separately. preUpload records the file path and starts
 * the upload. On success or failure, the main-thread subscriber stores or clears coverUrl and then
 * calls uploadEndCallBack. reset drops the callback and cancels any upload still running.
 */
package com.yy.onepiece.watchlive.component.bean

import com.cynelix.core.oss.OssService
import com.cynelix.core.product.bean.ProductCertificate
import com.yy.common.mLog.LogHelper
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.io.File
import java.util.concurrent.TimeUnit

class CoverPreUploader(var uploadEndCallBack: (() -> Unit)?) {
    private val tag = "PreUploadCoverInfo"
    var disposable: Disposable? = null
    var coverUrl: String? = null
    var filePath: String? = null
    var duration = 0L
        private set
    var fileType = 0
        private set
    var certificate: ProductCertificate? = null
        private set
    var timestamp = 0L
        private set
    var itemName = ""
        private set
    var prepared = false
        private set

    fun preUpload(file: File) {
        LogHelper.logVerbose(tag, "preupload start")
        // Skips a blank path, or the file already uploaded or uploading, so a repeated call
        // neither restarts the upload nor clears its result.
        if (file.absolutePath.isNullOrBlank() || (file.absolutePath == filePath)) {
            return
        }
        // Disposing the earlier upload keeps its late result from overwriting coverUrl for the new
        // file.
        disposable?.dispose()
        coverUrl = null
        filePath = file.absolutePath
        upload(file.name)
    }

    private fun upload(fileName: String) {
        disposable = OssService
                .upload(filePath)
                .timeout(10000, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    LogHelper.logVerbose(tag, "preupload end")
                    coverUrl = it
                    disposable = null
                    uploadEndCallBack?.invoke()
                }, Consumer {
                    LogHelper.logVerbose(tag, "preupload error")
                    // Clearing filePath lets a later preUpload of the same file try again instead
                    // of being skipped.
                    filePath = null
                    coverUrl = null
                    disposable = null
                    uploadEndCallBack?.invoke()
                })
    }

    fun prepare(itemName: String, duration: Long, fileType: Int, certificate: ProductCertificate, timestamp: Long) {
        this.itemName = itemName
        this.duration = duration
        this.fileType = fileType
        this.certificate = certificate
        this.timestamp = timestamp
        prepared = true
    }

    /**
     * True while a path is set but no URL has arrived. It becomes false after a non-blank URL
     * arrives, or after an error clears filePath.
     */
    fun hasUrlWithoutPath(): Boolean {
        return !filePath.isNullOrBlank() && coverUrl.isNullOrBlank()
    }

    /**
     * Leaves coverUrl, filePath and the prepared fields as they are.
     */
    fun reset() {
        uploadEndCallBack = null
        disposable?.dispose()
    }
}
