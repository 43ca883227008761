/*
 * Contract for the viewer side of a stream: subscribing views, switching quality gears, enabling
 * video, leaving, reacting to the app going to the background, and reading the stream list, uid,
 * app id and screenshots.
 */
package com.cynelix.core.media.watch;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;

import com.cynelix.core.media.info.VideoStreamInfo;
import com.cynelix.core.media.info.VideoQuality;
import com.cynelix.core.media.view.IYYVideoViewExt;
import com.cynelix.core.media.view.YYVideoView;
import com.yy.yylivekit.ILivePlayer;
import com.yy.yylivekit.model.VideoGearInfo;

import java.util.List;

public interface IMediaWatchVideoCoreApi {

    void destroy();

    void setVideoEnable(boolean enable);

    List<VideoStreamInfo> getStreamList();

    VideoGearInfo getCurVideoQuality();

    void leave();

    /**
     * Varargs, so a call with no arguments gives an empty array, which implementers must handle.
     */
    void subscribeVideo(IYYVideoViewExt... yyVideoViewExts);

    /**
     * Takes the gear info together with separate video and audio quality indexes.
     */
    void switchQuality(VideoGearInfo curQuality, int videoQualityIndex, int audioQualityIndex);

    boolean isVideoSubscribed(IYYVideoViewExt videoView);

    void unsubscribeVideo();

    void setMediaOption(ILivePlayer.PlayOption option, VideoQuality videoQuality);

    void setMediaDebugInfoListener(IMediaDebugInfoListener debugInfoListener);

    void onAppBackground(boolean background);

    @Nullable YYVideoView getVideoView();

    /**
     * 获取视频截图
     */
    Bitmap getVideoScreenshot(int prefixWidth);

    long getStreamUid();

    int getVideoAppId();
}
