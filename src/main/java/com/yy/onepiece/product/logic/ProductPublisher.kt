package com.yy.onepiece.product.logic

import com.cynelix.core.assistant.bean.MediaInfo
import com.cynelix.core.upload.UploadPicAndVideoUtils
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.product.component.IProductView
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Uploads a product's pictures, description pictures and video before it is saved. Paths that are
 * already http(s) URLs stay as they are. completeCallback gets the picture URLs, the description
 * URLs and the video URL ("" without a video) on the main thread; uiThreadCallback runs there when
 * any upload fails.
 */
class ProductPublisher(
    private val uiThreadCallback: () -> Unit,
    private val completeCallback: (MutableList<String>, MutableList<String>, String) -> Unit,
    private val lifecycleOwner: IProductView
) {
    private val logTag = "ProductPublisher"

    /** The source file a small video was cut from; kept for the log of the publish. */
    private var smallVideoSource = ""

    fun setSmallVideo(path: String) {
        smallVideoSource = path
    }

    fun publishVideoSource(path: String) {
        setSmallVideo(path)
    }

    /** A video generated from the pictures could not be used or was made; the log keeps its path. */
    fun reportVideoError(videoPath: String) {
        LogHelper.logInfo(logTag, "generated video $videoPath")
    }

    fun publish(videoPath: String, imgList: List<String>, descList: List<String>) {
        upload(videoPath, imgList, descList)
    }

    fun publish(isSmallVideo: Boolean, videoPath: String, imgList: List<String>, descList: List<String>, isGenerated: Boolean) {
        LogHelper.logInfo(logTag, "publish small:$isSmallVideo generated:$isGenerated")
        upload(videoPath, imgList, descList)
    }

    fun publishVideo(videoPath: String, imgList: List<String>, descList: List<String>) {
        upload(videoPath, imgList, descList)
    }

    fun publishWithVideo(videoPath: String, imgList: List<String>, descList: List<String>) {
        upload(videoPath, imgList, descList)
    }

    fun publishImages(videoPath: String, imgList: List<String>, descList: List<String>) {
        upload(videoPath, imgList, descList)
    }

    fun publishWithoutVideo(videoPath: String, imgList: List<String>, descList: List<String>) {
        upload(videoPath, imgList, descList)
    }

    private fun upload(videoPath: String, imgList: List<String>, descList: List<String>) {
        LogHelper.logInfo(logTag, "upload video:$videoPath source:$smallVideoSource images:${imgList.size} desc:${descList.size}")
        val media = ArrayList<MediaInfo>()
        (imgList + descList).forEach { path ->
            media.add(MediaInfo().apply {
                mediaType = "image"
                url = path
            })
        }
        if (videoPath.isNotEmpty()) {
            media.add(MediaInfo().apply {
                mediaType = "video"
                url = videoPath
            })
        }
        UploadPicAndVideoUtils.processMediaList(media)
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(lifecycleOwner.bindToLifecycle<ArrayList<MediaInfo>>())
            .subscribe({ result ->
                // Results come back in input order: pictures, description pictures, then the video.
                val urls = result.map { it.url }
                completeCallback(
                    urls.subList(0, imgList.size).toMutableList(),
                    urls.subList(imgList.size, imgList.size + descList.size).toMutableList(),
                    if (videoPath.isNotEmpty()) urls[imgList.size + descList.size] else ""
                )
            }, {
                LogHelper.logError(logTag, "upload error", it)
                uiThreadCallback()
            })
    }
}
