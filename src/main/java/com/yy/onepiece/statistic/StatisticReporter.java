/*
 * Builds analytics event payloads as string maps and passes each one to
 * HiidoStatisticCore.sendEventStatistic, together with the current user id from AuthCoreImpl and
 * an event id and label chosen by each method. Map values come from the arguments, from the public
 * static fields below, and from ChannelCore, UserCoreImpl, ReportContext and
 * EventStatisticReporter, all read at the moment of the call, so a report carries whatever state
 * is current then. Several methods first build a colon- and comma-delimited line and hand it to
 * TerminalChannelReportImpl.joinChannelHiidoInfo, but only when a chosen id parses to a positive
 * number; they then send the map report as well. The private sendStatistic helper seeds key1 with
 * "2" before it merges the caller's keys. Fields such as categoryId, extraInfo, subChannelId,
 * userFlags and moduleType, and the two setters, must be assigned before the reports that read
 * them.
 */
package com.yy.onepiece.statistic;

import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.IntRange;

import com.cynelix.core.ai.ModelPrefs;
import com.cynelix.core.ai.Recognition;
import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.pcu.channel.TerminalChannelReportImpl;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.statistic.HiidoStatisticCore;
import com.cynelix.core.user.UserCoreImpl;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.NumberParser;
import com.yy.onepiece.home.HomeActionUtils;
import com.yy.onepiece.home.bean.BaseItemData;
import com.yy.onepiece.home.bean.ItemData;
import com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

/**
 * Every member is static, so all reports share the fields below. They are plain fields read at
 * send time, and a report sends whatever value was last written to them.
 */
public class StatisticReporter {
    /**
     * Read only by reportSourceEvent, which sends sourceType as key1 and sourceName as key2.
     */
    public static int sourceType;
    public static String sourceName = "";
    /**
     * Sent as key7 by sendChannelStatus, reportChannelAnchorEvent, reportChannelEvent55,
     * reportEvent35, reportEvent36 and reportEvent0621. The default 0 is sent as "0" rather than
     * left out.
     */
    public static int categoryId;
    /**
     * Its use differs by event. The channel reports, reportEvent0801Detail and
     * reportEvent0401Detail add it only when TextUtils.isEmpty is false. reportEvent0621 always
     * sends it as key8, and reportEvent0901Detail sends it as key8 only while subChannelId is
     * nonzero.
     */
    public static String extraInfo = "";
    /**
     * A value of 0 keeps it out of reportEvent0801Detail, reportEvent0401Detail and
     * reportEvent0901Detail. reportProductDetail always sends it as key8, so there 0 shows as "0".
     */
    public static int subChannelId;
    /**
     * Sent as key2 by reportSourceIdEvent, its only reader in this class.
     */
    public static int pageSourceId;
    /**
     * Sent as key10 by every reportEvent0901Detail call, with whatever value was last assigned.
     */
    public static String lastReferrer = "";
    public static String searchToken = "";
    /**
     * Only the bits selected by 0x1111, plus the single bit 0x10000, are examined, in the key11
     * bucket logic of reportEvent0401Detail and reportEvent0901Detail.
     */
    public static int userFlags;
    public static int reportFlag;
    public static int reportStatus;

    /**
     * Private. It is written only through setChannelName and read by reportEvent1001Fourth as
     * key2, so until the setter runs, that key carries the initial empty string.
     */
    private static String channelName = "";
    /**
     * Sent as key5 by reportModuleItemExposure and reportModuleItemClick, and embedded as key5 in
     * the click's encoded line, so it must be set before those calls.
     */
    public static int moduleType;
    /**
     * Private. It is written through setSessionId and read by reportEvent1202SecondA and
     * reportEvent1202SecondB, which leave key2 out while it is null or empty.
     */
    private static String sessionId = "";

    /**
     * Shared sender. It puts key1 = "2" first and then copies the caller's map over it, so a
     * caller's key1 replaces the default; reportChatRecommend, for example, ends up with key1
     * holding the channel id. A null map sends key1 alone.
     */
    private static void sendStatistic(String eventId, String eventLabel, Map<String, String> extra) {
        Map map = new HashMap();
        map.put("key1", "2");
        if (extra != null) {
            map.putAll(extra);
        }
        // The user id is read from AuthCoreImpl here at send time rather than captured earlier, so
        // the report carries whichever id is current when this call runs.
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), eventId, eventLabel, map);
    }

    /**
     * Overload for events with no extra keys; the payload is just key1 = "2".
     */
    private static void sendStatistic(String eventId, String eventLabel) {
        sendStatistic(eventId, eventLabel, null);
    }

    /**
     * Builds the same map sendStatistic would (key1 = "2") but calls HiidoStatisticCore directly
     * with event 0101 and label 0001. reportHomeSecondaryClick differs only in its label, 0002.
     */
    public static void reportHomeEntryClick() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0101", "0001", extra);
    }

    public static void reportHomeSecondaryClick() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0101", "0002", extra);
    }

    /**
     * key2 is 1 when getIsPlatformNewPerson returns false and 0 when it returns true, and a null
     * result leaves key2 out. For example, a user who is not new yields key1 = "2", key2 = "1".
     */
    public static void reportHomeNewUserFirst() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key2", (!newUser ? 1 : 0) + "");
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0101", "0003", extra);
    }

    /**
     * Same payload rule as reportHomeNewUserFirst, sent under label 0004 instead of 0003.
     */
    public static void reportHomeNewUserSecond() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key2", (!newUser ? 1 : 0) + "");
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0101", "0004", extra);
    }

    /**
     * The three live-entry reports share event 0202 and key1 = "2", and differ only in their
     * labels: 0001, 0002 and 0003.
     */
    public static void reportLiveEntryClick() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0202", "0001", extra);
    }

    public static void reportLiveSecondaryClick() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0202", "0002", extra);
    }

    public static void reportLiveTertiaryClick() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0202", "0003", extra);
    }

    /**
     * Uses the method's own name as the event id, with no keys beyond sendStatistic's default
     * key1.
     */
    public static void reportOpenSellerPkList() {
        sendStatistic("reportOpenSellerPkList", "");
    }

    /**
     * The entry string goes out unchanged as key2; HashMap accepts a null entry as a null value.
     */
    public static void reportSellerTaskEntry(String entry) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", entry);
        sendStatistic("reportSellerTaskEntry", "", extra);
    }

    /**
     * Both message and results must be non-null, since fields and methods are read from them
     * without a check.
     */
    public static void reportClassifyResult(com.yy.onepiece.watchlive.component.chatmessage.ChannelChatMessage message,
            java.util.List<com.cynelix.core.ai.Recognition> results, long costMillis) {
        Map<String, String> extra = new HashMap<>();
        // Only the first recognition counts. An empty list gives an empty key2, and a null title
        // becomes the text "null" through String.valueOf.
        extra.put("key2", results.isEmpty() ? "" : String.valueOf(results.get(0).getTitle()));
        extra.put("key3", String.valueOf(message.positive));
        // The elapsed time goes out as decimal text; for example, 37 ms becomes "37".
        extra.put("key4", String.valueOf(costMillis));
        sendStatistic("reportClassifyResult", "", extra);
    }

    /**
     * Channel and anchor ids are sent as decimal text in key2 and key3. reportAddIntendedUserClick
     * sends the same layout under its own event id.
     */
    public static void reportPositiveMessage(long channelId, long anchorUid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", String.valueOf(channelId));
        extra.put("key3", String.valueOf(anchorUid));
        sendStatistic("reportPositiveMessage", "", extra);
    }

    /**
     * The event id is the method's name, with only sendStatistic's default key1.
     * reportTopicCloseClick and reportBulletinBoardShow follow the same pattern.
     */
    public static void reportEvent64Second() {
        sendStatistic("reportEvent64Second", "");
    }

    public static void reportTopicCloseClick() {
        sendStatistic("reportTopicCloseClick", "");
    }

    public static void reportBigFansClick(String type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", type);
        sendStatistic("reportBigFansClick", "", extra);
    }

    public static void reportBulletinBoardShow() {
        sendStatistic("reportBulletinBoardShow", "");
    }

    /**
     * Title and content are sent verbatim as key2 and key3, with no length limit applied here.
     */
    public static void reportBulletinBoardSubmit(String title, String content) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", title);
        extra.put("key3", content);
        sendStatistic("reportBulletinBoardSubmit", "", extra);
    }

    /**
     * Sends event 0204 with label 0002, the same call that reportEvent0204Second makes.
     */
    public static void reportProductCardSecond() {
        sendStatistic("0204", "0002");
    }

    /**
     * Same two-key layout as reportPositiveMessage, under this method's name as the event id.
     */
    public static void reportAddIntendedUserClick(long channelId, long anchorUid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", String.valueOf(channelId));
        extra.put("key3", String.valueOf(anchorUid));
        sendStatistic("reportAddIntendedUserClick", "", extra);
    }

    /**
     * All four ids are passed through as strings, with no parsing or check, as key2 to key5.
     */
    public static void reportCreateOrderNotice(String channelId, String anchorUid, String moduleId, String pageId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", channelId);
        extra.put("key3", anchorUid);
        extra.put("key4", moduleId);
        extra.put("key5", pageId);
        sendStatistic("reportCreateOrderNotice", "", extra);
    }

    public static void reportLiveTabClick() {
        sendStatistic("0203", "0001");
    }

    /**
     * Label 0002 of the event that reportLiveTabClick sends with 0001. Neither adds keys beyond
     * key1 = "2".
     */
    public static void reportLiveTabSecond() {
        sendStatistic("0203", "0002");
    }

    /**
     * Reports only when the description contains the fixed marker text, and then produces two
     * reports: the 0204/0001 event here and a simple click through EventStatisticReporter.
     * description must be non-null, because contains is called on it.
     */
    public static void reportProductCardShown(String description) {
        if (description.contains("OnePiece/ProductCard")) {
            StatisticReporter.sendStatistic("0204", "0001");
            EventStatisticReporter.instance.reportClickSimple("11_2");
        }
    }

    /**
     * @param result   recommendation result
     * @param costTime elapsed time
     */
    public static void reportChatRecommend(ChannelChatMessage chatMessage, List<Recognition> result, long costTime) {
        // Each key set here replaces sendStatistic's defaults, so key1 overrides "2" with the
        // current channel id. chatMessage.chatContent must be non-null because hashCode is called
        // on it; key3 holds that hash and key6 the full text.
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", String.valueOf(ChannelCore.getInstance().getChannelInfo().getChannelId()));
        extra.put("key2", String.valueOf(AuthCoreImpl.getInstance().getUid()));
        extra.put("key3", String.valueOf(chatMessage.chatContent.hashCode()));
        // With no results, key4 is "neg" and key5 is "0.0". Otherwise both come from the first
        // entry; for example, a top title "A" at confidence 0.8F gives key4 = "A" and key5 =
        // "0.8".
        extra.put("key4", result.size() > 0 ? result.get(0).getTitle() : "neg");
        extra.put("key5", String.valueOf(result.size() > 0 ? result.get(0).getConfidence() : 0.0F));
        extra.put("key6", chatMessage.chatContent);
        extra.put("key7", String.valueOf(costTime));
        // The text model version is read from ModelPrefs at report time, so it matches the model
        // loaded when the report is made.
        extra.put("key8", String.valueOf(ModelPrefs.Companion.getInstance().getTextModelVersion()));
        extra.put("key9", String.valueOf(chatMessage.userId));

        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * true sends status "64" and false sends "64_1", both through sendChannelStatus.
     */
    public static void reportLiveCloseShow(boolean back) {
        StatisticReporter.sendChannelStatus(back ? "64" : "64_1");
    }

    public static void reportLiveCloseShow2() {
        StatisticReporter.sendChannelStatus("64_2");
    }

    /**
     * true sends status "65" and false sends "65_1".
     */
    public static void reportEvent65(boolean primary) {
        StatisticReporter.sendChannelStatus(primary ? "65" : "65_1");
    }

    /**
     * Sends channel status "67" through sendChannelStatus.
     */
    public static void reportLiveTabSecondary() {
        StatisticReporter.sendChannelStatus("67");
    }

    /**
     * Shared body for the status reports above. It puts the status in key1, the current channel
     * ssid in key2, the logged-in uid in key5, categoryId in key7 and extraInfo in key12, all
     * under event 0601 label 0007, which several channel reports further down also use.
     */
    private static void sendChannelStatus(String status) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", status);
        extra.put("key2", ChannelCore.getInstance().getChannelInfo().getSsid() + "");
        // key5 is added only while AuthCoreImpl reports a login; when the user is not logged in,
        // no key5 is sent at all.
        if (AuthCoreImpl.getInstance().isLogined()) {
            extra.put("key5", String.valueOf(AuthCoreImpl.getInstance().getUid()));
        }
        extra.put("key7", categoryId + "");
        // A null or empty extraInfo is left out rather than sent as an empty value.
        if (!TextUtils.isEmpty(extraInfo)) {
            extra.put("key12", extraInfo);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0007", extra);
    }

    public static void reportEvent0204Second() {
        StatisticReporter.sendStatistic("0204", "0002");
    }

    /**
     * Sends only the new-person flag as key2, plus sendStatistic's key1 = "2".
     * reportNewPersonStatusB, C and D build exactly the same payload.
     */
    public static void reportNewPersonStatusA() {
        Map<String, String> extra = new HashMap<>();
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key2", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    public static void reportNewPersonStatusB() {
        Map<String, String> extra = new HashMap<>();
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key2", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    public static void reportNewPersonStatusC() {
        Map<String, String> extra = new HashMap<>();
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key2", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    public static void reportNewPersonStatusD() {
        Map<String, String> extra = new HashMap<>();
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key2", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * key4 encodes success as "1" and failure as "2". key6 is the new-person flag with the same
     * rule (1 = not new, 0 = new) and is omitted when unknown.
     */
    public static void reportMessageSendResult(int clickType, String text, boolean
            success, int errorCode) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        extra.put("key2", clickType + "");
        extra.put("key3", text);
        extra.put("key4", (success ? 1 : 2) + "");
        extra.put("key5", errorCode + "");
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key6", (!newUser ? 1 : 0) + "");
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0005", extra);
    }

    /**
     * The channel id lands in a key chosen by type: type 2 puts it in key3, type 3 in key4, and
     * any other type drops it. For example, type 3 with channel "88" sends key1 = pageId, key2 =
     * "3" and key4 = "88".
     */
    public static void reportPageTypeEvent(String pageId, int type, String channelId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", pageId);
        extra.put("key2", type + "");
        if (type == 2) {
            extra.put("key3", channelId);
        } else if (type == 3) {
            extra.put("key4", channelId);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0031", extra);
    }

    public static void reportChannelJoinInfo(String pageId, String channelId, String
            activityId, String sellerUid, String tagKey, String tagValue) {
        // the channel join info carries the same keys in "event:...:key=value=0" form
        if (NumberParser.parseLong(channelId, 0L) > 0L) {
            String exquisite = "0301:1:1:0006:key1=2=0,key2=" + pageId + "=0,key3=" + channelId + "=0,key4="
                    + activityId + "=0,key5=" + sellerUid + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(channelId, 0L));
        }

        // The map report is sent whether or not the encoded line was, with key2 fixed at "1".
        // tagKey and tagValue appear only here, not in the encoded line. pageId + "" turns a null
        // into the text "null".
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        extra.put("key2", "1");
        extra.put("key3", pageId + "");
        extra.put("key4", channelId + "");
        extra.put("key5", activityId + "");
        extra.put("key6", sellerUid + "");
        extra.put("key7", tagKey);
        extra.put("key8", tagValue);
        StatisticReporter.sendStatistic("", "", extra);
    }

    public static void reportChannelLeaveInfo(String pageId, String channelId, String
            activityId, String sellerUid) {
        // Same guard as reportChannelJoinInfo, but with label 0008 in the encoded line.
        if (NumberParser.parseLong(channelId, 0L) > 0L) {
            String exquisite = "0301:1:1:0008:key1=2=0,key2=" + pageId + "=0,key3=" + channelId + "=0,key4="
                    + activityId + "=0,key5=" + sellerUid + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(channelId, 0L));
        }
        // Unlike the join report, this map sets no key1 of its own, so sendStatistic's "2" stays.
        // It also adds the new-person flag as key6.
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", pageId + "");
        extra.put("key3", channelId + "");
        extra.put("key4", activityId + "");
        extra.put("key5", sellerUid + "");
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key6", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * The count is sent as decimal text in key2 alongside the default key1.
     */
    public static void reportCountOnly(int count) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", count + "");
        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * Turns a home item into reportModuleItemExposure arguments. Tab id, type and module id come
     * from the item's module data; position becomes itemTabPosition, liveId itemId, activityId
     * itemSubId, visitorUserId reportTag, and sellerId itemSeq.
     */
    public static void reportItemClick(ItemData data, int
            position, long liveId, long activityId, long
                                               visitorUserId, String sellerId) {
        int tabId;
        int type;
        int id;
        // A null item, or one without module data, reports 0 for all three module fields instead
        // of failing.
        if (data != null && data.getModuleData() != null) {
            tabId = data.getModuleData().getTabId();
            type = data.getModuleData().getType();
            id = data.getModuleData().getId();
        } else {
            tabId = 0;
            type = 0;
            id = 0;
        }
        // Only BaseItemData items carry a recommend token; other ItemData types send an empty
        // dispatch id.
        String recommendToken = data instanceof BaseItemData ? ((BaseItemData) data).getRecommendToken() : "";
        reportModuleItemExposure(tabId, type, id, position, liveId, activityId, visitorUserId, sellerId, recommendToken);
    }

    /**
     * Sends eleven or twelve keys: sendStatistic's key1, the position keys key2 to key11 with the
     * shared moduleType as key5, and the new-person flag as key12 when it is known. No encoded
     * line is built for exposures.
     */
    public static void reportModuleItemExposure(int tabId, int type, int moduleId, int
            itemTabPosition, long itemId, long itemSubId, long reportTag, String
                                                        itemSeq, String dispatchId) {

        Map<String, String> extra = new HashMap<>();
        extra.put("key2", tabId + "");
        extra.put("key3", type + "");
        extra.put("key4", moduleId + "");
        extra.put("key5", moduleType + "");
        extra.put("key6", itemTabPosition + "");
        extra.put("key7", itemId + "");
        extra.put("key8", itemSubId + "");
        extra.put("key9", reportTag + "");
        extra.put("key10", itemSeq + "");
        extra.put("key11", dispatchId + "");
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key12", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * Same extraction as reportItemClick, plus the raw action text and its type, forwarded to
     * reportModuleItemClick.
     */
    public static void reportItemClickWithSource(ItemData data, int
            position, long liveId, long activityId, long
                                                         visitorUserId, String sellerId, String actionId, int actionType) {
        int tabId;
        int type;
        int id;
        if (data != null && data.getModuleData() != null) {
            tabId = data.getModuleData().getTabId();
            type = data.getModuleData().getType();
            id = data.getModuleData().getId();
        } else {
            tabId = 0;
            type = 0;
            id = 0;
        }
        String recommendToken = data instanceof BaseItemData ? ((BaseItemData) data).getRecommendToken() : "";
        reportModuleItemClick(tabId, type, id, position, liveId, activityId, visitorUserId, sellerId, recommendToken, actionId, actionType);
    }

    public static void reportModuleItemClick(int tabId, int type, int moduleId, int
            itemTabPosition, long itemId, long itemSubId, long reportTag, String
                                                     itemSeq, String dispatchId, String action, int actionType) {
        // without an item id, take the ids from the action
        if (itemId == 0) {
            // With itemId 0, both ids are recovered from the action: the pair's first string
            // becomes itemId and its second becomes itemSubId, each converted with
            // NumberParser.toLong. In that case the itemSubId that was passed in is discarded.
            Pair<String, String> items = HomeActionUtils.parseActionPair(actionType, action);
            itemId = NumberParser.toLong(items.first);
            itemSubId = NumberParser.toLong(items.second);
        }

        // A missing itemSeq is read from the action when the action is JSON with a productSeq
        // field. Any exception from parsing is logged under the "HiidoEventReport" tag and itemSeq
        // stays as passed, so the report still goes out.
        if (TextUtils.isEmpty(itemSeq)) {
            try {
                JSONObject jsonObject = new JSONObject(action);
                itemSeq = jsonObject.optString("productSeq", "");
            } catch (Exception e) {
                LogHelper.e("HiidoEventReport", "onModuleItemClick:" + e.getMessage());
            }
        }

        // The encoded line is sent only when itemId, possibly recovered from the action above, is
        // positive. It carries actionType as key11 but no dispatch id.
        if (itemId > 0) {
            String exquisite = "0301:1:1:0011:key1=2=0,key2=" + tabId + "=0,key3=" + type + "=0,key4=" + moduleId
                    + "=0,key5=" + moduleType + "=0,key6=" + itemTabPosition + "=0,key7=" + itemId + "=0,key8="
                    + itemSubId + "=0,key9=" + reportTag + "=0,key10=" + itemSeq + "=0,key11=" + actionType + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, itemId);
        }

        // In the map, actionType is key11 and dispatchId is key12, while the new-person flag moves
        // to key14; key13 is never set here.
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", tabId + "");
        extra.put("key3", type + "");
        extra.put("key4", moduleId + "");
        extra.put("key5", moduleType + "");
        extra.put("key6", itemTabPosition + "");
        extra.put("key7", itemId + "");
        extra.put("key8", itemSubId + "");
        extra.put("key9", reportTag + "");
        extra.put("key10", itemSeq + "");
        extra.put("key11", actionType + "");
        extra.put("key12", dispatchId + "");
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key14", (!newUser ? 1 : 0) + "");
        }
        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * The arguments named key1, key6 and key7 map to key9, key10 and key11 of the map, not to keys
     * with their own names. subChannelId always goes as key8.
     */
    public static void reportProductDetail(String pageId, String template, String
            productId, String productSeq, String vendorId, String extraId, String extraId2, String
                                                   key1, String key6, String key7) {
        // The encoded line is gated on productSeq, not productId, parsing to a positive long, and
        // that number is the id passed along.
        if (NumberParser.parseLong(productSeq, 0L) > 0L) {
            String exquisite = "0301:1:1:0012:key1=" + pageId + "=0,key2=" + template + "=0,key3=" + productId
                    + "=0,key4=" + productSeq + "=0,key5=" + vendorId + "=0,key6=" + extraId + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(productSeq, 0L));
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", pageId);
        // String.valueOf turns a null argument into the text "null", whereas pageId, extraId2 and
        // the three trailing arguments put a null straight into the map.
        extra.put("key2", String.valueOf(template));
        extra.put("key3", String.valueOf(productId));
        extra.put("key4", String.valueOf(productSeq));
        extra.put("key5", String.valueOf(vendorId));
        extra.put("key6", String.valueOf(extraId));
        extra.put("key7", extraId2);
        extra.put("key8", String.valueOf(subChannelId));
        extra.put("key9", key1);
        extra.put("key10", key6);
        extra.put("key11", key7);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0012", extra);
    }

    /**
     * Reads the shared sourceType and sourceName, so they must be set before the call; index goes
     * as key3.
     */
    public static void reportSourceEvent(int index) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", sourceType + "");
        extra.put("key2", sourceName);
        extra.put("key3", index + "");

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0013", extra);
    }

    /**
     * pageSourceId must be assigned first; its default 0 is sent as "0".
     */
    public static void reportSourceIdEvent() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key2", pageSourceId + "");
        StatisticReporter.sendStatistic("", "", extra);
    }

    /**
     * The mode is sent as decimal text in key1 under event 0301 label 0019.
     */
    public static void reportEvent19(int appChannelMode) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", appChannelMode + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0019", extra);
    }

    public static void reportPlaybackEvent(int entranceType, long playbackId, int clickPosition,
                                           String productId,
                                           String title, long channelId, int status, int errorCode, String
                                                   extraId) {
        // The encoded line needs productId to parse to a positive long and uses that product
        // number as its id. The title is inserted into the line verbatim.
        if (NumberParser.parseLong(productId, 0L) > 0L) {
            String exquisite = "0501:1:1:0001:key1=" + entranceType + "=0,key2=" + playbackId + "=0,key3="
                    + clickPosition + "=0,key4=" + productId + "=0,key5=" + title + "=0,key6=" + channelId + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(productId, 0L));
        }

        // The map adds status, errorCode and extraId, which the encoded line omits.
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", entranceType + "");
        extra.put("key2", playbackId + "");
        extra.put("key3", clickPosition + "");
        extra.put("key4", productId);
        extra.put("key5", title);
        extra.put("key6", channelId + "");
        extra.put("key7", status + "");
        extra.put("key8", errorCode + "");
        extra.put("key9", extraId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0501", "0001", extra);
    }

    public static void reportEvent0601Basic(String entranceType, String channelId, String
            tagKey, String tagVal) {
        // Gated on channelId parsing positive. The map below is sent regardless, with all four
        // strings unchanged.
        if (NumberParser.parseLong(channelId, 0L) > 0L) {
            String exquisite = "0601:1:1:0001:key1=" + entranceType + "=0,key2=" + channelId + "=0,key3=" + tagKey
                    + "=0,key4=" + tagVal + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(channelId, 0L));
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", entranceType);
        extra.put("key2", channelId);
        extra.put("key3", tagKey);
        extra.put("key4", tagVal);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0001", extra);
    }

    /**
     * Reads the live channel id, seller type and anchor uid at call time, and shares event 0601
     * label 0007 with sendChannelStatus. Here, though, key1 holds entranceType and key2 holds the
     * channel id rather than the ssid.
     */
    public static void reportChannelAnchorEvent(String entranceType) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", entranceType);
        extra.put("key2", ChannelCore.getInstance().getChannelInfo().getChannelId() + "");
        extra.put("key3", EventStatisticReporter.instance.getSellerType());
        extra.put("key7", categoryId + "");
        extra.put("key10", ChannelCore.getInstance().getCurrentChannelAnchorUid() + "");

        if (!TextUtils.isEmpty(extraInfo)) {
            extra.put("key12", extraInfo);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0007", extra);
    }

    /**
     * Fixed status "55" in key1, with the ssid in key2 as in sendChannelStatus. The size text is
     * added as key13.
     */
    public static void reportChannelEvent55(String size) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "55");
        extra.put("key2", ChannelCore.getInstance().getChannelInfo().getSsid() + "");
        extra.put("key7", categoryId + "");
        extra.put("key10", ChannelCore.getInstance().getCurrentChannelAnchorUid() + "");
        if (!TextUtils.isEmpty(extraInfo)) {
            extra.put("key12", extraInfo);
        }
        extra.put("key13", size);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0007", extra);
    }

    public static void reportEvent0613(String vendorId, String seqId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", vendorId);
        extra.put("key2", seqId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0013", extra);
    }

    /**
     * Sends status "35" with the channel id, seller type and categoryId. Unlike reportEvent36, it
     * never adds extraInfo.
     */
    public static void reportEvent35() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "35");
        extra.put("key2", ChannelCore.getInstance().getChannelInfo().getChannelId() + "");
        extra.put("key3", EventStatisticReporter.instance.getSellerType());

        extra.put("key7", categoryId + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0007", extra);
    }

    public static void reportEvent36() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "36");
        extra.put("key2", ChannelCore.getInstance().getChannelInfo().getChannelId() + "");
        extra.put("key3", EventStatisticReporter.instance.getSellerType());
        extra.put("key7", categoryId + "");
        if (!TextUtils.isEmpty(extraInfo)) {
            extra.put("key12", extraInfo);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0007", extra);
    }

    /**
     * Status "63" carries only the channel id and seller type, without categoryId or extraInfo.
     */
    public static void reportEvent63() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "63");
        extra.put("key2", ChannelCore.getInstance().getChannelInfo().getChannelId() + "");
        extra.put("key3", EventStatisticReporter.instance.getSellerType());
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0007", extra);
    }

    /**
     * The recommend token comes from ReportContext.getCurrentRecommendToken at call time. key3 is
     * not set, and extraInfo goes as key8 even when empty.
     */
    public static void reportEvent0621(String type, String buttonName, String status, String price) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", type);
        extra.put("key2", buttonName);
        extra.put("key4", status);
        extra.put("key5", price);
        extra.put("key6", ReportContext.getCurrentRecommendToken());
        extra.put("key7", categoryId + "");
        extra.put("key8", extraInfo);

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0021", extra);
    }

    public static void reportEvent0701(String entranceType, String playbackId, String
            productId, String channelId) {
        // Gated on playbackId parsing positive, and that number is the id passed along. The map
        // report below always goes out.
        if (NumberParser.parseLong(playbackId, 0L) > 0L) {
            String exquisite = "0701:1:1:0001:key1=" + entranceType + "=0,key2=" + playbackId + "=0,key3=" + productId
                    + "=0,key4=" + channelId + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(playbackId, 0L));
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", entranceType);
        extra.put("key2", playbackId);
        extra.put("key3", productId);
        extra.put("key4", channelId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0701", "0001", extra);
    }

    /**
     * Shares event 0801 label 0002 with reportEvent0801Two, Stats, Sixteen, Twelve, Eighteen and
     * Fourteen. These are told apart by key1, here the fixed "9".
     */
    public static void reportEvent0801Nine() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "9");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    public static void reportEvent0901Detail2(String pageId, String
            entry, String pointNum, String moduleType, boolean cardShow) {
        // The entry string doubles as the numeric id, so only a positive parsed entry triggers the
        // encoded line. cardShow maps to "2" when true and "1" when false, in both the line and
        // the map.
        if (NumberParser.parseLong(entry, 0L) > 0L) {
            String exquisite = "0901:1:1:0001:key1=" + pageId + "=0,key2=" + entry + "=0,key3=" + pointNum
                    + "=0,key4=" + moduleType + "=0,key5=" + (cardShow ? "2" : "1") + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(entry, 0L));
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", pageId);
        extra.put("key2", entry);
        extra.put("key3", pointNum);
        extra.put("key4", moduleType);
        extra.put("key5", cardShow ? "2" : "1");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0901", "0001", extra);
    }

    /**
     * Gated on recId parsing positive, and that number is passed as the id. The map always carries
     * all four strings.
     */
    public static void reportEvent1001(String recIdType, String recId, String locType, String locId) {
        if (NumberParser.parseLong(recId, 0L) > 0L) {
            String exquisite = "1001:1:1:0001:key1=" + recIdType + "=0,key2=" + recId + "=0,key3=" + locType
                    + "=0,key4=" + locId + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(recId, 0L));
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", recIdType);
        extra.put("key2", recId);
        extra.put("key3", locType);
        extra.put("key4", locId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0001", extra);
    }

    /**
     * Here key1 is the caller's tab id rather than a fixed code.
     */
    public static void reportEvent0801Two(String tabId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", tabId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    /**
     * key5 to key7 come from ReportContext getters at call time; concatenating "" turns a null
     * from them into "null".
     */
    public static void reportEvent0801Stats(String moduleId, long channelId, String link, int position, int type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", moduleId);
        extra.put("key2", channelId + "");
        extra.put("key3", link + "");
        extra.put("key4", position + "");
        extra.put("key5", ReportContext.getRecommendToken() + "");
        extra.put("key6", ReportContext.getPageId() + "");
        extra.put("key7", ReportContext.getModuleId() + "");
        extra.put("key8", type + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    /**
     * Fixed key1 "16" with the sub id as key2. reportEvent0801Twelve, Eighteen and Fourteen follow
     * the same shape with 12, 18 and 14.
     */
    public static void reportEvent0801Sixteen(long subId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", 16 + "");
        extra.put("key2", subId + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    public static void reportEvent0801Twelve(long subId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", 12 + "");
        extra.put("key2", subId + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    public static void reportEvent0801Eighteen(long liveId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", 18 + "");
        extra.put("key2", liveId + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    public static void reportEvent0801Fourteen(String category) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", 14 + "");
        extra.put("key2", category);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0002", extra);
    }

    /**
     * templateType is sent twice, as key7 and key10. The ReportContext values are written even
     * when empty, unlike in reportEvent0401Detail, which drops empty ones.
     */
    public static void reportEvent0801Detail(String nab, long pageId, String module, int
            locPos, int templateType) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", nab);
        extra.put("key2", pageId + "");
        extra.put("key3", module + "");
        extra.put("key4", locPos + "");
        extra.put("key5", ReportContext.getPageId() + "");
        extra.put("key6", ReportContext.getModuleId() + "");
        extra.put("key7", templateType + "");
        extra.put("key8", ReportContext.getRecommendToken() + "");

        if (!TextUtils.isEmpty(extraInfo)) {
            extra.put("key9", extraInfo);
        }
        extra.put("key10", templateType + "");

        // 0 stands for no sub channel here, so key11 is omitted rather than sent as "0".
        if (subChannelId != 0) {
            extra.put("key11", subChannelId + "");
        }

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0801", "0003", extra);
    }

    public static void reportEvent1101(String mod, String type, String series, String link) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", mod);
        extra.put("key2", type);
        extra.put("key3", series);
        extra.put("key4", link);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1101", "0001", extra);
    }

    /**
     * result goes in key1 and type in key4; key2 and key3 are not set.
     */
    public static void reportEvent0301Fourteen(int type, int result) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", result + "");
        extra.put("key4", type + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0014", extra);
    }

    public static void reportEvent0301Fifteen(String shareId, String type, String
            liveId, String channelId) {
        // Gated on liveId parsing positive. key1, key4, key7 and key8 are used in both the line
        // and the map, and no other keys.
        if (NumberParser.parseLong(liveId, 0L) > 0L) {
            String exquisite = "0301:1:1:0015:key1=" + shareId + "=0,key4=" + type + "=0,key7=" + liveId
                    + "=0,key8=" + channelId + "=0";
            TerminalChannelReportImpl.getInstance().joinChannelHiidoInfo(exquisite, NumberParser.parseLong(liveId, 0L));
        }

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", shareId);
        extra.put("key4", type);
        extra.put("key7", liveId);
        extra.put("key8", channelId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0015", extra);
    }

    /**
     * key1 is fixed at "1", while reportEvent0401Detail uses "2" for the same event and label.
     * hasAll24 becomes "2" when true and "1" when false, and a negative entryPos omits key5.
     */
    public static void reportEvent0401First(String pageId, String nl, boolean hasAll24, int entryPos) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "" + 1);
        extra.put("key2", pageId);
        extra.put("key3", nl);
        extra.put("key4", hasAll24 ? "2" : "1");
        if (entryPos >= 0) {
            extra.put("key5", entryPos + "");
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0401", "0001", extra);
    }

    /**
     * Optional keys are added only when their source is non-empty or nonzero, so the payload's
     * size varies between calls. cardShowTimes always goes as key12.
     */
    public static void reportEvent0401Detail(String eventId, String elementId, boolean hasAll24, int channelPos, long cardShowTimes) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "" + 2);
        extra.put("key2", eventId);
        extra.put("key3", elementId);
        extra.put("key4", hasAll24 ? "2" : "1");
        if (channelPos >= 0) {
            extra.put("key5", channelPos + "");
        }
        if (!TextUtils.isEmpty(ReportContext.getCurrentPageId())) {
            extra.put("key6", ReportContext.getCurrentPageId() + "");
        }
        if (!TextUtils.isEmpty(ReportContext.getCurrentModuleId())) {
            extra.put("key7", ReportContext.getCurrentModuleId() + "");
        }
        if (!TextUtils.isEmpty(ReportContext.getCurrentRecommendToken())) {
            extra.put("key8", ReportContext.getCurrentRecommendToken() + "");
        }
        if (!TextUtils.isEmpty(StatisticReporter.extraInfo)) {
            extra.put("key9", StatisticReporter.extraInfo);
        }

        if (subChannelId != 0) {
            extra.put("key10", subChannelId + "");
        }

        // key11 is a bucket derived from the user flag bits
        int flags = userFlags & 0x1111;
        // Only an exact match of the masked bits picks a bucket, checked in order, and the 0x10000
        // bit is consulted only when none matches. For example, userFlags 0x10011 masks to 0x11
        // and gives "1"; 0x10000 masks to 0 and gives "4"; 0x1011 matches nothing and has bit
        // 0x10000 clear, so key11 is omitted.
        if (flags == 0x11) {
            extra.put("key11", "1");
        } else if (flags == 0x1000) {
            extra.put("key11", "2");
        } else if (flags == 0x110) {
            extra.put("key11", "3");
        } else if ((userFlags & 0x10000) == 0x10000) {
            extra.put("key11", "4");
        }
        extra.put("key12", "" + cardShowTimes);

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0401", "0001", extra);
    }

    /**
     * hasAll24 is a long here and is sent as its number, and cardShow maps to "1"/"0", unlike the
     * "2"/"1" encoding in reportEvent0401First. key2 is never set.
     */
    public static void reportEvent0401Third(String channelId, long hasAll24, boolean cardShow) {
        Map<String, String> extra = new HashMap<>();
        if (!TextUtils.isEmpty(ReportContext.getCurrentPageId())) {
            extra.put("key1", ReportContext.getCurrentPageId() + "");
        }

        if (!TextUtils.isEmpty(ReportContext.getCurrentModuleId())) {
            extra.put("key3", ReportContext.getCurrentModuleId() + "");
        }
        extra.put("key4", hasAll24 + "");
        extra.put("key5", channelId);
        if (!TextUtils.isEmpty(ReportContext.getCurrentRecommendToken())) {
            extra.put("key6", ReportContext.getCurrentRecommendToken() + "");
        }
        extra.put("key7", cardShow ? "1" : "0");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0401", "0003", extra);
    }

    /**
     * key4 is fixed at "3", and no ReportContext or user-flag keys are added.
     */
    public static void reportEvent0401Fourth(String eventId, String elementId, int channelPos) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        extra.put("key2", eventId);
        extra.put("key3", elementId);
        extra.put("key4", "3");
        if (channelPos >= 0) {
            extra.put("key5", channelPos + "");
        }

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0401", "0001", extra);
    }

    /**
     * Reports a card with no product: productId 0 and an empty auction id leave key6 and key7 out.
     */
    public static void reportEvent0901Simple(String floatId, boolean
            cardShow) {
        reportEvent0901Detail(floatId, cardShow, 0L, "");
    }

    /**
     * Passes product.isAuction as cardShow, product.ownerId as productId and product.skuSeq as
     * auctionId. product must be non-null, since its fields are read directly.
     */
    public static void reportProductEvent(String floatId, ProductInfo product) {
        reportEvent0901Detail(floatId, product.isAuction, product.ownerId, product.skuSeq);
    }

    /**
     * key1 encodes cardShow as "2"/"1". The context keys key3 to key5 are added only when
     * non-empty, key6 only for a positive productId, and key7 only for a non-empty auctionId.
     */
    public static void reportEvent0901Detail(String floatId, boolean cardShow, long productId, String auctionId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", cardShow ? "2" : "1");
        extra.put("key2", floatId);
        if (!TextUtils.isEmpty(ReportContext.getCurrentPageId())) {
            extra.put("key3", ReportContext.getCurrentPageId() + "");
        }

        if (!TextUtils.isEmpty(ReportContext.getCurrentModuleId())) {
            extra.put("key4", ReportContext.getCurrentModuleId() + "");
        }
        if (!TextUtils.isEmpty(ReportContext.getCurrentRecommendToken())) {
            extra.put("key5", ReportContext.getCurrentRecommendToken() + "");
        }
        if (productId > 0) {
            extra.put("key6", productId + "");
        }

        if (!TextUtils.isEmpty(auctionId)) {
            extra.put("key7", auctionId + "");
        }

        // extraInfo travels as key8 only together with a nonzero subChannelId; with subChannelId
        // 0, both keys are absent.
        if (subChannelId != 0) {
            extra.put("key8", extraInfo);
            extra.put("key9", subChannelId + "");
        }

        extra.put("key10", lastReferrer);

        // key11 is a bucket derived from the user flag bits
        int flags = userFlags & 0x1111;
        // Same bucket rule as reportEvent0401Detail; for example, userFlags 0x110 gives "3" and
        // 0x1000 gives "2".
        if (flags == 0x11) {
            extra.put("key11", "1");
        } else if (flags == 0x1000) {
            extra.put("key11", "2");
        } else if (flags == 0x110) {
            extra.put("key11", "3");
        } else if ((userFlags & 0x10000) == 0x10000) {
            extra.put("key11", "4");
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0901", "0002", extra);
    }

    /**
     * The page id is the only key, under event 0401 label 0002.
     */
    public static void reportEvent0401Key(String pageId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", pageId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0401", "0002", extra);
    }

    /**
     * The new-person flag goes in key3 with the usual mapping (1 = not new, 0 = new); key2 is left
     * unset.
     */
    public static void reportEvent0301Sixteen(String roomId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", roomId);
        Boolean newUser = UserCoreImpl.getInstance().getIsPlatformNewPerson();
        if (newUser != null) {
            extra.put("key3", (!newUser ? 1 : 0) + "");
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0016", extra);
    }

    /**
     * The argument named key2 is sent as key1.
     */
    public static void reportEvent0301Seventeen(String key2) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", key2);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0017", extra);
    }

    /**
     * The room id is the only key, under label 0018.
     */
    public static void reportEvent0301Eighteen(String roomId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", roomId);

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0018", extra);
    }

    public static void reportEvent1001Third(String channelId) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", channelId);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0003", extra);
    }

    /**
     * key3 is "1" here and "2" in reportEvent1201Second; the other keys match.
     */
    public static void reportEvent1201First(String ts, int type, long uid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", ts);
        extra.put("key2", type + "");
        extra.put("key3", "1");
        extra.put("key4", uid + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1201", "0001", extra);
    }

    public static void reportEvent1201Second(String ts, int type, long uid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", ts);
        extra.put("key2", type + "");
        extra.put("key3", "2");
        extra.put("key4", uid + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1201", "0001", extra);
    }

    /**
     * Sends only the ts string as key1, under label 0002 of event 1201.
     */
    public static void reportEvent1201Key(String ts) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", ts);

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1201", "0002", extra);
    }

    public static void reportEvent1202First() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "10");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1202", "0001", extra);
    }

    /**
     * Must run before reportEvent1202SecondA or SecondB for their key2 to appear. The value is
     * kept until it is replaced.
     */
    public static void setSessionId(String id) {
        sessionId = id;
    }

    /**
     * key1 is "1" here and "2" in SecondB. key2 is the stored session id, only when it is
     * non-empty.
     */
    public static void reportEvent1202SecondA() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "1");
        if (!TextUtils.isEmpty(sessionId)) {
            extra.put("key2", "" + sessionId);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1202", "0002", extra);
    }

    public static void reportEvent1202SecondB() {

        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        if (!TextUtils.isEmpty(sessionId)) {
            extra.put("key2", "" + sessionId);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1202", "0002", extra);
    }

    /**
     * Sends the channel name stored by setChannelName as key2, next to the caller's type in key1.
     */
    public static void reportEvent1001Fourth(String type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", type);
        extra.put("key2", channelName);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0004", extra);
    }

    /**
     * Overwrites the name read by reportEvent1001Fourth; a later call replaces it.
     */
    public static void setChannelName(String name) {
        channelName = name;
    }

    /**
     * A click on a search result: the ten values go out as key1..key10 in the order given.
     */
    public static void reportSearchClick(String... values) {
        // Keys are numbered from 1 in argument order with no count check, so three values fill
        // key1 to key3 and a call with none sends an empty map.
        Map<String, String> extra = new HashMap<>();
        for (int i = 0; i < values.length; i++) {
            extra.put("key" + (i + 1), values[i]);
        }
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0022", extra);
    }

    /**
     * The type string is the only key, under label 0023.
     */
    public static void reportEvent0301TwentyThree(String type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", type);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0023", extra);
    }

    public static void reportEvent0301Thirtyfive(@IntRange(from = 1, to = 3) int type, Long channelId, Long uid) {
        final Map<String, String> extra = new HashMap<>();
        extra.put("key1", String.valueOf(type));
        extra.put("key2", String.valueOf(channelId));
        extra.put("key3", String.valueOf(uid));
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0301", "0035", extra);
    }

    public static void reportEvent0902First() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "1");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0902", "0001", extra);
    }

    /**
     * The option number is sent as decimal text in key1.
     */
    public static void reportEvent0901Third(int opt) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "" + opt);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0901", "0003", extra);
    }

    /**
     * link and detail pass through unchanged as key2 and key3.
     */
    public static void reportEvent0302(int type, String link, String detail) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", type + "");
        extra.put("key2", link);
        extra.put("key3", detail);
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0302", "0002", extra);
    }

    public static void reportEvent1001Ninth(String tag) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", tag);

        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "1001", "0009", extra);
    }

    /**
     * Sends nothing itself; it delegates to EventStatisticReporter.reportProductSeq.
     */
    public static void reportSecondaryEvent(String key2) {
        EventStatisticReporter.instance.reportProductSeq(key2);
    }

    /**
     * The four 0902/0012 reports differ by key1, from "1" to "4". B and C also send a key2, where
     * a null becomes "null".
     */
    public static void reportEvent0902TwelveA() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "1");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0902", "0012", extra);
    }

    public static void reportEvent0902TwelveB(String key2) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        extra.put("key2", key2 + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0902", "0012", extra);
    }

    public static void reportEvent0902TwelveC(String key2) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "3");
        extra.put("key2", key2 + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0902", "0012", extra);
    }

    public static void reportEvent0902TwelveD() {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "4");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0902", "0012", extra);
    }

    /**
     * key1 is fixed at "2", and type goes in key2 under event 0203 label 0001.
     */
    public static void reportEvent0203First(String type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", "2");
        extra.put("key2", type + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0203", "0001", extra);
    }

    /**
     * Twenty-seven and twenty-eight share the same layout, liveId in key1 and uid in key2, and
     * differ only in their label.
     */
    public static void reportEvent0601TwentySeven(long liveId, long uid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", liveId + "");
        extra.put("key2", uid + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0027", extra);
    }

    public static void reportEvent0601TwentyEight(long liveId, long uid) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", liveId + "");
        extra.put("key2", uid + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0028", extra);
    }

    public static void reportEvent0601Thirty(String type) {
        Map<String, String> extra = new HashMap<>();
        extra.put("key1", type);
        // role is 3 when AssistantCore reports is2Seller, otherwise 2 when the current channel
        // anchor uid equals the user id, otherwise 1. The seller check comes first, so it wins
        // even when the user is the anchor.
        int role = AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller ? 3 : (ChannelCore.getInstance().getCurrentChannelAnchorUid() == AuthCoreImpl.getInstance().getUserId() ? 2 : 1);
        extra.put("key2", role + "");
        HiidoStatisticCore.getInstance().sendEventStatistic(AuthCoreImpl.getInstance().getUserId(), "0601", "0030", extra);
    }
}
