/*
 * A single shared instance manages small-video assets: the effect list cache, sticker zip packs,
 * transcoding, and stamping text onto images. Sticker packs go through checkStickerFile, which
 * returns either an existing local path or a download Observable built from DownloadSubscribe.
 * downloadStickers combines three of these through StickerIdFilter. unzipStickerPack waits for a
 * fourth pack, extracts it, stamps the user ID onto each PNG and returns the effect file path.
 * Transcoding wraps VideoTranscode callbacks in an Observable that emits percentage strings and
 * then the output path.
 */
package com.cynelix.core.smallvideo

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Typeface
import android.text.TextPaint

import com.cynelix.core.smallvideo.bean.VideoEffectInfo
import com.cynelix.core.user.UserCoreImpl
import com.zalsaza.api.process.IMediaListener
import com.zalsaza.api.process.MediaProbe
import com.zalsaza.api.process.VideoTranscode
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.StringUtils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Single

import java.io.File
import java.io.FileOutputStream

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The constructor is private, so effectInfos and textPaint are shared by every caller of instance.
 */
class SmallVideoCore private constructor() {
    private val tag = "SmallVideoCore"

    /**
     * Filled by the first loadEffectInfos that gets a non-empty result, then returned as is.
     */
    private val effectInfos: ArrayList<VideoEffectInfo> = ArrayList()

    /**
     * Created lazily by initTextPaint on the first addTextOnPic call and reused afterwards.
     */
    private var textPaint: TextPaint? = null

    companion object {
        val instance: SmallVideoCore = SmallVideoCore()
    }

    /**
     * Directory creation runs on a coroutine, so it may still be running when other methods are
     * first called; failures are only logged.
     */
    init {
        GlobalScope.launch {
            try {
                //预先创建转码、录制、截图目录
                CommonFileUtils.makeDirs(SmallVideoPaths.transcodeDir)
                CommonFileUtils.makeDirs(SmallVideoPaths.recordDir)
                CommonFileUtils.makeDirs(SmallVideoPaths.snapshotDir)
            } catch (ex: Throwable) {
                LogHelper.logError(tag, "constructor", ex)
            }
        }
    }

    /**
     * An empty result from loadEffects leaves the cache empty, so the next call loads again.
     */
    fun loadEffectInfos(): Single<ArrayList<VideoEffectInfo>> {
        if (effectInfos.size > 0) {
            return Single.just(effectInfos)
        }
        return SmallVideoUtils.loadEffects()
            .map { videoEffects ->
                effectInfos.clear()
                effectInfos.addAll(videoEffects)
                videoEffects
            }
    }

    fun downloadStickers(): Observable<ArrayList<String>> {
        // Each source emits either its local zip path or an empty string after a failed download.
        // zip waits for all three before passing them to StickerIdFilter.
        return Observable.zip(
            checkStickerFile("https://cdn.example/ZWQwZmEyNzAtYzg2OS00ZmJkLTliY2QtMWFlNGI4ZDU1YzUx.zip",
                "2a737d30-c70d-46af-91b8-614c4961549f", SmallVideoPaths.firstStickerZip),
            checkStickerFile("https://cdn.example/NTU5ZDRmNGMtN2NhOS00Mzc2LWEzY2YtZmYzZGRjZGNmNjNmMTYxOTE3MDA5OTY0MQ.zip",
                "559d4f4c-7ca9-4376-a3cf-ff3ddcdcf63f", SmallVideoPaths.secondStickerZip),
            checkStickerFile("https://cdn.example/N2U1OGE0ZjEtNDZkMC00NTdkLWIwOTMtMDg3MWY3NzZkNTllMTYxOTE3MDEyNDE3Mg.zip",
                "7e58a4f1-46d0-457d-b093-0871f776d59e", SmallVideoPaths.thirdStickerZip),
            StickerIdFilter
        )
    }

    fun unzipStickerPack(): Single<String> {
        // blockingFirst waits on the subscribing thread until the pack already exists or its
        // download ends.
        return Single.create(io.reactivex.SingleOnSubscribe<String> { emitter ->
            val zipStickerFile = checkStickerFile("https://cdn.example/Nzg5NmJkMmItZDliNS00YmQyLTk2NDgtNTQzZDYzZTkwMWUw.zip",
                "", SmallVideoPaths.fourthStickerZip).blockingFirst()
            // The archive is extracted beside itself into a folder named after it, e.g.
            // .sticker/X.zip is extracted into .sticker/X.
            val unzipFile = zipStickerFile.replace(".zip", "")
            if (CommonFileUtils.isFileExist(zipStickerFile)) {
                CommonFileUtils.makeDirs(unzipFile)
                CommonFileUtils.unzip(zipStickerFile, unzipFile, null)
                // The Single succeeds only if the effect file appears inside the extracted folder,
                // and only then are the PNGs stamped.
                if (CommonFileUtils.isFileExist(SmallVideoPaths.effectFile)) {
                    // If no user is cached, the safe call yields null and the text becomes
                    // "ID:null".
                    copyPngEffects(unzipFile, "ID:" + UserCoreImpl.getInstance().getCacheLoginUserInfo()?.yyId)
                    emitter.onSuccess(SmallVideoPaths.effectFile)
                } else {
                    emitter.onError(IllegalStateException("file not found"))
                }
            } else {
                emitter.onError(IllegalStateException("file not found"))
            }
        })
    }

    //检查文件，文件存在直接返回，文件不存在则下载文件并返回
    private fun checkStickerFile(url: String, id: String, savePath: String): Observable<String> {
        // The existence check runs when this method is called, not when the returned Observable is
        // subscribed.
        if (CommonFileUtils.isFileExist(savePath)) {
            LogHelper.logVerbose(tag, "checkStickerFileExist $savePath true")
            return Observable.just(savePath)
        } else {
            LogHelper.logVerbose(tag, "checkStickerFileExist false $savePath")
            return Observable.create(DownloadSubscribe(url, savePath))
        }
    }

    /**
     * start and end are fractions of the probed duration, e.g. duration 20000 with start 0.25 and
     * end 0.5 gives the range 5000 to 10000.
     */
    fun transcodeSmallVideo(sourcePath: String, start: Float = 0.0f, end: Float = 1.0f): Observable<String> {
        LogHelper.logVerbose(tag, "transcodeSmallVideo sourcePath:${sourcePath}")
        return Observable.create<String>(ObservableOnSubscribe { emitter ->
            CommonFileUtils.deleteDir(SmallVideoPaths.transcodeDir)
            //创建临时转码文件目录
            CommonFileUtils.createDir(SmallVideoPaths.transcodeDir)
            val destPath =
                SmallVideoPaths.transcodeDir + File.separator + "transcode_" + System.currentTimeMillis() + ".mp4"

            val mediaInfo = MediaProbe.getMediaInfo(sourcePath, true)
            val transcode = VideoTranscode()
            transcode.setMediaTime((start * mediaInfo.duration).toFloat(), end * mediaInfo.duration.toFloat())
            transcode.setPath(sourcePath, destPath)
            transcode.setMediaListener(object : IMediaListener {
                override fun onProgress(progress: Float) {
                    LogHelper.logVerbose(tag, "transcodeVideo progress = $progress")
                    // toInt truncates, so 0.456 becomes "45". Subscribers must tell these strings
                    // apart from the final path sent in onEnd.
                    emitter.onNext(((progress * 100).toInt()).toString())
                }

                override fun onError(errorType: Int, error: String) {
                    LogHelper.logVerbose(tag, "transcodeVideo errorType=$errorType, error = $error")
                    // Transcoder errors reach subscribers as a NullPointerException carrying the
                    // type and message.
                    emitter.onError(NullPointerException("errorType:$errorType error:$error"))
                }

                override fun onEnd() {
                    emitter.onNext(destPath)
                    emitter.onComplete()
                }
            })
            transcode.transcode()
        })
    }

    private fun initTextPaint() {
        textPaint = TextPaint()
        textPaint!!.typeface = Typeface.DEFAULT_BOLD
        textPaint!!.isAntiAlias = true
        textPaint!!.color = Color.WHITE
    }

    /**
     * Redraws the image with the text centered on its bottom edge and overwrites picPath with a
     * PNG. Any failure is caught and logged, including a file that cannot be decoded, which makes
     * the !! throw.
     */
    fun addTextOnPic(picPath: String, text: String) {
        if (StringUtils.isEmpty(picPath)) {
            return
        }
        try {
            var bitmapTemp: Bitmap?
            var newBitmapTamp: Bitmap

            if (textPaint == null) {
                initTextPaint()
            }
            bitmapTemp = BitmapFactory.decodeFile(picPath)
            val width: Int = bitmapTemp!!.width
            val height: Int = bitmapTemp.height

            newBitmapTamp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)!!

            val canvas = Canvas(newBitmapTamp)
            canvas.save()
            canvas.drawARGB(0, 0, 0, 0)
            canvas.drawBitmap(bitmapTemp, 0f, 0f, textPaint)


            // The text size is a fixed 20 px whatever the image size.
            textPaint?.textSize = 20f
            val textLen = textPaint?.measureText(text, 0, text.length) ?: 0f
            // For example, a bitmap 200 wide and text 60 wide give x = 70.
            val textX = (newBitmapTamp.width - textLen) / 2

            // The baseline sits one descent above the bottom, so descenders end at the image edge.
            canvas.drawText(text, textX, height - (textPaint?.fontMetrics?.descent ?: 0f), textPaint)
            canvas.restore()
            this.saveBitmap(newBitmapTamp, picPath)

            bitmapTemp.recycle()
            newBitmapTamp.recycle()
        } catch (ex: Throwable) {
            LogHelper.logInfo(tag, "canvasAddTextOnPic fail : " + ex.message)
        }
    }

    /**
     * Deletes and recreates the file, then writes a full-quality PNG. Compress errors are logged
     * here, but errors opening the file reach addTextOnPic's catch.
     */
    private fun saveBitmap(bitmap: Bitmap, path: String) {
        val file = File(path)
        if (file.exists()) {
            file.delete()
        }
        file.createNewFile()
        val stream = FileOutputStream(file)
        try {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream)
        } catch (ex: Throwable) {
            LogHelper.logInfo(tag, "saveBitmap fail : " + ex.message)
        } finally {
            stream.flush()
            stream.close()
        }
    }

    //在目录下的png图片上绘制文字
    private fun copyPngEffects(dirPath: String, id: String) {
        val dir = File(dirPath)
        // Only files directly inside dirPath are visited, not subfolders.
        if (!dir.exists() || StringUtils.isEmpty(id)) {
            return
        }
        if (dir.isDirectory) {
            val files = dir.listFiles()
            if (files == null || files.size == 0) {
                return
            }
            for (file in files) {
                // The match is case-sensitive, so files ending in .PNG are skipped.
                if (file.absolutePath.endsWith(".png")) {
                    try {
                        addTextOnPic(file.absolutePath, id)
                    } catch (ex: Exception) {
                    }

                }
            }
        }
    }
}
