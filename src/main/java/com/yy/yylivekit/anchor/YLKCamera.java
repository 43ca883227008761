/*
 * Wraps the shared YYCamera instance and a CameraSurfaceView into a FrameSource that captures,
 * previews and encodes anchor video. startPreview opens capture, marks the object Opened and
 * pushes a cleanup closure; stopPreview flushes that closure, releases the camera and pauses the
 * view, so the two must alternate. startStreaming installs an encoder listener that forwards
 * statistics to an EncoderStatisticsCallback and encoded frames to the FrameCallback, then starts
 * the encoder; the isStartEncoded flag gates pause, resume and stop. changeEncodeParams pushes a
 * VideoParams into the view, and the rotation helpers combine the accelerometer direction with the
 * camera's mounted orientation.
 */
package com.yy.yylivekit.anchor;

import android.hardware.Camera;
import android.view.MotionEvent;

import com.norletix.video.IVideoLiveCallback;
import com.yy.MediaProvider;
import com.yy.mediaframework.CameraInterface;
import com.yy.mediaframework.CameraSurfaceView;
import com.yy.mediaframework.CameraUtils;
import com.yy.mediaframework.Constant;
import com.yy.mediaframework.IEncoderListener;
import com.yy.mediaframework.PictureInPictureDisplayInfo;
import com.yy.mediaframework.YYCamera;
import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.camera.PreviewFrameCallback;
import com.yy.mediaframework.facedetection.AccDirection;
import com.yy.mediaframework.facedetection.VenusFaceDetectionFrameDataCallback;
import com.yy.mediaframework.gpuimage.FilterType;
import com.yy.mediaframework.screenshot.FaceShotCallback;
import com.yy.mediaframework.screenshot.ScreenShotCallback;
import com.yy.yylivekit.Env;
import com.yy.yylivekit.log.YLKLog;
import com.yy.yylivekit.model.FrameSource;
import com.yy.yylivekit.model.PreviewParams;
import tv.athena.livemedia.api.capture.camera.bean.VideoOrientation;
import com.yy.yylivekit.utils.Cleanup;
import com.yy.yylivekit.utils.CodecAdapter;

import junit.framework.Assert;

public class YLKCamera implements FrameSource {
    private static final String TAG = "YLKCamera";

    /**
     * Receives encoded frames from the encoder listener; while it is null, frames are dropped.
     */
    private FrameSource.FrameCallback frameCallback;

    /**
     * Follows PreviewParams.displayPortrait whenever preview starts or its parameters change.
     */
    VideoOrientation orientation = VideoOrientation.Portrait;
    private AccDirection mAccDirection = new AccDirection(Env.instance().context());

    /**
     * 直播过程中流编码视频的回调
     */
    interface EncoderStatisticsCallback {

        public void onEncodeRateEvent(int bitRate, int frameRate);

        public void onEncodeResolution(int w, int h);

        public void onEncodeFirstFrame();

        public void onEncodeEncParam(String msg);
    }

    /**
     * The view that renders the preview and owns the encoder, filters and effects; most setters
     * below delegate to it.
     */
    CameraSurfaceView preview = new CameraSurfaceView(Env.instance().context());
    private CameraView wrapperView = new CameraView(Env.instance().context(), preview);

    private boolean isStartEncoded = false;

    /**
     * No-op default, so the encoder listener can report statistics before a real callback is set.
     */
    private EncoderStatisticsCallback encoderStatisticsCallback = new EncoderStatisticsCallback() {
        @Override
        public void onEncodeRateEvent(int bitRate, int frameRate) {
        }

        @Override
        public void onEncodeResolution(int w, int h) {
        }

        @Override
        public void onEncodeFirstFrame() {
        }

        @Override
        public void onEncodeEncParam(String msg) {
        }
    };

    private final YYCamera yyCamera = YYCamera.getInstance();

    /**
     * Holds the teardown action pushed by startCapturing, which stopCapturing flushes.
     */
    private final Cleanup closures = new Cleanup(getClass().getSimpleName());

    /**
     * Closed until startCapturing runs and again after its closure runs; switchCamera and
     * startCapturing check it.
     */
    private State state = State.Closed;

    YLKCamera() {
        // Env must already hold a context; otherwise the assertion fails and construction stops.
        Assert.assertNotNull("必须先调用Env.init进行环境初始化才能实例化Camera对象", Env.instance().context());

        // Initial encoder config of 544x960 at 24 fps and 800000 with hardware H.264, used until
        // changeEncodeParams replaces it.
        VideoEncoderConfig videoEncoderConfig = new VideoEncoderConfig(544, 960, 24, 800000, VideoEncoderType.HARD_ENCODER_H264, "");
        preview.setEncoderConfig(videoEncoderConfig);
    }

    public CameraView videoView() {
        return wrapperView;
    }

    public void setVideoLiveCallback(IVideoLiveCallback callback) {
        MediaProvider.instance().getMediaVideo().setVideoLiveCallback(callback);
    }

    /**
     * Sets orientation and resumes the view before capture starts; calling it while already Opened
     * fails the assertion in startCapturing.
     */
    public void startPreview(PreviewParams previewParams) {
        YLKLog.i(TAG + " ", "startPreview PreviewParams:" + previewParams);

        orientation = previewParams.displayPortrait ? VideoOrientation.Portrait : VideoOrientation.Landscape;
        preview.onResume();
        startCapturing(previewParams);
    }

    public void stopPreview() {
        YLKLog.i("YLKCamera", "stop preview");
        // Teardown stops capture first, then releases the camera, then pauses the view, the
        // reverse of startPreview's order.
        stopCapturing();
        yyCamera.releaseCamera();
        preview.onPause();
    }

    public boolean isOpen() {
        return yyCamera.isCameraOpen();
    }

    public void switchCamera() {
        // Before startCapturing, the request is only logged and ignored.
        if (state == State.Closed){
            YLKLog.i("YLK","没有执行Camera.startCapturing 就进行了摄像头切换？请复查代码是否有时序问题");
            return;
        }
        yyCamera.switchCamera();
    }

    public void takeScreenShot(ScreenShotCallback callBack) {
        preview.takeScreenShot(callBack);
    }

    public void startSensor(){
        mAccDirection.start();
    }

    public void stopSensor(){
        mAccDirection.stop();
    }

    /**
     * 获取按摄像头方向和设备orientation旋转后得到的相对角度
     */
    public int getCameraRotate() {
        // Maps the accelerometer direction to degrees: 0 gives 90, 2 gives 270, 3 gives 180, and 1
        // or any other value gives 0.
        int rotate = 0;
        int nowOrientation = AccDirection.getDirection();

        switch (nowOrientation) {
            case 0:
                rotate = 90;
                break;
            case 2:
                rotate = 270;
                break;
            case 3:
                rotate = 180;
                break;
            default:
                break;
        }
        return rotate;
    }

    /**
     * 计算相对于摄像头原始角度，手机方向的相对关系
     */
    public int getCameraDirection() {
        int cameraDirection;
        int nowOrientation = AccDirection.getDirection();
        boolean cameraFront = yyCamera.isCameraFront();
        // 后置摄像头时方向 0 与 2 互换
        if (!cameraFront && nowOrientation == 0)
            nowOrientation = 2;
        else if (!cameraFront && nowOrientation == 2)
            nowOrientation = 0;
        //camera原角度
        int nowoCameraOriginRotation = getCameraOriginRotation();

        // Flips bit 2 (0 and 2 swap, 1 and 3 swap) when a 270-degree camera meets an odd direction
        // or a 90-degree camera meets an even one; && binds tighter than ||, so the conditions
        // pair as written. Example: with the back camera, direction 0 becomes 2; on a 90-degree
        // camera 2 is even, so the result is 2 XOR 2 = 0.
        if (nowoCameraOriginRotation == 270 && ((nowOrientation & 0x1) == 1) ||
                nowoCameraOriginRotation == 90 && ((nowOrientation & 0x1) == 0)) {
            cameraDirection = nowOrientation ^ 0x2;
        } else {
            cameraDirection = nowOrientation;
        }

        return cameraDirection;
    }

    public int getCameraOriginRotation() {
        // Reads the mounted orientation, in degrees, of the camera that CameraInterface currently
        // reports.
        Camera.CameraInfo caminfo = CameraInterface.getInstance().getCameraInfo();
        int nowoCameraOriginRotation = caminfo.orientation;
        return nowoCameraOriginRotation;
    }

    public void enableMirror(boolean enable) {
        preview.enableMirror(enable);
    }

    public Camera.Size getPreviewSize(){
        return yyCamera.getPreviewSize();
    }

    public void setExtraPerformance(Constant.ExtraPerformance extraPerformance, Boolean enable, int value) {
        preview.setExtraPerformance(extraPerformance, enable, value);
    }

    public void setCameraFlashMode(boolean openFlash) {
        yyCamera.setCameraFlashMode(openFlash);
    }

    public void handleFocusMetering(MotionEvent event) {
        yyCamera.handleFocusMetering(event);
    }

    public boolean isCameraFront() {
        return yyCamera.isCameraFront();
    }

    public int getMaxZoom() {
        return yyCamera.getMaxZoom();
    }

    public boolean isZoomSupport() {
        return yyCamera.isZoomSupport();
    }

    public float setZoom(int currentZoom) {
        return yyCamera.setZoom(currentZoom);
    }

    public void releaseCamera() {
        yyCamera.releaseCamera();
    }

    /**
     * Returns 0 whatever YYCamera does with the request.
     */
    public int startDualCameraLive( int pipX, int pipY, int percentage,
                                   PictureInPictureDisplayInfo pictureInPictureDisplayInfo) {
        yyCamera.startDualCameraLive( pipX, pipY, percentage, pictureInPictureDisplayInfo);
        return 0;
    }

    public void closeDualCamera() {
        yyCamera.closeDualCamera();
    }

    public CameraUtils.CameraFacing getCameraFacing() {
        return yyCamera.getCameraFacing();
    }

    public void setNetworkBitrateSuggest(int suggestBitrate) {
        // Scaled by 1000 to match the rate scale that VideoParams stores, which changeEncodeParams
        // also passes to the view.
        preview.setNetworkBitrateSuggest(suggestBitrate * 1000);
    }

    /**
     * Clears watermark, dynamic texture, stickers, pre-process listener and PK effect and turns
     * low delay off, leaving capture and encoding state as they are.
     */
    public void reset() {
        preview.setWaterMark(null);
        preview.setDynamicTexture(null);
        preview.setLowDelayMode(false);
        preview.setStickerDirPath(null);
        preview.setPreProcessListener(null);
        preview.setJoyPkEffect(null, 0, null);
    }

    /**
     * Unlike changePreviewParamsWithOrientation, this does not pass displayPortrait to the camera;
     * only the local orientation field follows it.
     */
    public void changePreviewpParams(PreviewParams previewParams) {
        YLKLog.i(TAG, "changePreviewParams previewParams:" + previewParams);
        yyCamera.changePreviewParameter(previewParams.width, previewParams.height, previewParams.fps, previewParams.cameraFacing, previewParams.resMode);
        orientation = previewParams.displayPortrait ? VideoOrientation.Portrait : VideoOrientation.Landscape;
    }

    public void changePreviewParamsWithOrientation(PreviewParams previewParams) {
        YLKLog.i(TAG, "changePreviewParams previewParams:" + previewParams);
        yyCamera.changePreviewParameter(previewParams.width, previewParams.height, previewParams.fps,
                previewParams.cameraFacing, previewParams.displayPortrait, previewParams.resMode);
        orientation = previewParams.displayPortrait ? VideoOrientation.Portrait : VideoOrientation.Landscape;
    }

    public void takeFaceShot(FaceShotCallback faceShotCallback) {
        preview.takeFaceShot(faceShotCallback);
    }

    public void setVenusFaceModelPathOption(String venusDetectModelPath[]) {
        preview.setVenusFaceModelPathOption(venusDetectModelPath);
    }

    @Override
    public void setVenusFaceDetectionFrameDataCallback(VenusFaceDetectionFrameDataCallback venusFaceDetectionFrameDataCallback){
        preview.setVenusFaceDetectionFrameDataCallback(venusFaceDetectionFrameDataCallback);
    }

    /**
     * Acts only after startStreaming; the flag stays set, so resumeEncode can restart the encoder.
     */
    void pauseEncode() {
        YLKLog.i(TAG, "pauseEncode isStarted:" + isStartEncoded);
        if (isStartEncoded) {
            preview.stopEncoder();
        }
    }

    void resumeEncode() {
        YLKLog.i(TAG, "resumeEncode isStarted:" + isStartEncoded);
        if (isStartEncoded) {
            preview.startEncoder();
        }
    }

    /**
     * Builds the encoder config from the current rate (not codeRate) and copies lowDelay. It then
     * sends currate as the network suggestion, installs the resolution-modify rules with their
     * interval and tells the view whether the codec is a hardware one.
     */
    void changeEncodeParams(VideoParams videoParams) {
        VideoEncoderConfig config = new VideoEncoderConfig(videoParams.width, videoParams.height, videoParams.frameRate,
                videoParams.currate, videoParams.encodeType, videoParams.encodeParam);
        config.mLowDelay = videoParams.lowDelay;
        YLKLog.i(TAG, "changeEncodeParams config:" + config);
        preview.setEncoderConfig(config);
        preview.setNetworkBitrateSuggest(videoParams.currate);
        YLKLog.i(TAG, "setResolutionModifyConfigs : videoParams = [" + videoParams + "]");
        preview.setResolutionModifyConfigs(videoParams.modifyConfigs, videoParams.intervalSeconds);
        preview.setHardwareEncoderAvailable(CodecAdapter.isHardwareEncoderType(videoParams.encodeType));

    }

    private void startCapturing(PreviewParams previewParams) {
        // Guards against opening twice; state must be Closed, which only the closure pushed below
        // restores.
        Assert.assertEquals("不应该在已经open时重复打开Camera", State.Closed, state);
        yyCamera.startPreview(previewParams.width, previewParams.height, previewParams.fps,
                previewParams.cameraFacing,
                previewParams.displayPortrait, previewParams.resMode);

        // The beauty filter is set on every capture start.
        preview.setFilterType(FilterType.BeautyFace);

        state = State.Opened;

        // The closure stops the preview and returns state to Closed; stopCapturing flushes it,
        // which is why stopPreview allows startPreview again.
        closures.push("reset", new Runnable() {
            @Override
            public void run() {
                yyCamera.stopPreview();
                state = State.Closed;
            }
        });
    }

    private enum State {
        Closed,
        Opened,
    }

    private void stopCapturing() {
        YLKLog.i("YLKCamera", "stopCapturing");
        closures.flush(null);
    }

    void startStreaming() {
        YLKLog.i("YLKCamera", "startStreaming isStarted: " + isStartEncoded);
        // A second call while encoding does nothing, so the listener is not replaced mid-stream.
        if (isStartEncoded) {
            return;
        }
        // The listener is installed before startEncoder so it is in place when the encoder begins
        // reporting.
        preview.setEncoderListener(new IEncoderListener() {
            @Override
            public void onEncodeStat(int bitRate, int frameRate) {
                encoderStatisticsCallback.onEncodeRateEvent(bitRate, frameRate);
                YLKLog.i("YLKCamera", "onEncodeStat bitrate: " + bitRate + " fps: " + frameRate);
            }

            @Override
            public void onEncodeResolution(int w, int h) {
                encoderStatisticsCallback.onEncodeResolution(w, h);
                YLKLog.i("YLKCamera", "onEncodeResolution w: " + w + " h: " + h);
            }

            @Override
            public void onEncodeFirstFrame() {
                YLKLog.i("YLKCamera", "onEncodeFirstFrame");
                encoderStatisticsCallback.onEncodeFirstFrame();
            }

            @Override
            public void onEncodeEncParam(String msg) {
                YLKLog.i("YLKCamera", "onEncodeEncParam:" + msg);
                encoderStatisticsCallback.onEncodeEncParam(msg);
            }

            // Encoder switches are only logged, not forwarded to the statistics callback.
            @Override
            public void onEncoderSwitch() {
                YLKLog.i("YLKCamera", "onEncoderSwitch");
            }

            @Override
            public void onEncodeFrameData(byte[] bytes, int size, long pts, long dts, int offset, VideoEncoderType encoderType) {
                if (frameCallback != null) {
                    frameCallback.onVideoFrameArrived(bytes, size, pts, dts, offset, encoderType);
                }
            }
        });
        preview.startEncoder();
        isStartEncoded = true;
    }

    void stopStreaming() {
        YLKLog.i("YLKCamera", "stopStreaming isStarted:" + isStartEncoded);
        // Clears the flag first, then stops the encoder and removes the listener, so a later
        // startStreaming installs a fresh listener.
        if (isStartEncoded) {
            isStartEncoded = false;
            preview.stopEncoder();
            preview.setEncoderListener(null);
        }
    }

    @Override
    public void setFrameCallback(FrameCallback callback) {
        YLKLog.i("YLK","YLKCamera.setFrameCallback: " + callback);
        this.frameCallback = callback;
    }

    @Override
    public void setPreviewFrameCallback(PreviewFrameCallback callback) {
        preview.setPreviewFrameCallback(callback);
    }

    /**
     * Replaces the no-op default; the listener reads this field on each event, so a change takes
     * effect without restarting streaming.
     */
    void setEncoderStatisticsCallback(EncoderStatisticsCallback encoderStatisticsCallback) {
        this.encoderStatisticsCallback = encoderStatisticsCallback;
    }

}
