/*
 * Runs a camera code scanner inside a fragment and also lets the user type a code by hand. When
 * the preview surface exists, openCamera starts the CameraManager driver and creates a
 * CaptureActivityHandler. handleDecode and drawViewfinder, the IActivity overrides, react to
 * scanning. Decoded, typed and failed results all go to the IScanNotify observer that
 * NotificationCenter returns. onResume opens the camera, or waits for the surface first; onPause
 * quits the handler and closes the driver; onDestroyView releases the beep player.
 */
package com.yy.onepiece.valuation

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.jakewharton.rxbinding3.view.clicks
import com.prinoto.activity.IActivity
import com.prinoto.camera.CameraManager
import com.prinoto.decoding.CaptureActivityHandler
import com.prinoto.decoding.DecodeFormatManager
import com.prinoto.view.ViewfinderView
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.KeyboardUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import io.reactivex.functions.Consumer
import org.jetbrains.anko.sdk19.coroutines.onClick
import java.io.IOException
import java.util.Vector
import java.util.concurrent.TimeUnit

class ValuationScanFragment : BaseFragment(), IActivity {
    companion object {
        /**
         * Stores the title and hint under the keys onCreate reads back, so the fragment should be
         * built here rather than through the constructor.
         */
        fun newInstance(text:String,hint:String):ValuationScanFragment{
            val fragment = ValuationScanFragment()
            val args = Bundle()
            args.putString("KEY_TEXT",text)
            args.putString("KEY_HINT",hint)
            fragment.arguments = args
            return fragment
        }
    }

    private var surfaceHolder: SurfaceHolder? = null
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface.
     */
    private var surfaceReady: Boolean = false
    /**
     * Kept so onResume can remove the previous callback before adding a new one, leaving at most
     * one callback registered.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null
    /**
     * Created in openCamera only while null, and quit and cleared in onPause, so each resume gets
     * a fresh handler.
     */
    private var captureHandler: CaptureActivityHandler? = null
    private var vector: Vector<BarcodeFormat> = Vector(DecodeFormatManager.SCAN_FORMATS)

    private val characterSet: String = "UTF-8"

    /**
     * Recomputed on every onResume from the current ringer mode.
     */
    private var beepEnabled: Boolean = false
    private var vibrateEnabled: Boolean = false

    private var mediaPlayer: MediaPlayer? = null
    private val beepVolume = 0.10f
    private val vibrateDuration = 200L

    private var titleText: String? = null
    private var editHint: String? = null

    /**
     * Returns the same field as getCurrentHandler: null until the camera opens, and null again
     * after onPause.
     */
    override fun getCaptureHandler(): Handler? {
        return getCurrentHandler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        titleText = arguments?.getString("KEY_TEXT")
        editHint = arguments?.getString("KEY_HINT")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_valuation_scan, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        requireView().findViewById<ViewfinderView>(R.id.viewfinder_view).setDrawText(false)
        requireView().findViewById<ViewfinderView>(R.id.viewfinder_view).setDrawBorder(false)

        surfaceHolder = requireView().findViewById<SurfaceView>(R.id.preview_view).holder

        var activity = requireActivity()

        // CameraManager.get() below and in openCamera depends on this init having run first.
        CameraManager.init(activity.application)

        CameraManager.get().setOrientation(activity.getRequestedOrientation())

        // A new view has no created surface yet, so onResume must register a callback instead of
        // opening the camera directly.
        surfaceReady = false

        requireView().findViewById<TextView>(R.id.title).text = getString(R.string.str_valuation_scan_tip, titleText)

        val edit = requireView().findViewById<EditText>(R.id.edit)
        edit.hint = getString(R.string.str_valuation_scan_edit_hint, editHint)

        requireView().findViewById<FrameLayout>(R.id.edit_container).onClick {
            showIconPanel()
        }

        // The OK button starts enabled only if the field already has text; the watcher below keeps
        // it in step.
        requireView().findViewById<TextView>(R.id.ok).isEnabled = edit.text.length > 0

        edit.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // The elvis binds tighter than the comparison, so a null Editable counts as length
                // 0 and disables the button.
                requireView().findViewById<TextView>(R.id.ok).isEnabled = s?.length ?: 0 > 0
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Submits the manually typed code as a scan result
        requireView().findViewById<TextView>(R.id.ok).clicks()
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(Consumer {
                    // throttleFirst passes the first tap and drops taps within the next 500 ms, so
                    // a double tap reports once; no bitmap exists for typed input.
                    NotificationCenter.getObserver(IScanNotify::class.java)
                            .onScanSuccess(null, requireView().findViewById<EditText>(R.id.edit).text.toString())
                })

        requireView().findViewById<ImageView>(R.id.icon).onClick {
            showEditPanel()
        }
    }

    /**
     * Back first closes the edit panel and consumes the event; only when the panel is hidden does
     * the base class decide.
     */
    override fun onBackPressed(): Boolean {
        return if (requireView().findViewById<FrameLayout>(R.id.edit_container).visibility == View.VISIBLE) {
            showIconPanel()

            true
        } else {
            super.onBackPressed()
        }
    }

    private fun showIconPanel() {
        val edit = requireView().findViewById<EditText>(R.id.edit)
        // Hides the keyboard only when it is showing, before the panels swap.
        if (KeyboardUtils.isKeyboardShown(edit)) {
            KeyboardUtils.hideKeyboard(edit)
        }

        requireView().findViewById<ConstraintLayout>(R.id.icon_container).visibility = View.VISIBLE
        requireView().findViewById<FrameLayout>(R.id.edit_container).visibility = View.GONE
    }

    private fun showEditPanel() {
        requireView().findViewById<ConstraintLayout>(R.id.icon_container).visibility = View.GONE
        requireView().findViewById<FrameLayout>(R.id.edit_container).visibility = View.VISIBLE
        // The field takes focus before the keyboard is requested, so typing goes into it.
        requireView().findViewById<EditText>(R.id.edit).requestFocus()
        KeyboardUtils.showKeyboard(activity, requireView().findViewById<EditText>(R.id.edit))
    }

    override fun onResume() {
        super.onResume()
        if (surfaceReady) {
            // The surface survived the pause, so no callback fires again; the camera must be
            // opened here.
            openCamera(surfaceHolder)
        } else {
            // surfaceHolder was set in initViews, which must have run before this.
            surfaceCallback?.let { surfaceHolder!!.removeCallback(it) }
            val callback = object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder?) {
                    // Opens the camera only once per ready surface.
                    if (!surfaceReady) {
                        surfaceReady = true
                        openCamera(holder)
                    }
                }

                override fun surfaceChanged(holder: SurfaceHolder?, format: Int, width: Int, height: Int) {
                }

                override fun surfaceDestroyed(holder: SurfaceHolder?) {
                    // Clearing the flag makes the next onResume wait for a new surface.
                    surfaceReady = false
                    CameraManager.get().stopPreview()
                }
            }
            surfaceCallback = callback
            surfaceHolder!!.addCallback(callback)
        }

        beepEnabled = true

        // Only beep when the ringer is in normal mode
        activity?.let {
            val audioService = it.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                beepEnabled = false
            }
            // Creates the player only when beeping is enabled and none exists yet. In silent mode
            // an existing player is kept, and the beepEnabled check in playBeepAndVibrate mutes
            // it.
            initBeepPlayer()
        }
    }

    override fun onPause() {
        super.onPause()
        // The handler is quit before the driver closes, and it is nulled so openCamera builds a
        // new one on the next resume.
        captureHandler?.quit()
        captureHandler = null
        CameraManager.get().closeDriver()
    }

    override fun handleDecode(result: Result?, barcode: Bitmap?) {
        playBeepAndVibrate()
        // A null result or empty text, for example "", restarts the preview to keep scanning and
        // reports a failure; any other text is reported with its bitmap.
        if (result == null || TextUtils.isEmpty(result.text)) {
            restartPreview()
            NotificationCenter.getObserver(IScanNotify::class.java).onScanFail()
        } else {
            NotificationCenter.getObserver(IScanNotify::class.java).onScanSuccess(barcode, result.text)
        }
    }

    fun restartPreview() {
        // Does nothing while the handler is null, for example after onPause or when the camera
        // failed to open.
        val handler = getCurrentHandler()
        handler?.obtainMessage(R.id.restart_preview)?.sendToTarget()
    }

    fun getCurrentHandler(): CaptureActivityHandler? {
        return captureHandler
    }

    private fun openCamera(holder: SurfaceHolder?) {
        // If opening fails, the error is logged and no handler is created, so nothing is scanned
        // until a later resume opens the camera.
        try {
            CameraManager.get().openDriver(holder)
        } catch (ioe: IOException) {
            LogHelper.e("CaptureFragment", ioe.toString())
            return
        } catch (e: RuntimeException) {
            LogHelper.e("CaptureFragment", e.toString())
            return
        }

        // The null check stops a second handler from being created over a live one.
        if (captureHandler == null)
            captureHandler = CaptureActivityHandler(this, vector, characterSet, requireView().findViewById<ViewfinderView>(R.id.viewfinder_view))

    }

    override fun drawViewfinder() {
        // Clears any result image left on the viewfinder.
        requireView().findViewById<ViewfinderView>(R.id.viewfinder_view).clearResultBitmap()
    }

    // Rewinds the beep so it can be played again
    private val completionListener = MediaPlayer.OnCompletionListener {
        it.seekTo(0)
    }

    private fun initBeepPlayer() {
        if (beepEnabled && mediaPlayer == null) {
            val actitvity = requireActivity()
            // Hardware volume keys now adjust the music stream, the same stream the beep plays on.
            actitvity.setVolumeControlStream(AudioManager.STREAM_MUSIC)

            mediaPlayer = MediaPlayer()
            mediaPlayer?.setAudioStreamType(AudioManager.STREAM_MUSIC)
            mediaPlayer?.setOnCompletionListener(completionListener)

            val file = resources.openRawResourceFd(R.raw.beep)

            try {
                mediaPlayer?.setDataSource(file.getFileDescriptor(), file.startOffset, file.length)
                // The descriptor is closed right after setDataSource.
                file.close()
                mediaPlayer?.setVolume(beepVolume, beepVolume)
                // prepare runs synchronously, so start can be called as soon as a decode arrives.
                mediaPlayer?.prepare()
            } catch (e: IOException) {
                // On an I/O error the player is dropped, so playBeepAndVibrate has nothing to
                // start.
                mediaPlayer = null
            }
        }
    }

    private fun playBeepAndVibrate() {
        if (beepEnabled) {
            mediaPlayer?.start()
        }

        // The 200 ms vibration runs only when vibrateEnabled is set and the fragment is still
        // attached to an activity.
        if (vibrateEnabled && activity != null) {
            var v: Vibrator = requireActivity().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            v.vibrate(vibrateDuration)
        }
    }

    override fun onDestroyView() {
        // Released before the view goes away; nulling it lets initBeepPlayer build a new player on
        // the next resume.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }
}
