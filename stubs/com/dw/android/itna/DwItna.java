// Stand-in for the DwItna anti-abuse engine: keeps the device id; runs no code and answers with an empty anti-code.
package com.dw.android.itna;

import android.content.Context;

public class DwItna {
    private static String udbId;

    public static void setUdbId(String id) {
        udbId = id;
    }

    public static byte[] exec(Context context, byte[] code, String appId, int userAppId) {
        return new byte[0];
    }
}
