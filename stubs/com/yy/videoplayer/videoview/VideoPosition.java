// Stand-in for the video library's position of one video in a multi-video view, in pixels.
package com.yy.videoplayer.videoview;

public class VideoPosition {
    public int mX;
    public int mY;
    public int mWidth;
    public int mHeight;
}
