/*
 * Receives the callbacks of one image-to-video encode started by ImagesToVideoTask. Either way it
 * detaches itself from the executor, clears the task's isProcessing flag and asks the task for the
 * next image.
 */
package com.cynelix.core.util.tovideo

import com.zalsaza.api.process.IMediaListener
import com.yy.common.mLog.LogHelper

class ImageTranslateListener(private val executor: FfmpegCmdExecutor, private val task: ImagesToVideoTask
, private val imagePath: String, private val videoPath : String) : IMediaListener{

    override fun onProgress(f: Float) {
        LogHelper.logVerbose(task.logTag, "translateImageToVideo $imagePath onProgress $f")
    }

    override fun onError(errorCode: Int, errorMsg: String?) {
        LogHelper.logInfo(task.logTag, "translateImageToVideo $imagePath onError $errorCode")
        executor.setMediaListener(null)
        // A failed image is dropped from the pending queue and gets no entry in compressedFiles,
        // so mergeVideo leaves it out.
        task.removeImage(imagePath)
        task.isProcessing = false
        task.translateNextImage()
    }

    override fun onEnd() {
        LogHelper.logVerbose(task.logTag, "translateImageToVideo $imagePath success")
        executor.setMediaListener(null)
        // The clip is keyed by the original image path, which is the key mergeVideo looks up.
        task.compressedFiles.put(imagePath, videoPath)
        task.isProcessing = false
        task.translateNextImage()
    }
}
