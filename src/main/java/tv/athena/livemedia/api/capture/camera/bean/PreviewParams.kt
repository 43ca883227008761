package tv.athena.livemedia.api.capture.camera.bean

/**
 * 预览参数
 */
data class PreviewParams(
    /**
     * 渲染模式
     */
    val renderMode : Int,

    /**
     * 视频镜像模式
     */
    val videoMirrorMode : Int

)
