package com.yy.yylivekit.audience.streamline;

import com.yy.yylivekit.model.VideoGearInfo;

import java.util.List;
import java.util.Map;

/**
 * Told the stream lines found: the video source, the current line and quality, and the qualities
 * of each line of each source.
 */
public interface IComplete {
    void onLiveStreamLineInfo(int videoSource, int curLine, VideoGearInfo curVideoQuality,
                              Map<Integer, Map<Integer, List<VideoGearInfo>>> sourceLineQualities);
}
