// Stand-in for the media framework's ILog: the same log sink as the video library's ILog.
package com.yy.mediaframework.utils;

public interface ILog extends com.yy.videoplayer.utils.ILog {
}
