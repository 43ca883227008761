/*
 * Turns a list of MediaInfo items into remote URLs. Items whose url starts with "http" pass
 * through unchanged. Local images are compressed and uploaded through OssService. For local
 * videos, a first-frame cover is saved and uploaded, while the video goes through
 * getVideoTransCode, and both URLs are written back into the item. processMediaList handles all
 * items concurrently and restores input order by sorting on the index it stamps on each item.
 * processMediaListSequentially instead feeds one item at a time through processMediaList and
 * appends each result before starting the next.
 */
package com.cynelix.core.upload

import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.oss.OssService
import com.cynelix.core.util.VideoTranscoder
import com.zalsaza.api.process.IMediaListener
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.MediaUtils
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Action
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.TimeUnit

object UploadPicAndVideoUtils {
    private var TAG = "UploadPicAndVideoUtils"

    private val PREFIX = "onepiece_"

    /**
     * Orders items by ascending index and returns 0 on ties, so indices 2 and 5 compare as -1.
     */
    private object INDEX_COMPARATOR : Comparator<MediaInfo> {
        override fun compare(o1: MediaInfo, o2: MediaInfo): Int {
            return when {
                o1.index == o2.index ->
                    0
                (o1.index - o2.index) > 0 ->
                    1
                else ->
                    -1
            }
        }
    }

    /**
     * flatMap lets uploads finish in any order, so results are collected unordered and sorted once
     * the stream completes. The first failing item sends its error to the Single, and that ends
     * the whole stream.
     */
    fun processMediaList(picAndVideos: List<MediaInfo>): Single<ArrayList<MediaInfo>> {
        return Single.create(SingleOnSubscribe<ArrayList<MediaInfo>> { emitter ->
            val resultList = ArrayList<MediaInfo>()
            // The mapper runs once per item in iteration order, so for an input of [image, video,
            // image] the indices become 0, 1 and 2. These indices are written into the caller's
            // own MediaInfo objects.
            var currentIndex = 0
            Observable.fromIterable<MediaInfo>(picAndVideos)
                    .flatMap(Function<MediaInfo, Observable<MediaInfo>> {
                        it.index = currentIndex
                        currentIndex += 1
                        // Remote items still consume an index, so they keep their position after
                        // sorting.
                        if (it.url.startsWith("http")) {
                            return@Function Observable.just(it)
                        } else {
                            val file = File(it.url)
                            if (it.isVideo()) {
                                // If no frame can be extracted, the non-null assertion throws
                                // inside the mapper, and that reaches the emitter as an error.
                                val coverBitmap = MediaUtils.getVideoFirstFrame(it.url)
                                // The timestamp in the file name separates covers made at
                                // different moments in the same cache folder.
                                val videoCoverPath = BasicConfig.getInstance().getCacheDir().toString() + File.separator +
                                        "image" + File.separator + "videoCover" + System.currentTimeMillis() + ".png"
                                CommonFileUtils.saveBitmap(coverBitmap!!, videoCoverPath)

                                val videoCoverFile = File(videoCoverPath)

                                // doFinally removes the temporary cover file whether the upload
                                // succeeds, fails or times out after 10 seconds.
                                val httpsCover = OssService.upload(videoCoverFile.absolutePath)
                                        .doFinally(Action { CommonFileUtils.deleteFile(videoCoverFile) })
                                        .timeout(10000L, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .toObservable()

                                val videoFilePath = file.absolutePath

                                // zip emits only after both the cover URL and the video result
                                // arrive, and then writes both into the same item.
                                return@Function Observable.zip<String, String, MediaInfo>(httpsCover, getVideoTransCode(videoFilePath), BiFunction { cover, video ->
                                    LogHelper.logVerbose(TAG, "zip video and videocover video:$video cover:$cover")
                                    it.url = video
                                    it.cover = cover
                                    it
                                })
                            } else {
                                // Compression aims at 300 * 1024 = 307200 bytes. If no compressed
                                // file exists afterwards, the original file is uploaded instead.
                                val compressedFile = ImageCompressor.Builder()
                                        .setDestName("compress_" + System.currentTimeMillis() + ".png")
                                        .setMaxFileLength(300 * 1024L)
                                        .build()
                                        .compress(file.absolutePath)
                                return@Function OssService.upload(if (compressedFile.exists()) compressedFile.absolutePath else file.absolutePath)
                                        .timeout(10000L, TimeUnit.MILLISECONDS)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .toObservable()
                                        .map(Function<String, MediaInfo> { pictureUrl ->
                                            CommonFileUtils.deleteFile(compressedFile)
                                            it.url = pictureUrl
                                            it
                                        })
                            }
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<MediaInfo> { resultList.add(it) }, Consumer<Throwable> { emitter.onError(it) }, Action {
                        // The list is sorted before success, so callers receive items in their
                        // original input order.
                        Collections.sort(resultList, INDEX_COMPARATOR)
                        emitter.onSuccess(resultList)
                    })
        })
    }

    private fun getVideoTransCode(path: String): Observable<String> {
        LogHelper.logVerbose(TAG, "getVideoTransCode path:$path")
        // Only names ending in ".mp4" or ".MP4" are transcoded and uploaded. Any other video path
        // is emitted unchanged as the video value.
        if (!path.endsWith(".mp4") && !path.endsWith(".MP4")) {
            return Observable.just(path).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
        }
        // The transcoder's output goes under the cache "video" folder, and that folder is created
        // on demand.
        val videoPath = BasicConfig.getInstance().getCacheDir().toString() + File.separator +
                "video" + File.separator + "video" + System.currentTimeMillis() + ".mp4"
        val videoFile = File(videoPath)
        if (!videoFile.parentFile.exists()) {
            videoFile.parentFile.mkdirs()
        }

        return Observable.create(ObservableOnSubscribe<String> { emitter ->
            val videoTranscoder = VideoTranscoder()
            videoTranscoder.setPaths(path, videoPath)
            videoTranscoder.setMediaListener(object : IMediaListener {
                // Guards the listener so only the first of onError or onEnd acts, and the emitter
                // finishes at most once.
                private var hasEnd = false

                override fun onError(errorCode: Int, errorMessage: String) {
                    LogHelper.logInfo(TAG, "getVideoTransCode onError:$errorMessage hasEnd:$hasEnd")
                    if (hasEnd) {
                        return
                    }
                    hasEnd = true
                    // tryOnError lets the error be dropped without crashing if the subscriber has
                    // already gone.
                    emitter.tryOnError(IllegalArgumentException(errorMessage))
                }

                override fun onEnd() {
                    LogHelper.logVerbose(TAG, "getVideoTransCode onEnd hasEnd:$hasEnd")
                    if (hasEnd) {
                        return
                    }
                    hasEnd = true
                    // The transcoded file is uploaded with a 60-second timeout. It is deleted on
                    // both the success and the failure path.
                    OssService.upload(videoPath)
                            .timeout(60000L, TimeUnit.MILLISECONDS)
                            .subscribe(Consumer<String> { url ->
                                CommonFileUtils.deletePath(videoPath)
                                emitter.onNext(url)
                                emitter.onComplete()
                            }, Consumer<Throwable> { emitter.tryOnError(it) ; CommonFileUtils.deletePath(videoPath) })
                }

                override fun onProgress(process: Float) {
                }
            })
            // Started only after the listener is attached, so no end or error callback is missed.
            videoTranscoder.start()
        }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io())
    }

    /**
     * Unlike processMediaList, each item finishes uploading before the next one begins.
     */
    fun processMediaListSequentially(picAndVideos: List<MediaInfo>): Single<ArrayList<MediaInfo>> {
        return Single.create(SingleOnSubscribe<ArrayList<MediaInfo>> { emitter ->
            val resultList = ArrayList<MediaInfo>()
            processMediaFrom(picAndVideos, 0, resultList, emitter)
        })
    }

    // Processes one item at a time and recurses to the next index once it has finished.
    fun processMediaFrom(picAndVideos: List<MediaInfo>, index: Int, resultList: ArrayList<MediaInfo>, emitter: SingleEmitter<ArrayList<MediaInfo>>) {
        // An index equal to the list size ends the recursion, so an empty input succeeds at once
        // with an empty list. Each single-item call stamps index 0, so order comes from append
        // order rather than sorting. The first error stops the chain, and later items are never
        // processed.
        if (picAndVideos.size > index) {
            val list = ArrayList<MediaInfo>()
            list.add(picAndVideos[index])
            processMediaList(list).subscribe(Consumer<ArrayList<MediaInfo>> {
                resultList.addAll(it)
                processMediaFrom(picAndVideos, index + 1, resultList, emitter)
            }, Consumer<Throwable> { emitter.onError(it) })
        } else {
            emitter.onSuccess(resultList)
        }
    }
}
