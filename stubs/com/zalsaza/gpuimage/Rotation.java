// Stand-in for the short-video SDK's picture rotations.
package com.zalsaza.gpuimage;

public enum Rotation {
    NORMAL,
    ROTATION_90,
    ROTATION_180,
    ROTATION_270
}
