/*
 * Handles the callbacks of the ffmpeg run that adds music. Success hands the new video to the
 * task's callback, and an error hands over the input video without music, so the caller gets a
 * path either way. Both outcomes detach the listener first.
 */
package com.cynelix.core.util.tovideo

import com.zalsaza.api.process.IMediaListener
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn

class MusicMergeListener(private val ffmpeg: ImagesToVideoFfmpeg, private val task: ImagesToVideoTask
, private val videoPath: String, private val outputPath: String)
    : IMediaListener{

    override fun onProgress(f: Float) {
        LogHelper.logVerbose(task.logTag, "mergeVideo onProgress $f")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogHelper.logInfo(task.logTag, "mergeVideo onError $errorCode")
        ffmpeg.setMediaListener(null)
        launchIn {
            task.taskCallBack?.taskEnd(videoPath)
        }
    }

    override fun onEnd() {
        LogHelper.logVerbose(task.logTag, "mergeMusic success")
        ffmpeg.setMediaListener(null)
        launchIn {
            task.taskCallBack?.taskEnd(outputPath)
        }
    }

}
