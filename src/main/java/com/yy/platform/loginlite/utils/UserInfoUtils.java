package com.yy.platform.loginlite.utils;

import com.yy.platform.loginlite.YYInfo;
import com.yy.platform.loginlite.proto.ProtoUserData;

/**
 * Copies the user that a login answer carries into the YYInfo handed to the callbacks.
 */
public class UserInfoUtils {
    public static void unPack(ProtoUserData data, YYInfo info) {
        info.mUid = data.getUid();
        info.mCredit = data.getCredit();
        info.mobileMask = data.getMobileMask();
    }
}
