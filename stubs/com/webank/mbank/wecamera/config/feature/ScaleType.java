// Stand-in for the face-verification camera's preview scaling.
package com.webank.mbank.wecamera.config.feature;

public enum ScaleType {
    CROP_CENTER,
    FIT_CENTER
}
