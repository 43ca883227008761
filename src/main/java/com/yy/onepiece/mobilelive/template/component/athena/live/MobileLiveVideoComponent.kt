/*
 * Hosts the anchor's camera preview in a mobile live room and implements the behavior interface
 * the template calls for beauty, camera, zoom, screenshot and definition controls. Lifecycle
 * callbacks drive the view model: onResume attaches its preview view and signals foreground,
 * onStop detaches it, starts an auto-stop timer and signals background, and onDestroy clears it.
 * Camera operations go through AnchorVideoControl.streamCapture's camera and fall back to doing
 * nothing or returning 0f when it is absent. Touches on cameraPreview_heap focus the camera and
 * play a scale animation on ivFocus at the touch point.
 */
package com.yy.onepiece.mobilelive.template.component.athena.live

import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import android.widget.FrameLayout
import com.cynelix.core.mobilelive.IMobileLiveNotify
import com.yy.common.util.prefs.CommonPreferences
import com.yy.mediaframework.screenshot.ScreenShotCallback
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.basicchanneltemplate.BackPressedDispatcher
import com.yy.onepiece.basicchanneltemplate.BackPressedListener
import com.yy.onepiece.basicchanneltemplate.component.MvvmComponent
import com.yy.onepiece.home.AutoPlayController
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveVideoComponentBehavior
import com.yy.onepiece.stream.anchor.video.AnchorVideoControl
import com.yy.onepiece.stream.anchor.video.beauty.BeautyEffectManager
import com.yy.onepiece.stream.anchor.video.beauty.BeautyResourceManager
import kotlinx.android.synthetic.main.component_mobile_live_video.*
import tv.athena.streammanager.api.layout.StreamConfig

class MobileLiveVideoComponent : MvvmComponent<MobileLiveVideoViewModel>(), View.OnTouchListener, IMobileLiveVideoComponentBehavior {

    /**
     * The component creates and keeps its own view model instance, since getBindingVariable
     * returns null.
     */
    private var videoViewModel = MobileLiveVideoViewModel()
    /**
     * Built on the first focus request and then reused, so each tap restarts the same animation.
     */
    private var focusAnimation: Animation? = null

    override fun getLayoutId(): Int {
        return R.layout.component_mobile_live_video
    }

    override fun getBindingVariable(): Pair<Int, MobileLiveVideoViewModel>? {
        return null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The template is handed over here, before onResume calls into the view model.
        videoViewModel.setChannelTemplate(template)
        // Touches on this layer reach onTouch, which requests camera focus.
        cameraPreview_heap.setOnTouchListener(this)
    }

    override fun onResume() {
        super.onResume()
        view?.keepScreenOn = true
        AutoPlayController.setEnabled(true)
        videoViewModel.onResume()
        videoViewModel?.getPreviewView()?.let { view ->
            if (cameraPreview_surfaceView?.childCount == 1 && cameraPreview_surfaceView?.getChildAt(0) == view) {
                videoViewModel.onEnterForeground()
                return
            } else {
                // Clearing the container first keeps a second preview from stacking. onStop
                // removes the view again.
                cameraPreview_surfaceView?.removeAllViews()
                cameraPreview_surfaceView?.addView(view)
            }
        }
        videoViewModel.onEnterForeground()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // The preview is detached and keepScreenOn is released here, so the next onResume must
        // reattach the view.
        videoViewModel.startAutoStopTimer()
        cameraPreview_surfaceView?.removeAllViews()
        view?.keepScreenOn = false
        videoViewModel.onEnterBackground()
    }

    override fun onDestroy() {
        super.onDestroy()
        // stopLive calls the same onCleared.
        videoViewModel?.onCleared()
        // This undoes the setEnabled(true) made in onResume.
        AutoPlayController.setEnabled(false)
    }

    /**
     * Returning false leaves the touch unconsumed.
     */
    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        requestFocus(event)
        return false
    }

    /**
     * Each beauty setter changes one field of the shared BeautyEffectManager.beautyParam, then
     * calls applyBeautyParams to apply the whole parameter set.
     */
    override fun onSetBeautyParam(level: Int) {
        BeautyEffectManager.beautyParam.beautyLevel = level
        BeautyEffectManager.applyBeautyParams()
    }

    override fun onApplyEffectTable(index: Int) {
        // Any index outside 0 until effectTables.size, such as -1 or size, sets filterPath to the
        // empty string instead of indexing out of range.
        if (index >= 0 && index < BeautyResourceManager.effectTables.size) {
            BeautyEffectManager.beautyParam.filterPath = BeautyResourceManager.effectTables[index]
            BeautyEffectManager.applyBeautyParams()
        } else {
            BeautyEffectManager.beautyParam.filterPath = ""
            BeautyEffectManager.applyBeautyParams()
        }
    }

    override fun onSetThinFaceParam(level: Int) {
        BeautyEffectManager.beautyParam.thinFaceLevel = level
        BeautyEffectManager.applyBeautyParams()
    }

    override fun changeCameraOrientation() {
        val streamCapture = AnchorVideoControl.streamCapture
        val camera = streamCapture?.camera
        if (camera != null) {
            // Stores the negation of the current facing, which is the facing after the switch. It
            // is written before switchCamera runs.
            CommonPreferences.getInstance()
                    .putBoolean("preview_camera_front", !camera.isFrontCamera)
            camera.switchCamera()
        }
    }

    override fun changeCameraFlashState(open: Boolean) {
        val streamCapture = AnchorVideoControl.streamCapture
        val camera = streamCapture?.camera
        if (camera != null) {
            camera.setCameraFlashMode(open)
        }
    }

    /**
     * Support is reported by the view model, while getZoomMax and setZoom go straight to the
     * camera.
     */
    override fun isZoomSupport(): Boolean {
        return videoViewModel.isZoomSupported()
    }

    /**
     * Returns 0f when there is no capture or camera.
     */
    override fun getZoomMax(): Float {
        val streamCapture = AnchorVideoControl.streamCapture
        val camera = streamCapture?.camera
        camera?.let {
            return camera.maxZoom
        }
        return 0f
    }

    /**
     * Returns whatever the camera's setZoom returns, or 0f without a camera.
     */
    override fun setZoom(zoom: Float): Float {
        val streamCapture = AnchorVideoControl.streamCapture
        val camera = streamCapture?.camera
        camera?.let {
            return camera.setZoom(zoom)
        }
        return 0f
    }

    /**
     * A missing camera and a null screenshot both end in onError. With a null callback the result
     * is dropped.
     */
    override fun getScreenShoot(callback: ScreenShotCallback?) {
        val streamCapture = AnchorVideoControl.streamCapture
        val camera = streamCapture?.camera
        val bitmap = camera?.takeScreenShot()
        if (bitmap != null) {
            callback?.onTaked(bitmap)
        } else {
            callback?.onError(IllegalStateException("bitmap is null"))
        }
    }

    override fun getLiveConfigs(): List<StreamConfig>? {
        return AnchorVideoControl.streamDefinitions
    }

    override fun getCurrentLiveConfig(): Int? {
        return AnchorVideoControl.currentDefinition
    }

    /**
     * The level goes straight to publishWithLevel. getLiveConfigs and getCurrentLiveConfig read
     * the same AnchorVideoControl state.
     */
    override fun setLiveConfigLevel(level: Int) {
        AnchorVideoControl.publishWithLevel(level)
    }

    override fun stopLive() {
        videoViewModel.onCleared()
    }

    /**
     * Focuses through the view model, then draws the focus marker at the touch point.
     */
    override fun requestFocus(event: MotionEvent?) {
        event?.let { videoViewModel.focusCamera(it) }
        showFocusView(event!!)
    }

    @Observe(cls = IMobileLiveNotify::class)
    fun registerBackPressed() {
        // Runs when IMobileLiveNotify fires. careBackPressed returns 0 and cancel does nothing, so
        // no listener is ever registered. onDestroyView sets the dispatcher back to null.
        template?.let {
            // swallows back presses while live
            it.backPressedDispatcher = object : BackPressedDispatcher {
                override fun careBackPressed(l: BackPressedListener): Int {
                    return 0
                }

                override fun cancel(token: Int) {
                }
            }
        }
    }

    private fun showFocusView(event: MotionEvent) {
        if (focusAnimation == null) {
            focusAnimation = createFocusAnimation()
        }
        // Stopping the previous run and clearing ivFocus lets a quick second tap restart the
        // animation at the new position.
        focusAnimation!!.apply {
            if (hasStarted()) {
                cancel() // cancel last anim
            }
        }
        ivFocus.clearAnimation()

        if (ivFocus.isShown) {
            ivFocus.visibility = View.GONE
        }
        // A view that has not been laid out yet has zero size. Measuring it unspecified supplies
        // the measuredWidth and measuredHeight needed for centering.
        if (ivFocus.width == 0 || ivFocus.height == 0) {
            ivFocus.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        }
        val layoutParams = ivFocus.layoutParams as FrameLayout.LayoutParams
        // Centers the marker on the raw touch point. For example, rawX 500 with a measured width
        // of 100 gives a leftMargin of 450.
        layoutParams.leftMargin = event.rawX.toInt() - ivFocus.measuredWidth / 2
        layoutParams.topMargin = event.rawY.toInt() - ivFocus.measuredHeight / 2
        ivFocus.layoutParams = layoutParams
        ivFocus.visibility = View.VISIBLE
        ivFocus.startAnimation(focusAnimation)

    }

    private fun createFocusAnimation(): Animation {
        // Shrinks from 110% to 90% around the view's own center over 300 ms.
        val animation = ScaleAnimation(
                1.1f, 0.9f, 1.1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f)
        animation.duration = 300L
        // The marker is visible only while the animation runs. The null checks cover ivFocus
        // having no view when a callback arrives.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                if (ivFocus != null) {
                    ivFocus.visibility = View.VISIBLE
                }
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                if (ivFocus != null) {
                    ivFocus.visibility = View.GONE
                }
            }
        })
        return animation
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Removes the dispatcher installed by registerBackPressed.
        template?.backPressedDispatcher = null
    }
}
