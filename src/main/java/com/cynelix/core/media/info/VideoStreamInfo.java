package com.cynelix.core.media.info;

/**
 * One video stream of a channel as the media callbacks report it: its frame size.
 */
public class VideoStreamInfo {
    public int width;
    public int height;
}
