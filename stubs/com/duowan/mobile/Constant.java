// Stand-in for the media library's constants: how a video is scaled into its view and the audio scene modes.
package com.duowan.mobile;

public class Constant {
    public enum ScaleMode {
        AspectFit
    }

    public enum AudioSceneMode {
        kAudioSceneNormalDelayNormalFlowHighQualityBroadCast,
        kAudioSceneNormalDelayNormalFlowSuperHighQualityBroadCast
    }
}
