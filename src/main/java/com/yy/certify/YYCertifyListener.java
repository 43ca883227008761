package com.yy.certify;

public interface YYCertifyListener {
    /**
     * @param code the usage the result is for (real name or bind mobile)
     */
    void onCertifyResult(boolean success, int code);

    /**
     * The page asks the app for a photo from the camera or the album.
     */
    void onGetPhotoFromSource(YYCertifyPhotoSourceType type);
}
