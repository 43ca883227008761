/*
 * Adapts the live kit to the IVideoLibInfoExt interface, so the video library can ask for the
 * current user id, the top and sub channel ids, the app package name, whether the native library
 * is loaded, and video config values. It also lets the library report render, first-frame,
 * decoding and hardware-codec events back. Queries are read from UserDb, YLKLive, Env and
 * HwCodecConfig, while event callbacks are forwarded unchanged to the media video object from
 * MediaProvider. No state is kept in the class, so each call reads or forwards the values current
 * at that moment.
 */
package com.yy.yylivekit;

import android.content.Context;

import com.norletix.video.HwCodecConfig;
import com.norletix.video.MediaEventListener;
import com.yy.MediaProvider;
import com.yy.videoplayer.IVideoLibInfoExt;
import com.yy.videoplayer.render.VideoRenderNotify;
import com.bratevik.db.UserDb;

import java.util.ArrayList;
import java.util.Map;

public class YLKVideoSDKGlues implements IVideoLibInfoExt {

    @Override
    public long getUid() {
        return UserDb.getMyUid();
    }

    @Override
    public long getTopSid() {
        // The singleton and its channel can each be absent, for example before any channel is
        // joined; either case yields 0 instead of an exception.
        YLKLive ylkLive = YLKLive.instance();
        if (ylkLive != null && ylkLive.getChannel() != null) {
            return ylkLive.getChannel().top;
        }
        return 0;
    }

    @Override
    public long getSubSid() {
        // Same null guard as getTopSid, so the sub id is 0 under exactly the same conditions as
        // the top id.
        YLKLive ylkLive = YLKLive.instance();
        if (ylkLive != null && ylkLive.getChannel() != null) {
            return ylkLive.getChannel().sub;
        }
        return 0;
    }

    @Override
    public String getPackageName() {
        return Env.instance().context().getPackageName();
    }

    @Override
    public boolean isLibraryLoaded() {
        return MediaEventListener.isLoaded();
    }

    @Override
    public int getConfig(int key) {
        // Config reads and writes are passed through with the same key and map; nothing is cached
        // in this class.
        return MediaProvider.instance().getMediaVideo().getConfig(key);
    }

    @Override
    public void setConfigs(int key, Map<Integer, Integer> map) {
        MediaProvider.instance().getMediaVideo().setConfigs(key, map);
    }

    @Override
    public void notifyHardwareCodecConfigured(boolean h264Valid, boolean hardwareEncodeH264Valid, boolean h265Valid, boolean hardwareEncodeH265Valid) {
        // Passes the four H.264/H.265 decode and hardware-encode validity flags along in the same
        // order they arrived.
        MediaProvider.instance().getMediaVideo().notifyHardwareCodecConfigured(h264Valid, hardwareEncodeH264Valid, h265Valid, hardwareEncodeH265Valid);
    }

    @Override
    public void onCoefficientOfVariationOfRenderInterval(long viewerUid, long topSID, long subSID, double coefficient) {
        MediaProvider.instance().getMediaVideo().onCoefficientOfVariationOfRenderInterval(viewerUid, topSID, subSID, coefficient);
    }

    @Override
    public void onViewPlayEventNotify(long topSid, long subSid, int errorCode, long nSequence) {
        MediaProvider.instance().getMediaVideo().onViewPlayEventNotify(topSid, subSid, errorCode, nSequence);
    }

    @Override
    public void onVideoRenderNotify(ArrayList<VideoRenderNotify> list) {
        MediaProvider.instance().getMediaVideo().onVideoRenderNotify(list);
    }

    @Override
    public void onFirstFrameRenderNotify(long topSid, long subSid, long uSelfUid, long liveSrcUid, int streamType) {
        MediaProvider.instance().getMediaVideo().onFirstFrameRenderNotify(topSid, subSid, uSelfUid, liveSrcUid, streamType);
    }

    @Override
    public void onFirstFrameSeeNotify(long topSid, long subSid, long uid) {
        MediaProvider.instance().getMediaVideo().onFirstFrameSeeNotify(topSid, subSid, uid);
    }

    @Override
    public void onHardwareDecodeErrorNotify(long topSid, long subSid, int height) {
        MediaProvider.instance().getMediaVideo().onHardwareDecodeErrorNotify(topSid, subSid, height);
    }

    @Override
    public void onHardwareDecodeWrongFrameNotify(long topSid, String token, byte[] bytes, byte[] bytes1) {
    }

    @Override
    public Context hwCodecConfigGetmCtx() {
        // The hardware codec hooks use static HwCodecConfig state instead of the media video
        // object.
        return HwCodecConfig.getContext();
    }

    @Override
    public void hwCodecConfigSetRunTimeStamp(String RunTimeTimeStamp, long mVersionCode) {
        HwCodecConfig.setCrashTimestamp(RunTimeTimeStamp, mVersionCode);
    }

    @Override
    public boolean hwCodecConfigGetIsRooted() {
        return HwCodecConfig.isRooted();
    }
}
