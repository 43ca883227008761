/*
 * Turns a string-keyed configuration map into encoder settings and writes them into a
 * VideoPublisheParam: capture size and frame rate, encoder type and parameter string, one
 * low-stream encoder config, and a ladder of weak-network fallback tiers. One shared instance
 * keeps the parsed values, so setCustomVideoConfig has to run first. Until it does, the low-stream
 * fields are zero, the parameter strings are null and the tier lists are empty.
 * setCustomVideoConfig and getEncodedVideoConfig are synchronized on the instance, so a config
 * update cannot interleave with a computation. getEncodedVideoConfig runs the private helpers in a
 * fixed order: capture resolution, then the low stream, then the weak-net tiers, then a
 * small-resolution encoder override.
 */
package com.yy.mediaframework.base;

import com.yy.mediaframework.Constant;
import com.yy.mediaframework.inteligence.common.ResolutionModifyConfig;
import com.yy.mediaframework.utils.YMFLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class YMFCustomVideoUtil {
    public List<YMFLowStreamEncoderConfig> mLowStreamConfigs = new ArrayList<>();

    /**
     * Tiers parsed from "weakNetQuality" in the order given; calcWeakNetConfigs stops at the first
     * tier that reaches the encode bitrate or pixel count, so entries are expected in ascending
     * order.
     */
    public List<NetWorkCfg>mInitQualityConfigs=new ArrayList<>();                            //每一条包括像素数、帧率、码率
    public List<NetWorkCfg>mInitSmoothlyConfigs=new ArrayList<>();

    /**
     * Kept only so that it can be logged; every value used later is copied into the typed fields
     * below.
     */
    private HashMap<String,String> mArgoConfig;
    private int mLowStreamInitWidth; //初始宽度
    private int mLowStreamInitHeight; //初始高度
    private int mLowStreamInitFps;  //初始帧率
    private int mLowStreamInitBitrate; //初始码率
    private String mSoftEncodeParams; //X264参数
    private String mHardEncodeParams; //硬编参数
    private int mEncodeId = 200; //编码器ID，等于220时是H265硬编，等于200时是H264硬编，其他为X264编码器
    private String mWeakNetSoftEncodeParams; //弱网X264参数
    private String mWeakNetHardEncodeParams; //弱网硬编参数
    /**
     * Copied unchanged into videoPublisheParams.weakNetConfigsIntervalSecs whenever a tier list is
     * built.
     */
    public int mWeakNetConfigsIntervalSecs;                   //弱网配置生效间隔（秒）

    /**
     * One tier parsed from text of the form "pixelsxfps@bitrate"; pixels is a total pixel count,
     * not a side length, so the tier's aspect ratio comes from the encode resolution.
     */
    public static class NetWorkCfg{
            public int fps;
            public int bitrate;
            public long pixels;
    }
    /**
     * Lock object used only for the lazy creation below.
     */
    private static byte[] SYNC_FLAG = new byte[1];
    public static volatile YMFCustomVideoUtil mInstance;
    private static final String TAG = "YMFCustomVideoUtil";
    /**
     * Double-checked locking; because mInstance is volatile, a thread that sees it non-null also
     * sees a fully constructed object.
     */
    public static YMFCustomVideoUtil getmInstance(){
        if(mInstance == null){
            synchronized (SYNC_FLAG){
                if(mInstance == null){
                    mInstance = new YMFCustomVideoUtil();
                }
            }
        }
        return mInstance;
    }

    /**
     * Each missing key falls back to a default. A null map is logged and then throws at the first
     * get, which the catch swallows. A non-numeric value also aborts the remaining steps, so
     * fields parsed before the failure keep their new values and later ones keep their old values.
     */
    public synchronized void setCustomVideoConfig(HashMap<String,String> ArgoConfig){
        try {
            mArgoConfig = ArgoConfig;
            YMFLog.info(this,TAG," " + (mArgoConfig==null?" null":mArgoConfig.toString()));
            mLowStreamInitWidth = Integer.parseInt(ArgoConfig.get("lowStreamInitWidth")!=null?ArgoConfig.get("lowStreamInitWidth"):"256");
            mLowStreamInitHeight = Integer.parseInt(ArgoConfig.get("lowStreamInitHeight")!=null?ArgoConfig.get("lowStreamInitHeight"):"256");
            mLowStreamInitFps = Integer.parseInt(ArgoConfig.get("lowStreamInitFps")!=null?ArgoConfig.get("lowStreamInitFps"):"5");
            mLowStreamInitBitrate = Integer.parseInt(ArgoConfig.get("lowStreamInitBitrate")!=null?ArgoConfig.get("lowStreamInitBitrate"):"80");
            mSoftEncodeParams = ArgoConfig.get("softParam")!=null?ArgoConfig.get("softParam"):"";
            mHardEncodeParams = ArgoConfig.get("hardParam")!=null?ArgoConfig.get("hardParam"):"";
            mEncodeId = Integer.parseInt(ArgoConfig.get("encodeId")!=null?ArgoConfig.get("encodeId"):"200");
            mWeakNetSoftEncodeParams = ArgoConfig.get("weakNetSoftParam")!=null?ArgoConfig.get("weakNetSoftParam"):"";
            mWeakNetHardEncodeParams = ArgoConfig.get("weakNetHardParam")!=null?ArgoConfig.get("weakNetHardParam"):"";
            mWeakNetConfigsIntervalSecs = Integer.parseInt(ArgoConfig.get("weakNetConfigsIntervalSecs")!=null?ArgoConfig.get("weakNetConfigsIntervalSecs"):"5");
            // The default has four tiers at 5 fps; the bitrates are compared directly with
            // encodeBitrate, so they must use the same unit.
            String weakNetQuality = ArgoConfig.get("weakNetQuality")!=null?ArgoConfig.get("weakNetQuality"):"103680x5@100000,235520x5@200000,522240x5@300000,921600x5@400000";
            String[] weakNetQualityArray = weakNetQuality.split(",");
            // A value made only of commas splits into an empty array, so the list is not cleared
            // and the previously parsed tiers stay in place.
            if(weakNetQualityArray.length>0){
                mInitQualityConfigs.clear();
                for(String weakOneCfg:weakNetQualityArray){
                    // The character class matches 'x', '|' or '@', so "103680x5@100000" yields
                    // ["103680","5","100000"]; a non-numeric part throws and abandons this list
                    // half-filled and the smoothly list untouched.
                    String[] info = weakOneCfg.split("[x|@]");
                    // Entries without exactly three parts are skipped and logged rather than
                    // aborting the whole list.
                    if(info.length==3){
                        NetWorkCfg cfg = new NetWorkCfg();
                        cfg.pixels = Long.parseLong(info[0]);
                        cfg.fps = Integer.parseInt(info[1]);
                        cfg.bitrate = Integer.parseInt(info[2]);

                        mInitQualityConfigs.add(cfg);
                    }else{
                        YMFLog.error(this,TAG," weakNetQuality error "+weakNetQuality+" in " + weakOneCfg);
                    }
                }
            }
            // Same pixel counts as the quality default, but at 10 fps with higher bitrates.
            String weakNetSmoothly = ArgoConfig.get("weakNetSmoothly")!=null?ArgoConfig.get("weakNetSmoothly"):"103680x10@100000,235520x10@400000,522240x10@800000,921600x10@1200000";
            String[] weakNetSmoothlyArray = weakNetSmoothly.split(",");
            if(weakNetSmoothlyArray.length>0){
                mInitSmoothlyConfigs.clear();
                for(String weakOneCfg:weakNetSmoothlyArray){
                    String[] info = weakOneCfg.split("[x|@]");
                    if(info.length==3){
                        NetWorkCfg cfg = new NetWorkCfg();
                        cfg.pixels = Long.parseLong(info[0]);
                        cfg.fps = Integer.parseInt(info[1]);
                        cfg.bitrate = Integer.parseInt(info[2]);

                        mInitSmoothlyConfigs.add(cfg);
                    }else{
                        YMFLog.error(this,TAG," weakNetSmoothly error "+weakNetSmoothly+" in " + weakOneCfg);
                    }
                }
            }
        }catch (Exception e){
            YMFLog.error(this,TAG," setCustomVideoConfig "+ mArgoConfig + " error " + e.toString());
        }
    }

    /**
     * Frame rate is 30 unless performance mode copies the encode rate. For the other strategies,
     * auto mode with an encode area at or below 307200 uses 480x640, otherwise 720x1280, and
     * orientation 1 or 3 swaps to landscape. Example: auto mode, encode 360x640 (230400),
     * orientation 0, gives a 480x640 capture.
     */
    private void calcCameraCaptureRes(VideoPublisheParam videoPublisheParams){
        videoPublisheParams.captureFrameRate = 30;
        //根据视频采集策略获取视频采集宽度和高度
        if(videoPublisheParams.mCameraCaptureStrategy == Constant.CaptureStrategy.PerformanceMode.ordinal()){
            videoPublisheParams.captureResolutionWidth = videoPublisheParams.encodeResolutionWidth;   //采集分辨率与编码分辨率一致
            videoPublisheParams.captureResolutionHeight = videoPublisheParams.encodeResolutionHeight;

            videoPublisheParams.captureFrameRate = videoPublisheParams.encodeFrameRate;
        }else {
            int captureShortSide = 720; // 采集分辨率的长短边
            int captureLongSide = 1280;
            //自动模式下目标分辨率不超过480x640时用较小的采集分辨率
            if (videoPublisheParams.mCameraCaptureStrategy == Constant.CaptureStrategy.AutoMode.ordinal() && (videoPublisheParams.encodeResolutionWidth * videoPublisheParams.encodeResolutionHeight) <= 480* 640 ) {
                captureShortSide = 480;
                captureLongSide = 640;
            }
            //采集分辨率
            if ((videoPublisheParams.screenOrientation == 1)
                    || (videoPublisheParams.screenOrientation == 3)) {
                //横屏
                videoPublisheParams.captureResolutionWidth = captureLongSide;
                videoPublisheParams.captureResolutionHeight = captureShortSide;
            } else {
                //竖屏
                videoPublisheParams.captureResolutionWidth = captureShortSide;
                videoPublisheParams.captureResolutionHeight = captureLongSide;
            }
        }
    }

    /**
     * Landscape fixes the width at mLowStreamInitWidth and scales the height; portrait or square
     * fixes the height. Example: 1280x720 with width 256 gives 256*0.5625=144 and (144+1)&~1=144,
     * so the output is 256x144.
     */
    private void calcLowStreamParams(VideoPublisheParam videoPublisheParams){
        if(videoPublisheParams.encodeResolutionWidth > videoPublisheParams.encodeResolutionHeight && mLowStreamInitWidth>0){//横屏
            float scale = videoPublisheParams.encodeResolutionHeight *1.0f/videoPublisheParams.encodeResolutionWidth;

            YMFLowStreamEncoderConfig data = new YMFLowStreamEncoderConfig();
            data.mConfigId = 1;
            data.mEncoderId = 201;
            data.mEncodeWidth = mLowStreamInitWidth;
            // Truncating, adding one and clearing the low bit gives an even value: 143.x becomes
            // 144, and 144.x stays 144.
            data.mEncodeHeight = ((int)(data.mEncodeWidth *scale)+1)&~0x1;
            data.mFrameRate = mLowStreamInitFps;
            data.mCodeRate = mLowStreamInitBitrate;
            // Min, max and target bitrate are all the same value, so the low stream has a single
            // fixed bitrate.
            data.mMaxCodeRate = mLowStreamInitBitrate;
            data.mMinCodeRate = mLowStreamInitBitrate;
            data.mEncodeParam = "";

            // Replaces any earlier entries, so the list always ends with exactly one low-stream
            // config.
            videoPublisheParams.lowStreamConfigs.clear();
            videoPublisheParams.lowStreamConfigs.add(data);
        }else{//竖屏
            YMFLowStreamEncoderConfig data = new YMFLowStreamEncoderConfig();
            float scale = videoPublisheParams.encodeResolutionWidth *1.0f/videoPublisheParams.encodeResolutionHeight;

            data.mConfigId = 1;
            data.mEncoderId = 201;
            data.mEncodeHeight = mLowStreamInitHeight;
            data.mEncodeWidth = ((int)(data.mEncodeHeight*scale)+1)&~0x1;
            data.mFrameRate = mLowStreamInitFps;
            data.mCodeRate = mLowStreamInitBitrate;
            data.mMaxCodeRate = mLowStreamInitBitrate;
            data.mMinCodeRate = mLowStreamInitBitrate;
            data.mEncodeParam = "";

            videoPublisheParams.lowStreamConfigs.clear();
            videoPublisheParams.lowStreamConfigs.add(data);

        }
    }

    /**根据降级策略生成弱网档位配置，最后一档为原始编码配置*/
    private void calcWeakNetConfigs(VideoPublisheParam videoPublisheParams){
        //选择对应的档位
        List<NetWorkCfg>mInitConfigs=null;
        // Any other strategy value leaves mInitConfigs null, which takes the warning branch and
        // leaves weakNetConfigs as it was.
        if(videoPublisheParams.mDegradationStrategy == Constant.DegradationStrategy.Quality.ordinal()){
            mInitConfigs = mInitQualityConfigs;
        }else if(videoPublisheParams.mDegradationStrategy == Constant.DegradationStrategy.Smoothly.ordinal()){
            mInitConfigs = mInitSmoothlyConfigs;
        }
        if(mInitConfigs!=null&&mInitConfigs.size()!=0){
            //初始化&拷贝
            VideoEncoderType encodeType = videoPublisheParams.encodeType;
            // The first tier's previous bitrate starts at the low-stream bitrate, so the ladder
            // begins where the low stream ends.
            int lastFps = mLowStreamInitFps;
            int lastBitrate = mLowStreamInitBitrate;
            videoPublisheParams.weakNetConfigsIntervalSecs = mWeakNetConfigsIntervalSecs;
            videoPublisheParams.weakNetConfigs.clear();
            for(NetWorkCfg netWorkCfg:mInitConfigs){
                //根据像素数按编码宽高比计算分辨率的宽和高
                int  width = ((int)(Math.sqrt(netWorkCfg.pixels*videoPublisheParams.encodeResolutionWidth/videoPublisheParams.encodeResolutionHeight))+1)&~0x1;
                int height = ((int)(width*((float)videoPublisheParams.encodeResolutionHeight/videoPublisheParams.encodeResolutionWidth))+1)&~0x1;

                // Example: for 1280x720 at encodeBitrate 1000000, the default quality tiers
                // 103680, 235520 and 522240 are emitted and 921600 stops the loop. Tiers after the
                // break are never examined, even if they are smaller.
                if(netWorkCfg.bitrate>=videoPublisheParams.encodeBitrate || netWorkCfg.pixels>=(long)videoPublisheParams.encodeResolutionWidth*videoPublisheParams.encodeResolutionHeight){
                    //不低于当前编码分辨率或编码码率的档位不再输出
                    break;
                }
                // In quality mode, the fifth and sixth arguments are both the tier's own fps.
                if(videoPublisheParams.mDegradationStrategy == Constant.DegradationStrategy.Quality.ordinal()){
                    if(videoPublisheParams.encodeType == VideoEncoderType.HARD_ENCODER_H265){
                        videoPublisheParams.weakNetConfigs.add(new ResolutionModifyConfig(width,height,lastBitrate,netWorkCfg.bitrate,netWorkCfg.fps,netWorkCfg.fps,VideoEncoderType.HARD_ENCODER_H265,mWeakNetHardEncodeParams));
                    }else{
                        // On the first pass lastBitrate still equals mLowStreamInitBitrate, so the
                        // lowest tier always uses X264 with the soft params. Later tiers switch to
                        // H264 hardware unless the encoder is X264, and any tier whose previous
                        // bitrate happens to equal that value also stays on X264.
                        if(videoPublisheParams.encodeType == VideoEncoderType.SOFT_ENCODER_X264 || lastBitrate==mLowStreamInitBitrate ){
                            videoPublisheParams.weakNetConfigs.add(new ResolutionModifyConfig(width,height,lastBitrate,netWorkCfg.bitrate,netWorkCfg.fps,netWorkCfg.fps,VideoEncoderType.SOFT_ENCODER_X264,mWeakNetSoftEncodeParams));
                        }else{
                            videoPublisheParams.weakNetConfigs.add(new ResolutionModifyConfig(width,height,lastBitrate,netWorkCfg.bitrate,netWorkCfg.fps,netWorkCfg.fps,VideoEncoderType.HARD_ENCODER_H264,mWeakNetHardEncodeParams));
                        }
                    }
                }else{
                    //目标帧率是当前编码器设定的帧率
                    if(videoPublisheParams.encodeType == VideoEncoderType.HARD_ENCODER_H265){
                        // In smoothly mode, the sixth argument is the encoder's configured frame
                        // rate instead of the tier's.
                        videoPublisheParams.weakNetConfigs.add(new ResolutionModifyConfig(width,height,lastBitrate,netWorkCfg.bitrate,netWorkCfg.fps,videoPublisheParams.encodeFrameRate,VideoEncoderType.HARD_ENCODER_H265,mWeakNetHardEncodeParams));
                    }else{
                        if(videoPublisheParams.encodeType == VideoEncoderType.SOFT_ENCODER_X264 || lastBitrate==mLowStreamInitBitrate  ){
                            videoPublisheParams.weakNetConfigs.add(new ResolutionModifyConfig(width,height,lastBitrate,netWorkCfg.bitrate,netWorkCfg.fps,videoPublisheParams.encodeFrameRate,VideoEncoderType.SOFT_ENCODER_X264,mWeakNetSoftEncodeParams));
                        }else{
                            videoPublisheParams.weakNetConfigs.add(new ResolutionModifyConfig(width,height,lastBitrate,netWorkCfg.bitrate,netWorkCfg.fps,videoPublisheParams.encodeFrameRate,VideoEncoderType.HARD_ENCODER_H264,mWeakNetHardEncodeParams));
                        }
                    }
                }
                //更新档
                lastFps = netWorkCfg.fps;
                // Carries this tier's values forward as the next tier's starting point. If the
                // loop breaks at once, the final entry starts from the low-stream fps and bitrate.
                lastBitrate = netWorkCfg.bitrate;
            }
            //最后一档为原始编码配置
            videoPublisheParams.weakNetConfigs.add(
                    new ResolutionModifyConfig(
                            videoPublisheParams.encodeResolutionWidth,
                            videoPublisheParams.encodeResolutionHeight,
                            lastBitrate,
                            videoPublisheParams.encodeBitrate,
                            lastFps,
                            videoPublisheParams.encodeFrameRate,
                            videoPublisheParams.encodeType,
                            (videoPublisheParams.encodeType == VideoEncoderType.SOFT_ENCODER_X264?
                                    mWeakNetSoftEncodeParams:mWeakNetHardEncodeParams)
                    )
            );
        }else{
            // Reached when the strategy matched neither list or the chosen list is empty;
            // weakNetConfigs keeps whatever it held before.
            YMFLog.warn(this,TAG," calcWeakNetConfigs error list null");
        }
    }
    /**
     * Leaves the parameters untouched when they are null or either strategy is still -1. Encoder
     * id 220 maps to H265 and 200 to H264, both with the hard params; any other id maps to X264
     * with the soft params.
     */
    public synchronized void getEncodedVideoConfig(VideoPublisheParam videoPublisheParams){
        if(videoPublisheParams==null){
            return;
        }
        if(videoPublisheParams.mCameraCaptureStrategy==-1 || videoPublisheParams.mDegradationStrategy ==-1){
            return;
        }
        try{
            videoPublisheParams.encodeType = mEncodeId==220?VideoEncoderType.HARD_ENCODER_H265:(mEncodeId == 200?VideoEncoderType.HARD_ENCODER_H264 :VideoEncoderType.SOFT_ENCODER_X264);//编码器的类型
            videoPublisheParams.encoderParam = (mEncodeId==220||mEncodeId == 200)?mHardEncodeParams:mSoftEncodeParams;

            //Main process
            calcCameraCaptureRes(videoPublisheParams);
            // Both encode sides must exceed the low-stream size. With the defaults of 256, an
            // encode size of 320x240 fails on height, so dual-stream mode is turned off and both
            // lists become null.
            if(videoPublisheParams.encodeResolutionHeight > mLowStreamInitHeight && videoPublisheParams.encodeResolutionWidth > mLowStreamInitWidth ){
                //低画质流参数
                calcLowStreamParams(videoPublisheParams);
                //降级策略
                calcWeakNetConfigs(videoPublisheParams);
            }else{
                videoPublisheParams.weakNetConfigs = null;
                videoPublisheParams.bEnableLocalDualStreamMode = false;
                videoPublisheParams.lowStreamConfigs = null;
            }

            //分辨率过小时H264硬编改用X264软编
            if((videoPublisheParams.encodeResolutionWidth <= 160 || videoPublisheParams.encodeResolutionHeight <= 160)&& videoPublisheParams.encodeType == VideoEncoderType.HARD_ENCODER_H264){
                // Only H264 hardware is replaced and H265 stays. This runs after the tiers are
                // built, so the final tier still carries the earlier encoder type.
                videoPublisheParams.encodeType = VideoEncoderType.SOFT_ENCODER_X264;
                videoPublisheParams.encoderParam = "";
            }
        }catch (Exception e){
            // A fixed portrait 720x1280 capture is used regardless of orientation. The encoder
            // type and params set before the failure are kept.
            videoPublisheParams.captureResolutionWidth = 720;
            videoPublisheParams.captureResolutionHeight = 1280;
            videoPublisheParams.captureFrameRate = videoPublisheParams.encodeFrameRate;

            videoPublisheParams.weakNetConfigs = null;
            videoPublisheParams.lowStreamConfigs = null;
            videoPublisheParams.bEnableLocalDualStreamMode = false;
            YMFLog.error(this, TAG, " getEncodedVideoConfig " + e.toString());
        }
    }


    /**
     * Uses the same sizing and even rounding as calcLowStreamParams but returns a new object and
     * touches no VideoPublisheParam. Landscape with mLowStreamInitWidth of zero or less falls to
     * the height-fixed branch. When either side is zero or less, no field is set and the object is
     * returned as constructed.
     */
    public YMFLowStreamEncoderConfig getLowVideoStreamConfig(int encodeResolutionWidth,int encodeResolutionHeight){
        YMFLowStreamEncoderConfig data = new YMFLowStreamEncoderConfig();
        if(encodeResolutionWidth > encodeResolutionHeight && encodeResolutionWidth>0 && encodeResolutionHeight>0 && mLowStreamInitWidth>0){//横屏
            float scale = encodeResolutionHeight *1.0f/encodeResolutionWidth;

            data.mConfigId = 1;
            data.mEncoderId = 201;
            data.mEncodeWidth = mLowStreamInitWidth;
            data.mEncodeHeight = ((int)(data.mEncodeWidth *scale)+1)&~0x1;
            data.mFrameRate = mLowStreamInitFps;
            data.mCodeRate = mLowStreamInitBitrate;
            data.mMaxCodeRate = mLowStreamInitBitrate;
            data.mMinCodeRate = mLowStreamInitBitrate;
            data.mEncodeParam = "";
        }else if(encodeResolutionWidth> 0&& encodeResolutionHeight > 0){//竖屏

            float scale = encodeResolutionWidth *1.0f/encodeResolutionHeight;

            data.mConfigId = 1;
            data.mEncoderId = 201;
            data.mEncodeHeight = mLowStreamInitHeight;
            data.mEncodeWidth = ((int)(data.mEncodeHeight*scale)+1)&~0x1;
            data.mFrameRate = mLowStreamInitFps;
            data.mCodeRate = mLowStreamInitBitrate;
            data.mMaxCodeRate = mLowStreamInitBitrate;
            data.mMinCodeRate = mLowStreamInitBitrate;
            data.mEncodeParam = "";

        }
        // Logged without an owner object; the config's toString is the whole message.
        YMFLog.info(null,TAG,data.toString());
        return data;
    }
}
