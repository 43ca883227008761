/*
 * Handles the callbacks of the ffmpeg run that concatenates the encoded clips. Success passes the
 * merged video to mergeMusic, and an error reaches the task's callback as taskError, with a
 * default message when none is given.
 */
package com.cynelix.core.util.tovideo

import com.zalsaza.api.process.IMediaListener
import com.yy.common.mLog.LogHelper
import com.yy.common.util.launchIn

class VideoMergeListener(private val ffmpeg: ImagesToVideoFfmpeg, private val task: ImagesToVideoTask
, private val outputPath: String) : IMediaListener{

    override fun onProgress(f: Float) {
        LogHelper.logVerbose(task.logTag, "mergeVideo onProgress $f")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogHelper.logInfo(task.logTag, "mergeVideo onError $errorCode")
        ffmpeg.setMediaListener(null)
        launchIn {
            task.taskCallBack?.taskError(errorCode, errorMsg ?: "merge error")
        }
    }

    override fun onEnd() {
        LogHelper.logVerbose(task.logTag, "mergeVideo success")
        ffmpeg.setMediaListener(null)
        task.mergeMusic(outputPath)
    }
}
