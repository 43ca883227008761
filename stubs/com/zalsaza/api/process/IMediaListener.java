// Stand-in for the short-video SDK's progress callback of a media job.
package com.zalsaza.api.process;

public interface IMediaListener {
    void onProgress(float progress);

    void onError(int errorType, String error);

    void onEnd();
}
