/*
 * Two capture orientations, used by ICamera for both videoOrientation and cameraFacing.
 */
package tv.athena.livemedia.api.capture.camera.bean

/*
* 视频的采集方向
* */
enum class VideoOrientation {
    Portrait,
    Landscape
}
