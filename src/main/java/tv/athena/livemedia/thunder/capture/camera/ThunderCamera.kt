/*
 * Adapts the Thunder engine to the ICamera interface, mostly by forwarding each call to the engine
 * and turning its integer return code into ExecuteResult through execute. Alongside the engine's
 * own state it caches an orientation, a previewing flag, a mirror flag and a torch flag.
 * startPreview binds the preview view to the local canvas and must come before switchFrontCamera,
 * which fails otherwise. stopPreview resets the engine to portrait while keeping the cached
 * orientation for the next start.
 */
package tv.athena.livemedia.thunder.capture.camera

import android.content.Context
import android.graphics.Bitmap
import android.media.projection.MediaProjection
import android.view.View
import com.thunder.livesdk.ScreenRecordSource
import com.thunder.livesdk.ThunderBoltImage
import com.thunder.livesdk.ThunderCustomVideoSource
import com.thunder.livesdk.ThunderEngine
import com.thunder.livesdk.ThunderVideoCanvas
import com.thunder.livesdk.video.ThunderPreviewView
import tv.athena.live.base.ExecuteResult
import tv.athena.livemedia.api.capture.camera.ICamera
import tv.athena.livemedia.api.capture.camera.bean.MediaImage
import tv.athena.livemedia.api.capture.camera.bean.PreviewParams
import tv.athena.livemedia.api.capture.camera.bean.VideoOrientation
import tv.athena.livemedia.thunder.execute.execute
import tv.athena.livemedia.thunder.injects.ThunderInjects
import tv.athena.livemedia.thunder.log.SLog

/**
 * @Description Thunder ICamera 实现类
 */
class ThunderCamera : ICamera {

    /**
     * Looked up on each call, so the camera always talks to whichever engine ThunderInjects holds
     * at that moment.
     */
    private fun getThunderEngine(): ThunderEngine = ThunderInjects.thunderEngine

    private fun getContext(): Context = ThunderInjects.context

    private fun getUserId(): String = ThunderInjects.user.uid

    /**
     * startPreview reapplies this value. The videoOrientation getter and
     * setVideoCaptureOrientation write it.
     */
    private var orientation = VideoOrientation.Portrait // 默认竖屏

    /**
     * Stores the choice even if the engine call fails, so the next startPreview resends it;
     * Landscape maps to 1 and every other value, Portrait included, maps to 0.
     */
    override fun setVideoCaptureOrientation(orientation: VideoOrientation): ExecuteResult {
        this.orientation = orientation
        return "setVideoCaptureOrientation: $orientation".execute {
            getThunderEngine().setVideoCaptureOrientation(
                when (orientation) {
                    VideoOrientation.Landscape -> 1
                    else -> 0
                }
            )
        }
    }

    companion object {}

    override val videoOrientation: VideoOrientation
        get() {
            // Refreshes the cache from the engine: 0 becomes Portrait, 1 becomes Landscape, and
            // any other code leaves the last cached value untouched.
            when (getThunderEngine().videoCaptureOrientation) {
                0 -> {
                    orientation =
                        VideoOrientation.Portrait
                }
                1 -> {
                    orientation =
                        VideoOrientation.Landscape
                }
            }
            SLog.i("ThunderCamera", "getVideoOrientation = $orientation")
            return orientation
        }

    override fun setZOrderMediaOverlay(isMediaOverlay: Boolean) {
        SLog.i("ThunderCamera", "setZOrderMediaOverlay = $isMediaOverlay")
        thunderPreviewView.surfaceView.setZOrderMediaOverlay(isMediaOverlay)
    }

    override fun setZOrderOnTop(onTop: Boolean) {
        SLog.i("ThunderCamera", "setZOrderOnTop = $onTop")
        thunderPreviewView.surfaceView.setZOrderOnTop(onTop)
    }

    /**
     * 是否正在预览中，startPreview 开始，stopPreview 结束
     */
    override var isPreviewing: Boolean = false
        private set

    /**
     * Created when the camera is constructed, so ThunderInjects must already hold a context by
     * then; the same view is returned by previewView and bound again in every startPreview.
     */
    private val thunderPreviewView = ThunderPreviewView(getContext())

    override val previewView: View
        get() = thunderPreviewView

    override fun startPreview(previewParams: PreviewParams): ExecuteResult {
        SLog.i("ThunderCamera", "startPreview previewParams= $previewParams")
        // Binds the preview view to the local user's id so the engine renders local capture into
        // it with the requested render mode.
        val vc = ThunderVideoCanvas(thunderPreviewView, previewParams.renderMode, getUserId())
        val engine = getThunderEngine()
        engine.setLocalVideoCanvas(vc)
        engine.setLocalVideoMirrorMode(previewParams.videoMirrorMode)
        // Reapplies the cached orientation because stopPreview leaves the engine in portrait.
        setVideoCaptureOrientation(orientation)
        // The flag is raised before startVideoPreview runs and stays raised whatever that call
        // returns.
        isPreviewing = true
        return "startVideoPreview: $thunderPreviewView".execute {
            getThunderEngine().startVideoPreview()
        }
    }

    override fun stopPreview() {
        SLog.i("ThunderCamera", "stopPreview")
        isPreviewing = false
        // The engine is put back to portrait, but the field is restored afterwards: with Landscape
        // cached, the engine receives 0 here and the next startPreview sends 1 again.
        val cachedOrientation = orientation
        setVideoCaptureOrientation(VideoOrientation.Portrait)
        orientation = cachedOrientation
        getThunderEngine().stopVideoPreview()
    }

    /**
     * 是否前面摄像头
     */
    override val isFrontCamera: Boolean
        get() = getThunderEngine().isFrontCamera

    override fun switchFrontCamera(bFront: Boolean): ExecuteResult {
        // Switching is refused with Failure(-1) until startPreview has set the flag; stopPreview
        // clears it again.
        return if (isPreviewing) {
            "switchFrontCamera bFront = $bFront".execute {
                getThunderEngine().switchFrontCamera(bFront)
            }
        } else {
            SLog.e("ThunderCamera", "没有执行Camera.startPreview 就进行了摄像头切换？请复查代码是否有时序问题")
            ExecuteResult.Failure(-1, "请查看执行时序")
        }
    }

    override fun switchCamera(): ExecuteResult {
        // Toggles from the engine's current camera: if the front camera is active it asks for the
        // back one, and the reverse.
        return switchFrontCamera(!getThunderEngine().isFrontCamera)
    }

    override val cameraFacing: VideoOrientation
        get() {
            // Reads the engine directly without touching the cache, so any code other than 1
            // counts as Portrait here.
            return if (getThunderEngine().videoCaptureOrientation == 1)
                VideoOrientation.Landscape
            else VideoOrientation.Portrait
        }


    /**
     * 是否打开摄像头
     */
    override val isCameraOpen: Boolean
        get() = getThunderEngine().isCameraOpen


    /**
     * 设置摄像头灯光
     * @param enable true:开启灯光 false:关闭灯光
     */
    override fun setCameraFlashMode(enable: Boolean) {
        // Goes through setCameraTorchOn, so isCameraTorchOn reflects this call.
        setCameraTorchOn(enable)
    }

    /**
     * 快照
     */
    override fun takeScreenShot(): Bitmap? {
        return getThunderEngine().captureLocalScreenShot()
    }

    /**
     * 是否是镜像
     */
    override var isUseMirror: Boolean = false
        private set

    /**
     * Mode 1 is sent to enable and 2 to disable; isUseMirror follows only these calls, not the
     * mirror mode passed to startPreview.
     */
    override fun enableMirror(enable: Boolean) {
        if (enable) {
            isUseMirror = true
            getThunderEngine().setLocalVideoMirrorMode(1)
        } else {
            isUseMirror = false
            getThunderEngine().setLocalVideoMirrorMode(2)
        }
    }

    override val maxZoom: Float
        get() = getThunderEngine().cameraMaxZoomFactor!!.toFloat()

    override val isZoomSupport: Boolean
        get() = getThunderEngine().isCameraZoomSupported!!

    override fun setZoom(zoom: Float): Float {
        return getThunderEngine().setCameraZoomFactor(zoom)
    }

    override fun setBackgroundPublishBitmap(bitmap: Bitmap?): ExecuteResult {
        return "setBackgroundPublishBitmap: $bitmap".execute {
            getThunderEngine().setCaptureReplaceImage(bitmap)
        }
    }

    override val isCameraFocusSupported: Boolean
        get() = getThunderEngine().isCameraFocusSupported!!

    override fun setCameraFocusPositionInPreview(posX: Float, posY: Float) {
        getThunderEngine().setCameraFocusPositionInPreview(posX, posY)
    }

    override fun setVideoWaterMark(image: MediaImage): ExecuteResult {
        // Copies the url, position and size one to one from MediaImage into the engine's image
        // type before applying it as the watermark.
        val bi = ThunderBoltImage()
        bi.url = image.url  //设置特效图片
        bi.x = image.x   //设置图片显示位置
        bi.y = image.y
        bi.height = image.height//设置图片尺寸
        bi.width = image.width
        return "setVideoWaterMark: $bi".execute {
            getThunderEngine().setVideoWatermark(bi)
        }
    }

    /**
     * Kept here because isCameraTorchOn reads the torch state from this field rather than from the
     * engine.
     */
    private var torchOn: Boolean = false

    override fun setCameraTorchOn(isOn: Boolean): ExecuteResult {
        val result = "setCameraTorchOn: $isOn".execute {
            getThunderEngine().setCameraTorchOn(isOn)
        }
        // 记录闪光灯状态供 isCameraTorchOn 查询
        if (result is ExecuteResult.Success) {
            // A failed call leaves the previous value, so isCameraTorchOn keeps reporting the last
            // state that succeeded.
            torchOn = isOn
        }
        return result
    }

    override val isCameraTorchOn: Boolean
        get() = torchOn

    override fun setCustomVideoSource(mediaProjection: MediaProjection?) {
        val screenRecordSource = ScreenRecordSource(mediaProjection)
        // The screen projection is wrapped as a custom video source and handed to the engine.
        getThunderEngine().setCustomVideoSource(screenRecordSource as ThunderCustomVideoSource?)
    }
}
