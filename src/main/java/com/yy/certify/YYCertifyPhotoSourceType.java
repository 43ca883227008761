package com.yy.certify;

/**
 * Where a photo for the certify page comes from; type is the code the page uses (1 camera, 2 album).
 */
public enum YYCertifyPhotoSourceType {
    PHOTO_TYPE_CAMERA(1),
    PHOTO_TYPE_ALBUM(2);

    public final int type;

    YYCertifyPhotoSourceType(int type) {
        this.type = type;
    }
}
