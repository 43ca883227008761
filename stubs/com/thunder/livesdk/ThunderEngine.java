// Stand-in for the live-video engine: keeps what it is handed and answers through the registered handler; it captures, draws and sends nothing (a shot of its running preview is a plain black frame).
package com.thunder.livesdk;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import com.thunder.livesdk.audio.IAudioEncodedFrameObserver;
import com.thunder.livesdk.video.IVideoCaptureObserver;
import com.yy.mediaframework.gpuimage.custom.IGPUProcess;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ThunderEngine {
    private static final String TAG = "ThunderEngine";
    private static final int LOG_INFO = 2;
    private static volatile IThunderLogCallback logCallback;

    private final ThunderEngineConfig config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private String roomName;
    private String uid;
    private byte[] token;
    private int mediaMode;
    private final List<String> parameters = new ArrayList<>();
    private ThunderVideoEncoderConfiguration videoEncoderConfig;

    private ThunderVideoCanvas localVideoCanvas;
    private final Map<String, ThunderVideoCanvas> remoteVideoCanvases = new HashMap<>();
    private final Map<String, int[]> remoteCanvasModes = new HashMap<>();
    private int localVideoMirrorMode;
    private int videoCaptureOrientation;
    private boolean frontCamera = true;
    private boolean previewing;
    private boolean torchOn;
    private ThunderBoltImage videoWatermark;
    private Bitmap captureReplaceImage;
    private ThunderCustomVideoSource customVideoSource;

    private int micVolume;
    private boolean micDenoise;
    private boolean audioCaptureEnabled;
    private boolean audioEncoderEnabled;
    private int audioProfile;
    private int commutMode;
    private int scenarioMode;
    private boolean localAudioStopped = true;
    private boolean localVideoStopped = true;
    private boolean allRemoteAudioStopped;
    private boolean allRemoteVideoStopped;
    private final Map<String, Boolean> remoteAudioStopped = new HashMap<>();
    private final Map<String, Boolean> remoteVideoStopped = new HashMap<>();
    private final Set<String> subscriptions = new HashSet<>();

    private IVideoCaptureObserver videoCaptureFrameObserver;
    private IGPUProcess videoCaptureTextureObserver;
    private IAudioEncodedFrameObserver audioEncodedFrameObserver;

    private ThunderEngine(ThunderEngineConfig config) {
        this.config = config;
    }

    public static ThunderEngine createEngine(ThunderEngineConfig config) {
        return new ThunderEngine(config);
    }

    public static void setLogCallback(IThunderLogCallback callback) {
        logCallback = callback;
    }

    private static void log(String msg) {
        IThunderLogCallback cb = logCallback;
        if (cb != null) {
            cb.onThunderLogWithLevel(LOG_INFO, TAG, msg);
        }
    }

    private ThunderEventHandler handler() {
        return config == null ? null : config.handler;
    }

    // ---- room ----

    /** Joins at once: the handler in the config hears onJoinRoomSuccess on the main thread. */
    public int joinRoom(byte[] token, String roomName, String uid) {
        if (roomName == null || uid == null) {
            return -1;
        }
        this.token = token;
        this.roomName = roomName;
        this.uid = uid;
        log("joinRoom room:" + roomName + " uid:" + uid);
        mainHandler.post(() -> {
            ThunderEventHandler h = handler();
            if (h != null && roomName.equals(this.roomName)) {
                h.onJoinRoomSuccess(roomName, uid, 0);
            }
        });
        return 0;
    }

    /** Leaves the room joined last: the handler hears onLeaveRoom on the main thread. */
    public int leaveRoom() {
        if (roomName == null) {
            return 0;
        }
        log("leaveRoom room:" + roomName);
        roomName = null;
        token = null;
        subscriptions.clear();
        mainHandler.post(() -> {
            ThunderEventHandler h = handler();
            if (h != null) {
                h.onLeaveRoom(new ThunderEventHandler.RoomStats());
            }
        });
        return 0;
    }

    public int updateToken(byte[] token) {
        if (roomName == null) {
            return -1;
        }
        this.token = token;
        return 0;
    }

    public int setMediaMode(int mode) {
        mediaMode = mode;
        return 0;
    }

    public int setParameters(String options) {
        if (options == null) {
            return -1;
        }
        parameters.add(options);
        return 0;
    }

    public int addSubscribe(String roomId, String uid) {
        subscriptions.add(roomId + "/" + uid);
        return 0;
    }

    public int removeSubscribe(String roomId, String uid) {
        subscriptions.remove(roomId + "/" + uid);
        return 0;
    }

    // ---- video encoding ----

    public int setVideoEncoderConfig(ThunderVideoEncoderConfiguration config) {
        videoEncoderConfig = config;
        return 0;
    }

    /** The stand-in holds no encoder table, so the list is empty. */
    public ArrayList<ThunderVideoEncodeParamConfiguration> getAllVideoEncoderParam() {
        return new ArrayList<>();
    }

    // ---- local video ----

    public int setLocalVideoCanvas(ThunderVideoCanvas canvas) {
        localVideoCanvas = canvas;
        return 0;
    }

    public int setLocalVideoMirrorMode(int mode) {
        localVideoMirrorMode = mode;
        return 0;
    }

    public int setVideoCaptureOrientation(int orientation) {
        videoCaptureOrientation = orientation;
        return 0;
    }

    public int getVideoCaptureOrientation() {
        return videoCaptureOrientation;
    }

    public int startVideoPreview() {
        previewing = true;
        return 0;
    }

    public int stopVideoPreview() {
        previewing = false;
        torchOn = false;
        return 0;
    }

    public boolean isCameraOpen() {
        return previewing;
    }

    public boolean isFrontCamera() {
        return frontCamera;
    }

    public int switchFrontCamera(boolean front) {
        frontCamera = front;
        return 0;
    }

    public int setCameraTorchOn(boolean on) {
        torchOn = on;
        return 0;
    }

    /** No camera stands behind the stand-in: zoom stays at 1. */
    public float getCameraMaxZoomFactor() {
        return 1f;
    }

    public boolean isCameraZoomSupported() {
        return false;
    }

    public float setCameraZoomFactor(float zoomFactor) {
        return 1f;
    }

    public boolean isCameraFocusSupported() {
        return false;
    }

    public int setCameraFocusPositionInPreview(float x, float y) {
        return -1;
    }

    /** Nothing is captured: while the preview runs, its shot is a plain black frame of its canvas view's size. */
    public Bitmap captureLocalScreenShot() {
        android.view.View view = localVideoCanvas == null ? null : localVideoCanvas.view;
        if (!previewing || view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap frame = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        frame.eraseColor(android.graphics.Color.BLACK);
        return frame;
    }

    /** Nothing is played, so no remote stream has a shot to give. */
    public Bitmap captureRemoteScreenShot(String uid) {
        return null;
    }

    public int setCaptureReplaceImage(Bitmap bitmap) {
        captureReplaceImage = bitmap;
        return 0;
    }

    public int setVideoWatermark(ThunderBoltImage image) {
        videoWatermark = image;
        return 0;
    }

    public int setCustomVideoSource(ThunderCustomVideoSource source) {
        customVideoSource = source;
        return 0;
    }

    public int stopLocalVideoStream(boolean stop) {
        localVideoStopped = stop;
        return 0;
    }

    public int registerVideoCaptureFrameObserver(IVideoCaptureObserver observer) {
        videoCaptureFrameObserver = observer;
        return 0;
    }

    public int registerVideoCaptureTextureObserver(IGPUProcess observer) {
        videoCaptureTextureObserver = observer;
        return 0;
    }

    // ---- remote video and audio ----

    public int setRemoteVideoCanvas(ThunderVideoCanvas canvas) {
        if (canvas == null || canvas.uid == null) {
            return -1;
        }
        remoteVideoCanvases.put(canvas.uid, canvas);
        return 0;
    }

    public int setRemoteCanvasMode(String uid, int renderMode, int mirrorMode) {
        remoteCanvasModes.put(uid, new int[]{renderMode, mirrorMode});
        return 0;
    }

    public int stopRemoteVideoStream(String uid, boolean stop) {
        remoteVideoStopped.put(uid, stop);
        return 0;
    }

    public int stopRemoteAudioStream(String uid, boolean stop) {
        remoteAudioStopped.put(uid, stop);
        return 0;
    }

    public int stopAllRemoteVideoStreams(boolean stop) {
        allRemoteVideoStopped = stop;
        return 0;
    }

    public int stopAllRemoteAudioStreams(boolean stop) {
        allRemoteAudioStopped = stop;
        return 0;
    }

    // ---- local audio ----

    public int setAudioConfig(int profile, int commutMode, int scenarioMode) {
        this.audioProfile = profile;
        this.commutMode = commutMode;
        this.scenarioMode = scenarioMode;
        return 0;
    }

    public int setMicVolume(int volume) {
        micVolume = volume;
        return 0;
    }

    public int enableMicDenoise(boolean enabled) {
        micDenoise = enabled;
        return 0;
    }

    public boolean isMicDenoiseEnabled() {
        return micDenoise;
    }

    public int enableLocalAudioCapture(boolean enabled) {
        audioCaptureEnabled = enabled;
        return 0;
    }

    public boolean isAudioCaptureEnabled() {
        return audioCaptureEnabled;
    }

    public int enableLocalAudioEncoder(boolean enabled) {
        audioEncoderEnabled = enabled;
        return 0;
    }

    public int stopLocalAudioStream(boolean stop) {
        localAudioStopped = stop;
        return 0;
    }

    public int registerAudioEncodedFrameObserver(IAudioEncodedFrameObserver observer) {
        audioEncodedFrameObserver = observer;
        return 0;
    }

    public ThunderAudioFilePlayer createAudioFilePlayer() {
        return new ThunderAudioFilePlayer();
    }
}
