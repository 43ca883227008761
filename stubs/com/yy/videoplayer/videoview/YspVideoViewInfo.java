// Stand-in for the video library's YspVideoViewInfo: what a view knows of a stream it shows.
package com.yy.videoplayer.videoview;

public class YspVideoViewInfo {
}
