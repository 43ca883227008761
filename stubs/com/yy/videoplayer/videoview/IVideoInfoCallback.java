// Stand-in for the video library's IVideoInfoCallback: told about the video a view shows.
package com.yy.videoplayer.videoview;

public interface IVideoInfoCallback {
}
