// Stand-in for the face-verification camera's preview frame callback.
package com.webank.mbank.wecamera.preview;

public interface WePreviewCallback {
}
