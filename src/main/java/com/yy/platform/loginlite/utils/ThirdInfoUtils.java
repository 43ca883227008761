package com.yy.platform.loginlite.utils;

import com.yy.platform.loginlite.ThirdInfo;

import org.json.JSONObject;

/**
 * Reads the user of a third-party login from the data JSON of its answer.
 */
public class ThirdInfoUtils {
    public static void unPack(JSONObject json, ThirdInfo info) {
        info.mUid = json.optLong("uid");
        info.mCredit = json.optString("credit");
        info.mIsNewUser = json.optBoolean("isNewUser");
        info.mTS = json.optLong("ts");
        info.mThirdInfo = json.optString("thirdInfo");
        info.mChannel = json.optString("channel");
        info.mExt = json.optString("ext");
        info.mBizParam = json.optString("bizParam");
    }
}
