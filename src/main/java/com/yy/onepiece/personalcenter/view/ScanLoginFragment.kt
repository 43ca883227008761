/*
 * Scans QR codes through the camera and uses them either to show a scan result or to confirm a
 * login. The camera preview hangs on a SurfaceHolder callback and a CaptureActivityHandler.
 * onResume opens the camera at once if the surface still exists, or else when surfaceCreated
 * fires; onPause quits the handler and closes the driver. handleDecode, from the IActivity
 * interface, receives each decode. A code with a "uri" query parameter goes to the auth facade,
 * while any other code goes straight to the result screen.
 */
package com.yy.onepiece.personalcenter.view

import android.content.Context
import android.graphics.Bitmap
import android.media.AudioManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Vibrator
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.SurfaceHolder
import android.view.SurfaceView
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.prinoto.camera.CameraManager
import com.prinoto.activity.IActivity
import com.prinoto.decoding.CaptureActivityHandler
import com.prinoto.view.ViewfinderView
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import java.io.IOException
import java.util.Vector
import org.jetbrains.anko.sdk19.coroutines.onClick
import tv.athena.auth.api.AuthAccess
import tv.athena.auth.api.AuthFacade
import tv.athena.auth.api.AuthFailResult
import tv.athena.auth.api.DynamicVerify
import tv.athena.auth.api.QrCodeCallback
import tv.athena.auth.api.loginWithQrCode
import tv.athena.auth.api.QrCodeState

class ScanLoginFragment : BaseFragment(),
    IActivity {

    private val tag = "ScanLoginFragment"

    /**
     * Created in initCamera only after the driver opens, and cleared in onPause; while it is null,
     * restartPreview and getCaptureHandler do nothing useful.
     */
    private var captureActivityHandler: CaptureActivityHandler? = null

    /**
     * True from surfaceCreated until surfaceDestroyed; onResume uses it to choose between opening
     * the camera now and waiting for the callback.
     */
    private var surfaceReady: Boolean = false

    /**
     * Kept so the next onResume can remove the previous callback before adding a new one, so
     * callbacks do not pile up across resumes.
     */
    private var surfaceCallback: SurfaceHolder.Callback? = null

    private var mediaPlayer: MediaPlayer? = null
    /**
     * Recomputed on every onResume from the ringer mode; initBeepPlayer and playBeepAndVibrate
     * both check it.
     */
    private var playBeep: Boolean = false
    private var vibrate: Boolean = false
    private val characterSet = "UTF-8"

    /**
     * Applied to both the left and right channels of the beep player.
     */
    private val beepVolume = 0.1f
    /**
     * Milliseconds passed to Vibrator.vibrate.
     */
    private val vibrateDuration = 200L


    /**
     * A Vector copy of the scan formats, handed to each new CaptureActivityHandler.
     */
    private var decodeFormats: Vector<BarcodeFormat> = Vector<BarcodeFormat>().apply {
        addAll(com.prinoto.decoding.DecodeFormatManager.SCAN_FORMATS)
    }
    private var surfaceHolder: SurfaceHolder? = null
    private var flashOn: Boolean = false
    /**
     * qrCodeText and authUri are stored when a login code is scanned, so the asynchronous success
     * callback and recheckQrCode can use them later.
     */
    private var qrCodeText: String? = null
    private var authUri: String? = null


    override fun getCaptureHandler(): Handler? {
        return getCaptureActivityHandler()
    }

    override fun onCreateContentView(
        inflater: LayoutInflater?,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater?.inflate(
            R.layout.fragment_personal_center_scan,
            container,
            false
        )
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setTitle("扫一扫")
        requireView().findViewById<SimpleTitleBar>(R.id.title_bar).setLeftBtnWithListener(
            R.drawable.ic_back,
            View.OnClickListener {
                activity?.finish()
            })
        setupViews()
    }

    /**
     * When a ScanResultFragment.ScanResultEmpty event arrives through the bus annotation, the host
     * activity is closed.
     */
    @BusEvent
    fun onScanResult(e: ScanResultFragment.ScanResultEmpty) {
        activity?.finish()
    }

    private fun setupViews() {
        requireView().findViewById<ViewfinderView>(R.id.viewfinder_view).setDrawText(false)
        requireView().findViewById<ViewfinderView>(R.id.viewfinder_view).setDrawBorder(false)
        val surfaceView = requireView().findViewById<SurfaceView>(R.id.preview_view)
        surfaceHolder = surfaceView.holder

        // CameraManager is used as a singleton: it is set up with the application context, and its
        // orientation is taken from the activity's requested orientation.
        requireActivity().run {
            CameraManager.init(application)
            val cameraManager = CameraManager.get()
            cameraManager.setOrientation(requestedOrientation)
        }

        // Starting as false makes the first onResume install the surface callback instead of
        // opening a camera on a surface that does not exist yet.
        surfaceReady = false
        val imageView = requireView().findViewById<ImageView>(R.id.light)
        // Each tap keeps the flag, the icon and the torch in step; for example, a first tap turns
        // the flag true, shows the on icon and turns the torch on.
        imageView.onClick {
            flashOn = !flashOn
            imageView.setImageResource(if (flashOn) R.drawable.icon_cameralight_on else R.drawable.icon_cameralight_off)
            CameraManager.get().setFlashLight(flashOn)
        }

    }

    override fun onResume() {
        super.onResume()
        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera(surfaceHolder)
        } else {
            // Install the callback and wait for surfaceCreated() to init the camera.
            surfaceCallback?.let { surfaceHolder!!.removeCallback(it) }
            surfaceCallback = object : SurfaceHolder.Callback {
                override fun surfaceCreated(holder: SurfaceHolder?) {
                    // The guard stops a repeated surfaceCreated from opening the camera twice.
                    if (!surfaceReady) {
                        surfaceReady = true
                        initCamera(holder)
                    }
                }

                override fun surfaceDestroyed(holder: SurfaceHolder?) {
                    // Resetting the flag makes the next onResume wait for a fresh surfaceCreated.
                    surfaceReady = false
                    CameraManager.get().stopPreview()
                }

                override fun surfaceChanged(
                    holder: SurfaceHolder?,
                    format: Int,
                    width: Int,
                    height: Int
                ) {
                }


            }
            surfaceHolder!!.addCallback(surfaceCallback!!)
        }

        // The beep is on by default but off when the ringer is not normal; for example, in vibrate
        // mode playBeep ends up false, so initBeepPlayer builds no player and decodes make no
        // sound.
        playBeep = true
        if (activity != null) {
            val audioService = activity!!.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            if (audioService.ringerMode != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false
            }
            initBeepPlayer()
        }
        // The flash state and its icon go back to off on every resume.
        flashOn = false
        requireView().findViewById<ImageView>(R.id.light)
            .setImageResource(if (flashOn) R.drawable.icon_cameralight_on else R.drawable.icon_cameralight_off)
    }

    override fun onPause() {
        super.onPause()
        // Clearing the handler lets initCamera build a new one on the next resume, once the driver
        // has been reopened.
        if (captureActivityHandler != null) {
            captureActivityHandler!!.quit()
            captureActivityHandler = null
        }
        CameraManager.get().closeDriver()
    }

    override fun handleDecode(rawResult: Result?, barcode: Bitmap?) {
        playBeepAndVibrate()
        // The beep plays for any result; an empty or missing text restarts the preview so scanning
        // goes on.
        if (rawResult == null || TextUtils.isEmpty(rawResult.text)) {
            restartPreview()
        } else {
            val qrCodeUrl = rawResult.text
            processQrUri(qrCodeUrl)
        }
    }

    private fun processQrUri(qrCodeUrl: String) {
        var scheme: String? = null
        val uri = Uri.parse(qrCodeUrl)
        try {
            scheme = uri.getQueryParameter("uri")
        } catch (e: UnsupportedOperationException) {
            LogHelper.logDebug(tag, "This isn't a hierarchical URI. : $qrCodeUrl")
        }
        // With no "uri" parameter, the raw text is shown on the result screen, with scheme passed
        // as null or empty.
        if (TextUtils.isEmpty(scheme)) {
            NavigationUtils.openScanResult(context!!, qrCodeUrl, scheme)
        } else {
            qrCodeText = qrCodeUrl
            authUri = scheme
            val authCore = AuthCoreImpl.getInstance()
            // A user who is not logged in is sent to the login screen, and the scanned code is not
            // used further.
            if (!authCore.isLogined) {
                NavigationUtils.startLoginClearTask(context)
            } else {
                val uid = AuthAccess.getUid()
                // onFail shows the failure description in a dialog and restarts the preview when
                // it is acknowledged. onNext only logs. onSuccess opens the result screen with the
                // stored text and uri, but only while a context is still attached.
                AuthFacade.loginWithQrCode(
                    uid,
                    scheme!!,
                    object : QrCodeCallback(QrCodeState.SCAN) {
                        override fun onFail(result: AuthFailResult) {
                            LogHelper.logInfo(tag, "loginWithQrCode error $result")
                            DialogManager(context).showOkMsgCenterDialog(
                                result.description,
                                "我知道了",
                                0,
                                true,
                                object : DialogManager.OkDialogListener {
                                    override fun onOk() {
                                        restartPreview()
                                    }
                                })
                        }

                        override fun onNext(verifyAuth: DynamicVerify) {
                            LogHelper.logVerbose(tag, "onQrNext $verifyAuth")
                        }

                        override fun onSuccess(info: String) {
                            context?.let {
                                NavigationUtils.openScanResult(
                                    it, qrCodeText, authUri
                                )
                            }
                        }
                    }
                )
                // The QR check request is sent right after the login call, without waiting for its
                // callbacks.
                AuthCoreImpl.getInstance().reqQRCodeCheck(scheme)
            }
        }
    }

    /**
     * Invoked through the IAuthNotify observer annotation, this repeats the QR check for the last
     * stored authUri.
     */
    @Observe(cls = IAuthNotify::class)
    fun recheckQrCode(time: Long) {
        val authCore = AuthCoreImpl.getInstance()
        authCore.reqQRCodeCheck(authUri)
    }

    /**
     * Restarts scanning by posting restart_preview to the handler; when the camera is not open,
     * nothing is sent.
     */
    fun restartPreview() {
        val handler = getCaptureActivityHandler()
        if (null != handler) {
            val quitMessage =
                handler.obtainMessage(R.id.restart_preview)
            quitMessage?.sendToTarget()
        }
    }

    fun getCaptureActivityHandler(): CaptureActivityHandler? {
        return captureActivityHandler
    }

    private fun initCamera(surfaceHolder: SurfaceHolder?) {
        // A failure to open the driver is logged and returns before any handler exists, so no
        // decoding happens until a later successful initCamera.
        try {
            CameraManager.get().openDriver(surfaceHolder)
        } catch (e1: IOException) {
            LogHelper.logInfo("CaptureFragment", e1.toString())
            return
        } catch (e2: RuntimeException) {
            LogHelper.logInfo("CaptureFragment", e2.toString())
            return
        }

        // An existing handler is kept, so only one handler exists per opened camera.
        if (captureActivityHandler == null) {
            captureActivityHandler =
                CaptureActivityHandler(
                    this,
                    decodeFormats,
                    characterSet,
                    requireView().findViewById(R.id.viewfinder_view)
                )
        }
    }

    override fun drawViewfinder() {
        requireView().findViewById<ViewfinderView>(R.id.viewfinder_view).clearResultBitmap()

    }

    /**
     * The player is built only when a beep is wanted and none exists yet. Setting the music volume
     * stream lets the hardware volume keys control the beep. If any IOException occurs while
     * loading the raw resource, the player is dropped and decodes stay silent.
     */
    private fun initBeepPlayer() {
        if (playBeep && mediaPlayer == null) {
            activity!!.volumeControlStream = AudioManager.STREAM_MUSIC

            mediaPlayer = MediaPlayer()
            mediaPlayer?.run {
                setAudioStreamType(AudioManager.STREAM_MUSIC)
                setOnCompletionListener(completionListener)
                val file = resources.openRawResourceFd(R.raw.beep)
                try {
                    setDataSource(file.fileDescriptor, file.startOffset, file.length)
                    file.close()
                    setVolume(beepVolume, beepVolume)
                    prepare()
                } catch (ioe: IOException) {
                    mediaPlayer = null
                }
            }
        }
    }

    /**
     * The beep plays only if a player was prepared, and vibration happens only when the vibrate
     * flag is set and an activity is attached.
     */
    private fun playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer?.start()
        }
        if (vibrate && activity != null) {
            val service = activity!!.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

            service.vibrate(vibrateDuration)
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private val completionListener: MediaPlayer.OnCompletionListener =
        MediaPlayer.OnCompletionListener { player -> player.seekTo(0) }

    override fun onDestroyView() {
        // Releasing and clearing the player lets initBeepPlayer's null check create a new one
        // after the view is recreated.
        mediaPlayer?.release()
        mediaPlayer = null
        super.onDestroyView()
    }
}
