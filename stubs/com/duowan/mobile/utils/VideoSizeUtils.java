// Stand-in for the media library's video size helpers: the size a video is encoded at.
package com.duowan.mobile.utils;

public class VideoSizeUtils {
    public static class EncodeSize {
    }
}
