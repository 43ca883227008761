package tv.athena.livemedia.api.capture.camera

import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.view.View
import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.api.capture.camera.bean.MediaImage
import tv.athena.livemedia.api.capture.camera.bean.PreviewParams
import tv.athena.livemedia.api.capture.camera.bean.VideoOrientation

/**
 * 摄像头采集接口
 */
interface ICamera {

    /**
     * 是否打开摄像头中
     */
    val isCameraOpen: Boolean

    /**
     * 是否正在预览
     */
    val isPreviewing: Boolean

    /**
     * 是否是前置摄像头
     */
    val isFrontCamera: Boolean

    /**
     * 是否支持手动聚焦
     */
    val isCameraFocusSupported: Boolean

    /**
     * 是否使用镜像效果
     */
    val isUseMirror: Boolean

    /**
     * 对焦相机
     *
     * @param posX X轴坐标
     * @param posY Y轴坐标
     */
    fun setCameraFocusPositionInPreview(posX: Float, posY: Float)

    /**
     * 是否支持缩放
     */
    val isZoomSupport: Boolean

    /**
     * 开启镜像效果
     */
    fun enableMirror(enable: Boolean)

    /**
     * 打开、关闭闪光灯
     */
    fun setCameraFlashMode(enable: Boolean)

    /**
     * 是否打开闪光灯
     */
    val isCameraTorchOn: Boolean

    /**
     * 获得当前视频采集方向
     */
    val videoOrientation: VideoOrientation

    /**
     * 获得摄像头方向
     */
    val cameraFacing: VideoOrientation

    /**
     * 设置摄像头缩放
     *
     * @param zoom 缩放值。可通过isZoomSupport接口来判断是否支持调整缩放值。
     */
    fun setZoom(zoom: Float): Float

    /**
     * 获得最大摄像头缩放
     */
    val maxZoom: Float

    /**
     * 打开摄像头
     *
     * @param previewParams 预览参数
     */
    fun startPreview(previewParams: PreviewParams): ExecuteResult

    /**
     * 释放相机
     */
    fun stopPreview()

    /**
     * 设置采集设备
     *
     * @param bFront true表示前置摄像头，false表示后置摄像头
     */
    fun switchFrontCamera(bFront: Boolean): ExecuteResult

    /**
     * 切换前后摄像头
     */
    fun switchCamera(): ExecuteResult

    /**
     * 开启闪光灯
     */
    fun setCameraTorchOn(isOn: Boolean): ExecuteResult

    /**
     * 设置视频采集镜像的方向
     */
    fun setVideoCaptureOrientation(orientation: VideoOrientation): ExecuteResult

    /**
     * 调整视频水印图片属性
     */
    fun setVideoWaterMark(mediaImage: MediaImage): ExecuteResult

    /**
     * 打开后台发布视频源
     */
    fun setBackgroundPublishBitmap(bitmap: Bitmap?): ExecuteResult

    /**
     * 截屏
     * @return 返回当前预览的截屏
     */
    fun takeScreenShot(): Bitmap?

    /**
     * 设置自定义采集源
     * @param mediaProjection 自定义捕捉桌面
     */
    fun setCustomVideoSource(mediaProjection: MediaProjection?)

    /**
     *  设置preview view z-order on top
     */
    fun setZOrderOnTop(onTop: Boolean)

    /**
     *  设置preview view z-order is media overlay
     */
    fun setZOrderMediaOverlay(isMediaOverlay: Boolean)

    /**
     * 获取view
     */
    val previewView: View
}
