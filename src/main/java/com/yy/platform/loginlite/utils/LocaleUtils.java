package com.yy.platform.loginlite.utils;

import java.util.Locale;

public class LocaleUtils {
    public static String getSystemCountry() {
        return Locale.getDefault().getCountry();
    }

    public static String getSystemLanguage() {
        return Locale.getDefault().getLanguage();
    }
}
