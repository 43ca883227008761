// Stand-in for the media SDK's log callback: each engine log line with its level and module.
package com.norletix.video;

public interface IMediaLogCallback {
    void onMediaLogWithLevel(int level, int module, String msg);
}
