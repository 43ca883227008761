/*
 * Hosts a camera overlay that embeds a tap-to-focus child fragment and a zoom child fragment in
 * one root view, and passes every touch on that root to them. The owner supplies three callbacks
 * through the setters. Each child gets an adapter object that reads the matching field only when
 * the child calls it, so a callback set before or after the children are added is still the one
 * used. initViews must run after the layout is inflated, because both add methods find their
 * containers through the fragment's view.
 */
package com.yy.onepiece.valuation.camera

import android.hardware.Camera
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

class CameraZoomFocusFragment : BaseFragment(), View.OnTouchListener {

    companion object

    private var rootView: View? = null
    private var focusFragment: CameraFocusFragment? = null
    private var focusCallback: CameraFocusFragment.IFocusCallback? = null
    private var zoomFragment: AdjustCameraFragment? = null
    private var zoomCallback: AdjustCameraFragment.ZoomCallback? = null
    private var cameraParametersCallback: AdjustCameraFragment.IGetCameraParameters? = null
    /**
     * Both flags start true. initViews reads them to decide which child is added, and onTouch
     * reads them again so a disabled child never receives events.
     */
    private var zoomEnabled = true
    private var focusEnabled = true

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater?.inflate(R.layout.layout_camera_zoom_focus, container, false)
        return rootView
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        if (focusEnabled) {
            addFocusFragment()
        }
        if (zoomEnabled) {
            addZoomFragment()
        }
        rootView?.setOnTouchListener(this)

    }

    fun setFocusCallback(iFocusCallback: CameraFocusFragment.IFocusCallback) {
        this.focusCallback = iFocusCallback
    }


    private fun addFocusFragment() {
        // view!! throws if the fragment has no view yet, so this may only run once
        // onCreateContentView has produced a layout containing content_focus.
        val contentView = view!!.findViewById<FrameLayout>(R.id.content_focus)
        contentView.visibility = View.VISIBLE
        focusFragment = CameraFocusFragment()
        focusFragment!!.setFocusCallback(object : CameraFocusFragment.IFocusCallback {
            override fun focus(x: Float, y: Float) {
                focusCallback?.focus(x, y)
            }
        })
        val lFragmentManager = childFragmentManager.beginTransaction()
        // replace rather than add means a second call swaps out the earlier child instead of
        // stacking two; commitAllowingStateLoss lets the transaction go through even after the
        // host has saved its state.
        lFragmentManager.replace(R.id.content_focus, focusFragment!!)
                .commitAllowingStateLoss()
    }

    fun setCameraParametersCallback(getCameraParametersCallback: AdjustCameraFragment.IGetCameraParameters) {
        this.cameraParametersCallback = getCameraParametersCallback
    }

    fun setZoomCallback(zoomCallback: AdjustCameraFragment.ZoomCallback) {
        this.zoomCallback = zoomCallback
    }

    private fun addZoomFragment() {
        val contentView = view!!.findViewById<FrameLayout>(R.id.content_zoom)
        contentView.visibility = View.VISIBLE
        zoomFragment = AdjustCameraFragment.newInstance()
        zoomFragment!!.setCameraParametersProvider(object : AdjustCameraFragment.IGetCameraParameters {
            override fun getCameraParameters(): Camera.Parameters? {
                return cameraParametersCallback?.getCameraParameters()
            }
        })
        zoomFragment!!.setZoomCallback(object : AdjustCameraFragment.ZoomCallback {
            override fun setZoom(zoom: Int): Float {
                // With no zoom callback set, the child gets 0.0f back instead of a result.
                return zoomCallback?.setZoom(zoom) ?: 0.0f
            }
        })
        val lFragmentManager = childFragmentManager.beginTransaction()
        lFragmentManager.replace(R.id.content_zoom, zoomFragment!!)
                .commitAllowingStateLoss()
    }

    fun resetZoom() {
        // Does nothing when the zoom child was never created.
        zoomFragment?.onSwitchCamera()
    }

    // The focus fragment gets the event first; the zoom fragment only sees it if focus did not consume it.
    override fun onTouch(view: View?, event: MotionEvent?): Boolean {
        // Stays false when neither child exists or both are off, so the root view then reports the
        // touch as not handled.
        var result = false
        if (focusEnabled) {
            result = focusFragment?.onTouch(view, event) ?: false
        }
        if (zoomEnabled) {
            if (!result) result = zoomFragment?.onTouch(view, event) ?: false
        }
        return result
    }
}
