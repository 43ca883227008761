/*
 * Holds a Base64-encoded script text, three extra strings and a set of bit flags. It also offers
 * static helpers that read the "gateway" and "code" values from a JSON prompt string, logging the
 * error and returning null when parsing fails.
 */
package com.cynelix.core.auth.bean;

import android.util.Base64;

import com.yy.common.mLog.LogHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class DynamicAuth {

    /**
     * Single-bit masks 1, 2, 4, 8, 16 and 32 for testing flags, for example flags & flagBit4.
     */
    public static int flagBit1 = 1;
    public static int flagBit2 = 1 << 1;
    public static int flagBit4 = 1 << 2;
    public static int flagBit8 = 1 << 3;
    public static int flagBit16 = 1 << 4;
    public static int flagBit32 = 1 << 5;

    public String jsContentBase64;

    public String extraInfo = "";

    public String extraToken = "";

    public String extraSign = "";

    public int flags;

    public String getJsContent() {
        try {
            // Decodes with Base64.DEFAULT and turns the bytes into text with the platform default
            // charset; any exception is logged and null is returned.
            return new String(Base64.decode(jsContentBase64, Base64.DEFAULT));
        } catch (Exception e) {
            LogHelper.logInfo("DynamicAuth", "getJSContent error! " + e);
        }
        return null;
    }

    /**
     * 解析发送短信的网关
     */
    public static String parseGateway(String promptContent) {
        String gateway = null;
        try {
            JSONObject obj = new JSONObject(promptContent);
            // optString gives an empty string when the key is absent, so null here only means the
            // JSON failed to parse.
            gateway = obj.optString("gateway");
        } catch (JSONException e) {
            LogHelper.logError("DynamicAuth", "parse STRATEGY_SMS_UP error! promptContent=%s", e, new Object[]{promptContent});
        }
        return gateway;
    }

    /**
     * 解析发送短信的验证码
     */
    public static String parseCode(String promptContent) {
        String code = null;
        try {
            JSONObject obj = new JSONObject(promptContent);
            // As in parseGateway, a missing key yields an empty string and invalid JSON yields
            // null.
            code = obj.optString("code");
        } catch (JSONException e) {
            LogHelper.logError("DynamicAuth", "parse STRATEGY_SMS_UP error! promptContent=%s", e, new Object[]{promptContent});
        }
        return code;
    }

}
