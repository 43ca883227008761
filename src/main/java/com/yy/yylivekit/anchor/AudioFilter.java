package com.yy.yylivekit.anchor;

import com.yy.IMediaVideo;
import com.yy.MediaProvider;

public class AudioFilter {

    /**
     * The media object is fetched once, when this filter is constructed.
     */
    private final IMediaVideo media = MediaProvider.instance().getMediaVideo();

    /**
     * Package-private, so only classes in the anchor package create filters.
     */
    AudioFilter() {

    }

    /**
     * 美音开关
     *
     * @param enable 标记是否开启美音滤镜
     */
    public void setVoiceBeautifyEnable(boolean enable) {
        media.SetVoiceBeauifyEnable(enable);
    }

    /**
     * 美音设置
     *
     * @param voiceBeauifyType 美音类型
     * @param depth 美音强度
     * @param wetLevel 美音湿度
     */
    public void setVoiceBeautify(int voiceBeauifyType, float depth, float wetLevel) {
        media.SetVoiceBeauify(voiceBeauifyType, depth, wetLevel);
    }

    /**
     * 音效设置
     *
     * @param mode 音效类型
     */
    public void setVeoMode(int mode) {
        media.SetVeoMode(mode);
    }
}
