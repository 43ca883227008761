// Stand-in for the short-video SDK's description of a media file: duration in seconds and frame size.
package com.zalsaza.api.process;

public class MediaInfo {
    public String path;
    public double duration;
    public int width;
    public int height;
}
