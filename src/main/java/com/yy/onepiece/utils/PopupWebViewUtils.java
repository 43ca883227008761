/*
 * Builds WebViewPopupParam descriptions and shows them as WebViewPopupComponent dialogs over a
 * FragmentActivity. Most openers start from a per-key layout read out of the remote "webPosition"
 * config by loadWebPosition, and fall back to a default param when that yields null. They then set
 * a url, often a base URL plus URL-encoded JSON that merges the current report context with the
 * call's arguments, and go through showPopupWebViewWithTitleOption. A few openers compute layout
 * fractions themselves instead. JSON errors are logged and the popup still opens, and show errors
 * are logged and give null.
 */
package com.yy.onepiece.utils;

import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.config.model.MobBaseConfig;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.UriProvider;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.ScreenUtils;
import com.yy.common.util.SizeUtils;
import com.yy.onepiece.statistic.ReportContext;
import com.yy.onepiece.web.WebViewPopupComponent;
import com.yy.onepiece.web.model.WebViewPopupParam;

import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

public class PopupWebViewUtils {
    /**
     * Passes empty strings, so the JSON still carries "param" and "from" keys with empty values.
     */
    public static void openStockDetail(FragmentActivity fragmentActivity, String productSeq, String skuSeq) {
        openStockDetailWithParams(fragmentActivity, productSeq, skuSeq, "", "");
    }

    public static void openStockDetailWithParams(FragmentActivity fragmentActivity, String productSeq, String skuSeq, String param, String from) {
        WebViewPopupParam loadWebPosition = loadWebPosition("stockDetail");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        // The report context, when non-empty, becomes the base object, and the keys put below
        // overwrite any of the same name. If it is not valid JSON, the constructor throws, none of
        // the puts run, and the URL carries an empty object "{}".
        String reportContext = ReportContext.getReportContext();
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reportContext)) {
                jSONObject = new JSONObject(reportContext);
            }
            jSONObject.put("productSeq", productSeq);
            jSONObject.put("skuSeq", skuSeq);
            // Null is swapped for "" because JSONObject.put with a null value removes the key
            // rather than storing it.
            if (param == null) {
                param = "";
            }
            jSONObject.put("param", param);
            if (from == null) {
                from = "";
            }
            jSONObject.put("from", from);
        } catch (JSONException e) {
            LogHelper.logError("PopupWebViewUtils", "openBuyProductH5 error", e, new Object[0]);
        }
        // The encoded JSON is appended straight after shelfDetailUrl with no separator, unlike the
        // pay and rank URLs, which insert "/".
        loadWebPosition.url = ApiUrls.shelfDetailUrl + URLEncoder.encode(jSONObject.toString());
        showPopupWebView(fragmentActivity, loadWebPosition);
    }

    /**
     * Same flow as openStockDetailWithParams but with createUserType in place of param and from. A
     * null createUserType is not normalized, so that key is left out.
     */
    public static void openStockDetailWithType(FragmentActivity fragmentActivity, String productSeq, String skuSeq, String createUserType) {
        WebViewPopupParam loadWebPosition = loadWebPosition("stockDetail");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        String reportContext = ReportContext.getReportContext();
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reportContext)) {
                jSONObject = new JSONObject(reportContext);
            }
            jSONObject.put("productSeq", productSeq);
            jSONObject.put("skuSeq", skuSeq);
            jSONObject.put("createUserType", createUserType);
        } catch (JSONException e) {
            LogHelper.logError("PopupWebViewUtils", "openBuyProductH5 error", e, new Object[0]);
        }
        loadWebPosition.url = ApiUrls.shelfDetailUrl + URLEncoder.encode(jSONObject.toString());
        showPopupWebView(fragmentActivity, loadWebPosition);
    }

    public static WebViewPopupComponent showPopupWebView(FragmentActivity fragmentActivity, WebViewPopupParam webViewPopupParam) {
        return showPopupWebViewWithTitleOption(fragmentActivity, webViewPopupParam, false);
    }

    /**
     * Any Throwable from building or showing the component is logged and turns into a null return,
     * so callers using the result must handle null. The fragment tag is actName, which is null
     * unless the opener or the config set it.
     */
    public static WebViewPopupComponent showPopupWebViewWithTitleOption(FragmentActivity fragmentActivity, WebViewPopupParam webViewPopupParam, boolean titleOption) {
        try {
            StringBuilder stringBuilder = new StringBuilder();
            stringBuilder.append("openPopupH5 param:");
            stringBuilder.append(webViewPopupParam);
            LogHelper.logVerbose("PopupWebViewUtils", stringBuilder.toString());
            WebViewPopupComponent component = WebViewPopupComponent.newInstance(webViewPopupParam, titleOption);
            component.show(fragmentActivity.getSupportFragmentManager(), webViewPopupParam.actName);
            return component;
        } catch (Throwable e) {
            LogHelper.logError("PopupWebViewUtils", "openPopupH5", e, new Object[0]);
            return null;
        }
    }

    /**
     * Skips the remote config and uses a default-built param with only url and title bar set.
     */
    public static void openWebPopup(FragmentActivity fragmentActivity, String url, boolean needTitleBar) {
        WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
        webViewPopupParam.url = url;
        webViewPopupParam.needTitleBar = needTitleBar;
        showPopupWebView(fragmentActivity, webViewPopupParam);
    }

    public static void openVipPage(FragmentActivity fragmentActivity, long sellerId) {
        WebViewPopupParam loadWebPosition = loadWebPosition("vip");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        // sellerId is embedded as a raw JSON path segment without URL-encoding. For example, 42
        // gives openVipUrl + /{"sellerId":"42"}.
        loadWebPosition.url = ApiUrls.openVipUrl + "/{\"sellerId\":\"" + sellerId + "\"}";
        showPopupWebView(fragmentActivity, loadWebPosition);
    }

    public static void openRedPacketDialog(FragmentActivity fragmentActivity, String actName) {
        WebViewPopupParam loadWebPosition = loadWebPosition("broadcastRedPacket");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        // actName is both the fragment tag and the actWindowId query value, and is not encoded.
        // openRedPacketPopup differs only in base URL and in returning the component.
        loadWebPosition.actName = actName;
        loadWebPosition.url = ApiUrls.distributeCouponReceiveUrl + "/?actWindowId=" + actName;
        showPopupWebView(fragmentActivity, loadWebPosition);
    }

    public static WebViewPopupComponent openRedPacketPopup(FragmentActivity fragmentActivity, String actName) {
        WebViewPopupParam loadWebPosition = loadWebPosition("broadcastRedPacket");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        loadWebPosition.actName = actName;
        loadWebPosition.url = ApiUrls.couponGrabUrl + "/?actWindowId=" + actName;
        return showPopupWebView(fragmentActivity, loadWebPosition);
    }

    /**
     * A user who is not logged in is sent to login and no popup opens. A non-seller watching
     * someone else's channel gets the buyer page with the fixed actName "FansHomepage". Otherwise,
     * as a seller or as the channel's anchor, the seller page opens with the caller's actName.
     */
    public static void openFansHomepage(FragmentActivity fragmentActivity, String actName) {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            NavigationUtils.startLoginClearTask(fragmentActivity);
            return;
        }
        if (!AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller && ChannelCore.getInstance().getCurrentChannelAnchorUid() != AuthCoreImpl.getInstance().getUserId()) {
            WebViewPopupParam loadWebPosition = loadWebPosition("FansHomepage");
            if (loadWebPosition == null) {
                loadWebPosition = new WebViewPopupParam();
            }
            loadWebPosition.actName = "FansHomepage";
            loadWebPosition.url = ApiUrls.fansGroupBuyerHomeUrl + "/?actWindowId=FansHomepage";
            showPopupWebView(fragmentActivity, loadWebPosition);
            return;
        }
        openFansHomepageDirect(fragmentActivity, actName);
    }

    /**
     * Same three-way choice as openFansHomepage, but the buyer branch uses the award home URL.
     */
    public static void openFansHomepageAlt(FragmentActivity fragmentActivity, String actName) {
        if (!AuthCoreImpl.getInstance().isLogined()) {
            NavigationUtils.startLoginClearTask(fragmentActivity);
        } else if (!AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller && ChannelCore.getInstance().getCurrentChannelAnchorUid() != AuthCoreImpl.getInstance().getUserId()) {
            WebViewPopupParam loadWebPosition = loadWebPosition("FansHomepage");
            if (loadWebPosition == null) {
                loadWebPosition = new WebViewPopupParam();
            }
            loadWebPosition.actName = "FansHomepage";
            loadWebPosition.url = ApiUrls.fansGroupBuyerAwardHomeUrl + "/?actWindowId=FansHomepage";
            showPopupWebView(fragmentActivity, loadWebPosition);
        } else {
            openFansHomepageDirect(fragmentActivity, actName);
        }
    }

    /**
     * Has no login or role check and always opens the seller page with the caller's actName.
     */
    public static void openFansHomepageDirect(FragmentActivity fragmentActivity, String actName) {
        WebViewPopupParam loadWebPosition = loadWebPosition("FansHomepage");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        loadWebPosition.actName = actName;
        loadWebPosition.url = ApiUrls.fansGroupSellerHomeUrl + "/?actWindowId=" + actName;
        showPopupWebView(fragmentActivity, loadWebPosition);
    }

    /**
     * Centers a fixed 223 by 260 dp card by expressing its size as fractions of the screen, with
     * margins splitting the rest evenly. If dpToPx returned 669 and 780 on a 1080 by 1920 screen,
     * width fraction is 669/1080 ≈ 0.619 and marginX ≈ 0.190. Height is 780/1920 ≈ 0.406 and
     * marginY ≈ 0.297.
     */
    public static void showSmallPopup(FragmentActivity fragmentActivity) {
        WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
        double dpToPx = (double) SizeUtils.dpToPx(223.0f);
        double dpToPx2 = (double) SizeUtils.dpToPx(260.0f);
        int screenWidth = ScreenUtils.getScreenWidth(fragmentActivity);
        int screenHeight = ScreenUtils.getScreenHeight(fragmentActivity);
        webViewPopupParam.url = ApiUrls.descPrivilegesUrl;
        webViewPopupParam.portraitInfo.aspectRatioWidth = dpToPx / ((double) screenWidth);
        webViewPopupParam.portraitInfo.aspectRatioHeight = dpToPx2 / ((double) screenHeight);
        webViewPopupParam.portraitInfo.marginX = (((double) 1) - webViewPopupParam.portraitInfo.aspectRatioWidth) / ((double) 2);
        webViewPopupParam.portraitInfo.marginY = (((double) 1) - webViewPopupParam.portraitInfo.aspectRatioHeight) / ((double) 2);
        // Card width over height, the same in both orientations because it depends only on the two
        // dp sizes.
        webViewPopupParam.portraitInfo.aspectRatio = dpToPx / dpToPx2;
        // Landscape swaps the screen dimensions.
        webViewPopupParam.landscapeInfo.aspectRatioWidth = dpToPx / ((double) screenHeight);
        webViewPopupParam.landscapeInfo.aspectRatioHeight = dpToPx2 / ((double) screenWidth);
        webViewPopupParam.landscapeInfo.marginX = (((double) 1) - webViewPopupParam.landscapeInfo.aspectRatioWidth) / ((double) 2);
        webViewPopupParam.landscapeInfo.marginY = (((double) 1) - webViewPopupParam.landscapeInfo.aspectRatioHeight) / ((double) 2);
        webViewPopupParam.landscapeInfo.aspectRatio = dpToPx / dpToPx2;
        // Sets rounded corners and a transparent background.
        webViewPopupParam.cornerRadius = 24;
        webViewPopupParam.isBgTransparent = true;
        showPopupWebView(fragmentActivity, webViewPopupParam);
    }

    public static WebViewPopupParam getDefaultPayConfig() {
        return getPayConfig(false);
    }

    /**
     * isList picks the "paylist" layout over "pay". The result is never null, so callers may set
     * fields on it directly.
     */
    public static WebViewPopupParam getPayConfig(boolean isList) {
        WebViewPopupParam loadWebPosition = isList ? loadWebPosition("paylist") : loadWebPosition("pay");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        return loadWebPosition;
    }

    public static String openPayOrderDialog(FragmentActivity fragmentActivity, String id) {
        return openPayOrderWebDialog(fragmentActivity, id, null);
    }

    public static String openPayOrderWebDialog(FragmentActivity fragmentActivity, String id, String from) {
        WebViewPopupParam defaultPayConfig = getDefaultPayConfig();
        // The tag is the current time in milliseconds as text, set as dissmisTag and returned to
        // the caller. Two calls in the same millisecond get the same tag.
        String dismissTag = "" + System.currentTimeMillis();
        defaultPayConfig.dissmisTag = dismissTag;
        String reportContext = ReportContext.getReportContext();
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reportContext)) {
                jSONObject = new JSONObject(reportContext);
            }
            jSONObject.put("id", id);
            // from is added only when non-empty, so null or "" leaves the key out entirely.
            if (!TextUtils.isEmpty(from)) {
                jSONObject.put("from", from);
            }
        } catch (JSONException e) {
            LogHelper.logError("PopupWebViewUtils", "openPayOrderWebDialog error", e, new Object[0]);
        }
        defaultPayConfig.url = ApiUrls.quickOrderDetailUrl + "/" + URLEncoder.encode(jSONObject.toString());
        showPopupWebView(fragmentActivity, defaultPayConfig);
        return dismissTag;
    }

    @Nullable
    private static WebViewPopupParam loadWebPosition(String key) {
        try {
            String webPosition = MobBaseConfig.getInstance().getConfigs().get("webPosition");
            if (webPosition != null) {
                // A member under key that is not a JSON object makes getAsJsonObject throw
                // ClassCastException, which the catch turns into null. A missing member gives null
                // directly.
                com.google.gson.JsonObject positionJson = ((com.google.gson.JsonObject) new com.google.gson.JsonParser().parse(webPosition)).getAsJsonObject(key);
                if (positionJson != null) {
                    WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
                    webViewPopupParam.loadHalfWindowJson(positionJson);
                    return webViewPopupParam;
                }
            }
        } catch (Throwable e) {
            LogHelper.logError("PopupWebViewUtils", "getWebPositionParam error!", e, new Object[0]);
        }
        return null;
    }

    /**
     * Reuses the pay layout. Null param becomes "" so the key stays present.
     */
    public static void openSelectProductProperty(FragmentActivity fragmentActivity, String productSeq, String skuSeq, String param) {
        WebViewPopupParam defaultPayConfig = getDefaultPayConfig();
        String reportContext = ReportContext.getReportContext();
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reportContext)) {
                jSONObject = new JSONObject(reportContext);
            }
            jSONObject.put("productSeq", productSeq);
            jSONObject.put("skuSeq", skuSeq);
            if (param == null) {
                param = "";
            }
            jSONObject.put("param", param);
        } catch (JSONException e) {
            LogHelper.logError("PopupWebViewUtils", "openSelectProductProperty error", e, new Object[0]);
        }
        defaultPayConfig.url = ApiUrls.productPropertyUrl + URLEncoder.encode(jSONObject.toString());
        LogHelper.logVerbose("PopupWebViewUtils", "product property url :  " + defaultPayConfig.url);
        showPopupWebView(fragmentActivity, defaultPayConfig);
    }

    /**
     * Unlike the other openers, the report context is not merged in; only sellerId and productSeq
     * are sent, and a null value leaves its key out.
     */
    public static void openCouponProductSelect(FragmentActivity fragmentActivity, String sellerId, String productSeq) {
        WebViewPopupParam couponListConfig = getCouponListConfig();
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put("sellerId", sellerId);
            jSONObject.put("productSeq", productSeq);
        } catch (JSONException e) {
            LogHelper.logError("PopupWebViewUtils", "openSelectProductProperty error", e, new Object[0]);
        }
        couponListConfig.url = ApiUrls.couponReceivePickerUrl + URLEncoder.encode(jSONObject.toString());
        LogHelper.logVerbose("PopupWebViewUtils", "product property url :  " + couponListConfig.url);
        showPopupWebView(fragmentActivity, couponListConfig);
    }

    /**
     * Never null; falls back to a default param when "couponList" is not configured.
     */
    public static WebViewPopupParam getCouponListConfig() {
        WebViewPopupParam loadWebPosition = loadWebPosition("couponList");
        if (loadWebPosition == null) {
            loadWebPosition = new WebViewPopupParam();
        }
        return loadWebPosition;
    }

    public static void openSellerPkList(FragmentActivity fragmentActivity, String sellerId) {
        WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
        // Full-width panel anchored to the bottom: height fraction ≈ 0.76, so marginY ≈ 0.24. The
        // odd decimals are the float values 0.76f and 1.352f widened to double.
        webViewPopupParam.portraitInfo.aspectRatioWidth = 1.0d;
        webViewPopupParam.portraitInfo.aspectRatioHeight = 0.7599999904632568d;
        webViewPopupParam.portraitInfo.marginX = 0.0d;
        webViewPopupParam.portraitInfo.marginY = 1.0d - webViewPopupParam.portraitInfo.aspectRatioHeight;
        webViewPopupParam.portraitInfo.aspectRatio = 1.3519999980926514d;
        webViewPopupParam.isBgTransparent = true;
        webViewPopupParam.correcteParam();
        String reportContext = ReportContext.getReportContext();
        JSONObject jSONObject = new JSONObject();
        try {
            if (!TextUtils.isEmpty(reportContext)) {
                jSONObject = new JSONObject(reportContext);
            }
            jSONObject.put("sellerId", sellerId);
        } catch (JSONException e) {
            LogHelper.logError("PopupWebViewUtils", "openSellerPkList error", e, new Object[0]);
        }
        webViewPopupParam.url = ApiUrls.rankUrl + "/" + URLEncoder.encode(jSONObject.toString());
        // Shown with the title option set, unlike the other openers, which pass false.
        showPopupWebViewWithTitleOption(fragmentActivity, webViewPopupParam, true);
    }

    public static void openBannerPopup(FragmentActivity fragmentActivity) {
        WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
        webViewPopupParam.url = ApiUrls.withdrawalFeeInstrUrl;
        webViewPopupParam.portraitInfo.aspectRatioWidth = 1.0d;
        // Height is 320 dp as a fraction of screen height. For example, 960 px on a 1920 px screen
        // gives 0.5, so marginY is 0.5 and the panel fills the lower half.
        webViewPopupParam.portraitInfo.aspectRatioHeight = (1.0d * ((double) SizeUtils.dpToPx(320.0f))) / ((double) ScreenUtils.getScreenHeight(fragmentActivity));
        webViewPopupParam.portraitInfo.marginY = 1.0d - webViewPopupParam.portraitInfo.aspectRatioHeight;
        showPopupWebView(fragmentActivity, webViewPopupParam);
    }

    public static void openHelpPopup(FragmentActivity fragmentActivity) {
        WebViewPopupParam webViewPopupParam = new WebViewPopupParam();
        webViewPopupParam.needTitleBar = true;
        webViewPopupParam.url = UriProvider.specialBlockUrl1;
        webViewPopupParam.portraitInfo.aspectRatioWidth = 1.0d;
        // Full width, lower 60 percent of the screen, with a title bar.
        webViewPopupParam.portraitInfo.aspectRatioHeight = 0.6d;
        webViewPopupParam.portraitInfo.marginY = 1.0d - webViewPopupParam.portraitInfo.aspectRatioHeight;
        showPopupWebView(fragmentActivity, webViewPopupParam);
    }
}
