/*
 * Uploads local files to Alibaba OSS and returns the resulting URL, either as a single value or as
 * a stream of progress updates. Each upload picks a client and bucket by file size and builds a
 * CRC64-checked put request. It then hands the request to the SDK asynchronously, and the SDK
 * callbacks feed the Rx emitter. Requests are signed by providers that fetch a token from the
 * server for the matching bucket and block until it arrives. Both clients are built on first use
 * of the object and rebuilt on every config update, so later uploads see the new endpoints.
 */
package com.cynelix.core.oss

import com.alibaba.sdk.android.oss.ClientConfiguration
import com.alibaba.sdk.android.oss.ClientException
import com.alibaba.sdk.android.oss.OSS
import com.alibaba.sdk.android.oss.OSSClient
import com.alibaba.sdk.android.oss.ServiceException
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback
import com.alibaba.sdk.android.oss.common.OSSLog
import com.alibaba.sdk.android.oss.common.auth.OSSCustomSignerCredentialProvider
import com.alibaba.sdk.android.oss.model.OSSRequest
import com.alibaba.sdk.android.oss.model.PutObjectRequest
import com.alibaba.sdk.android.oss.model.PutObjectResult
import com.cynelix.core.config.Config
import com.cynelix.core.config.ConfigListener
import com.cynelix.core.config.bean.OssConfig
import com.cynelix.core.oss.OssProtocols.GetOssTokenReq
import com.cynelix.core.oss.OssProtocols.GetOssTokenRes
import com.cynelix.core.yyp.ent.EntCoreManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.Md5Utils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.File

object OssService : ConfigListener {
    private const val TAG = "OssService"

    /**
     * Used for files up to 5 MiB; it points at the main endpoint and signs for the main bucket.
     */
    private var smallFileClient: OSS? = null
    /**
     * Used for files over 5 MiB; it points at the backup endpoint and signs for the backup bucket.
     */
    private var largeFileClient: OSS? = null


    init {
        OSSLog.enableLog()
        initClients()
    }

    /**
     * Both clients share one configuration that allows 5 concurrent requests and 2 retries after
     * an error.
     */
    private fun initClients() {
        val credentialProvider = SmallFileSignerProvider()
        val credentialProvider1 = LargeFileSignerProvider()


        val conf = ClientConfiguration()
        conf.setMaxConcurrentRequest(5)
        conf.setMaxErrorRetry(2)
        smallFileClient = OSSClient(BasicConfig.getInstance().getAppContext(), OssConfig.endpoint, credentialProvider, conf)
        largeFileClient = OSSClient(BasicConfig.getInstance().getAppContext(), OssConfig.backupEndpoint, credentialProvider1, conf)
    }

    /**
     * Returns each client with the bucket its signer asks tokens for, so the request bucket and
     * the token bucket match. Example: a 6,000,000-byte file exceeds 5,242,880 and goes to the
     * large client and backup bucket. A file of exactly 5,242,880 bytes stays on the small client.
     */
    private fun selectClientForSize(path: String): Pair<OSS?, String> {
        val length = CommonFileUtils.getFileLength(path)
       return if (length > 5 * 1024 * 1024) {
           Pair(largeFileClient,OssConfig.backupBucketName)
       } else {
           Pair(smallFileClient,OssConfig.bucketName)
        }
    }

    /**
     * Same as uploadWithObjectKey, but with a generated object name.
     */
    fun upload(path: String?): Single<String> {
        return uploadWithObjectKey(path, null)
    }

    /**
     * Bad input returns an already-failed Single without touching OSS. Otherwise the upload starts
     * on an IO thread at subscription and the URL is delivered on the main thread.
     */
    fun uploadWithObjectKey(path: String?, objectKey: String?): Single<String> {
        LogHelper.logInfo(TAG, "upload $path $objectKey")

        val file = File(path!!)
        if (!file.exists()) {
            LogHelper.logWarn(TAG, "$path is not exists")
            return Single.error(IllegalStateException("param error"))
        }

        // With no key, the name is a hash of the file name plus the current time, then a dot and
        // the extension, so photo.jpg becomes a hash followed by .jpg. Mixing in the time means
        // the same file uploaded twice is hashed from different input. Because of the dot, a
        // generated name is never blank, so the check below only rejects a blank key passed in by
        // the caller.
        var objectName = objectKey ?: Md5Utils.charMd5((file.name + System.currentTimeMillis()).toByteArray(), 10) + "." + file.extension
        if (objectName.isNullOrBlank()) {
            LogHelper.logWarn(TAG, "objectKey is null return")
            return Single.error(IllegalStateException("param error"))
        }

        return Single.create(SingleUploadOnSubscribe(path,objectName))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    /**
     * Emits fractional progress updates, then a final completed item carrying the URL, then
     * completes; its input checks mirror uploadWithObjectKey.
     */
    fun uploadWithProgress(path: String?, objectKey: String?): Observable<UploadProgress> {
        LogHelper.logInfo(TAG, "uploadWithProgress $path $objectKey")

        val file = File(path!!)
        if (!file.exists()) {
            LogHelper.logWarn(TAG, "$path is not exists")
            return Observable.error(IllegalStateException("param error"))
        }

        var objectName = objectKey ?: Md5Utils.charMd5((file.name + System.currentTimeMillis()).toByteArray(), 10) + "." + file.extension
        if (objectName.isNullOrBlank()) {
            LogHelper.logWarn(TAG, "objectKey is null return")
            return Observable.error(IllegalStateException("param error"))
        }

        return Observable.create(ObservableUploadOnSubscribe(path,objectName))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
    }

    class SingleUploadOnSubscribe(private val path: String, private val objectKey: String) :
        SingleOnSubscribe<String> {
        override fun subscribe(emitter: SingleEmitter<String>) {
            // The file length is read here, at subscription time on the IO scheduler, not when the
            // Single was built.
            val (client,bucket) = selectClientForSize(path)

            // 构造上传请求
            val put = PutObjectRequest(bucket, objectKey, path)
            // Makes the SDK check the uploaded data with a CRC64 checksum.
            put.setCRC64(OSSRequest.CRC64Config.YES)

            // 可以设置 put 请求的上传进度回调
            put.progressCallback = UploadProgressLogger

            OSSLog.logDebug(" asyncPutObject ")
            // The SDK returns a task handle at once, and the result arrives later through
            // SingleUploadCallback. The task is null only when the client is null, and then the
            // Single fails rather than never emitting.
            val task = client?.asyncPutObject(put, SingleUploadCallback(client!!, emitter) )
            if (task == null) {
                emitter.onError(IllegalStateException("oss is null"))
            }
        }

        object UploadProgressLogger : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                logProgress(request, currentSize, totalSize)
            }

            fun logProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                // Logs a whole percentage with integer division: 3,000 of 12,000 bytes gives
                // 100*3000/12000 = 25.
                LogHelper.logInfo(TAG, "UploadProgress ${(100 * currentSize / totalSize).toInt()}")
            }
        }

        class SingleUploadCallback(
            private val client: OSS,
            private val emitter: SingleEmitter<String>
        ) :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                handleSuccess(request, result)
            }

            /**
             * Prefers the URL built from config for the bucket and key, and falls back to the
             * SDK's presigned public URL when that one is blank.
             */
            fun handleSuccess(request: PutObjectRequest, result: PutObjectResult) {
                val endpointUrl = OssConfig.buildObjectUrl(request.bucketName, request.objectKey)
                val presignUrl = client.presignPublicObjectURL(request.bucketName, request.objectKey)
                LogHelper.logInfo(
                    TAG,
                    "UploadSuccess $result $endpointUrl $presignUrl"
                )
                if (endpointUrl.isNullOrBlank()) {
                    emitter.onSuccess(presignUrl)
                } else {
                    emitter.onSuccess(endpointUrl)
                }
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                handleFailure(request, clientExcepion, serviceException)
            }

            fun handleFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                LogHelper.logError(
                    TAG,
                    "onFailure $serviceException $clientExcepion"
                , null)
                // serviceException reaches the subscriber when present; otherwise clientExcepion does.
                emitter.onError(serviceException ?: clientExcepion ?: IllegalStateException("upload failed"))
            }
        }

    }

    class ObservableUploadOnSubscribe(private val path: String, private val objectKey: String) :
        ObservableOnSubscribe<UploadProgress> {
        override fun subscribe(emitter: ObservableEmitter<UploadProgress>) {
            val (client,bucket) = selectClientForSize(path)

            // 构造上传请求
            val put = PutObjectRequest(bucket, objectKey, path)
            put.setCRC64(OSSRequest.CRC64Config.YES)

            // 可以设置 put 请求的上传进度回调
            put.progressCallback = ProgressEmitterCallback(emitter)

            // Progress, result and error all come from SDK threads; the observeOn above moves them
            // to the main thread.
            client?.asyncPutObject(put, ObservableUploadCallback(client, emitter))
        }


        class ProgressEmitterCallback(private val emitter: ObservableEmitter<UploadProgress>) : OSSProgressCallback<PutObjectRequest> {
            override fun onProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                reportProgress(request, currentSize, totalSize)
            }

            fun reportProgress(request: PutObjectRequest, currentSize: Long, totalSize: Long) {
                // Gives a fraction from 0 to 1, unlike the 0–100 log on the Single path: 3,000 of
                // 12,000 bytes gives 0.25. Each update is marked incomplete with an empty URL.
                val percent = 1f * currentSize / totalSize
                LogHelper.logInfo(TAG, "UploadProgress $percent")
                emitter.onNext(UploadProgress(false, percent, ""))
            }
        }

        class ObservableUploadCallback(
            private val client: OSS,
            private val emitter: ObservableEmitter<UploadProgress>
        ) :
            OSSCompletedCallback<PutObjectRequest, PutObjectResult> {
            override fun onSuccess(request: PutObjectRequest, result: PutObjectResult) {
                handleSuccess(request, result)
            }

            /**
             * Uses the same URL choice as the Single path, but wraps it in a completed item with
             * percent 1. onComplete follows, so subscribers get the final item and then the end of
             * the stream.
             */
            fun handleSuccess(request: PutObjectRequest, result: PutObjectResult) {

                val endpointUrl = OssConfig.buildObjectUrl(request.bucketName, request.objectKey)
                val presignUrl = client.presignPublicObjectURL(request.bucketName, request.objectKey)

                LogHelper.logInfo(
                    TAG,
                    "UploadSuccess $result $endpointUrl $presignUrl"
                )

                if (endpointUrl.isNullOrBlank()) {
                    emitter.onNext(UploadProgress(true, 1f, presignUrl))
                } else {
                    emitter.onNext(UploadProgress(true, 1f, endpointUrl))
                }
                emitter.onComplete()
            }

            override fun onFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                handleFailure(request, clientExcepion, serviceException)
            }

            fun handleFailure(
                request: PutObjectRequest,
                clientExcepion: ClientException?,
                serviceException: ServiceException?
            ) {
                LogHelper.logError(TAG, "onFailure $serviceException $clientExcepion", null)
                emitter.onError(serviceException ?: clientExcepion ?: IllegalStateException("upload failed"))
            }
        }

    }



    /**
     * Rebuilds both clients on every update, cached or not. Callbacks already holding the old
     * client keep using that reference.
     */
    override fun onUpdate(config: Config?, isCache: Boolean) {
        initClients()
    }


    /**
     * The SDK calls this with the string to sign. It sends that string with the backup bucket name
     * to the server and blocks the calling thread until the token reply arrives. Null content
     * signs as an empty string.
     */
    class LargeFileSignerProvider : OSSCustomSignerCredentialProvider() {
        override fun signContent(content: String?): String {
            return if (content != null) {
                val entCore = EntCoreManager.getMainEntCore()
                val res = entCore.send(
                    GetOssTokenReq(
                        OssConfig.backupBucketName,
                        content
                    ), GetOssTokenRes::class.java
                )
                    .blockingGet()
                res.token
            } else ""
        }
    }

    /**
     * Same as LargeFileSignerProvider, but asks for tokens on the main bucket used by the
     * small-file client.
     */
    class SmallFileSignerProvider : OSSCustomSignerCredentialProvider() {

        override fun signContent(content: String?): String {
            return if (content != null) {
                val entCore = EntCoreManager.getMainEntCore()
                val res = entCore.send(
                    GetOssTokenReq(
                        OssConfig.bucketName,
                        content
                    ), GetOssTokenRes::class.java
                )
                    .blockingGet()
                res.token
            } else ""
        }
    }
}
