package com.yy.certify;

/**
 * Hands the SDK the signed-in user's uid and ticket each time a certify page is loaded.
 */
public interface YYCertifyAuthInfoListener {
    YYCertifyAuthInfo getAuthInfo();
}
