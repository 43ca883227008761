package com.yy.common.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;

public class AppMetaDataUtil {

    /**
     * The ABI that the app's native libraries were installed for (e.g. "arm64-v8a"); the device's
     * preferred ABI where the system does not tell.
     */
    public static String getCpuAbiInfo(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        try {
            Object abi = ApplicationInfo.class.getField("primaryCpuAbi").get(info);
            if (abi instanceof String && !((String) abi).isEmpty()) {
                return (String) abi;
            }
        } catch (Throwable ignored) {
            // a hidden field: absent on some systems
        }
        return Build.SUPPORTED_ABIS.length > 0 ? Build.SUPPORTED_ABIS[0] : "";
    }
}
