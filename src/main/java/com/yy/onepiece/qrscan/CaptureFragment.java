/*
 * Shows a camera preview that scans one-dimensional barcodes and QR codes and passes each decoded
 * text to an AnalyzeCallback. The camera opens only once the fragment is resumed and its preview
 * surface exists: onResume opens it at once if the surface is already there, otherwise
 * surfaceCreated does. initCamera then creates the CaptureActivityHandler exposed through
 * getCaptureHandler. Results come back through handleDecode, which beeps, vibrates and calls the
 * callback. onPause quits the handler and closes the camera, and onDestroy shuts the inactivity
 * timer and releases the beep player.
 */
package com.yy.onepiece.qrscan;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.prinoto.camera.CameraManager;
import com.prinoto.activity.IActivity;
import com.prinoto.decoding.CaptureActivityHandler;
import com.prinoto.decoding.DecodeFormatManager;
import com.prinoto.decoding.InactivityTimer;
import com.prinoto.utils.CodeUtils;
import com.prinoto.view.ViewfinderView;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.yy.common.mLog.LogHelper;
import com.yy.common.ui.widget.SimpleTitleBar;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.R;

import java.io.IOException;
import java.util.Vector;

public class CaptureFragment extends Fragment implements
        SurfaceHolder.Callback, View.OnClickListener, IActivity {

    /**
     * Set after the camera driver opens and cleared in onPause, so the next initCamera builds a
     * fresh one.
     */
    private CaptureActivityHandler captureHandler;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;

    /**
     * Tracks whether the preview surface exists, so onResume knows whether to open the camera now
     * or wait for surfaceCreated.
     */
    private boolean hasSurface;
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet = "utf-8";
    private boolean playBeepEnabled;
    private MediaPlayer mediaPlayer;
    private boolean vibrateEnabled;

    private CodeUtils.AnalyzeCallback analyzeCallback;

    private SimpleTitleBar titleBar;
    private ImageView flashLight;
    private boolean flashOn;

    private InactivityTimer inactivityTimer;

    /**
     * Rewinds after each beep so the next start() plays the sound from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new
            MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    mediaPlayer.seekTo(0);
                }
            };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // CameraManager.init runs here, before any CameraManager.get() call in this fragment.
        CameraManager.init(getActivity().getApplication());
        CameraManager.get().setOrientation(getActivity().getRequestedOrientation());

        hasSurface = false;
        inactivityTimer = new InactivityTimer(getActivity());
        decodeFormats = new Vector<>();
        // Decoding covers the one-dimensional and QR formats only; characterSet stays utf-8.
        decodeFormats.addAll(DecodeFormatManager.ONE_D_FORMATS);
        decodeFormats.addAll(DecodeFormatManager.QR_CODE_FORMATS);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {

        View view = null;
        // A layout_id argument other than -1 replaces the default layout; -1, or no arguments
        // bundle at all, keeps fragment_qr_scan.
        Bundle args = getArguments();
        if (args != null) {
            int layoutId = args.getInt("layout_id");
            if (layoutId != -1) {
                view = inflater.inflate(layoutId, null);
            }
        }

        if (view == null) {
            view = inflater.inflate(R.layout.fragment_qr_scan, null);
        }

        viewfinderView = view.findViewById(R.id.viewfinder_view);
        surfaceView = view.findViewById(R.id.preview_view);
        surfaceHolder = surfaceView.getHolder();

        titleBar = view.findViewById(R.id.titleBar);
        flashLight = view.findViewById(R.id.fash_light);
        flashLight.setOnClickListener(this);

        titleBar.setBottomLineVisibility(false);
        String title = "扫描条形/二维码";
        // The activity's "title" extra is used unless NumberParser.isEmpty reports it as empty, in
        // which case the built-in title is shown.
        if (getActivity().getIntent() != null) {
            title = getActivity().getIntent().getStringExtra("title");
        }
        titleBar.setTitle(NumberParser.isEmpty(title) ? "扫描条形/二维码" : title);
        titleBar.setLeftBtnWithListener(R.drawable.ic_return, new View.OnClickListener() {
            @SensorsDataInstrumented
            @Override
            public void onClick(View view) {
                getActivity().finish();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        return view;
    }

    @SensorsDataInstrumented
    @Override
    public void onResume() {
        super.onResume();
        // With the surface already present the camera is reopened here; otherwise the fragment
        // registers as the holder's callback and surfaceCreated opens the camera once the surface
        // appears.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        // The beep stays enabled only when the ringer is in normal mode; silent or vibrate mode
        // disables it, and initBeepSound then creates no player.
        playBeepEnabled = true;
        if (getActivity() != null) {
            AudioManager audioManager = (AudioManager) getActivity()
                    .getSystemService(Context.AUDIO_SERVICE);
            if (audioManager != null) {
                if (audioManager.getRingerMode() != AudioManager
                        .RINGER_MODE_NORMAL) {
                    playBeepEnabled = false;
                }
            }
            initBeepSound();
        }

        vibrateEnabled = true;
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Quitting and nulling the handler before closing the driver makes initCamera create a new
        // handler on resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager.get().closeDriver();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        inactivityTimer.shutdown();
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        super.onDestroy();
    }

    /**
     * 检测结果
     */
    @Override
    public void handleDecode(Result result, Bitmap bitmap) {
        // Beep and vibration happen for every result, including a null result or empty text, which
        // reports onAnalyzeFailed instead of success; without a callback the result is dropped.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        if (result == null || TextUtils.isEmpty(result.getText())) {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeFailed();
            }

        } else {
            if (analyzeCallback != null) {
                analyzeCallback.onAnalyzeSuccess(bitmap, result.getText());
            }

        }
    }

    /**
     * If opening the driver throws an IOException or RuntimeException, the error is logged and no
     * handler is created, so getCaptureHandler keeps returning null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            LogHelper.logInfo("CaptureFragment", ioe.toString());
            return;
        } catch (RuntimeException e) {
            LogHelper.logInfo("CaptureFragment", e.toString());
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this,
                    decodeFormats, characterSet, viewfinderView);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width,
                               int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guard keeps a repeated surfaceCreated from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening the
        // camera on a missing surface.
        hasSurface = false;
        CameraManager.get().stopPreview();
    }

    @Override
    public Handler getCaptureHandler() {
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    /**
     * Builds the player at most once, and only while the beep is enabled. The raw beep resource is
     * loaded at 0.1 volume on the music stream, which setVolumeControlStream also ties to the
     * activity's volume keys. An IOException leaves mediaPlayer null, so playBeepAndVibrate stays
     * silent.
     */
    private void initBeepSound() {
        if (playBeepEnabled && mediaPlayer == null) {
            getActivity().setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepListener);

            AssetFileDescriptor file = getResources().openRawResourceFd(
                    R.raw.beep);
            try {
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                file.close();
                mediaPlayer.setVolume(0.1f, 0.1f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeepEnabled && mediaPlayer != null) {
            mediaPlayer.start();
        }

        if (vibrateEnabled && getActivity() != null) {
            Vibrator vibrator = (Vibrator) getActivity().getSystemService(
                    Context.VIBRATOR_SERVICE);
            if (vibrator != null) {
                // A single 200 ms vibration.
                vibrator.vibrate(200);
            }
        }
    }

    public void setAnalyzeCallback(CodeUtils.AnalyzeCallback analyzeCallback) {
        this.analyzeCallback = analyzeCallback;
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The flash is switched to the opposite of flashOn before the flag flips, and the button
        // background shows the new state.
        if (view == flashLight) {
            if (flashOn) {
                CameraManager.get().setFlashLight(!flashOn);
                flashLight.setBackgroundResource(R.drawable
                        .selector_scan_flash_close);
                flashOn = false;
            } else {
                CameraManager.get().setFlashLight(!flashOn);
                flashOn = true;
                flashLight.setBackgroundResource(R.drawable
                        .selector_scan_flash_open);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @SensorsDataInstrumented
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @SensorsDataInstrumented
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @SensorsDataInstrumented
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }
}
