// Stand-in for the face-verification camera's preview parameters.
package com.webank.mbank.wecamera.preview;

public class PreviewParams {
}
