// Stand-in for the short-video SDK's recording callback.
package com.zalsaza.api.videorecord;

public interface IVideoRecordListener {
    void onStart(boolean success);

    void onProgress(float progress);

    void onStop(boolean success);
}
