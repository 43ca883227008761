// Stand-in for the media framework's preview filter kinds.
package com.yy.mediaframework.gpuimage;

public enum FilterType {
    BeautyFace
}
