package com.yy.common.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/** The app's version, from its package info. The calls of each name give the same. */
public final class VersionInfoUtil {
    private VersionInfoUtil() {
    }

    public static Ver getLocalVer(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return new Ver(info.versionName == null ? "" : info.versionName, info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return new Ver("", 0);
        }
    }

    public static Ver getLocalVersion(Context context) {
        return getLocalVer(context);
    }

    public static Ver getVersion(Context context) {
        return getLocalVer(context);
    }

    public static Ver getVersionInfo(Context context) {
        return getLocalVer(context);
    }

    public static Ver getInstance(Context context) {
        return getLocalVer(context);
    }

    public static String getVersionName(Context context) {
        return getLocalVer(context).getVersionName();
    }

    /** One version: its name (e.g. "3.2.1-SNAPSHOT") and code. */
    public static final class Ver {
        private final String versionName;
        private final int versionCode;

        Ver(String versionName, int versionCode) {
            this.versionName = versionName;
            this.versionCode = versionCode;
        }

        public String getVersionName() {
            return versionName;
        }

        public String getVersionName(Context context) {
            return versionName;
        }

        public String getVersion(Context context) {
            return versionName;
        }

        public int getVersionCode() {
            return versionCode;
        }

        /** The name and the code, e.g. "3.2.1(321)". */
        public String getFullVersionName() {
            return versionName + "(" + versionCode + ")";
        }

        /** The name without a "-SNAPSHOT" ending. */
        public String getVersionNameWithoutSnapshot() {
            return versionName.replace("-SNAPSHOT", "");
        }

        @Override
        public String toString() {
            return getFullVersionName();
        }
    }
}
