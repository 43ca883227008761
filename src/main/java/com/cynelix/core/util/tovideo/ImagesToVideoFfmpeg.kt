/*
 * Runs an image-to-video command through MediaBase inside a coroutine and limits it with a
 * 20-second timeout.
 */
package com.cynelix.core.util.tovideo

import com.zalsaza.mediarecord.MediaBase
import com.zalsaza.utils.ExecutorUtils
import com.yy.common.util.launchIn
import kotlinx.coroutines.delay

/**
 * 将图片合成视频
 */
class ImagesToVideoFfmpeg : MediaBase(){

    companion object

    private val tag = "ImagesToVideoFfmpeg"

    /**
     * 执行图片转视频命令,并且进行超时检测
     */
    fun executeWithTimeout(cmd: String){
        // Any running ffmpeg is released and given one second before the command starts on a
        // background thread. If mMediaListener is still non-null after 20 s, the run is cancelled,
        // released and reported as error -1.
        launchIn {

            //先释放一次 ffmpeg
            if (isFFMpegRunning()){
                release()
                delay(1000)
            }
            ExecutorUtils.getBackgroundExecutor(tag).execute {
                super@ImagesToVideoFfmpeg.executeCmd(cmd)
            }

            //wait for 20s
            delay(20000)

            val listener = mMediaListener
            if(listener != null){
                cancel()
                release()
                listener.onError(-1, "time out")
                setMediaListener(null)
            }
        }
    }
}
