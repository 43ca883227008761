/*
 * Shows a camera preview, takes pictures and saves each one as a file, then reports the saved path
 * to a callback. initViews registers the camera event listener, a layout listener that sizes the
 * overlays to the preview height, and a child zoom/focus fragment whose callbacks change the
 * Camera1 parameters directly. The preview starts in onResume and stops in onPause. takePicture
 * sets the capturing flag so repeated requests are dropped until the listener clears it.
 * onPictureTaken writes the bytes on an IO thread and delivers the path on the main thread, and
 * skips the callback when saving failed.
 */
package com.yy.onepiece.cameraview.view

import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Surface
import android.view.View
import android.view.ViewGroup

import com.yy.common.mLog.LogHelper
import com.yy.common.util.BasicConfig
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.cameraview.CameraView
import com.yy.onepiece.valuation.camera.AdjustCameraFragment
import com.yy.onepiece.valuation.camera.CameraFocusFragment
import com.yy.onepiece.valuation.camera.CameraZoomFocusFragment

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.OutputStream

import kotlinx.android.synthetic.main.layout_camera_view.*

class CameraFragment : BaseFragment() {

    companion object {

        fun newInstance(): CameraFragment {

            val f = CameraFragment()

            return f
        }
    }

    // Receives the path of each saved picture on the main thread; when null, saved paths are not
    // reported.
    var callback: ITakePictureCallback? = null

    // Set by takePicture and cleared when the camera opens, closes or delivers a picture, so a
    // request made while one is pending is ignored.
    private var capturing: Boolean = false

    // Assigned in initZoomFocus during initViews; calling resetZoomFocus before then throws.
    private lateinit var cameraZoomFocusFragment: CameraZoomFocusFragment

    private var focusHelper: FocusHelper? = null
    private val orientations: IntArray = intArrayOf(Surface.ROTATION_270,
            Surface.ROTATION_0, Surface.ROTATION_90)

    private val cameraListener = CameraEventListener()

    // Starts at 0, so the first layout with a nonzero preview height always resizes the overlays.
    private var lastHeight = 0

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_camera_view, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        camera.apply {
            addCallback(cameraListener)
        }

        // No camera is passed here; the focus callback hands camera1 to the helper on the first
        // tap.
        focusHelper = FocusHelper(0)

        camera.apply {
            // This fires on every layout pass, including the one caused by requestLayout below, so
            // adjustNineBoxHeight must stop when the height is unchanged.
            viewTreeObserver.addOnGlobalLayoutListener {
                adjustNineBoxHeight()
            }
        }

        initZoomFocus()

    }

    /** Resizes the nine-box overlay and the function layer to the preview height. */
    private fun adjustNineBoxHeight() {
        val measureHeight = camera.height
        val measureWidth = camera.width

        // For example, a first pass with a height of 1080 sets both layers to 1080, and later
        // passes that still measure 1080 return here.
        if (measureHeight == lastHeight) {
            return
        }

        lastHeight = measureHeight

        nine_box.visibility = View.VISIBLE
        val nineBoxLP = nine_box.layoutParams
        nineBoxLP.height = measureHeight

        val functionLayoutLP = camera_function.layoutParams
        functionLayoutLP.height = measureHeight
        camera_function.requestLayout()

        focusHelper?.onSizeChange(measureWidth, measureHeight)
    }

    private fun initZoomFocus() {

        cameraZoomFocusFragment = CameraZoomFocusFragment()
        cameraZoomFocusFragment.setFocusCallback(object : CameraFocusFragment.IFocusCallback {
            override fun focus(x: Float, y: Float) {
                // The camera is attached lazily on the first tap, once the helper still has none.
                if (focusHelper?.getCamera() == null) {
                    focusHelper?.setCamera(camera!!.camera1)
                }

                focusHelper?.onViewClicked(x, y)
            }
        })
        cameraZoomFocusFragment.setCameraParametersCallback(object : AdjustCameraFragment.IGetCameraParameters {
            override fun getCameraParameters(): Camera.Parameters? {
                return camera!!.camera1?.parameters
            }
        })
        cameraZoomFocusFragment.setZoomCallback(object : AdjustCameraFragment.ZoomCallback {
            override fun setZoom(zoom: Int): Float {
                var zoomRatio: Float = 0f

                // Zoom ratios are given in hundredths, so with ratios [100, 120, 150] and zoom 2
                // the result is 1.5. An out-of-range index or missing parameters leave the camera
                // unchanged and return 0.
                camera!!.camera1?.parameters?.let {
                    val parameters = it
                    val ratios: List<Int>? = parameters.zoomRatios
                    if (ratios != null && zoom >= 0 && zoom < ratios.size) {
                        parameters.zoom = zoom
                        camera!!.camera1?.setParameters(parameters)
                        zoomRatio = 1f * ratios[zoom] / 100
                        LogHelper.logVerbose("CameraFragment", "setZoom zoom = $zoom, zoomRatio = $zoomRatio")
                    }
                }
                return zoomRatio
            }
        })

        // commitAllowingStateLoss lets the transaction run even after the state was saved, but the
        // transaction may then be lost on restore.
        childFragmentManager.beginTransaction().apply {
            replace(R.id.zoom_focus_fragment_container, cameraZoomFocusFragment)
        }.commitAllowingStateLoss()
    }

    fun resetZoomFocus() {
        cameraZoomFocusFragment.resetZoom()
    }

    fun takePicture() {
        if (capturing) {
            return
        }
        capturing = true

        camera!!.takePicture();
    }

    override fun onResume() {
        super.onResume()

        camera!!.start();
    }

    override fun onPause() {
        super.onPause()

        camera!!.stop()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    private inner class CameraEventListener : CameraView.Listener() {

        override fun onCameraOpened(cameraView: CameraView) {
            capturing = false
        }

        override fun onCameraClosed(cameraView: CameraView) {
            capturing = false
        }

        override fun onPictureTaken(cameraView: CameraView, data: ByteArray) {
            capturing = false
            // The empty seed string is ignored by PictureSaver. The file write runs on the IO
            // scheduler and the result is observed on the main thread.
            Observable.just("")
                    .map(PictureSaver(data))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle<String>())
                    .subscribe {
                        // An empty result means the write failed, so no callback is made.
                        if (it.isNotEmpty()) {
                            callback?.pictureTaken(it)
                        }
                    }
        }

        private inner class PictureSaver internal constructor(private val data: ByteArray) : Function<String, String> {

            override fun apply(t: String): String {
                return saveImage(t)
            }

            private fun saveImage(it: String): String {
                val basePath = BasicConfig.getInstance().getRootDir()
                // The name uses the current time in milliseconds, so two pictures saved in the
                // same millisecond get the same file.
                val fileName = "CameraView_" + System.currentTimeMillis() + ".png";
                // This gives a path of the form <root>/image/CameraView_<millis>.png.
                val picPath = basePath.toString() + File.separator + "image" + File.separator + fileName

                val file = File(picPath)
                // The result of mkdirs is not checked; if the directory is still missing, the
                // FileOutputStream constructor throws an IOException and the write is handled as
                // failed.
                if (!file.parentFile.exists()) {
                    file.parentFile.mkdirs()
                }
                var os: OutputStream? = null
                try {
                    try {
                        os = FileOutputStream(file)
                        os!!.write(data)
                        os!!.close()
                    } catch (e: IOException) {
                        LogHelper.logError("CameraFragment", "Cannot write to $file", e)
                        // The finally block still runs after this return.
                        return ""
                    }

                } finally {
                    if (os != null) {
                        try {
                            os!!.close()
                        } catch (e: IOException) {
                            LogHelper.logError("CameraFragment", "close IOException : ", e)
                        }

                    }
                }

                // The path is returned only when writing succeeded; otherwise an empty string is returned.
                return picPath
            }

        }
    }

    /**
     * 通知实现者 <code>CameraFragment</code> 生成了一张图片。
     */
    interface ITakePictureCallback {

        /**
         * Called only with a non-empty path to a file that was written.
         */
        fun pictureTaken(picPath: String)
    }
}
