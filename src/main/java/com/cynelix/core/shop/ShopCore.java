/*
 * Sends shop-related yyp requests to the main ent core and turns their responses, which arrive
 * through onEntProtocol, into IShopNotify callbacks; the Single-returning variants instead wait
 * for the typed response. It keeps two pieces of per-channel state: the latest channel topic list
 * and a cache of dishonesty records keyed by uid. The cache is filled by paging through dishonesty
 * responses fifty at a time and is patched by broadcasts. It is dropped on channel reset, login
 * change or an explicit clear, so the next queryChannelDishonesty reloads it. Comment count and
 * seller labels come from HTTP endpoints.
 */
package com.cynelix.core.shop;

import android.util.Pair;

import androidx.collection.LongSparseArray;

import com.google.gson.reflect.TypeToken;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.channel.onlineuser.IOnlineUserClient;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.mobilelive.IMobileLiveNotify;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.util.json.JsonParser;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

/**
 * @Description 主播端to C协议管理类
 */
public class ShopCore implements IShopCore {

    private static final String TAG = "ShopCore";

    /**
     * Lazily created singleton; getInstance is synchronized so that concurrent first calls build
     * only one ShopCore.
     */
    private static IShopCore INSTANCE = null;

    /**
     * Dishonesty cache keyed by uid. Null means it has not been loaded or has been discarded;
     * queryChannelDishonesty starts a load only while it is null, and broadcasts are ignored while
     * it is null.
     */
    private LongSparseArray<DishonestyInfo> channelDishonestyMap;

    /**
     * Page number of the most recent automatic dishonesty page request. It is reset to 0 before
     * the first page, so pages are numbered from 1.
     */
    private int dishonestyPageIndex;

    private static final int DISHONESTY_PAGE_SIZE = 50;

    public static synchronized IShopCore getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new ShopCore();
        }
        return INSTANCE;
    }

    /**
     * Current channel topics. The same list object is kept and only its contents are replaced, so
     * references handed out by getmCurrentChannelTops see later updates and clears.
     */
    private List<Topic> channelTops;

    private ShopCore() {
        ShopProtocols.init();
        NotificationCenter.INSTANCE.addObserver(this);
        channelTops = new ArrayList<>();
    }

    @Override
    public void getAnchorLivingInfo(long anchorId) {
        ShopProtocols.GetAnchorLivingInfoReq req = new ShopProtocols.GetAnchorLivingInfoReq();
        req.anchorId = new Uint64(anchorId);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public Single<ShopProtocols.GetAnchorLivingInfoRes> getAnchorLivingInfoForSingle(Long anchorId) {
        ShopProtocols.GetAnchorLivingInfoReq req = new ShopProtocols.GetAnchorLivingInfoReq();
        req.anchorId = new Uint64(anchorId);
        // Uses the two-argument send, which yields a Single of the given response type, instead of
        // the void send whose response comes back through onEntProtocol.
        return EntCoreManager.getMainEntCore().send(req,
                ShopProtocols.GetAnchorLivingInfoRes.class);
    }

    @Override
    public void getUserPhoneNumber() {
        ShopProtocols.GetUserPhoneNumberReq req = new ShopProtocols.GetUserPhoneNumberReq();
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void sendVerifyCode() {
        ShopProtocols.SendVerifyCodeReq req = new ShopProtocols.SendVerifyCodeReq();
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void verifyCode(String code) {
        ShopProtocols.VerifyCodeReq req = new ShopProtocols.VerifyCodeReq();
        req.code = code;
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void getBindPhoneAndRealNameStatus(long uid) {
        ShopProtocols.QueryUserBindPhoneRealNameStatusReq req = new ShopProtocols.QueryUserBindPhoneRealNameStatusReq();
        // Only one uid is sent, although the request holds a list; the response map is keyed by
        // Uint64 uid.
        req.uids.add(new Uint64(uid));
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public Single<ShopProtocols.QueryUserBindPhoneRealNameStatusRsp> isUserBindPhoneAndRealName(long uid) {
        ShopProtocols.QueryUserBindPhoneRealNameStatusReq req = new ShopProtocols.QueryUserBindPhoneRealNameStatusReq();
        req.uids.add(new Uint64(uid));
        return EntCoreManager.getMainEntCore().send(req,
                ShopProtocols.QueryUserBindPhoneRealNameStatusRsp.class);
    }

    /**
     * Dispatches each incoming protocol by type. The checks are independent ifs, so each branch
     * tests only its own type and anything unmatched is ignored.
     */
    @Observe(cls = IEntClient.class)
    public void onEntProtocol(IEntProtocol entProtocol) {
        // 获取主播对应的C端直播间信息
        if (entProtocol instanceof ShopProtocols.GetAnchorLivingInfoRes) {
            ShopProtocols.GetAnchorLivingInfoRes res = (ShopProtocols.GetAnchorLivingInfoRes) entProtocol;
            // Unwraps the unsigned yyp fields into Java primitives before notifying listeners.
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onGetAnchorLivingInfo(res.result.intValue(),
                    res.isLiving, res.anchorId.longValue(), res.anchorAvatar,res.nickname, res.sid.longValue(), res.ssid.longValue(), res.channelName, res.livingCover, res.userCount.intValue());
        }

        // 获取用户绑定的手机号
        if (entProtocol instanceof ShopProtocols.GetUserPhoneNumberRes) {
            ShopProtocols.GetUserPhoneNumberRes res = (ShopProtocols.GetUserPhoneNumberRes) entProtocol;
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onGetUserPhoneNumber(res.result.intValue(),
                    res.phone);
        }

        // 通知发出验证码
        if (entProtocol instanceof ShopProtocols.ExtendRes) {
            ShopProtocols.ExtendRes res = (ShopProtocols.ExtendRes) entProtocol;
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onSendVerifyCode(res.result.intValue());
        }

        // 通知验证验证码
        if (entProtocol instanceof ShopProtocols.VerifyCodeRes2) {
            ShopProtocols.VerifyCodeRes2 res = (ShopProtocols.VerifyCodeRes2) entProtocol;
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onVerifyCode(res.result.intValue());
        }

        // 获取用户绑定手机和实名状态
        if (entProtocol instanceof ShopProtocols.QueryUserBindPhoneRealNameStatusRsp) {
            ShopProtocols.QueryUserBindPhoneRealNameStatusRsp res = (ShopProtocols.QueryUserBindPhoneRealNameStatusRsp) entProtocol;
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).getBindPhoneAndRealNameStatusRep(res.infos);
        }

        if (entProtocol instanceof ShopProtocols.QueryChannelTopicRsp) {
            ShopProtocols.QueryChannelTopicRsp rsp = (ShopProtocols.QueryChannelTopicRsp) entProtocol;
            // Topic responses first replace the cached list and then notify listeners, both inside
            // updateChannelTops.
            updateChannelTops(rsp.topics);
        }

        if (entProtocol instanceof ShopProtocols.QueryDishonestyPageRes) {
            ShopProtocols.QueryDishonestyPageRes res = (ShopProtocols.QueryDishonestyPageRes) entProtocol;
            // The cache is updated, and the next page possibly requested, before listeners hear of
            // this page, so a listener calling queryDishonestyInfoInCache already sees its
            // entries. Responses to queryDishonestyPage calls made elsewhere feed the cache too.
            onDishonestyPageLoaded(res.result.intValue(), res.msg, res.infos, res.hasNext);
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onQueryDishonestyPage(
                    res.result.intValue(),
                    res.msg,
                    res.infos,
                    res.hasNext
            );
        }

        // A broadcast adds or removes one entry. If no cache exists, it is ignored, so
        // queryChannelDishonesty still starts a full load.
        if (entProtocol instanceof ShopProtocols.DishonestyBroadcastMsg) {
            ShopProtocols.DishonestyBroadcastMsg msg = (ShopProtocols.DishonestyBroadcastMsg) entProtocol;
            if (channelDishonestyMap != null) {
                updateDishonestyInfo(msg.dishonesty, msg.dishonestyInfo);
            }
        }

        if (entProtocol instanceof ShopProtocols.EnterChannelBroadcast2) {
            onOnlineUserEnter((ShopProtocols.EnterChannelBroadcast2) entProtocol);
        }

        if (entProtocol instanceof ShopProtocols.BatchQueryPurchaseAmountByAnchorRes) {
            ShopProtocols.BatchQueryPurchaseAmountByAnchorRes res = (ShopProtocols.BatchQueryPurchaseAmountByAnchorRes) entProtocol;
            // Copies the Uint64 map into plain Long keys and values; for example, {Uint64(7) ->
            // Uint64(3)} becomes {7L -> 3L}.
            Map<Long, Long> map = new HashMap<>();
            for (Map.Entry<Uint64, Uint64> entry : res.countMap.entrySet()) {
                map.put(entry.getKey().longValue(), entry.getValue().longValue());
            }
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onBatchQueryPurchaseAmountByAnchor(res.result.intValue(), res.anchorId.longValue(), map);
        }

        if (entProtocol instanceof ShopProtocols.QueryLocationRsp) {
            ShopProtocols.QueryLocationRsp res = (ShopProtocols.QueryLocationRsp) entProtocol;
            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onQueryLocation(
                    res.result.intValue(),
                    res.location);
        }
    }

    @Observe(cls = IEntClient.class)
    public void onEntError(IEntProtocol entProtocol, EntError error) {
        // Only a failed bind/real-name query is handled here. Every requested uid is reported as
        // neither bound nor verified, so listeners still get an answer when the request fails;
        // other errors are ignored.
        if (entProtocol instanceof ShopProtocols.QueryUserBindPhoneRealNameStatusReq) {
            LogHelper.logWarn(this, "onError entProtocol:" + entProtocol + " entError:" + error);
            ShopProtocols.QueryUserBindPhoneRealNameStatusReq req = (ShopProtocols.QueryUserBindPhoneRealNameStatusReq) entProtocol;
            Map<Uint64, BindPhoneAndRealNameStatus> map = new HashMap<Uint64, BindPhoneAndRealNameStatus>();
            for (Uint64 uid : req.uids) {
                BindPhoneAndRealNameStatus bindPhoneAndRealNameStatus = new BindPhoneAndRealNameStatus(false, false);
                map.put(uid, bindPhoneAndRealNameStatus);
            }

            NotificationCenter.INSTANCE.getObserver(IShopNotify.class).getBindPhoneAndRealNameStatusRep(map);
        }
    }

    @Override
    public void queryChannelTopic() {
        final ShopProtocols.QueryChannelTopicReq req = new ShopProtocols.QueryChannelTopicReq();
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logDebug(this, "queryChannelTopic:req" + req);
    }

    private void updateChannelTops(List<Topic> topics) {
        LogHelper.logVerbose(TAG, "onQueryChannelTopic:" + topics);
        // A null topic list keeps the previous topics, but listeners are still notified with null.
        if (topics != null) {
            channelTops.clear();
            channelTops.addAll(topics);
        }
        NotificationCenter.INSTANCE.getObserver(IShopNotify.class).onQueryChannelTopicResult(topics);
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelReset(ChannelDetail channelDetail) {
        // Leaving a channel clears the topics and drops the dishonesty cache, so the next
        // channel's list is loaded afresh.
        channelTops.clear();
        channelDishonestyMap = null;
    }

    /**
     * 监听助教登录，查询该频道屏蔽拉黑列表
     * @param info AssistantRelateInfo
     */
    @Observe(cls = IAssistantNotify.class)
    public void onRelateInfoChanged(AssistantRelateInfo info) {
        // Reloads only when is2Seller is set. queryChannelDishonesty itself does nothing if a
        // cache already exists.
        if (info != null && info.is2Seller) {
            queryChannelDishonesty();
        }
    }

    /**
     * 监听主播发起的对频道开播
     */
    @Observe(cls = IMobileLiveNotify.class)
    public void onMobileLiveEvent() {
        // Starting a live broadcast triggers a load, which does nothing while a cache is already
        // present.
        queryChannelDishonesty();
    }

    /**
     * 监听登录状态改变，清理黑名单集合
     */
    @Observe(cls = IAuthNotify.class)
    public void onAuthChanged() {
        // Drops the cache so that the next queryChannelDishonesty fetches it again for the new
        // login state.
        channelDishonestyMap = null;
    }

    @Override
    public void clearCurrentChannelDishonestyMap() {
        channelDishonestyMap = null;
    }

    @Override
    public List<Topic> getmCurrentChannelTops() {
        // Returns the live internal list, not a copy.
        return channelTops;
    }

    @Override
    public void queryDishonestyPage(int pageNum, int pageSize) {
        final ShopProtocols.QueryDishonestyPageReq req = new ShopProtocols.QueryDishonestyPageReq();
        // Page number and size are sent as unsigned 32-bit values.
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        LogHelper.logVerbose(TAG, "queryDishonestyPage:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public Single<ShopProtocols.QueryDishonestyPageRes> queryDishonestyPageWithResult(int pageNum, int pageSize) {
        final ShopProtocols.QueryDishonestyPageReq req = new ShopProtocols.QueryDishonestyPageReq();
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        LogHelper.logVerbose(TAG, "queryDishonestyPage:" + req);
        // Non-zero results are turned into an error carrying the server message, and the request
        // is subscribed on the io scheduler.
        return EntCoreManager.getMainEntCore()
                .send(req, ShopProtocols.QueryDishonestyPageRes.class)
                .map(ShopCore::checkDishonestyPageResult)
                .subscribeOn(Schedulers.io());
    }

    private static ShopProtocols.QueryDishonestyPageRes checkDishonestyPageResult(
            final ShopProtocols.QueryDishonestyPageRes res
    ) throws Exception {
        // Zero is the only success code here. Anything else becomes an IllegalStateException,
        // which the Single delivers through onError.
        if (res.result.intValue() != 0) {
            throw new IllegalStateException(res.msg);
        }
        return res;
    }

    @Override
    public void queryDishonesty(List<Uint64> buyIds) {
        final ShopProtocols.QueryDishonestyReq req = new ShopProtocols.QueryDishonestyReq();
        // The caller's list is used directly as the request's buyer ids.
        req.buyerIds = buyIds;
        LogHelper.logVerbose(TAG, "queryDishonesty:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    private void onDishonestyPageLoaded(int result, String msg, List<DishonestyInfo> infos, boolean hasNext) {
        // A failed page stops the paging and caches nothing. If it was the first page, the cache
        // stays null, so a later queryChannelDishonesty retries from page 1.
        if (result == 0) {
            // Created lazily. A loaded page, even an empty one, makes the cache non-null.
            if (channelDishonestyMap == null) {
                channelDishonestyMap = new LongSparseArray<>();
            }
            for (DishonestyInfo info : infos) {
                updateDishonestyInfo(true, info);
            }
            if (hasNext) { // 如果黑名单分页列表还有下一页，就继续加载
                // For example, after page 1 reports hasNext, the index goes from 1 to 2 and page 2
                // of size 50 is requested. Paging continues until a page reports no next page.
                queryDishonestyPage(++dishonestyPageIndex, DISHONESTY_PAGE_SIZE);
            }
        }
    }

    @Override
    public void queryChannelDishonesty() {
        // Loads only when no cache exists. On the first call the index is set to 0, incremented to
        // 1, and page 1 of 50 is requested; later calls do nothing until the cache is dropped.
        if (channelDishonestyMap == null) {
            dishonestyPageIndex = 0;
            queryDishonestyPage(++dishonestyPageIndex, DISHONESTY_PAGE_SIZE);
        }
    }

    @Override
    public DishonestyInfo queryDishonestyInfoInCache(long uid) {
        // Reads the field once so that a reset between the null check and the lookup cannot turn
        // into a call on null.
        LongSparseArray<DishonestyInfo> dishonestyMap = channelDishonestyMap;
        if (dishonestyMap == null) {
            return null;
        }
        // Returns null for uids that are not in the cache, as well as when nothing is loaded.
        return dishonestyMap.get(uid);
    }

    /**
     * 加入黑名单或者从黑名单移除，都需要更新到黑名单Map里
     * @param add true，加入黑名单，false，从黑名单里移除
     * @param dishonestyInfo DishonestyInfo
     */
    private void updateDishonestyInfo(boolean add, DishonestyInfo dishonestyInfo) {
        // Requires a non-null cache, and both callers check for or create one first. Entries are
        // keyed by uid, so re-adding a uid replaces its record.
        if (add) {
            channelDishonestyMap.put(dishonestyInfo.uid, dishonestyInfo);
        } else {
            channelDishonestyMap.remove(dishonestyInfo.uid);
        }
    }

    /**
     * 监听用户进入频道的广播，转发给在线用户的监听者
     * @param info EnterChannelBroadcast2
     */
    private void onOnlineUserEnter(ShopProtocols.EnterChannelBroadcast2 info) {
        final String from = "from";
        Map<String, String> extend = new HashMap<>();
        // The default source tag is put first so that a from key in the broadcast's own extend map
        // overrides it.
        extend.put(from, "xcx_");
        extend.putAll(info.extend);
        NotificationCenter.INSTANCE.getObserver(IOnlineUserClient.class)
                .channelOnlineUserEnterNotify(info.uid.longValue(), info.nickName, extend);
    }

    @Override
    public void batchQueryPurchaseAmountByAnchor(List<Long> uids) {
        ShopProtocols.BatchQueryPurchaseAmountByAnchorReq req = new ShopProtocols.BatchQueryPurchaseAmountByAnchorReq();
        final List<Uint64> uints = new ArrayList<>();
        // Each Long is unboxed into a Uint64; the response arrives later in onEntProtocol.
        for (final Long item : uids) {
            uints.add(new Uint64(item));
        }
        req.buyerIds = uints;
        LogHelper.logDebug(this, "batchQueryPurchaseAmountByAnchor req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public Single<ShopProtocols.BatchQueryPurchaseAmountByAnchorRes> batchQueryPurchaseAmountWithResult(List<Long> uids) {
        final ShopProtocols.BatchQueryPurchaseAmountByAnchorReq req = new ShopProtocols.BatchQueryPurchaseAmountByAnchorReq();
        final List<Uint64> uints = new ArrayList<>();
        for (final Long item : uids) {
            uints.add(new Uint64(item));
        }
        req.buyerIds = uints;
        LogHelper.logDebug(this, "batchQueryPurchaseAmountWithResult req:" + req);
        // Same conversion as above, but the typed response is awaited and a non-zero result
        // becomes an error.
        return EntCoreManager.getMainEntCore()
                .send(req, ShopProtocols.BatchQueryPurchaseAmountByAnchorRes.class)
                .map(res -> checkBatchPurchaseResult(res))
                .subscribeOn(Schedulers.io());
    }

    static ShopProtocols.BatchQueryPurchaseAmountByAnchorRes checkBatchPurchaseResult(
            final ShopProtocols.BatchQueryPurchaseAmountByAnchorRes res
    ) throws Exception {
        if (res.result.intValue() != 0) {
            throw new IllegalStateException("response result not 0.");
        }
        return res;
    }

    @Override
    public void queryLocation(long anchorUid) {
        ShopProtocols.QueryLocationReq req = new ShopProtocols.QueryLocationReq();
        req.anchorUid = new Uint64(anchorUid);
        LogHelper.logDebug(this, "queryLocation req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public Single<Integer> queryCommentCount(final long sellerId) {
        Map<String, String> params = new HashMap<>();
        // The seller id is sent as its decimal string; for example, 42 becomes sellerId=42.
        String sellerIdStr = "" + sellerId;
        params.put("sellerId", "" + sellerIdStr);
        // The chain fetches the body, parses the JSON envelope, picks the approved count, logs any
        // failure and runs on io. It then converts to a Single that errors unless exactly one
        // value arrives.
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.commentCountByEvaluateUrl, params)
                .map((Function<ResponseBody, BaseHttpRespBody>) response -> parseCommentCountResponse(response))
                .map((Function<BaseHttpRespBody, Integer>) body -> extractCommentCount(body))
                .doOnError((Consumer<Throwable>) e -> logCommentCountError(e))
                .subscribeOn(Schedulers.io())
                .singleOrError();
    }

    private BaseHttpRespBody parseCommentCountResponse(final ResponseBody response) throws Exception {
        final String json = response.string();
        LogHelper.logVerbose(TAG, "queryCommentCount onResponse:" + json);
        // The generic type token makes Gson build CommentCount objects inside the data list, which
        // extractCommentCount then casts.
        return (BaseHttpRespBody) JsonParser.GSON.fromJson(json, new TypeToken<BaseHttpRespBody<List<CommentCount>>>() {
        }.getType());
    }

    private static Integer extractCommentCount(final BaseHttpRespBody body) throws Exception {
        // Returns total from the first entry whose status is the one the CommentCount field
        // comment marks as approved. If none matches, including when the list is empty, the Single
        // fails with the data in the message.
        for (int i = 0; i < ((List) body.getData()).size(); i++) {
            CommentCount commentCount = (CommentCount) ((List) body.getData()).get(i);
            if (commentCount.status == 500) {
                return commentCount.total;
            }
        }
        throw new IllegalStateException("queryCommentCount parse error! data = " + body.getData());
    }

    private static void logCommentCountError(Throwable e) throws Exception {
        LogHelper.logError(TAG, "queryCommentCount error!", e);
    }

    @Override
    public Single<Pair<Long, Long>> querySellerLiveId(final long sellerId) {
        final ShopProtocols.GetAnchorLivingInfoReq req = new ShopProtocols.GetAnchorLivingInfoReq();
        req.anchorId = new Uint64(sellerId);
        return EntCoreManager.getMainEntCore()
                .send(req, ShopProtocols.GetAnchorLivingInfoRes.class)
                .map(res -> toSellerLiveId(res))
                .subscribeOn(Schedulers.io());
    }

    private static Pair<Long, Long> toSellerLiveId(
            final ShopProtocols.GetAnchorLivingInfoRes res
    ) throws Exception {
        // Only the channel ids are kept; the other fields of the living-info response are dropped.
        long sid = res.sid.longValue();
        long ssid = res.ssid.longValue();
        return new Pair<>(sid, ssid);
    }

    @Override
    public Single<List<String>> querySellerLabel(final long sellerId) {
        LogHelper.logVerbose(TAG, "querySellerLabel " + sellerId);
        Map<String, String> params = new HashMap<>();
        String sellerIdStr = "" + sellerId;
        params.put("sellerId", "" + sellerIdStr);
        // Unlike queryCommentCount, doOnError comes after singleOrError here, so it also logs
        // errors raised by that conversion.
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.sellerLabelsUrl, params)
                .map((Function<ResponseBody, List<String>>) response -> parseSellerLabels(response))
                .subscribeOn(Schedulers.io())
                .singleOrError()
                .doOnError(e -> logSellerLabelError(e));
    }

    private List parseSellerLabels(final ResponseBody response) throws Exception {
        String json = response.string();
        LogHelper.logVerbose(TAG, "querySellerLabel onResponse " + json);
        BaseHttpRespBody body = (BaseHttpRespBody) JsonParser.GSON.fromJson(json, new TypeToken<BaseHttpRespBody<List<String>>>() {
        }.getType());
        // The data field is returned as is, typed by the token as a list of strings.
        return (List) body.getData();
    }

    private static void logSellerLabelError(Throwable e) throws Exception {
        LogHelper.logInfo(TAG, "querySellerLabel error! " + e);
    }


    /**
     * 评论数量
     */
    @ProguardKeepClass
    class CommentCount {
        /**
         * 审核状态，500审核通过
         */
        public int status;
        /**
         * 符合条件的数量
         */
        public int total;
    }
}
