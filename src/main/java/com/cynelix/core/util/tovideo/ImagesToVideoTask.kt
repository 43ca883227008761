/*
 * Turns a list of images into one video, one image at a time: each image is compressed to JPEG,
 * then ffmpeg encodes it into a 2-second 540x960 clip, which is recorded in compressedFiles. The
 * listener callbacks drive this loop by calling translateNextImage again, and isProcessing keeps a
 * second image from starting meanwhile. mergeVideo stores its request until the queue has drained.
 * It then writes a concat list and joins the clips, VideoMergeListener passes the result to
 * mergeMusic, and MusicMergeListener reports the final path to taskCallBack.
 */
package com.cynelix.core.util.tovideo

import android.graphics.Bitmap
import com.cynelix.core.config.model.MobBaseConfig
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.launchIn
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.UUID
import kotlin.random.Random

/**
 * 简介：将一组图片生成视频的任务
 *     1、图片顺序逐张处理，等前一张处理完成后，再进行下一张处理
 *     2、图片先压缩后再转视频
 *     3、合并视频时最多取前15张
 */

class ImagesToVideoTask(mImageFilePaths: ArrayList<String>, mOutPutVideoFilePath: String) {
    private val outputVideoPath : String = mOutPutVideoFilePath
    internal val logTag = "ImagesToVideoTask2"
    /**
     * The concat list is written into outputDir and names clips by bare file name, so the list and
     * the clips share that directory.
     */
    private val fileListName = "names.txt"

    // 已经压缩编码成视频的文件路径。<图片路径, mp4路径>
    internal val compressedFiles = HashMap<String, String>()

    // 结果mp4文件保存目录
    private val outputDir = outputVideoPath + File.separator + "onepieceoutput2" + File.separator

    // 待压缩编码成视频的文件路径
    private val pendingPaths = ArrayList<String>()
    /**
     * Set from the start of a compression until an encode listener reports back. While it is true,
     * translateNextImage starts nothing and mergeVideo only stores its request.
     */
    internal var isProcessing = false

    /**
     * Only the latest compression is kept, and compressImage disposes the previous subscription
     * before it starts a new one.
     */
    private var compressDisposable: Disposable? = null

    // 最终需要合并成视频的图片路径列表
    private val mergeList = ArrayList<String>()

    // 转视频过程 回调
    internal var taskCallBack: TaskCallBack? = null

    init {
        // Deletes and recreates the output directory before any clip is written.
        prepareOutputDir(outputDir)
        pendingPaths.addAll(mImageFilePaths)
        // Processing begins at construction, so the first image is already under way before a
        // caller can set taskCallBack.
        translateNextImage()
    }

    /**
     * 不加入合并，如果照片去掉了，不能合并
     */
    fun removeImage(file: String){
        // Only removes a path that is still waiting. An image already taken off the queue keeps
        // whatever result its encode produces.
        synchronized(pendingPaths){
            if(!pendingPaths.contains(file)){
                return
            }
            pendingPaths.remove(file)
        }
    }

    /**
     * When the task is busy or the queue is empty, this starts nothing. The exception is an idle,
     * drained queue that holds a stored callback and a non-empty mergeList: that runs the merge
     * mergeVideo deferred.
     */
    internal fun translateNextImage() { synchronized(pendingPaths) {
        if (isProcessing || pendingPaths.size <= 0) {
            if (!isProcessing && pendingPaths.size == 0 && taskCallBack != null && !mergeList.isEmpty()) {
                mergeVideo(mergeList, taskCallBack!!)
            } else {
                LogHelper.logVerbose(logTag, "translateNextImage return " + isProcessing + " " + pendingPaths.size)
            }
            return
        }
        // Takes the oldest path. A path that is already encoded is skipped by recursing, once per
        // skipped path.
        val filePath = pendingPaths.removeAt(0)
        if (!compressedFiles.containsKey(filePath)) {
            compressImage(filePath)
        }else{
            translateNextImage()
            LogHelper.logVerbose(logTag, "$filePath has transcode")
        }
    } }

    /**
     * Keeps the first maxImageCount paths of filePaths. Pending paths missing from them are
     * dropped, existing ones keep their place and new ones are appended in order. With a max of 2,
     * pending [a,b] and input [b,c,d] give [b,c].
     */
    fun enqueueImages(filePaths: ArrayList<String>) {
        synchronized(pendingPaths) {
            val newFiles = ArrayList<String>()
            val maxImageCount = MobBaseConfig.getInstance().photoToVideoConfig.maxImageCount
            if (filePaths.size > maxImageCount) {
                newFiles.addAll(filePaths.subList(0, maxImageCount))
            } else {
                newFiles.addAll(filePaths)
            }
            val toRemove = ArrayList<String>()
            for (filePath in pendingPaths) {
                if (!newFiles.contains(filePath)) {
                    toRemove.add(filePath)
                }
            }
            pendingPaths.removeAll(toRemove)
            for (newFile in newFiles) {
                if (!pendingPaths.contains(newFile)) {
                    pendingPaths.add(newFile)
                }
            }
            translateNextImage()
        }
    }

    private fun compressImage(filePath: String) {
        compressDisposable?.dispose()
        // Set before the async work so no other image starts while compression runs. The callbacks
        // are observed on the main thread.
        isProcessing = true
        val file = File(filePath)
        compressDisposable = ImageCompressor.Builder()
                .setDestDir(outputDir)
                .setQuality(100)
                .setBothLimits(true)
                .setFormat(Bitmap.CompressFormat.JPEG)
                .setForceCompress(true)
                .setDestName("compress_" + file.name)
                .build()
                .compressAsync(filePath)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer { file -> translateImageToVideo(filePath, file.absolutePath) }, Consumer<Throwable?> {
                    // A failed compression falls back to encoding the original image, so a
                    // compression error alone never drops the image.
                    translateImageToVideo(filePath, null)
                })
    }

    private fun translateImageToVideo(imagePath: String, compressedPath: String?) {
        LogHelper.logVerbose(logTag, "translateImageToVideo " + imagePath)
        // The clip is named after the current time in milliseconds. On success the listener stores
        // this path in compressedFiles.
        val outputVideo = outputDir + System.currentTimeMillis() + ".mp4"
        val cmd = FfmpegCmdBuilder.Builder()
                .setInputPath(compressedPath ?: imagePath)
                .setOutputPath(outputVideo)
                .setWidth(540)
                .setHeight(960)
                .setDuration(2f)
                .build()
                .buildCommand()
        isProcessing = true
        // Attaches a fresh listener for this image before the command runs, so this image's
        // callbacks reach it.
        val transcoder = createVideoEncoder(imagePath, outputVideo)
        transcoder.executeCmd(cmd)
    }

    private fun createVideoEncoder(imagePath: String, videoPath: String): FfmpegCmdExecutor {
        val executor = FfmpegCmdExecutor.getInstance()
        val listener = ImageTranslateListener(executor,this,imagePath,videoPath)
        executor.setMediaListener(listener)
        return executor
    }

    /**
     * Caps filePaths at maxImageCount. While an encode runs or paths are pending, it only stores
     * the callback and list, and translateNextImage calls it again once the queue drains.
     */
    fun mergeVideo(filePaths: ArrayList<String>, taskCallBack: TaskCallBack) {
        val newFiles = ArrayList<String>()

        val maxImageCount = MobBaseConfig.getInstance().photoToVideoConfig.maxImageCount
        if (filePaths.size > maxImageCount) {
            newFiles.addAll(filePaths.subList(0, maxImageCount))
        } else {
            newFiles.addAll(filePaths)
        }

        if (isProcessing || pendingPaths.isNotEmpty()) {
            LogHelper.logVerbose(logTag, "mergeVideo return " + isProcessing + " " + pendingPaths.size)
            this.taskCallBack = taskCallBack
            mergeList.clear()
            mergeList.addAll(newFiles)
            return
        }
        // Stores the request when it differs from the one held, so mergeMusic computes the
        // duration from this same list.
        if (this.taskCallBack !== taskCallBack || mergeList != newFiles) {
            this.taskCallBack = taskCallBack
            mergeList.clear()
            mergeList.addAll(newFiles)
        }
        LogHelper.logVerbose(logTag, "mergeVideo " + newFiles)

        val builder = StringBuilder()
        var index = 0
        for (u in newFiles) {
            // 视频最多支持15个
            if (index >= 15) {
                break
            }
            val localPath = compressedFiles[u]
            if(localPath != null){
                builder.append("file '${File(localPath).name}'\n")
                index++
            }
        }

        // The list file is deleted and rewritten, so it holds only this merge's entries.
        CommonFileUtils.deleteFile(outputDir + fileListName)
        CommonFileUtils.writeFile(outputDir + fileListName, builder.toString())
        val output = outputDir + "nomusic.mp4"
        val merge = ImagesToVideoFfmpeg()
        val videoMergeListener = VideoMergeListener(merge, this, output)
        merge.setMediaListener(videoMergeListener)
        merge.executeWithTimeout(FfmpegCmdBuilder.buildConcatCommand(outputDir + fileListName, output))
    }

    private fun prepareOutputDir(dir: String) {
        CommonFileUtils.deleteDir(dir)
        CommonFileUtils.createDir(dir)
    }

    /**
     * With no configured music, the merged video without music is reported as the result.
     */
    fun mergeMusic(videoPath: String) {
        val musicListSize = MobBaseConfig.getInstance().photoToVideoConfig.localMusicFilePaths.size
        if (musicListSize <= 0) {
            LogHelper.logVerbose(logTag, "mergeMusic fail no local music")
            launchIn {
                taskCallBack?.taskEnd(videoPath)
            }
            return
        }
        // Picks one configured track at random for each merge.
        val index = Random.nextInt(MobBaseConfig.getInstance().photoToVideoConfig.localMusicFilePaths.size)
        val music = MobBaseConfig.getInstance().photoToVideoConfig.localMusicFilePaths[index]
        LogHelper.logVerbose(logTag, "mergeMusic $mergeList $music")
        // Counts 2 seconds per mergeList entry, matching the clip duration set in
        // translateImageToVideo. For example, 6 images give 12 seconds.
        val totalSeconds = mergeList.size * 2.toLong()
        // A random UUID in the name keeps each result from overwriting an earlier one.
        val outPutVideo = outputDir + "onepiece_and_" + UUID.randomUUID() + ".mp4"
        val merge = ImagesToVideoFfmpeg()
        val listener = MusicMergeListener(merge, this, videoPath, outPutVideo)
        merge.setMediaListener(listener)
        merge.executeWithTimeout(FfmpegCmdBuilder.buildAddMusicCommand(videoPath, music, totalSeconds, outPutVideo))
    }

    /**
     * Drops the callback, the queues and the recorded clips, but leaves files on disk.
     * isProcessing is cleared only when the compression subscription is still live, and that
     * subscription is then disposed.
     */
    fun reset() {
        taskCallBack = null
        mergeList.clear()
        pendingPaths.clear()
        compressedFiles.clear()
        if (compressDisposable?.isDisposed == false) isProcessing = false
        compressDisposable?.dispose()
    }

}
