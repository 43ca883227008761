// Stand-in for the media framework's YMFLog: the video library's YMFLog under this name, sharing its registered logger.
package com.yy.mediaframework.utils;

public class YMFLog extends com.yy.videoplayer.utils.YMFLog {
}
