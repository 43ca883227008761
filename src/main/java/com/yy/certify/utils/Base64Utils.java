package com.yy.certify.utils;

import android.util.Base64;

public class Base64Utils {

    /**
     * @param flags android.util.Base64 flags (2 = NO_WRAP)
     */
    public static String encodeToString(byte[] input, int flags) {
        return Base64.encodeToString(input, flags);
    }
}
