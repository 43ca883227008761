package com.cynelix.core.util.tovideo

/**
 * Reports the output path on success, an error code and message on failure, and progress while
 * converting.
 */
interface TaskCallBack {

    /**
     * 视频输出成功
     * @param videoPath 视频路径
     */
    fun taskEnd(videoPath: String)

    /**
     * 视频输出失败
     * @param errorCode 错误码
     * @param errorMessage 错误信息
     */
    fun taskError(errorCode: Int, errorMessage: String)

    /**
     * 当前转码进度
     */
    fun progress(progress: Int)
}
