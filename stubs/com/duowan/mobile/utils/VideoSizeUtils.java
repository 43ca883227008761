// Stand-in for the media library's video size helpers: the size a video is encoded at, and the part of a view that fits it.
package com.duowan.mobile.utils;

import com.duowan.mobile.Constant;

public class VideoSizeUtils {
    public static class EncodeSize {
        public int x;
        public int y;
        public int width;
        public int height;
    }

    /** The part of a viewWidth x viewHeight view that shows the whole encoded picture, centred, at its own aspect. */
    public static EncodeSize calculateViewport(int encodeWidth, int encodeHeight, int viewWidth, int viewHeight,
                                               Constant.ScaleMode mode) {
        EncodeSize size = new EncodeSize();
        if (encodeWidth <= 0 || encodeHeight <= 0) {
            size.width = viewWidth;
            size.height = viewHeight;
            return size;
        }
        if ((long) viewWidth * encodeHeight > (long) viewHeight * encodeWidth) {
            size.height = viewHeight;
            size.width = (int) ((long) viewHeight * encodeWidth / encodeHeight);
        } else {
            size.width = viewWidth;
            size.height = (int) ((long) viewWidth * encodeHeight / encodeWidth);
        }
        size.x = (viewWidth - size.width) / 2;
        size.y = (viewHeight - size.height) / 2;
        return size;
    }
}
