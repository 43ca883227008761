// Stand-in for the video library's host-info interface: what the library asks of and tells the app.
package com.yy.videoplayer;

import android.content.Context;

import com.yy.videoplayer.render.VideoRenderNotify;

import java.util.ArrayList;
import java.util.Map;

public interface IVideoLibInfoExt {
    long getUid();
    long getTopSid();
    long getSubSid();
    String getPackageName();
    boolean isLibraryLoaded();
    int getConfig(int key);
    void setConfigs(int key, Map<Integer, Integer> map);
    void notifyHardwareCodecConfigured(boolean h264Valid, boolean hardwareEncodeH264Valid, boolean h265Valid, boolean hardwareEncodeH265Valid);
    void onCoefficientOfVariationOfRenderInterval(long viewerUid, long topSID, long subSID, double coefficient);
    void onViewPlayEventNotify(long topSid, long subSid, int errorCode, long nSequence);
    void onVideoRenderNotify(ArrayList<VideoRenderNotify> list);
    void onFirstFrameRenderNotify(long topSid, long subSid, long uSelfUid, long liveSrcUid, int streamType);
    void onFirstFrameSeeNotify(long topSid, long subSid, long uid);
    void onHardwareDecodeErrorNotify(long topSid, long subSid, int height);
    void onHardwareDecodeWrongFrameNotify(long topSid, String token, byte[] bytes, byte[] bytes1);
    Context hwCodecConfigGetmCtx();
    void hwCodecConfigSetRunTimeStamp(String RunTimeTimeStamp, long mVersionCode);
    boolean hwCodecConfigGetIsRooted();
}
