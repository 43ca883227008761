package com.yy.certify;

public enum YYCertifyPhotoSourceType {
    PHOTO_TYPE_CAMERA,
    PHOTO_TYPE_ALBUM
}
