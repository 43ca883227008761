// Stand-in for the video library's OrientationType: how a view turns its video.
package com.yy.videoplayer.videoview;

public enum OrientationType {
}
