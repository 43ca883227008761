package com.yy.certify;

/**
 * The third-party identity checks; text is the name that the certify pages send and receive.
 */
public enum YYCertifyType {
    CERTIFY_TYPE_ALIPAYONE("alipayone"),
    CERTIFY_TYPE_TENCENT_SDK("tencent_sdk");

    public final String text;

    YYCertifyType(String text) {
        this.text = text;
    }
}
