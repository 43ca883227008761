// Stand-in for the video library's ViewType: the kinds of video view.
package com.yy.videoplayer.videoview;

public enum ViewType {
    SFView
}
