// Stand-in for the media SDK's video event types that the player callbacks name; LiveStreamLineLib's notifications are these.
package com.norletix.video;

public class VideoEvents {
    public static class ViewerStatInfo {
    }

    public static class StreamSeiData {
    }

    public static class FirstFrameInfo {
    }

    public static class FirstFrameRenderInfo {
    }

    public static class VideoSizeInfo {
    }

    public static class VideoFpsInfo {
    }

    public static class VideoFrameLossInfo {
    }

    public static class VideoDecoderInfo {
    }

    public static class VideoLostInfo {
    }
}
