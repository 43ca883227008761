/*
 * Describes a web popup: its page, its portrait and landscape placement as screen fractions,
 * corner radius, title bar and dismiss tag. loadJson fills it from an org.json object and switches
 * to loadJsonExactValue when the portrait block holds absolute values. loadHalfWindowJson fills
 * the portrait block from a Gson object. Each portrait path ends in correcteParam, which
 * recomputes the height from aspectRatio and moves bottom windows onto the screen edge. The object
 * crosses component boundaries as a Parcelable.
 */
package com.yy.onepiece.web.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.JsonObject;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.BasicConfig;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewPopupParam implements Parcelable {

    /**
     * Defaults are empty strings rather than null, so string checks on an unloaded object see
     * empty values.
     */
    public String url = "";
    public String actName = "";
    public WebViewPositionInfo portraitInfo = new WebViewPositionInfo();
    public WebViewPositionInfo landscapeInfo = new WebViewPositionInfo();
    public int cornerRadius = 0;  //竖屏圆角大小
    public boolean needTitleBar;
    public String dissmisTag = "";  //弹窗消失时，抛出的tag
    public boolean isBgTransparent;


    public WebViewPopupParam() {
    }

    public WebViewPopupParam(JSONObject jsonObject) {
        loadJson(jsonObject);
    }

    /**
     * Read order must match writeToParcel field by field. Booleans travel as single bytes, with
     * nonzero meaning true.
     */
    protected WebViewPopupParam(Parcel in) {
        url = in.readString();
        actName = in.readString();
        portraitInfo = in.readParcelable(WebViewPositionInfo.class.getClassLoader());
        landscapeInfo = in.readParcelable(WebViewPositionInfo.class.getClassLoader());
        cornerRadius = in.readInt();
        dissmisTag = in.readString();
        needTitleBar = in.readByte() != 0;
        isBgTransparent = in.readByte() != 0;
    }

    public static final Creator<WebViewPopupParam> CREATOR = new Creator<WebViewPopupParam>() {
        @Override
        public WebViewPopupParam createFromParcel(Parcel in) {
            return new WebViewPopupParam(in);
        }

        @Override
        public WebViewPopupParam[] newArray(int size) {
            return new WebViewPopupParam[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
        dest.writeString(actName);
        dest.writeParcelable(portraitInfo, flags);
        dest.writeParcelable(landscapeInfo, flags);
        dest.writeInt(cornerRadius);
        dest.writeString(dissmisTag);
        dest.writeByte((byte) (needTitleBar ? 1 : 0));
        dest.writeByte((byte) (isBgTransparent ? 1 : 0));
    }


    public void loadJson(JSONObject message) {
        try {
            if (message != null) {
                // getString throws when actId or actUrl is missing. That skips the rest of parsing
                // and leaves the remaining fields at their current values.
                actName = message.getString("actId");
                url = message.getString("actUrl");
                // Read before the exact-value check, so loadJsonExactValue, which never reads this
                // key, still sees it when deciding on cornerRadius.
                isBgTransparent = message.optBoolean("isBgTransparent", false);
                // An absent titleBar keeps the current value, which is false on a fresh object.
                if (message.has("titleBar")) {
                    needTitleBar = message.getBoolean("titleBar");
                }
                JSONObject jsonObject = message.optJSONObject("portrait");
                // An x above 1 cannot be a screen fraction, so together with a positive width the
                // block is taken as absolute values. For example, x 20 with width 300 goes to
                // loadJsonExactValue, while x 0.1 stays here. That path returns early, so
                // landscape keeps its full-screen defaults.
                if (jsonObject != null && jsonObject.optDouble("x", 0) > 1 && jsonObject.optDouble("width", 0) > 0) {
                    loadJsonExactValue(message);
                    return;
                }
                if (jsonObject != null) {
                    // Each of x, y, width and height is required. A missing one throws, and then
                    // neither the landscape block nor the dismiss tag is read.
                    portraitInfo.marginX = jsonObject.getDouble("x");
                    portraitInfo.marginY = jsonObject.getDouble("y");
                    portraitInfo.aspectRatioWidth = jsonObject.getDouble("width");
                    portraitInfo.aspectRatioHeight = jsonObject.getDouble("height");
                    if (jsonObject.has("aspectRatio")) {
                        portraitInfo.aspectRatio = jsonObject.optDouble("aspectRatio", 0);
                    }
                    if (!isBgTransparent) {
                        // Corners are read only for an opaque background; for a transparent one
                        // cornerRadius keeps its current value.
                        cornerRadius = jsonObject.optInt("cornerRadius", 0);
                    }
                    correcteParam();
                }

                // optJSONObject returns null when landscape is absent, so parsing still reaches
                // dissmisTag.
                jsonObject = message.optJSONObject("landscape");
                if (jsonObject != null) {
                    landscapeInfo.marginX = jsonObject.getDouble("x");
                    landscapeInfo.marginY = jsonObject.getDouble("y");
                    landscapeInfo.aspectRatioWidth = jsonObject.getDouble("width");
                    landscapeInfo.aspectRatioHeight = jsonObject.getDouble("height");
                }
                dissmisTag = message.optString("DISMISS_NOTIFY_TAG", "");
            }
        } catch (JSONException e) {
            // Errors are only logged, and fields set before the failure stay in place.
            LogHelper.logError(this, e);
        }

    }


    /**
     * Converts absolute portrait values to fractions. x and y are divided by the screen's pixel
     * size as given. width and height are read as whole numbers, passed through SizeUtils.dpToPx
     * and then divided. For example, if dpToPx yields 900 on a 1080-wide screen the width fraction
     * is about 0.833, and x 108 gives 0.1.
     */
    public void loadJsonExactValue(JSONObject message) {
        try {
            if (message != null) {
                actName = message.getString("actId");
                url = message.getString("actUrl");
                if (message.has("titleBar")) {
                    needTitleBar = message.getBoolean("titleBar");
                }
                JSONObject jsonObject = message.optJSONObject("portrait");
                int screenWidth = ScreenUtils.getScreenWidth(BasicConfig.getInstance().getAppContext());
                int screenHeight = ScreenUtils.getScreenHeight(BasicConfig.getInstance().getAppContext());
                if (jsonObject != null) {
                    portraitInfo.marginX = jsonObject.getDouble("x") / screenWidth;
                    portraitInfo.marginY = jsonObject.getDouble("y") / screenHeight;
                    portraitInfo.aspectRatioWidth = SizeUtils.dpToPx((float) jsonObject.getInt("width")) * 1.0f / screenWidth;
                    portraitInfo.aspectRatioHeight = SizeUtils.dpToPx((float) jsonObject.getInt("height")) * 1.0f / screenHeight;
                    if (jsonObject.has("aspectRatio")) {
                        portraitInfo.aspectRatio = jsonObject.optDouble("aspectRatio", 0);
                    }
                    if (!isBgTransparent) {
                        cornerRadius = jsonObject.optInt("cornerRadius", 0);
                    }
                    correcteParam();
                }
                // Set here because loadJson returns right after calling this method.
                dissmisTag = message.optString("DISMISS_NOTIFY_TAG", "");
            }
        } catch (JSONException e) {
        }
    }

    /**
     * Requires a portrait object with width, aspectRatio, height, x and y. Those reads sit outside
     * the try, so a missing one throws to the caller. Only a failure reading isBgTransparent is
     * caught and logged, and that field then keeps its prior value.
     */
    public void loadHalfWindowJson(JsonObject json) {
        // 半屏弹窗配置
        try {
            isBgTransparent = json.has("isBgTransparent") ? json.get("isBgTransparent").getAsBoolean() : false;
        } catch (Exception e) {
            LogHelper.logError("WebViewPopupParam", "loadHalfWindowJson", e);
        }

        portraitInfo.aspectRatioWidth = json.getAsJsonObject("portrait").get("width").getAsDouble();
        portraitInfo.aspectRatio = json.getAsJsonObject("portrait").get("aspectRatio").getAsDouble();
        // This height is replaced by correcteParam whenever aspectRatio and width produce a
        // positive height.
        portraitInfo.aspectRatioHeight = json.getAsJsonObject("portrait").get("height").getAsDouble();
        portraitInfo.marginX = json.getAsJsonObject("portrait").get("x").getAsDouble();
        portraitInfo.marginY = json.getAsJsonObject("portrait").get("y").getAsDouble();
        if (!isBgTransparent) {
            if (json.getAsJsonObject("portrait").has("cornerRadius")) {
                cornerRadius = json.getAsJsonObject("portrait").get("cornerRadius").getAsInt();
            }
        }
        correcteParam();
    }

    /**
     * 对部分参数做修正
     */
    public void correcteParam() {
        // The bottom test uses the height before ensureWindowSize replaces it. For example,
        // marginY 0.6 and height 0.4 count as bottom; if the recomputed height is 0.5, marginY
        // becomes 0.5 and the window still ends at the edge. A window that only reaches the edge
        // after recomputation is not moved.
        boolean isBottomWindows = portraitInfo.marginY + portraitInfo.aspectRatioHeight >= 1;
        ensureWindowSize();
        //在底部的窗口
        if (isBottomWindows) {
            // The recomputed sum can land above or below 1; either way marginY is set so the two
            // add up to 1. Only portraitInfo is adjusted.
            if (portraitInfo.marginY + portraitInfo.aspectRatioHeight != 1) {
                // 是否会超过底部
                portraitInfo.marginY = 1 - portraitInfo.aspectRatioHeight;
            }
        }

    }

    /**
     * 确保宽高比正确
     */
    public void ensureWindowSize() {
        double ratioHeight = getRightWindRatioHeight();
        // A zero result means the inputs were incomplete, so the stored height is kept.
        if (ratioHeight > 0 && portraitInfo.aspectRatioHeight != ratioHeight) {
            portraitInfo.aspectRatioHeight = ratioHeight;
        }
    }

    /**
     * 计算正确的高比
     */
    public double getRightWindRatioHeight() {
        // Needs a positive aspectRatio and width plus an app context, and returns 0 otherwise. For
        // example, width 0.8 with aspectRatio 0.5 gives 0.4 times ScreenUtils.getScreenRatio for
        // the app context.
        if (portraitInfo.aspectRatio > 0 && portraitInfo.aspectRatioWidth > 0
                && BasicConfig.getInstance() != null && BasicConfig.getInstance().getAppContext() != null) {
            return portraitInfo.aspectRatioWidth * portraitInfo.aspectRatio * ScreenUtils.getScreenRatio(BasicConfig.getInstance().getAppContext(), null);
        }
        return 0;
    }

    @Override
    public String toString() {
        // isBgTransparent is not included.
        return "WebViewPopupParam{" +
                "url='" + url + '\'' +
                ", actName='" + actName + '\'' +
                ", portraitInfo=" + portraitInfo +
                ", landscapeInfo=" + landscapeInfo +
                ", cornerRadius=" + cornerRadius +
                ", dissmisTag='" + dissmisTag + '\'' +
                ", needTitleBar=" + needTitleBar +
                '}';
    }
}
