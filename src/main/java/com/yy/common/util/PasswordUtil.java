/*
 * Password checks: isNumericPassword tests whether the whole text is six or more digits.
 */
package com.yy.common.util;

import java.util.regex.Pattern;

public class PasswordUtil {
    /**
     * 密码强度
     */
    public enum PasswordStrength {
        TooShort,
        TooObvious,
        Weak,
        Good,
        Strong,
        VeryStrong,
    }

    public static boolean isNumericPassword(CharSequence pwd) {
        // matches() needs the entire input to fit: "123456" passes, while "12345" and "12a456"
        // fail.
        Pattern obviousMode = Pattern.compile("\\d{6,}");
        return obviousMode.matcher(pwd).matches();
    }


}
