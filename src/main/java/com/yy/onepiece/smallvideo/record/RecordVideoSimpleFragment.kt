/*
 * Runs a camera recording screen in segments. Once the view exists it reads its arguments, builds
 * a VideoRecord on the surface view, wires the clicks, loads effect pages and mounts a
 * CameraZoomFocusFragment whose callbacks drive the recorder. The view model is the recorder's
 * listener and holds record status, progress and the recorded segment paths; the fragment observes
 * these to lock the record button and notify recordStatusListener. Finishing merges several
 * segments or reuses the only one, passes the path on through RxBus or the valuation confirm page,
 * and closes the activity.
 */
package com.yy.onepiece.smallvideo.record

import android.annotation.SuppressLint
import android.hardware.Camera
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.viewpager.widget.ViewPager
import com.zalsaza.api.config.ResolutionType
import com.zalsaza.api.videorecord.VideoSurfaceView
import com.zalsaza.api.videorecord.VideoRecord
import com.zalsaza.mediarecord.VideoRecordException
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.mvvm.BaseMvvmFragment
import com.yy.onepiece.smallvideo.VideoEffectPagerAdapter
import com.yy.onepiece.smallvideo.bean.RecordStatus
import com.yy.onepiece.smallvideo.edit.event.PublishSmallVideoEvent
import com.yy.onepiece.smallvideo.record.viewmodel.RecordVideoSimpleViewModel
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.valuation.CollectionType
import com.yy.onepiece.valuation.ValuationConfirmFragment
import com.yy.onepiece.valuation.camera.AdjustCameraFragment
import com.yy.onepiece.valuation.camera.CameraFocusFragment
import com.yy.onepiece.valuation.camera.CameraZoomFocusFragment
import com.cynelix.core.smallvideo.SmallVideoCore
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.jetbrains.anko.sdk19.coroutines.onClick

class RecordVideoSimpleFragment : BaseMvvmFragment<RecordVideoSimpleViewModel>() {

    /**
     * Created in initRecorder and released in onDestroy; other classes can read it, but only this
     * class assigns it.
     */
    var videoRecorder: VideoRecord? = null
        private set
    var effectAdapter: VideoEffectPagerAdapter? = null
    /**
     * Must be set before onViewCreated runs, because initArguments registers the status observer
     * only if a listener is already present at that moment.
     */
    var recordStatusListener: IRecordStatusListener? = null
    private var dfCode = ""
    private var productType = ""
    private var collectType: String = CollectionType.VIDEO.toString()
    private var secondCollect = false
    /**
     * Declared lateinit, so any access before initCameraFragment runs throws.
     */
    private lateinit var cameraZoomFocusFragment: CameraZoomFocusFragment

    override fun getLayoutId() = R.layout.fragment_record_video_simple


    override fun getBindingVariable(): Pair<Int, RecordVideoSimpleViewModel> =
            9 to ViewModelProviders.of(this).get(RecordVideoSimpleViewModel::class.java)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initArguments()
    }

    /**
     * Reads the keys written by Factory.newInstance. Missing arguments fall back to empty strings,
     * false and VIDEO. Setup runs from onViewCreated because initRecorder and initClicks look up
     * views through requireView.
     */
    private fun initArguments() {
        arguments?.let {
            dfCode = it.getString("key_df_code", "")
            productType = it.getString("key_product_type", "")
            secondCollect = it.getBoolean("key_is_second_collect", false)
            collectType = it.getString("key_collect_type", CollectionType.VIDEO.toString())
        }
        initRecorder()
        initClicks()
        loadEffects()
        initCameraFragment()
        viewModel?.recordEnabled?.observe(this, Observer<Any> {
            if (it as Boolean) {
                viewModel?.cameraReady?.value = false
            }
        })
        viewModel?.mRecordProgress?.observe(this, Observer<Any> {
            // progress is reported in seconds; the record button is locked from 20 s on
            val pro = it as Float * 1000
            // For example, 19.5 becomes 19500 and keeps the button enabled, while 20.0 becomes
            // 20000 and disables it, which also stops an active segment.
            updateRecordButton(pro < 20000)
        })

        recordStatusListener?.let { listener ->
            viewModel?.recordStatus?.observe(this, RecordStatusObserver(listener))
        }
    }


    /**
     * Registers focus, parameter and zoom callbacks so that gestures on the child fragment reach
     * the recorder, then places the child in the video_focus_fragment container.
     */
    private fun initCameraFragment() {
        cameraZoomFocusFragment = CameraZoomFocusFragment()
        cameraZoomFocusFragment.setFocusCallback(object : CameraFocusFragment.IFocusCallback {
            override fun focus(x: Float, y: Float) {
                videoRecorder?.focusAndMetering(x, y)
            }
        })
        cameraZoomFocusFragment.setCameraParametersCallback(object : AdjustCameraFragment.IGetCameraParameters {
            override fun getCameraParameters(): Camera.Parameters? {
                return videoRecorder?.cameraParameters
            }
        })
        cameraZoomFocusFragment.setZoomCallback(object : AdjustCameraFragment.ZoomCallback {
            override fun setZoom(zoom: Int): Float {
                videoRecorder?.cameraParameters?.let {
                    val zoomRatios = it.zoomRatios
                    // Zoom is an index into the camera's zoomRatios list, whose entries are
                    // percentages; an entry of 250 returns 2.5. A null list, an out-of-range index
                    // or missing camera parameters leave the zoom unchanged and return 0.
                    if (zoomRatios != null && zoom >= 0 && zoom < zoomRatios.size) {
                        videoRecorder?.setZoom(zoom)
                        val zoomRatio = zoomRatios[zoom] / 100.0f
                        LogHelper.logVerbose("RecordVideoSimpleFragment", "setZoom zoom = $zoom, zoomRatio = $zoomRatio")
                        return zoomRatio
                    }
                }

                return 0.0f
            }
        })

        val transaction = childFragmentManager.beginTransaction()
        // Allowing state loss lets the commit go through even after the state was saved; the
        // transaction is then not kept on restore.
        transaction.replace(R.id.video_focus_fragment, cameraZoomFocusFragment).commitAllowingStateLoss()
    }

    private fun initClicks() {
        requireView().findViewById<ImageView>(R.id.btRecord).onClick {
            onRecordClick()
        }

        // Deleting resets the zoom on the child fragment before the view model clears the
        // segments.
        requireView().findViewById<ImageView>(R.id.button_delete_video).onClick {
            cameraZoomFocusFragment.resetZoom()
            viewModel?.deleteAllVideos()
        }

        requireView().findViewById<ImageView>(R.id.openFlash).onClick {
            toggleFlash()
        }

        requireView().findViewById<ImageView>(R.id.btRecordDone).onClick {
            recordDown()

        }
    }

    /**
     * Uses cameraReady as the torch state: when it is true the torch is turned off, and the other
     * way round. The recordEnabled observer also sets this flag to false without changing the
     * flash mode.
     */
    private fun toggleFlash() {
        if (viewModel?.cameraReady?.value == true) {
            videoRecorder?.setFlashMode(Camera.Parameters.FLASH_MODE_OFF)
            viewModel?.cameraReady?.value = false
        } else {
            videoRecorder?.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH)
            viewModel?.cameraReady?.value = true
        }
    }

    /**
     * Stops any running segment first, so its file is closed before the paths are used. With two
     * or more segments it shows a dialog, waits 200 ms on the main thread and subscribes to
     * concatVideos. With exactly one segment it waits 500 ms and passes that path on. With none it
     * does nothing.
     */
    private fun recordDown() {
        stopRecordingIfActive()
        if ((viewModel?.videoPaths?.size ?: 0) > 1) {
            getDialogManager().showPayingDialogDefault("视频合成中")
            GlobalScope.launch(Dispatchers.Main) {
                delay(200L)
                // On success the dialog is dismissed before the path is handed on. On error the
                // dialog is dismissed, the failure is logged and the screen stays open.
                viewModel?.concatVideos()?.`as`(bindToLifecycle())?.subscribe(Consumer<String> {
                    getDialogManager().dismissDialog()
                    ToastUtil.show("合成成功")
                    activity?.let { activity ->
                        LogHelper.logVerbose("RecordVideoSimpleFragment", "====合成path====$it")
                        // For a second collection the path goes over RxBus to a listening
                        // ValuationConfirmFragment; otherwise a new confirm page opens with the
                        // key_is_buqi argument. Both branches finish the activity.
                        if (secondCollect) {
                            RxBus.getDefault().post(ValuationConfirmFragment.VideoPathEvent(it))
                        } else {
                            val isBuQi = arguments?.getBoolean("key_is_buqi",false)?:false
                            NavigationUtils.openValuationConfirm(activity, dfCode, productType, collectType, it, null, false, isBuQi)
                        }
                        activity.finish()
                    }
                }, Consumer<Throwable> { e ->
                    getDialogManager().dismissDialog()
                    ToastUtil.show("合成失败")
                    LogHelper.logError("RecordVideoSimpleFragment", "concat videos error:", e)
                })
            }
        } else if (viewModel?.videoPaths?.size == 1) {
            getDialogManager().showPayingDialogDefault("视频生成中")
            GlobalScope.launch(Dispatchers.Main) {
                delay(500L)
                getDialogManager().dismissDialog()
                activity?.let { activity ->
                    LogHelper.logVerbose("RecordVideoSimpleFragment", "====生成path====" + viewModel?.videoPaths?.get(0))
                    if (secondCollect) {
                        RxBus.getDefault().post(ValuationConfirmFragment.VideoPathEvent(viewModel?.videoPaths?.get(0)))
                    } else {
                        val isBuQi = arguments?.getBoolean("key_is_buqi",false)?:false
                        NavigationUtils.openValuationConfirm(activity, dfCode, productType, collectType, viewModel?.videoPaths?.get(0), null, false, isBuQi)
                    }
                    activity.finish()
                }
            }
        }
    }

    @SuppressLint("CheckResult")
    private fun loadEffects() {
        SmallVideoCore.instance.loadEffectInfos()
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    it?.let {
                        effectAdapter = VideoEffectPagerAdapter(it)
                        requireView().findViewById<ViewPager>(R.id.viewpager).adapter = effectAdapter
                        requireView().findViewById<ViewPager>(R.id.viewpager).adapter!!.notifyDataSetChanged()
                    }
                })
    }

    /**
     * While a segment is running, a click stops it unless the view model reports it too short, in
     * which case only a toast is shown. In any other status it points the recorder at a new path
     * from createVideoPath and starts a new segment. A VideoRecordException is logged and not
     * rethrown.
     */
    private fun onRecordClick() {
        LogHelper.logVerbose("RecordVideoSimpleFragment", "btRecord click " + viewModel?.recordStatus?.value)
        try {
            if (viewModel?.recordStatus?.value == RecordStatus.RECORD_STATUS_START) {
                if (viewModel?.isTooShort() == true) {
                    ToastUtil.show("录制视频不得小于10s")
                    return
                } else {
                    stopRecordingIfActive()
                }
            } else {
                videoRecorder?.setOutputPath(viewModel?.createVideoPath())
                videoRecorder?.startRecord(true)
                videoRecorder?.setEnableAudioRecord(false)
            }
        } catch (e: VideoRecordException) {
            LogHelper.logError("RecordVideoSimpleFragment", "record click error:", e)
        }
    }

    /**
     * Sets the marker's left margin from getMaxRecordDuration before creating the recorder.
     * SDKCommonConfig.init is called after VideoRecord is built and before it is configured. The
     * view model becomes the record listener, so it receives the recorder's events; camera ID 0
     * selects the first camera.
     */
    private fun initRecorder() {
        val leastSeg = requireView().findViewById<View>(R.id.least_point)
        val segLayout = leastSeg.layoutParams as ViewGroup.MarginLayoutParams
        segLayout.leftMargin = viewModel?.getMaxRecordDuration() ?: 0

        videoRecorder = VideoRecord(context, requireView().findViewById<VideoSurfaceView>(R.id.glsurfaceView), ResolutionType.R720P)
        com.zalsaza.api.common.SDKCommonConfig.init()
        videoRecorder?.setRecordListener(viewModel)
        videoRecorder?.setEnableAudioRecord(true)
        videoRecorder?.setCameraID(0)
    }


    override fun onResume() {
        super.onResume()
        videoRecorder?.onResume()
    }

    override fun onPause() {
        super.onPause()
        videoRecorder?.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Leaving the screen ends an active segment, so recording doesn't continue while the
        // fragment is stopped.
        stopRecordingIfActive()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The listener is cleared before release, so the view model receives no further callbacks
        // from the released recorder.
        videoRecorder?.setRecordListener(null)
        videoRecorder?.release()
    }

    @BusEvent
    fun onPublishSmallVideo(event: PublishSmallVideoEvent) {
        activity?.finish()
    }

    private fun showDiscardDialog() {
        getDialogManager().showOkCancelTwoButtonDialog("是否放弃保存", "确定", "取消", object : DialogManager.OkCancelDialogListener {
            override fun onOk() {
                activity?.finish()
            }

            override fun cancel() {
            }
        }, true)
    }

    /**
     * With at least one recorded segment, back shows the discard dialog and consumes the event.
     * With no segments, or no view model, it defers to the base class.
     */
    override fun onBackPressed(): Boolean {
        viewModel?.videoPaths?.size?.let {
            if (it > 0) {
                showDiscardDialog()
                return true
            }
        }
        return super.onBackPressed()
    }

    /**
     * Acts only on a transition: enabling a button that is already enabled, or disabling one
     * already disabled, does nothing. Both transitions stop an active segment; when disabling, the
     * segment stops before the button drops to 0.2 alpha. Does nothing if the view is gone.
     */
    private fun updateRecordButton(enable: Boolean) {
        if (enable) {
            if (view?.findViewById<ImageView>(R.id.btRecord) != null && !requireView().findViewById<ImageView>(R.id.btRecord).isEnabled) {
                requireView().findViewById<ImageView>(R.id.btRecord)?.isEnabled = true
                requireView().findViewById<ImageView>(R.id.btRecord).alpha = 1.0f
                stopRecordingIfActive()
            }
        } else {
            if (view?.findViewById<ImageView>(R.id.btRecord) != null && requireView().findViewById<ImageView>(R.id.btRecord).isEnabled) {
                stopRecordingIfActive()
                requireView().findViewById<ImageView>(R.id.btRecord)?.isEnabled = false
                requireView().findViewById<ImageView>(R.id.btRecord).alpha = 0.2f
            }
        }
    }

    /**
     * Acts only while the status is RECORD_STATUS_START, so calling it when idle or paused does
     * nothing. The view model is told first, then the recorder stops.
     */
    private fun stopRecordingIfActive() {
        if (viewModel?.recordStatus?.value == RecordStatus.RECORD_STATUS_START) {
            viewModel?.pauseRecording()
            videoRecorder?.stopRecord()
        }
    }

    interface IRecordStatusListener {
        fun recordStatusUpdate(isRecording: Boolean)
    }

    /**
     * Maps each status change to a boolean that is true only for RECORD_STATUS_START, so the
     * listener treats other statuses and null alike as not recording.
     */
    private class RecordStatusObserver(private val listener: IRecordStatusListener) : Observer<Any> {
        override fun onChanged(it: Any?) {
            onStatusChanged(it as RecordStatus?)
        }

        fun onStatusChanged(status: RecordStatus?) {
            listener.recordStatusUpdate(status == RecordStatus.RECORD_STATUS_START)
        }
    }

    companion object Factory {
        /**
         * Builds the argument Bundle under the keys that initArguments and recordDown read;
         * key_is_buqi is read only in recordDown when opening the confirm page.
         */
        fun newInstance(dfCode:String="", productTypeStr: String="", isSecondCollect: Boolean = false, collectTypeStr: String = CollectionType.VIDEO.toString(), isBuqi: Boolean = false): RecordVideoSimpleFragment {
            val bundle = Bundle()
            bundle.putString("key_df_code", dfCode)
            bundle.putString("key_product_type", productTypeStr)
            bundle.putBoolean("key_is_second_collect", isSecondCollect)
            bundle.putString("key_collect_type", collectTypeStr)
            bundle.putBoolean("key_is_buqi", isBuqi)
            val recordVideoSimpleFragment  =  RecordVideoSimpleFragment()
            recordVideoSimpleFragment.arguments = bundle
            return recordVideoSimpleFragment
        }
    }
}
