/*
 * Routes a home-feed action, given as an integer type plus an action string, to the matching
 * navigation call. The public entry points all funnel into executeActionByType, whose switch picks
 * a private helper. Each helper reads the string as JSON, as a number, or as a comma-separated
 * "sid,ssid" pair, and only logs when the string doesn't fit. When optional item data carries
 * module data, it adds the tab id, module id and recommend token to the launch. parseActionPair
 * repeats the pair parsing for callers that need the ids without navigating.
 */
package com.yy.onepiece.home;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.Nullable;

import com.cynelix.core.home.IHomeNotify;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NumberParser;
import com.yy.common.util.ToastUtil;
import com.yy.common.util.TimeFormatter;
import com.yy.onepiece.home.bean.BaseItemData;
import com.yy.onepiece.home.bean.LiveRoomData;
import com.yy.onepiece.home.bean.StaggeredGridLive;
import com.yy.onepiece.mobilelive.ShareInfo;
import com.yy.onepiece.utils.NavigationUtils;

import org.json.JSONObject;

public class HomeActionUtils {

    /**
     * Gates an action on sale state. Type 6 always runs, and other types run only when isOnSale is
     * true. Otherwise a toast shows startTime in the given date pattern and nothing opens.
     */
    public static void executeActionWhenOnSale(int actionType, long sid, long ssid, String actionStr, Context context,
                                               @Nullable BaseItemData baseItemData, boolean isOnSale, long startTime) {
        if (actionType == 6 || isOnSale) {
            executeActionByType(actionType, sid, ssid, actionStr, context, baseItemData);
        } else {
            ToastUtil.show("商品于" + TimeFormatter.format(startTime, "year/mon/day hour:min:sec") + "开启购买");
        }
    }

    /**
     * Passes sid and ssid of 0, so a type-1 action must carry its room ids in actionTrace for
     * openLiveRoom to find them.
     */
    public static void executeActionSimple(Context context, int actionType, String actionTrace, @Nullable BaseItemData baseItemData) {
        executeActionByType(actionType, 0, 0, actionTrace, context, baseItemData);
    }

    /**
     * Single dispatcher for every action type. A type not listed falls to default and does nothing
     * beyond the verbose log. Types 7 and 8 share one handler, and type 100 needs an Activity
     * because handleNavString takes one.
     */
    public static void executeActionByType(int actionType, long sid, long ssid, String actionStr, Context context,
                                           @Nullable BaseItemData baseItemData) {
        LogHelper.logVerbose("HomeActionUtils", "executeAction actionType:" + actionType + " actionStr:" + actionStr + " sid:" + sid + " ssid:" + ssid);

        switch (actionType) {
            case 1:
                //开播
                openLiveRoom(sid, ssid, actionStr, context, baseItemData);
                break;
            case 2:
                NavigationUtils.openWebPageSimple(context, actionStr);
                break;
            case 3:
                //首页tab
                setHomeTab(actionStr);
                break;
            case 4:
                openSubCategoryById(actionStr, context);
                break;
            case 6:
                openCategoryById(actionStr, context);
                break;
            case 7:
            case 8:
                openProductPage(actionStr, context, baseItemData);
                break;
            case 9:
                openProductSkuPage(actionStr, context);
                break;
            case 5:
                openProductDetailFromModule(actionStr, context, baseItemData);
                break;
            case 10:
                NavigationUtils.openMainWithUri(context, actionStr);
                break;
            case 100: // 携带了Activity
                if (context instanceof Activity) {
                    NavigationUtils.handleNavString((Activity) context, actionStr);
                } else {
                    LogHelper.logInfo("HomeActionUtils", "executeAction error context is not activity");
                }
                break;
            default:
                break;
        }
    }

    /**
     * Needs a JSON object in which productSeq and skuSeq are both non-empty; otherwise the action
     * is logged. A string that is not JSON throws inside the try and is logged as an error, so
     * callers never see the exception.
     */
    private static void openProductSkuPage(String actionStr, Context context) {
        try {
            JSONObject jsonObject = new JSONObject(actionStr);
            String productSeq = jsonObject.optString("productSeq", "");
            String skuSeq = jsonObject.optString("skuSeq", "");
            if (!TextUtils.isEmpty(productSeq) && !TextUtils.isEmpty(skuSeq)) {
                NavigationUtils.openProductDetailBasic(context, productSeq, skuSeq, "", 1);
            } else {
                LogHelper.logInfo("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr);
            }
        } catch (Exception e) {
            LogHelper.logError("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr, e);
        }
    }

    /**
     * A value that NumberParser reads as 0 is logged and dropped. Any other number opens the
     * category screen, which receives only the context.
     */
    private static void openCategoryById(String actionStr, Context context) {
        if (NumberParser.toInt(actionStr) == 0) {
            LogHelper.logInfo("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr);
        } else {
            NavigationUtils.openCategory(context);
        }
    }

    /**
     * As with type 9, both seqs are required. Here, though, the product slide is keyed by module
     * tab id, module id and skuSeq. Without module data the action is only logged.
     */
    private static void openProductDetailFromModule(String actionStr, Context context, @Nullable BaseItemData baseItemData) {
        try {
            JSONObject jsonObject = new JSONObject(actionStr);
            String productSeq = jsonObject.optString("productSeq", "");
            String skuSeq = jsonObject.optString("skuSeq", "");
            if (!TextUtils.isEmpty(productSeq) && !TextUtils.isEmpty(skuSeq)) {
                if (baseItemData != null && baseItemData.getModuleData() != null) {
                    NavigationUtils.openProductSlide(context, baseItemData.getModuleData().getTabId(), baseItemData.getModuleData().getId(), skuSeq, 1);
                } else {
                    LogHelper.logInfo("HomeActionUtils", "toProductDetail ignore for " + baseItemData);
                }
            } else {
                LogHelper.logInfo("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr);
            }
        } catch (Exception e) {
            LogHelper.logError("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr, e);
        }
    }

    /**
     * Unlike types 5 and 9, either seq alone is enough: {"productSeq":"A"} opens with an empty
     * skuSeq. With module data, the page gets the tab id and module id as strings plus the
     * recommend token. Without it, the basic detail page opens and a log line records the missing
     * context.
     */
    private static void openProductPage(String actionStr, Context context, @Nullable BaseItemData baseItemData) {
        try {
            JSONObject jsonObject = new JSONObject(actionStr);
            String productSeq = jsonObject.optString("productSeq", "");
            String skuSeq = jsonObject.optString("skuSeq", "");
            if (!TextUtils.isEmpty(productSeq) || !TextUtils.isEmpty(skuSeq)) {
                if (baseItemData != null && baseItemData.getModuleData() != null) {
                    NavigationUtils.openProductDetailWithBundle(context, productSeq, skuSeq, "", 1, baseItemData.getModuleData().getTabId() + "", baseItemData.getModuleData().getId() + "", baseItemData.getRecommendToken());
                } else {
                    NavigationUtils.openProductDetailBasic(context, productSeq, skuSeq, "", 1);
                    LogHelper.logInfo("HomeActionUtils", "toProductPage ignore for " + baseItemData);
                }
            } else {
                LogHelper.logInfo("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr);
            }
        } catch (Exception e) {
            LogHelper.logError("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr, e);
        }
    }

    private static void openSubCategoryById(String actionStr, Context context) {
        if (NumberParser.toInt(actionStr) == 0) {
            LogHelper.logInfo("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr);
        } else {
            NavigationUtils.openCategory(context);
        }
    }

    /**
     * Parses actionStr twice: once to reject 0, and once to pass the tab number to the IHomeNotify
     * observer from NotificationCenter. For example, "2" asks the home screen to switch to tab 2.
     */
    private static void setHomeTab(String actionStr) {
        if (NumberParser.toInt(actionStr) == 0) {
            LogHelper.logInfo("HomeActionUtils", "executeAction error actionType: actionStr:" + actionStr);
        } else {
            NotificationCenter.INSTANCE.getObserver(IHomeNotify.class).setTab(NumberParser.toInt(actionStr));
        }
    }

    private static void openLiveRoom(long sid, long ssid, String actionStr, Context context, @Nullable BaseItemData baseItemData) {

        // Room ids come from the action string only when the caller passed no positive sid.
        // "123,456" gives sid 123 and ssid 456. Fields past the second are ignored, and a single
        // field leaves the passed values unchanged.
        if (sid <= 0 && actionStr != null) {
            String[] ss = actionStr.split(",");
            if (ss.length >= 2) {
                sid = NumberParser.toLong(ss[0]);
                ssid = NumberParser.toLong(ss[1]);
            }
        }

        // Module data decides the launch path. With it, the watch screen gets a bundle of share
        // info, cover and source ids. Without it, the seller entry opens with no extras.
        if (baseItemData != null && baseItemData.getModuleData() != null) {
            Bundle extras = new Bundle();
            ShareInfo shareInfo = new ShareInfo();
            // Only LiveRoomData fills the share info. For any other type the ShareInfo is still
            // put in the bundle, but its fields are left unset. A cover is added only for
            // LiveRoomData and StaggeredGridLive.
            if (baseItemData instanceof LiveRoomData) {
                LiveRoomData liveRoomData = (LiveRoomData) baseItemData;
                shareInfo.liveCover = liveRoomData.getThumb();
                shareInfo.liveTitle = liveRoomData.getChannelName();
                shareInfo.shareAnchorUid = liveRoomData.getUid();

                extras.putString("watch_live_anchor_cover", liveRoomData.getThumb());

            } else if (baseItemData instanceof StaggeredGridLive) {
                StaggeredGridLive staggeredGridLive = (StaggeredGridLive) baseItemData;

                extras.putString("watch_live_anchor_cover", staggeredGridLive.getLiveCover());
            }

            extras.putParcelable("live_share_info", shareInfo);
            extras.putString("WATCH_LIVE_FROM_PAGE_ID", baseItemData.getModuleData().getTabId() + "");
            extras.putString("WATCH_LIVE_FROM_MOUDLE_ID", baseItemData.getModuleData().getId() + "");
            extras.putString("WATCH_LIVE_FROM_RECOMMEND_TOKEN", baseItemData.getRecommendToken());

            // Stream info is added only when present, so otherwise the key is absent rather than
            // null.
            if (baseItemData.getStreamInfo() != null) {
                extras.putString("WATCH_LIVE_CHANNEL_INFO", baseItemData.getStreamInfo());
            }

            NavigationUtils.openWatchLiveWithBundle(context, sid, ssid, extras, 0);
        } else {
            NavigationUtils.openWatchLiveFromSeller(context, sid, ssid, 0L, 0);
        }
    }

    /**
     * Mirrors the pair parsing in openLiveRoom but does not convert to numbers. Type 1 with
     * "123,456" returns ("123","456"). A null or single-field string, or any other type, returns
     * ("0","0"), so callers always get two non-null strings.
     */
    public static Pair<String, String> parseActionPair(int actionType, String actionStr) {
        if (actionType == 1) {
            if (actionStr == null) {
                return new Pair<>("0", "0");
            }
            String[] ss = actionStr.split(",");
            if (ss.length >= 2) {
                return new Pair<>(ss[0], ss[1]);
            } else {
                return new Pair<>("0", "0");
            }
        } else {
            return new Pair<>("0", "0");
        }
    }
}
