/*
 * Sends follow-related requests through the main ent core and turns the replies into
 * ISubscribeNotify callbacks. Most request methods check the uid, build a SubscribeMessages
 * request and send it without waiting. Replies arrive later in onProtocolReceived, which
 * dispatches on the response class, and failed list requests arrive in onProtocolError.
 * hasSubscribedRx and the two HTTP queries return reactive results instead. A timer started by
 * startCheckFollowedLiving polls the followed anchors who are live every three minutes and
 * notifies when a new one appears. The follow-tips methods limit how often a tip is shown, with a
 * seven-day pause stored in preferences.
 */
package com.cynelix.core.subscribe;

import android.os.SystemClock;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.FP;
import com.yy.common.util.TimeFormatter;
import com.yy.common.util.json.JsonParser;
import com.yy.common.util.prefs.CommonPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SubscribeCore implements ISubscribeCore {

    private static final String TAG = "SubscribeCore";

    /**
     * Created lazily under the class lock by getInstance; the constructor is private, so this is
     * the only instance.
     */
    private static ISubscribeCore instance;

    public static synchronized ISubscribeCore getInstance() {
        if (instance == null) {
            instance = new SubscribeCore();
        }
        return instance;
    }

    /**
     * Static state for the live-anchor poll: the anchor ids from the previous reply, the running
     * timer (null when stopped), and the elapsedRealtime of the last request sent.
     * followedLivingTimer is read and changed only inside synchronized (SubscribeCore.class).
     */
    private static List<Long> lastAnchorIds = new ArrayList<>();
    private static Disposable followedLivingTimer;
    private static long lastCheckTime;

    /**
     * Tip counters live only in memory, so they start again at zero with each new process; only
     * the pause time is persisted.
     */
    private int tipsShownCount;
    private int closeTipsCount;
    private List<Long> tipsUids = new ArrayList<>();

    private SubscribeCore() {
        SubscribeMessages.reserved();
        // Registers this instance with NotificationCenter, the same center whose ISubscribeNotify
        // observer receives every result below.
        NotificationCenter.INSTANCE.addObserver(this);
    }


    /**
     * 订阅主播
     * @param uid: 主播id
     */
    @Override
    public void subscribe(long uid) {
        // A non-positive uid is dropped without sending anything, so no callback follows; the
        // other request methods behave the same way.
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "subscribe uid:" + uid);
        SubscribeMessages.AttentionActionReq req = new SubscribeMessages.AttentionActionReq();
        req.action = SubscribeMessages.AttentionActionReq.ACTION_SUBSCRIBE;
        req.objectUid = new Uint64(uid);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * 关注 , 带参数
     * @param uid
     * @param source
     * @param bizId
     */
    @Override
    public void subscribe(long uid, String source, String bizId) {
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "subscribe uid:" + uid + " source："
            + source + " bizid："+bizId);
        SubscribeMessages.AttentionActionReq req = new SubscribeMessages.AttentionActionReq();
        req.action = SubscribeMessages.AttentionActionReq.ACTION_SUBSCRIBE;
        req.objectUid = new Uint64(uid);
        // Both extend entries are put even when source or bizId is null.
        req.extend.put("source",source);
        req.extend.put("bizid",bizId);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * 取消订阅该主播;
     * uid: 主播id
     */
    @Override
    public void unsubscribe(long uid) {
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "unsubscribe uid:" + uid);
        SubscribeMessages.AttentionActionReq req = new SubscribeMessages.AttentionActionReq();
        req.action = SubscribeMessages.AttentionActionReq.ACTION_UNSUBSCRIBE;
        req.objectUid = new Uint64(uid);
        EntCoreManager.getMainEntCore().send(req);

    }

    /**
     * 查询是否已订阅该主播;
     * uid: 主播id
     */
    @Override
    public void hasSubscribed(long uid) {
        LogHelper.logDebug(this, "hasSubscribed uid:" + uid);
        if (uid <= 0) {
            return;
        }
        SubscribeMessages.AttentionActionReq req = new SubscribeMessages.AttentionActionReq();
        req.action = SubscribeMessages.AttentionActionReq.ACTION_QUERY_SUBSCRIBED;
        req.objectUid = new Uint64(uid);
        EntCoreManager.getMainEntCore().send(req);

    }

    @Override
    public Single<Boolean> hasSubscribedRx(long uid) {
        LogHelper.logDebug(this, "hasSubscribedRx uid:" + uid);
        if (uid <= 0) {
            // Unlike the fire-and-forget methods, a bad uid is reported to the subscriber as an
            // error.
            return Single.error(new IllegalStateException("uid must > 0"));
        }
        SubscribeMessages.AttentionActionReq req = new SubscribeMessages.AttentionActionReq();
        req.action = SubscribeMessages.AttentionActionReq.ACTION_QUERY_SUBSCRIBED;
        req.objectUid = new Uint64(uid);
        return EntCoreManager.getMainEntCore()
                .send(req, SubscribeMessages.AttentionActionRsp.class)
                .filter((Predicate<SubscribeMessages.AttentionActionRsp>) rsp -> {
                    LogHelper.logVerbose(TAG, "hasSubscribedRx onResponse " + rsp);
                    return rsp.action.equals(SubscribeMessages.AttentionActionReq.ACTION_QUERY_SUBSCRIBED);
                })
                .map(rsp -> rsp.result.intValue() == 2)
                .toSingle();
    }

    /**
     * 是否是我的粉丝;
     * uid: 粉丝id。
     */
    @Override
    public void isMyFans(long uid) {
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "isMyFans uid:" + uid);
        SubscribeMessages.AttentionActionReq req = new SubscribeMessages.AttentionActionReq();
        req.action = SubscribeMessages.AttentionActionReq.ACTION_QUERY_FANS;
        req.objectUid = new Uint64(uid);
        EntCoreManager.getMainEntCore().send(req);

    }


    /**
     * 获取用户订阅的数量
     * uid: 主播id
     */
    @Override
    public void getFollowedCount(long uid) {
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "getFollowedCount uid:" + uid);
        SubscribeMessages.FollowedCountReq followedCountReq = new SubscribeMessages.FollowedCountReq();
        followedCountReq.uid = new Uint64(uid);
        EntCoreManager.getMainEntCore().send(followedCountReq);
    }
    /**
     * 获取用户粉丝的数量
     * uid: 主播id
     */
    @Override
    public void getFansCount(long uid) {
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "getFansCount uid:" + uid);
        SubscribeMessages.FansCountReq followedCountReq = new SubscribeMessages.FansCountReq();
        followedCountReq.uid = new Uint64(uid);
        EntCoreManager.getMainEntCore().send(followedCountReq);

    }
    /**
     * 查询关注列表（分页查询）
     * uid: 用户id
     * pageNo: 页码
     * pageSize: 页大小
     */
    @Override
    public void queryFollowedList(long uid, int pageNo, int pageSize) {
        if (uid <= 0 || pageNo <= 0 || pageSize <= 0) {
            return;
        }
        LogHelper.logDebug(this, "queryFollowedList uid:" + uid + " pageNo:" + pageNo
                + " pageSize:" + pageSize);
        SubscribeMessages.FollowedListPageReq followedListPageReq = new SubscribeMessages.FollowedListPageReq();
        followedListPageReq.uid = new Uint64(uid);
        // The page number is 1-based and becomes a record offset: pageNo 3 with pageSize 20 gives
        // offset 40 and size 20.
        followedListPageReq.offset = new Uint32((pageNo - 1) * pageSize);
        followedListPageReq.size = new Uint32(pageSize);
        EntCoreManager.getMainEntCore().send(followedListPageReq);

    }

    /**
     * 主播查询自己的粉丝列表
     * uid:主播UID
     * pageNo: 第几页
     * pageSize: 页大小
     */
    @Override
    public void queryFansList(long uid, int pageNo, int pageSize) {

        if (uid <= 0 || pageNo <= 0 || pageSize <= 0) {
            return;
        }
        LogHelper.logDebug(this, "queryFansList uid:" + uid + " pageNo:" + pageNo
                + " pageSize:" + pageSize);
        // The fans list is requested with FollowedListReq, and its FollowedListRsp reply is routed
        // to onQueryFansList.
        SubscribeMessages.FollowedListReq req = new SubscribeMessages.FollowedListReq();
        req.uid = new Uint64(uid);
        req.offset = new Uint32((pageNo - 1) * pageSize);
        req.size = new Uint32(pageSize);
        EntCoreManager.getMainEntCore().send(req);
    }

    //启动查询用户已订阅的正在直播的主播
    @Override
    public void startCheckFollowedLiving() {
        synchronized (SubscribeCore.class) {
            // Starting again while a timer runs does nothing, so repeated calls never stack
            // timers.
            if (followedLivingTimer == null) {
                long elapsed = SystemClock.elapsedRealtime() - lastCheckTime;
                LogHelper.logVerbose(TAG, "startCheckFollowedLiving, " + elapsed + "ms since the last request");

                // Three minutes, 180000 ms.
                final long intervalMs = 1000 * 60 * 3;
                long startDelay = 0;
                // The first tick waits out the rest of the interval since the last request: a
                // request 60000 ms ago gives a delay of 120000 ms. If none has been sent,
                // lastCheckTime is 0, elapsed is the whole uptime, and the first tick fires at
                // once.
                if (elapsed >= 0 && elapsed <= intervalMs) {
                    startDelay = intervalMs - elapsed;
                }

                // The tick count is ignored; ticks are moved to the main thread, so each request
                // is sent from there.
                followedLivingTimer = Observable.interval(startDelay, intervalMs, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {

                            @Override
                            public void accept(Long aLong) throws Exception {
                                onCheckTimerTick(aLong);
                            }
                        });
            }
        }
    }

    private void onCheckTimerTick(Long aLong) throws Exception {
        checkFollowedLiving();
    }

    //停止查询用户已订阅的正在直播的主播
    @Override
    public void stopCheckFollowedLiving() {
        synchronized (SubscribeCore.class) {
            if (followedLivingTimer != null && !followedLivingTimer.isDisposed()) {
                LogHelper.logVerbose(TAG, "stopCheckFollowedLiving");
                followedLivingTimer.dispose();
                // Setting the field back to null lets a later startCheckFollowedLiving create a
                // new timer.
                followedLivingTimer = null;
            }
        }
    }

    /**
     * 查询用户已订阅的正在直播的主播
     */
    private void checkFollowedLiving() {
        LogHelper.logVerbose(TAG, "checkFollowedLiving");
        // Stamped when the request is sent, not when its reply comes, so a restart of the timer
        // counts from the send time.
        lastCheckTime = SystemClock.elapsedRealtime();
        SubscribeMessages.FollowedLivingCountReq followedLivingCountReq = new SubscribeMessages.FollowedLivingCountReq();
        EntCoreManager.getMainEntCore().send(followedLivingCountReq);
    }

    /**
     * 查询用户关系;
     * uid: 主播id
     * objectUids：需要查询的用户uid。
     */
    @Override
    public void queryAttentionRelation(final long uid, List<Long> objectUids) {
        if (uid <= 0) {
            return;
        }
        LogHelper.logDebug(this, "queryAttentionRelation uid:" + uid);
        SubscribeMessages.AttentionRelationReq req = new SubscribeMessages.AttentionRelationReq();
        req.uid = new Uint64(uid);
        // objectUids must not be null; an empty list sends a request with no object uids.
        for (long objectUid : objectUids) {
            req.objectUids.add(new Uint64(objectUid));
        }
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * 获取用户已订阅的正在直播的主播信息
     */
    @Override
    public void getFollowedLivingInfo() {
        LogHelper.logDebug(this, "getFollowedLivingInfo");
        SubscribeMessages.FollowedLivingInfoReq req = new SubscribeMessages.FollowedLivingInfoReq();
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public Observable<SubscribedShopResult> querySubscribedShop(int pageNo, int pageSize) {
        LogHelper.logVerbose(TAG, "querySubscribedShop() called with: pageNo = [" + pageNo + "], pageSize = [" + pageSize + "]");

        Map<String, String> param = new HashMap<>();
        // The token and uid come from the logged-in user; pageNo and pageSize are passed on
        // without checks.
        param.put("token", InternationalAuthCore.getInstance().getToken());
        param.put("uid", String.valueOf(AuthCoreImpl.getInstance().getUserId()));

        param.put("pageNum", String.valueOf(pageNo));
        param.put("pageSize", String.valueOf(pageSize));

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.followedStoreListUrl, param)
                .map((Function<ResponseBody, SubscribedShopResult>) rspBody -> {
                    // A non-zero code returns an empty result, while a read or parse failure is
                    // emitted as an error.
                    SubscribedShopResult subscribedShopResult = new SubscribedShopResult();

                    try {
                        // ResponseBody.string() reads and closes the whole body, so it is read
                        // only once here.
                        String resp = rspBody.string();
                        LogHelper.logVerbose(TAG, "querySubscribedShop onResponse:" + resp);

                        JSONObject jsonObject = new JSONObject(resp);

                        // optInt returns 0 when "code" is absent, so a response without a code is
                        // handled as a success.
                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            String data = jsonObject.optString("data");
                            subscribedShopResult = JsonParser.fromJson(data, SubscribedShopResult.class);
                        }
                    } catch (Throwable throwable) {
                        LogHelper.logError(TAG, "querySubscribedShop parse error!", throwable);
                        throw throwable;
                    }

                    return subscribedShopResult;
                }).subscribeOn(Schedulers.io());
    }

    @Override
    public Observable<SubscribedCountResult> querySubscribedCount(long uid) {
        LogHelper.logVerbose(TAG, "querySubscribedCount: " + uid);

        Map<String, String> param = new HashMap<>();
        param.put("token", InternationalAuthCore.getInstance().getToken());
        // Unlike querySubscribedShop, the uid is the argument, not the logged-in user.
        param.put("uid", String.valueOf(uid));

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.followedStoreCountUrl, param)
                .map((Function<ResponseBody, SubscribedCountResult>) rspBody -> {
                    // This behaves like querySubscribedShop: a non-zero code yields the empty
                    // default, while a read or parse failure is emitted as an error.
                    SubscribedCountResult countResult = new SubscribedCountResult();

                    try {
                        String resp = rspBody.string();
                        LogHelper.logVerbose(TAG, "querySubscribedCount onResponse:" + resp);

                        JSONObject jsonObject = new JSONObject(resp);

                        int code = jsonObject.optInt("code");
                        if (code == 0) {
                            String data = jsonObject.optString("data");
                            countResult = JsonParser.fromJson(data, SubscribedCountResult.class);
                        }
                    } catch (Throwable throwable) {
                        LogHelper.logError(TAG, "querySubscribedCount parse error!", throwable);
                        throw throwable;
                    }

                    return countResult;
                }).subscribeOn(Schedulers.io());
    }

    @Observe(cls = IEntClient.class)
    public void onProtocolReceived(IEntProtocol rsp) {

        // 7417：订阅协议的服务类型
        if (ProtocolInfoResolver.Companion.getMaxType(rsp.getClass()) == 7417) {
            // Replies of any other service type are ignored here.
            LogHelper.logDebug(this, " IEntProtocol: rsp = " + rsp.toString());

            if (rsp instanceof SubscribeMessages.AttentionActionRsp) {// 关注、取消关注、查询是否已关注、查询是否是粉丝
                SubscribeMessages.AttentionActionRsp entProtocol = ((SubscribeMessages.AttentionActionRsp) rsp);

                if (entProtocol.action.equals(SubscribeMessages.AttentionActionReq.ACTION_SUBSCRIBE)) {
                    // The boolean passed on is result == 0 for follow and unfollow, result == 2
                    // for the followed query and result == 4 for the fan query; objectUid is
                    // passed along with it.
                    NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onSubscribe(entProtocol.result.intValue() == 0, entProtocol.objectUid.longValue());

                } else if (entProtocol.action.equals(SubscribeMessages.AttentionActionReq.ACTION_UNSUBSCRIBE)) {
                    NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onUnSubscribe(entProtocol.result.intValue() == 0, entProtocol.objectUid.longValue());

                } else if (entProtocol.action.equals(SubscribeMessages.AttentionActionReq.ACTION_QUERY_SUBSCRIBED)) {
                    NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryHasSubscribed(entProtocol.result.intValue() == 2, entProtocol.objectUid.longValue());
                } else if (entProtocol.action.equals(SubscribeMessages.AttentionActionReq.ACTION_QUERY_FANS)) {
                    NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryIsMyFans(entProtocol.result.intValue() == 4, entProtocol.objectUid.longValue());
                }
            } else if (rsp instanceof SubscribeMessages.FollowedCountRsp) { // 获取用户订阅数量
                SubscribeMessages.FollowedCountRsp followedCountRsp = ((SubscribeMessages.FollowedCountRsp) rsp);
                NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onGetFollowedCount(followedCountRsp.result.intValue(), followedCountRsp.uid.longValue(), followedCountRsp.count.intValue());
            } else if (rsp instanceof SubscribeMessages.FansCountResponse) { // 获取用户粉丝数量
                SubscribeMessages.FansCountResponse fansCountResponse = ((SubscribeMessages.FansCountResponse) rsp);
                NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onGetFansCount(fansCountResponse.result.intValue(), fansCountResponse.uid.longValue(), fansCountResponse.count.intValue());
            } else if (rsp instanceof SubscribeMessages.FollowedListPageRsp) { // 获取用户订阅列表
                SubscribeMessages.FollowedListPageRsp followedListPageRsp = ((SubscribeMessages.FollowedListPageRsp) rsp);
                // The page is reported back with the offset and size from the reply and the raw
                // endFlag, and each data map is turned into a SubscribeFriendInfo.
                NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryFollowedList(followedListPageRsp.result.intValue(), followedListPageRsp.uid.longValue(), followedListPageRsp.offset.intValue(),
                        followedListPageRsp.size.intValue(), parseSubscribeFriends(followedListPageRsp.datas), followedListPageRsp.endFlag.intValue());
            } else if (rsp instanceof SubscribeMessages.FollowedListRsp) { // 获取用户粉丝列表
                SubscribeMessages.FollowedListRsp followedListRsp  = ((SubscribeMessages.FollowedListRsp) rsp);
                NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryFansList(followedListRsp.result.intValue(), followedListRsp.uid.longValue(), followedListRsp.offset.intValue(),
                        followedListRsp.size.intValue(), parseSubscribeFriends(followedListRsp.datas), followedListRsp.endFlag.intValue());
            } else if (rsp instanceof SubscribeMessages.FollowedLivingCountRsp) {   // 查询用户已订阅的正在直播的主播
                SubscribeMessages.FollowedLivingCountRsp followedLivingCountRsp = ((SubscribeMessages.FollowedLivingCountRsp) rsp);
                List<Long> anchorIds = followedLivingCountRsp.getAnchorIds();
                LogHelper.logVerbose(TAG, "SubscribeProtocol.GetFollowedLivingCountRsp.getAnchorIds=" + anchorIds + " lastIds=" + lastAnchorIds);
                // Example: previous ids [1, 2], new ids [2, 3]; the sizes match, but 3 is new, so
                // observers are told. New ids [1] tell nothing. After process start the previous
                // list is empty, so any non-empty first reply counts as new.
                boolean newAnchor = anchorIds.size() > lastAnchorIds.size();
                if (!newAnchor) {
                    for (Long id : anchorIds) {
                        if (!lastAnchorIds.contains(id)) {
                            newAnchor = true;
                            break;
                        }
                    }
                }
                // The previous ids are replaced on every reply, whether or not anything new was
                // found.
                lastAnchorIds = anchorIds;

                if (newAnchor) {
                    NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onNewFollowedLiving();
                }
            } else if (rsp instanceof SubscribeMessages.AttentionRelationRsp) {
                SubscribeMessages.AttentionRelationRsp attentionRelationRsp =(SubscribeMessages.AttentionRelationRsp ) rsp;
                NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryAttentionRelation(attentionRelationRsp.result.intValue(), attentionRelationRsp.uid.longValue(),
                        convertUidMap(attentionRelationRsp.relations));
            } else if (rsp instanceof  SubscribeMessages.FollowedLivingInfoRsp) {   // 查询用户已订阅的正在直播的主播信息
                SubscribeMessages.FollowedLivingInfoRsp followedLivingInfoRsp = ((SubscribeMessages.FollowedLivingInfoRsp) rsp);
                NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onGetFollowedLivingInfo(followedLivingInfoRsp.result.intValue(), followedLivingInfoRsp.uid.longValue(),
                        parseFansInfoList(followedLivingInfoRsp.datas));
            }
        }
    }

    @Observe(cls = IEntClient.class)
    public void onProtocolError(IEntProtocol entProtocol, EntError error) {
        if (entProtocol instanceof SubscribeMessages.FollowedListPageReq) {
            LogHelper.logVerbose(TAG, "onError:" + error + " entProtocol:" + entProtocol);
            // Only the two list requests report failure: the result is 1, the ids and counts are
            // 0, the list is null and endFlag is 1. Failures of any other request produce no
            // callback.
            NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryFollowedList(1, 0, 0, 0, null, 1);
        } else if (entProtocol instanceof SubscribeMessages.FollowedListReq) {
            LogHelper.logVerbose(TAG, "onError:" + error + " entProtocol:" + entProtocol);
            NotificationCenter.INSTANCE.getObserver(ISubscribeNotify.class).onQueryFansList(1, 0, 0, 0, null, 1);
        }

    }

    @Observe(cls = IEntClient.class)
    public void onSvcDataReceived(int type, byte[] data) {
        // Service data is only logged; nothing is dispatched.
        LogHelper.logDebug(this, "onReceiveSvcData mSvcType:" + type, " mData:" + data);
    }

    private List<SubscribeFriendInfo> parseSubscribeFriends(List<Map<Uint32, String>> datas) {
        List<SubscribeFriendInfo> result = new ArrayList<>();
        // Each map holds one user's fields keyed by FriendInfoKeys. A missing numeric key becomes
        // 0 through parseInt or parseLong, a missing string stays null, and a flag is true only
        // when its string equals the ON constant.
        for (int i = 0; i < datas.size(); i++) {
            SubscribeFriendInfo info = new SubscribeFriendInfo();
            info.setLiving(FP.isEqual(datas.get(i).get(SubscribeMessages.FriendInfoKeys.IS_LIVING), SubscribeMessages.FriendInfoKeys.LIVING_FLAG_ON.toString()));
            info.setSpreadSeller(FP.isEqual(datas.get(i).get(SubscribeMessages.FriendInfoKeys.IS_SPREAD_SELLER), SubscribeMessages.FriendInfoKeys.SPREAD_SELLER_FLAG_ON.toString()));
            info.setUid(parseLong(datas.get(i).get(SubscribeMessages.FriendInfoKeys.UID)));
            info.setTopId(parseLong(datas.get(i).get(SubscribeMessages.FriendInfoKeys.TOP_ID)));
            info.setSubId(parseLong(datas.get(i).get(SubscribeMessages.FriendInfoKeys.SUB_ID)));
            info.setFansNum(parseInt(datas.get(i).get(SubscribeMessages.FriendInfoKeys.FANS_NUM)));

            info.setNickName(datas.get(i).get(SubscribeMessages.FriendInfoKeys.NICK_NAME));
            info.setSysLogoIndex(parseInt(datas.get(i).get(SubscribeMessages.FriendInfoKeys.SYS_LOGO_INDEX)));
            info.setLogoUrl(datas.get(i).get(SubscribeMessages.FriendInfoKeys.LOGO_URL));
            info.setSignature(datas.get(i).get(SubscribeMessages.FriendInfoKeys.SIGNATURE));
            result.add(info);
        }
        return result;
    }

    private List<SubscribeInfo> parseFansInfoList(List<Map<Uint32, String>> datas) {
        List<SubscribeInfo> result = new ArrayList<>();
        for (int i = 0; i < datas.size(); i++) {
            SubscribeInfo info = new SubscribeInfo();
            // Same scheme as parseSubscribeFriends, but keyed by ResultCodes constants and filling
            // SubscribeInfo.
            info.setUid(parseLong(datas.get(i).get(SubscribeMessages.ResultCodes.UID)));
            info.setAnchorUid(parseLong(datas.get(i).get(SubscribeMessages.ResultCodes.ANCHOR_UID)));
            info.setRoomId(parseLong(datas.get(i).get(SubscribeMessages.ResultCodes.ROOM_ID)));
            info.setNickname(datas.get(i).get(SubscribeMessages.ResultCodes.NICKNAME));
            info.setStatus(parseInt(datas.get(i).get(SubscribeMessages.ResultCodes.STATUS)));
            info.setAvatarUrl(datas.get(i).get(SubscribeMessages.ResultCodes.AVATAR_URL));
            info.setTimestamp(parseLong(datas.get(i).get(SubscribeMessages.ResultCodes.TIMESTAMP)));
            info.setTitle(datas.get(i).get(SubscribeMessages.ResultCodes.TITLE));
            result.add(info);
        }
        return result;
    }

    /**
     * Never throws on bad input: null or "" gives 0, and text such as "12a" logs a warning and
     * gives 0.
     */
    private int parseInt(String value) {
        if (value == null || value.length() == 0)
            return 0;
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            LogHelper.logWarn(this, "jdoe, parseInt error! str = " + value + ", error = " + e.toString());
        }
        return 0;
    }

    /**
     * Same rules as parseInt, for long values.
     */
    private long parseLong(String value) {
        if (value == null || value.length() == 0)
            return 0;
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException e) {
            LogHelper.logWarn(this, "jdoe, parseLong error! str = " + value + ", error = " + e.toString());
        }
        return 0;
    }

    /**
     * Turns the Uint64 keys into long keys and keeps each Boolean value as it is.
     */
    private Map<Long, Boolean> convertUidMap(Map<Uint64, Boolean> map) {
        Map<Long, Boolean> result = new HashMap<>();
        for (Uint64 key : map.keySet()) {
            result.put(key.longValue(), map.get(key));
        }
        return result;
    }

    @Override
    public boolean recordAndJudgeShouldShowTips(long topId) {
        // A missing preference reads as 0, so before the user has closed tips three times the
        // seven-day check always passes. After that, no tip is shown until seven days have passed
        // since the third close.
        long lastTime = CommonPreferences.getInstance().getLong("PREF_FOLLOW_TIPS_TIME", 0);
        long current = System.currentTimeMillis();
        if ((current - lastTime) < TimeFormatter.Companion.daysToMillis(7)) {
            return false;
        }
        // At most three tips per process, and at most one per topId; a true result records both,
        // so the caller should show the tip whenever this returns true.
        if (tipsShownCount >= 3) {
            return false;
        }
        if (tipsUids.contains(topId)) {
            return false;
        }
        tipsUids.add(topId);
        tipsShownCount++;
        return true;
    }

    @Override
    public void userCloseFollowTips() {
        closeTipsCount++;
        // Only the exact third close stores the time; the count is never reset, so later closes do
        // not restart the seven-day pause.
        if (closeTipsCount == 3) {
            CommonPreferences.getInstance().putLong("PREF_FOLLOW_TIPS_TIME", System.currentTimeMillis());
        }
    }

}
