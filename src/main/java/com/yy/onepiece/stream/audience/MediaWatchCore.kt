/*
 * Starts the face model load that feeds the beauty effects, reports the stream uid and takes a
 * video screenshot. For a user logged in as a mobile live anchor, the screenshot comes
 * synchronously from the capture camera. Otherwise it comes asynchronously from the stream player
 * and is delivered on the main thread. In both cases the callback receives null when no image is
 * available, and that includes errors.
 */
package com.yy.onepiece.stream.audience

import android.graphics.Bitmap
import com.cynelix.core.media.watch.IMediaWatchVideoCore
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.stream.MediaAdapter
import com.yy.onepiece.stream.anchor.video.AnchorVideoControl
import com.yy.onepiece.stream.anchor.video.beauty.BeautyEffectManager
import com.yy.onepiece.stream.anchor.video.beauty.face.FaceDetectionManager
import com.yy.onepiece.stream.audience.video.control.StreamPlayerController
import com.yy.onepiece.stream.getStreamUid
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

class MediaWatchCore : IMediaWatchVideoCore {
    override fun initVenus() {
        FaceDetectionManager.init { strings ->
            BeautyEffectManager.initModels(strings)
            LogHelper.logVerbose("MediaWatchCore", "init Venus ok")
        }
    }

    override fun getStreamUid(): Long = MediaAdapter.instance.mediaEngine.getStreamUid()

    /**
     * 获取视频截图
     */
    override fun getVideoScreenshot(callBack: ((Bitmap?) -> Unit)?) {
        if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            // Stays null when there is no stream capture or camera, so the callback still fires,
            // with null.
            var bmp: Bitmap? = null
            AnchorVideoControl.streamCapture?.camera?.apply {
                bmp = takeScreenShot()
            }
            callBack?.invoke(bmp)
        } else {
            val screenshotObservable = StreamPlayerController.captureScreenShot()
            // A null observable means no capture can be taken now; the callback gets null at once,
            // so the caller is still answered.
            if (screenshotObservable == null) {
                callBack?.invoke(null)
                return
            }
            screenshotObservable
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                           BitmapCallbackConsumer(callBack),
                           ScreenshotErrorConsumer(callBack))
        }
    }

    private class BitmapCallbackConsumer(private val callback: ((Bitmap?) -> Unit)?) : Consumer<Bitmap> {
        override fun accept(t: Bitmap) {
            callback?.invoke(t)
        }
    }

    /**
     * Turns a capture failure into a null result, so callers need to handle only the null case and
     * never an exception.
     */
    private class ScreenshotErrorConsumer(private val callback: ((Bitmap?) -> Unit)?) : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            callback?.invoke(null)
        }
    }

    companion object
}
