/*
 * Immutable description of a watermark image, given by local path or download URL plus its
 * position and size within the published video, passed to ICamera.setVideoWaterMark.
 */
package tv.athena.livemedia.api.capture.camera.bean

/**
 * 图片
 */
data class MediaImage(
        /**
         * 图片文件本地路径或者下载URL
         */
        val url: String,
        /**
         * 图片在发布视频的x坐标
         */
        val x: Int,
        /**
         * 图片在发布视频的y坐标
         */
        val  y: Int,
        /**
         * 图片在发布视频的宽
         */
        val  width: Int,
        /**
         * 图片在发布视频的高
         */
        val  height: Int
) {
    /**
     * Replaces the generated text and labels the output LiveMediaImage rather than MediaImage.
     */
    override fun toString(): String =
        "LiveMediaImage(url=$url, x=$x, y=$y, width=$width, height=$height)"
}
