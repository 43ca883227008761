// Stand-in for the short-video SDK's video constants: the identity texture transform.
package com.zalsaza.mediacodec;

public final class VideoConstant {
    public static final float[] mtxIdentity = {
            1, 0, 0, 0,
            0, 1, 0, 0,
            0, 0, 1, 0,
            0, 0, 0, 1,
    };

    private VideoConstant() {
    }
}
