/*
 * Acts as a single shared entry point for video publishing. It drives either a camera-backed live
 * session tied to a SurfaceView or a screen-capture session, and forwards configuration, control
 * and external-data calls to whichever of them exists. initLiveSession or initScreenLiveSession
 * creates the session and registers this object as its encoder listener. startPublishVideo then
 * hands it a VideoEncoderConfig and starts encoding. Encoded frames come back through
 * onEncodeFrameData and go to the caller's IPublishListener, while the stat and resolution
 * callbacks cache the values that getVideoPublishInfo reads. Nearly every forwarding method
 * silently does nothing when its target session is null.
 */
package com.yy.mediaframework;

import android.graphics.Bitmap;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.view.SurfaceView;

import com.yy.mediaframework.base.VideoEncoderConfig;
import com.yy.mediaframework.base.VideoEncoderType;
import com.yy.mediaframework.gpuimage.FilterType;
import com.yy.mediaframework.gpuimage.custom.ElbeDexWrapper;
import com.yy.mediaframework.gpuimage.custom.PhonePerformanceLevel;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.model.ExternalDecodeInfo;
import com.yy.mediaframework.model.ExternalYYMediaSample;
import com.yy.mediaframework.screenlive.ScreenLiveSessionZalsaZa;
import com.yy.mediaframework.utils.YMFLog;
import com.yy.mediaframework.watermark.WaterMark;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频发布类
 */
public class VideoPublish implements IEncoderListener {
    private static String TAG = "[VideoPublish]";
    /**
     * The lazily created shared instance. All session state below lives on it, so every caller of
     * getInstance sees the same sessions and cached stats.
     */
    private static VideoPublish mInstance;
    /**
     * Non-null from initLiveSession until deInitLiveSession. Most camera-side calls check it and
     * do nothing while it is null.
     */
    private VideoLiveSessionZalsaZa mVideoLiveSessionZalsaZa;
    /**
     * Created only on the first initScreenLiveSession call and cleared by deInitScreenLiveSession.
     */
    private ScreenLiveSessionZalsaZa mScreenLiveSessionZalsaZa;
    private SurfaceView mSurfaceView;
    /**
     * Holds the config last accepted by startPublishVideo. It is reset to a default instance on
     * each new camera session.
     */
    private VideoEncoderConfig mVideoEncoderConfig;
    private String mStreamName;                                         //推流的stream名称
    private ArrayList<String> mGroupNames;                              //推流到的组名称
    private IPublishListener mIPublishListener;
    /**
     * These four cached encoder values are written only by the onEncodeStat and onEncodeResolution
     * callbacks, so they read 0 until the first callback arrives.
     */
    private int mBitRate = 0;
    private int mFrameRate = 0;
    private int mWidth = 0;
    private int mHeight = 0;
    private ElbeDexWrapper mElbeDexWrapper;

    public enum VideoPublishInfoEnum {
        FRAME,
        BITRATE,
        RESOLUTION
    }

    /**
     * Returns the cached values. For RESOLUTION, width sits in the upper 16 bits and height in the
     * lower 16, so 1280x720 gives 1280<<16 | 720 = 83886800. Decode it with >>16 and &0xFFFF. A
     * null argument throws from ordinal(), and every non-null constant hits one of the three
     * branches.
     */
    public int getVideoPublishInfo(VideoPublishInfoEnum infoEnum) {
        if (infoEnum.ordinal() == VideoPublishInfoEnum.FRAME.ordinal()) {
            return mFrameRate;
        } else if (infoEnum.ordinal() == VideoPublishInfoEnum.BITRATE.ordinal()) {
            return mBitRate;
        } else if (infoEnum.ordinal() == VideoPublishInfoEnum.RESOLUTION.ordinal()) {
            return mWidth << 16 | mHeight;
        }
        return -1;
    }

    /**
     * Starts as PublishVideoConfig(0). Only updatePublishVideoConfig replaces it, and
     * getCurPublishVideoConfig returns the same reference.
     */
    private PublishVideoConfig mPublishVideoConfig = new PublishVideoConfig(0);


    /**
     * Private, so the only way to get an instance is through getInstance. Group names stay null
     * until a successful startPublishVideo.
     */
    private VideoPublish() {
        mVideoEncoderConfig = new VideoEncoderConfig();
        mStreamName = "";
        mGroupNames = null;
    }

    public static VideoPublish getInstance() {
        if (mInstance == null) {
            mInstance = new VideoPublish();
        }
        return mInstance;
    }

    /**
     * 创建实例
     * @param view
     * @return
     */
    public int initLiveSession(SurfaceView view, IPublishListener listener) {
        // Calling again with the same view while a session exists is a no-op returning 0. In that
        // case the listener passed in is not stored.
        if (mSurfaceView == view && mVideoLiveSessionZalsaZa != null) {
            return  0;
        }
        mSurfaceView = view;
        mIPublishListener = listener;

        // With a different view, the old session is torn down first: its listener is detached and
        // it is released before the replacement is built.
        if (mVideoLiveSessionZalsaZa != null) {
            deInitLiveSession();
        }
        YMFLog.info(this, TAG + "initLiveSession...surfaceView: " + view);
        mVideoLiveSessionZalsaZa = new VideoLiveSessionZalsaZa(YYVideoSDK.getInstance().getAppContext(), view);
        // Registering this object routes the session's encode callbacks (stats, resolution, frame
        // data) into the methods at the bottom of the class.
        mVideoLiveSessionZalsaZa.setEncoderListener(this);

        mVideoEncoderConfig = new VideoEncoderConfig();
        // The filter wrapper is bound to the new session with the beauty-face filter. Its lookup
        // table is a PNG read from the root of external storage.
        mElbeDexWrapper = new ElbeDexWrapper();
        mElbeDexWrapper.setVideoLiveSessionZalsaZa(mVideoLiveSessionZalsaZa);
        mElbeDexWrapper.setFilterType(FilterType.BeautyFace);
        String lookupFileName =  Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + "baseoppo" + ".png";

        mElbeDexWrapper.setLookupTable(lookupFileName);

        return 0;
    }

    /**
     * Only the first call creates the screen session. Later calls just replace the listener, and
     * the projection they pass is ignored. The ST library is disabled while this session exists
     * and re-enabled by deInitScreenLiveSession.
     */
    public int initScreenLiveSession(MediaProjection mediaProjection, IPublishListener listener,boolean bportrait) {
        mIPublishListener = listener;
        if (mScreenLiveSessionZalsaZa == null) {
            YYVideoSDK.getInstance().enableSTLibrary(false);
            mScreenLiveSessionZalsaZa = new ScreenLiveSessionZalsaZa(YYVideoSDK.getInstance().getAppContext(), mediaProjection);
            mScreenLiveSessionZalsaZa.setEncoderListener(this);
        }

        return 0;
    }

    /**
     * 销毁实例
     * @return
     */
    public int deInitLiveSession() {
        // The listener is cleared before stopAndRelease, so this object stops receiving encode
        // callbacks from the session being released.
        YMFLog.info(this, TAG + "deInitLiveSession....");
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setEncoderListener(null);
            mVideoLiveSessionZalsaZa.stopAndRelease();
            mVideoLiveSessionZalsaZa = null;
        }
        // Unbinding and dropping the wrapper means getElbeDexWrapperObject returns null until the
        // next initLiveSession.
        if (mElbeDexWrapper != null) {
            mElbeDexWrapper.setVideoLiveSessionZalsaZa(null);
            mElbeDexWrapper = null;
        }
        return 0;
    }

    public int deInitScreenLiveSession() {
        YMFLog.info(this, TAG + "deInitLiveSession....");
        if (mScreenLiveSessionZalsaZa != null) {

            // Mirrors initScreenLiveSession: the ST library is turned back on before the screen
            // session is released.
            YYVideoSDK.getInstance().enableSTLibrary(true);
            mScreenLiveSessionZalsaZa.setEncoderListener(null);
            mScreenLiveSessionZalsaZa.stopAndRelease();
            mScreenLiveSessionZalsaZa = null;
        }

        return 0;
    }

    public void setDeltaYYPtsMillions(long millions) {
        YMFLog.info(this, TAG + "setDeltaYYPtsMillions: " + millions);
        // Goes only to the screen session. With only a camera session the value is logged and
        // otherwise ignored.
        if (mScreenLiveSessionZalsaZa != null) {
            mScreenLiveSessionZalsaZa.setDeltaYYPtsMillions(millions);
        }
    }

    /**
     * 设置美颜参数
     * @param beautyVal
     */
    public void setBeautyParam(float beautyVal) {
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setBeautyParam(beautyVal);
        }
    }

    /**
     * 开启摄像头预览
     * @param view
     */
    public void startPreviewWithView(SurfaceView view,CameraPreviewConfig cameraPreviewConfig, IPublishListener listener) {
        // Makes sure a camera session exists for this view. This is a no-op if the view and
        // session are already set up. The preview itself is then started on the shared YYCamera.
        initLiveSession(view, listener);

        YMFLog.info(this, TAG + "startPreviewWithView, config: ");
        // Any position other than FacingFront's ordinal selects the back camera. An orientation of
        // 0 is passed as true and any other value as false.
        CameraUtils.CameraFacing cameraFacing = cameraPreviewConfig.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal() ? CameraUtils.CameraFacing.FacingFront : CameraUtils.CameraFacing.FacingBack;
        YYCamera.getInstance().startPreview(cameraPreviewConfig.mCaptureResolutionWidth, cameraPreviewConfig.mCaptureResolutionHeight, cameraPreviewConfig.mCaptureFrameRate,
                cameraFacing, cameraPreviewConfig.mCaptureOrientation == 0, CameraInterface.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE);
    }

    /**
     * 停止摄像头预览,同时停止发布
     */
    public int stopPreview() {
        YMFLog.info(this, TAG + "stopPreview....");
        // The camera preview is stopped before the session is torn down, which also ends any
        // publishing running on it.
        YYCamera.getInstance().stopPreview();

        deInitLiveSession();
        return 0;
    }

    /**
     * 开启发布,默认只采集,编码,不发送至服务器
     * @return
     */
    public int startPublishVideo(String streamName, ArrayList<String> groupNames, Object config) {
        YMFLog.info(this, TAG + "startPublishVideo, streamName: " + streamName + " ,config: ");

        // A null config also fails the instanceof test, so null and non-VideoEncoderConfig objects
        // both end up invalid. A valid config is stored even when no session exists.
        boolean isConfigInvaild = false;
        if(config == null) {
            isConfigInvaild = true;
        }
        if (config instanceof VideoEncoderConfig) {
            mVideoEncoderConfig = (VideoEncoderConfig)config;
        }else {
            isConfigInvaild = true;
        }

        // The camera session takes precedence. The screen session is used only when there is no
        // camera session. Stream and group names are stored only on these success paths, and -1
        // means an invalid config or no session at all.
        if (mVideoLiveSessionZalsaZa != null && isConfigInvaild == false) {
            mStreamName = streamName;
            mGroupNames = groupNames;
            mVideoLiveSessionZalsaZa.setEncoderConfig(mVideoEncoderConfig);

            mVideoLiveSessionZalsaZa.startEncoder();
        }else if(mScreenLiveSessionZalsaZa != null && isConfigInvaild == false) {
            mStreamName = streamName;
            mGroupNames = groupNames;
            // For hardware H.264/H.265 on the screen path, mEncodeParameter is overwritten on the
            // caller's own config object, because it is the same reference that was stored.
            if(mVideoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H264
                    || mVideoEncoderConfig.mEncodeType == VideoEncoderType.HARD_ENCODER_H265) {
                mVideoEncoderConfig.mEncodeParameter = "bitrate-mode=1";
            }
            mScreenLiveSessionZalsaZa.setEncoderConfig(mVideoEncoderConfig);
            // The capture resolution is set to the encode size, and capture is started before the
            // encoder.
            mScreenLiveSessionZalsaZa.setCaptureResolution(mVideoEncoderConfig.mEncodeWidth,mVideoEncoderConfig.mEncodeHeight);
            mScreenLiveSessionZalsaZa.startCapture();
            mScreenLiveSessionZalsaZa.startEncoder();
        }else
        {
            return -1;
        }

        return 0;
    }

    private void initModifyConfigs(VideoEncoderConfig config) {
        // Wraps the given config as one ResolutionModifyConfig, passing bitrate twice and frame
        // rate twice. It is applied with a 10-second averaging window.
        ResolutionModifyConfig modifyConfig = new ResolutionModifyConfig(config.mEncodeWidth, config.mEncodeHeight, config.mBitRate, config.mBitRate
                , config.mFrameRate, config.mFrameRate, config.mEncodeType, config.mEncodeParameter);

        ArrayList<ResolutionModifyConfig> modifyConfigs = new ArrayList<>();
        modifyConfigs.add(modifyConfig);
        setResolutionModifyConfigs(modifyConfigs, 10);
    }

    /**
     * 关闭推流
     * @return
     */
    public int stopPublishVideo() {
        YMFLog.info(this, TAG + "stopPublishVideo....");
        // Stops only the encoders, on whichever sessions exist. The sessions and camera or screen
        // capture keep running, so startPublishVideo can resume.
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.stopEncoder();
        }
        if (mScreenLiveSessionZalsaZa != null) {
            mScreenLiveSessionZalsaZa.stopEncoder();
        }

        return 0;
    }

    /**
     * 获取当前视频配置
     * @return
     */
    public PublishVideoConfig getCurPublishVideoConfig() {
        return mPublishVideoConfig;
    }

    /**
     * 更新发布视频流配置
     * @param config
     * @return
     */
    public boolean updatePublishVideoConfig(PublishVideoConfig config) {
        // Returns true whenever config is non-null. The return value of the restart below is
        // discarded.
        if (config == null) {
            YMFLog.error(this, TAG + "updatePublishVideoConfig:config is null");
            return false;
        }

        mPublishVideoConfig = config;
        // Restarts publishing with the new config, reusing the stream name and groups stored by
        // the last successful startPublishVideo.
        stopPublishVideo();
        startPublishVideo(mStreamName, mGroupNames, mPublishVideoConfig);
        return true;
    }

    public boolean setCameraPosition(int cameraPosition) {
        // The camera is switched only when the requested ordinal differs from the current facing.
        // The method returns true either way.
        if (cameraPosition != YYCamera.getInstance().getCameraFacing().ordinal()) {
            YYCamera.getInstance().switchCamera();
        }
        return true;
    }

    public int getCameraPosition() {
        return YYCamera.getInstance().getCameraFacing().ordinal();
    }

    public int setWatermark(Bitmap logo, int frontViewX, int frontViewY) {
        // Returns -1 if there is no camera session, logo or view. The watermark is sized from the
        // view's current width and height and anchored top-left at the given offsets.
        if (mVideoLiveSessionZalsaZa == null ||logo == null || mSurfaceView == null) return -1;
        WaterMark waterMark = new WaterMark(logo, mSurfaceView.getWidth(), mSurfaceView.getHeight(), frontViewX, frontViewY, WaterMark.Align.LeftTop);
        mVideoLiveSessionZalsaZa.setWaterMark(waterMark);
        return 0;
    }

    public boolean setVideoZoomFactor(float zf) {
        return false;
    }

    public float getVideoZoomFactor() {
        return 0;
    }

    public boolean setTorchMode(int on) {
        return false;
    }

    public int getTorchMode() {
        return 0;
    }

    public SurfaceView getCurrentView() {
        return mSurfaceView;
    }

    /**
     * 请求编出I帧
     */
    public void requestEncodeIFrame() {
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.requestIFrame();
        }
    }

    /**
     * 上一级主动通知带宽
     * @param bittrate
     */
    public void setNetworkBitrateSuggest(int bittrate) {
        if (mVideoLiveSessionZalsaZa != null) {
            YMFLog.info(this, TAG + "[tracer] setNetworkBitrateSuggest outside " + bittrate);
            mVideoLiveSessionZalsaZa.setNetworkBitrateSuggest(bittrate);
        }
    }

    /****************************************IEncoderListener 回调****************************************/
    public void onEncodeStat(int bitrate, int frame) {
        // Cached for getVideoPublishInfo. These two callbacks are the only writers of the stat
        // fields.
        mBitRate = bitrate;
        mFrameRate = frame;

    }
    public void onEncodeResolution(int width, int height) {
        mWidth = width;
        mHeight = height;
    }
    public void onEncoderSwitch() {

    }
    public void onEncodeFrameData(byte[] stream, int length, long pts, long dts, int frameInfo,VideoEncoderType encoderType) {
        // Frames are passed through unchanged. When no listener is set they are dropped.
        if (mIPublishListener != null) {
            mIPublishListener.onEncodeFrameData(stream, length, pts, dts, frameInfo, encoderType);
        }

    }

    public void onEncodeEncParam(String param) {

    }

    public void onEncodeFirstFrame() {

    }

    public void setTextureListener(ITextureListener textureListener) {
        if (mVideoLiveSessionZalsaZa != null) {
            YMFLog.info(this, TAG + "setTextureListener: " + textureListener);
            mVideoLiveSessionZalsaZa.setTextureListener(textureListener);
        }
    }

    public void enableMirror(boolean mirror) {
        YMFLog.info(this, TAG + "enableMirror : " + mirror);
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.enableMirror(mirror);
        }
    }

    public void setExternalDecodeInterface(ExternalInterface.IExternalDecode externalDecodeInterface) {
        YMFLog.info(this, TAG + "setExternalDecodeInterface : " + externalDecodeInterface);
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setExternalDecodeInterface(externalDecodeInterface);
        }
    }

    public void setExternalVideoInterface(ExternalInterface.IExternalCameraData externalDecodeInterface) {
        YMFLog.info(this, TAG + "setExternalVideoInterface : " + externalDecodeInterface);
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setExternalVideoInterface(externalDecodeInterface);
        }
    }

    public void pushEncodeExternalData(ExternalYYMediaSample sample) {
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.pushEncodeExternalData(sample);
        }
    }

    public void setGLManagerRunnable(Runnable runnable) {
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setGLManagerRunnable(runnable);
        }
    }

    public void pushExternalVideoDecodeInfo(ExternalDecodeInfo decodeInfo) {
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.pushExternalVideoDecodeInfo(decodeInfo);
        }
    }

    public void onExternalVideoEnd() {
        YMFLog.info(this, TAG + "onExternalVideoEnd....");
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.onExternalVideoEnd();
        }
    }

    /**
     * Applied to every session that currently exists, camera and screen alike.
     */
    public int setHardwareEncoderAvailable(boolean available) {
        YMFLog.info(this, TAG + "setHardwareEncoderAvailable: " + available);
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setHardwareEncoderAvailable(available);
        }
        if (mScreenLiveSessionZalsaZa != null) {
            mScreenLiveSessionZalsaZa.setHardwareEncoderAvailable(available);
        }
        return 0;
    }

    public ElbeDexWrapper getElbeDexWrapperObject(){
        return mElbeDexWrapper;
    }

    public void updateCameraPreviewParam(CameraPreviewConfig config) {
        // Uses the same facing and orientation mapping as startPreviewWithView, but changes the
        // parameters of the running preview instead of starting a new one.
        CameraUtils.CameraFacing cameraFacing = config.mCameraPosition == CameraUtils.CameraFacing.FacingFront.ordinal() ? CameraUtils.CameraFacing.FacingFront : CameraUtils.CameraFacing.FacingBack;
        YYCamera.getInstance().changePreviewParameter(config.mCaptureResolutionWidth, config.mCaptureResolutionHeight, config.mCaptureFrameRate,
                cameraFacing, config.mCaptureOrientation == 0, CameraInterface.CameraResolutionMode.CAMERA_RESOLUTION_RANGE_MODE);
    }

    public void setPhonePerformanceLevel(int level) {
        YMFLog.info(this, "setPhonePerformanceLevel: " + level);
        // 2 maps to Level_2 and 1 to Level_1. Every other value, including negatives and anything
        // above 2, falls back to Level_0.
        if (level == 2) {
            YYVideoSDK.getInstance().setPhonePerformanceLevel(PhonePerformanceLevel.Level_2);
        }else if (level == 1){
            YYVideoSDK.getInstance().setPhonePerformanceLevel(PhonePerformanceLevel.Level_1);
        }else {
            YYVideoSDK.getInstance().setPhonePerformanceLevel(PhonePerformanceLevel.Level_0);
        }
    }

    public void setResolutionModifyConfigs(List<ResolutionModifyConfig> configs, int avgDurationSecond) {
        // A null list is logged and ignored. A non-null list reaches only the camera session,
        // together with its averaging window in seconds.
        if (configs == null) {
            YMFLog.info(this, "setResolutionModifyConfigs: null");
            return;
        }
        YMFLog.info(this, "setResolutionModifyConfigs: " + configs.size() + " secs:" + avgDurationSecond);
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setResolutionModifyConfigs(configs, avgDurationSecond);
        }
    }

    public void changeScreenLiveMode(Boolean screenMode,Bitmap bitmap)
    {
        // Affects only the screen session.
        if (mScreenLiveSessionZalsaZa != null) {
            mScreenLiveSessionZalsaZa.changeScreenLiveMode(screenMode,bitmap);
        }
    }

    public void setLowDelayMode(boolean lowDelayMode) {
        // Affects only the camera session. With only a screen session this call does nothing.
        if (mVideoLiveSessionZalsaZa != null) {
            mVideoLiveSessionZalsaZa.setLowDelayMode(lowDelayMode);
        }
    }
}
