/*
 * Turns a list of image files into one video: each image becomes a two-second 720x1280 segment,
 * the segments are joined, and a randomly chosen local music track is added when one is
 * configured. start clears the working directory and calls convertImage, which handles images
 * strictly one after another by calling itself again from each FFmpeg callback. After the last
 * index it calls mergeVideo, and that step's success calls mergeMusic. addSegment fills
 * segmentPaths during conversion, and both merge steps read it. The caller gets results only
 * through taskCallBack, as progress, taskError or taskEnd.
 */
package com.cynelix.core.util.tovideo

import com.cynelix.core.config.model.MobBaseConfig
import com.zalsaza.api.process.IMediaListener
import com.yy.common.mLog.LogHelper
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.launchIn
import java.io.File
import java.util.UUID
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers

class ImageToVideoTask(mImageFilePaths: ArrayList<String>, mOutPutVideoFilePath: String) {
    private val logTag = "ImagesToVideoTask"
    val imagePaths: ArrayList<String> = mImageFilePaths
    private val outputVideoPath: String = mOutPutVideoFilePath
    /**
     * This is read each time a report is sent, so it should be set before start; while it is null,
     * reports are dropped.
     */
    var taskCallBack: TaskCallBack? = null
    private val fileListName = "names.txt"

    /**
     * Holds the non-empty segments that converted, in image order; the merge list and the music
     * duration both come from it.
     */
    private val segmentPaths = ArrayList<String>()

    private var workDir = ""


    init {
        // Formed by appending straight to the output path with no separator; segments, the list
        // file and both merged videos are written under it.
        workDir = outputVideoPath + "onepieceoutput"
    }

    fun start() {
        launchIn(Dispatchers.IO) {
            // Deleting and recreating the directory removes files left by an earlier run before
            // index 0 is converted.
            clearPath(workDir)
            convertImage(0, workDir)
        }
    }

    // Only non-empty segments take part in the final merge.
    private fun addSegment(path: String) {
        // A segment counts only if its file has bytes and getLineCount reports at least one line;
        // if either check fails, that image is dropped without any report.
        if (CommonFileUtils.getFileSize(File(path)) <= 0 || CommonFileUtils.getLineCount(path) <= 0) {
            return
        }
        segmentPaths.add(path)
    }

    private fun mergeVideo() {
        LogHelper.logVerbose(logTag, "mergeVideo $segmentPaths")
        val builder = StringBuilder()
        segmentPaths.forEach {
            // Each line holds only the bare file name, so every entry refers to a file in workDir
            // beside the list file.
            builder.append("file '" + File(it).name + "'\n")
        }

        val _workDir = workDir + File.separator
        val videoWithoutMusicPath = _workDir + "nomusic.mp4"

        CommonFileUtils.deleteFile(_workDir + fileListName)
        CommonFileUtils.writeFile(_workDir + fileListName, builder.toString())

        val videoMerger = ImagesToVideoFfmpeg()
        videoMerger.mediaListener = object : IMediaListener {
            override fun onProgress(progressRatio: Float) {
                LogHelper.logVerbose(logTag, "mergeVideo onProgress $progressRatio")
            }

            override fun onError(result: Int, msg: String?) {
                LogHelper.logInfo(logTag, "mergeVideo onError $result")
                videoMerger.mediaListener = null
                // A failure here ends the task; the music step does not run.
                launchIn {
                    taskCallBack?.taskError(result, msg ?: "merge error")
                }
            }

            override fun onEnd() {
                LogHelper.logVerbose(logTag, "mergeVideo success")
                videoMerger.mediaListener = null
                // The silent video is handed on, so the music step either reports it unchanged or
                // reports a new file in its place.
                mergeMusic(videoWithoutMusicPath)
            }
        }

        videoMerger.executeWithTimeout(
            FfmpegCmdBuilder.buildMergeCommand(
                _workDir + fileListName,
                videoWithoutMusicPath
            )
        )
    }


    /**
     * Picks a random track; with three configured paths, Random.nextInt(3) gives index 0, 1 or 2.
     * With no tracks, the silent video becomes the final result.
     */
    fun mergeMusic(videoPath: String) {
        if (MobBaseConfig.getInstance().photoToVideoConfig.localMusicFilePaths.size <= 0) {
            LogHelper.logVerbose(logTag, "mergeMusic fail no local music")
            launchIn {
                taskCallBack?.taskEnd(videoPath)
            }
            return
        }
        val musicPath =
            MobBaseConfig.getInstance().photoToVideoConfig.localMusicFilePaths[Random.nextInt(
                MobBaseConfig.getInstance().photoToVideoConfig.localMusicFilePaths.size
            )]
        LogHelper.logVerbose(logTag, "mergeMusic $segmentPaths $musicPath")
        // Each segment lasts two seconds.
        val totalDuration = segmentPaths.size * 2L

        val _workDir = workDir + File.separator
        // A random UUID in the name stops each run's result from overwriting an earlier one in
        // workDir.
        val outputPath = _workDir + "onepiece_and_${UUID.randomUUID()}.mp4"
        val musicMerger = ImagesToVideoFfmpeg()
        musicMerger.mediaListener = object : IMediaListener {
            override fun onProgress(progressRatio: Float) {
                LogHelper.logVerbose(logTag, "mergeVideo onProgress $progressRatio")
            }

            override fun onError(result: Int, msg: String?) {
                LogHelper.logInfo(logTag, "mergeVideo onError $result")
                musicMerger.mediaListener = null
                // Fall back to the video without music.
                launchIn {
                    taskCallBack?.taskEnd(videoPath)
                }
            }

            override fun onEnd() {
                LogHelper.logVerbose(logTag, "mergeVideo success")
                musicMerger.mediaListener = null
                launchIn {
                    taskCallBack?.taskEnd(outputPath)
                }
            }
        }
        musicMerger.executeWithTimeout(
            FfmpegCmdBuilder.buildMusicCommand(
                videoPath,
                musicPath,
                totalDuration,
                outputPath
            )
        )
    }


    // Converts the images one after another; after the last one the segments are merged.
    private fun convertImage(index: Int, outFilePath: String) {
        launchIn(Dispatchers.IO) {
            launchIn {
                // Dividing by size + 1 keeps conversion from reporting 100: with 3 images, indexes
                // 0 to 3 report 0, 25, 50 and 75, and the last report comes just before merging.
                taskCallBack?.progress((index * 100) / (imagePaths.size + 1))
            }
            // An index at or past the end goes straight to merging; an empty image list reaches
            // this at index 0.
            if (imagePaths.size <= index) {
                mergeVideo()
                return@launchIn
            }
            val segmentPath = outFilePath + File.separator + index + ".mp4"
            val cmdEntity = FfmpegCmdBuilder.Builder()
                .setInputPath(imagePaths[index])
                .setOutputPath(segmentPath)
                .setWidth(720)
                .setHeight(1280)
                .setDuration(2f)
                .build()
            // An unsupported image gets no segment and is skipped, in the same way as a failed
            // conversion.
            if (!cmdEntity.isImageSupported) {
                convertImage(index + 1, outFilePath)
                return@launchIn
            }
            val cmd = cmdEntity.buildCommand()

            // The executor comes from getInstance, and its single listener is replaced for each
            // image. This works because the next conversion starts only from the previous one's
            // callback.
            val executor = FfmpegCmdExecutor.getInstance()
            executor.mediaListener = object : IMediaListener {
                override fun onProgress(progressRatio: Float) {
                    LogHelper.logVerbose(
                        logTag,
                        "translateImageToVideo $index onProgress $progressRatio"
                    )
                }

                override fun onError(result: Int, msg: String?) {
                    LogHelper.logInfo(logTag, "translateImageToVideo $index onError $result $msg")
                    executor.mediaListener = null
                    // An error skips only this image; the chain goes on, so one bad image does not
                    // stop the task.
                    convertImage(index + 1, outFilePath)
                }

                override fun onEnd() {
                    LogHelper.logVerbose(logTag, "translateImageToVideo $index success")
                    executor.mediaListener = null
                    addSegment(segmentPath)
                    convertImage(index + 1, outFilePath)
                }

            }
            executor.executeCmd(cmd)
        }


    }


    private fun clearPath(path: String) {
        CommonFileUtils.deleteDirectory(path)
        CommonFileUtils.createDirectory(path)
    }


}
