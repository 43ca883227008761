// Stand-in for the short-video SDK's camera info: the orientation of the camera picture in degrees.
package com.zalsaza.mediafilters;

public class YMRCameraInfo {
    public int mOrientation;
}
