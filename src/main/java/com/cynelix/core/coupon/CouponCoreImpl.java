/*
 * Runs the coupon features for buyers and sellers over two transports. Request methods build a
 * protocol request and send it through the main ent core. Replies come back either as typed Rx
 * results subscribed per call, or as broadcasts that onEntProtocolReceived filters by protocol max
 * type and forwards to the ICouponNotify observer. HTTP queries go through NormalGetApi and turn
 * the JSON envelope into a value, or into an exception when code is nonzero. The last channel-send
 * wrapper is stored per user in KeyedPreferences and read back as the next default. Login changes
 * start the red-dot query.
 */
package com.cynelix.core.coupon;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.coupon.CouponProtocols.BuyerAskForFanTaskBroadcastRes;
import com.cynelix.core.coupon.CouponProtocols.BuyerQueryInRoomExistCouponReq;
import com.cynelix.core.coupon.CouponProtocols.BuyerQueryInRoomExistCouponRsp;
import com.cynelix.core.coupon.CouponProtocols.DistributeMemberCouponReq;
import com.cynelix.core.coupon.CouponProtocols.DistributeMemberCouponRsp;
import com.cynelix.core.coupon.CouponProtocols.DistributeRoomCouponReq;
import com.cynelix.core.coupon.CouponProtocols.DistributeRoomCouponRsp;
import com.cynelix.core.coupon.CouponProtocols.DistributeRoomCouponToUserBc;
import com.cynelix.core.coupon.CouponProtocols.DistributeRoomCouponToUserReq;
import com.cynelix.core.coupon.CouponProtocols.DistributeRoomCouponToUserRsp;
import com.cynelix.core.coupon.CouponProtocols.ProvideLiveRoomCoupon;
import com.cynelix.core.coupon.CouponProtocols.QueryAvailableCouponRsp;
import com.cynelix.core.coupon.CouponProtocols.QueryRoomCouponRecordReq;
import com.cynelix.core.coupon.CouponProtocols.QueryRoomCouponRecordRsp;
import com.cynelix.core.coupon.CouponProtocols.SellerQueryFanTaskAwardRecordReq;
import com.cynelix.core.coupon.CouponProtocols.SellerQueryFanTaskAwardRecordRes;
import com.cynelix.core.coupon.CouponProtocols.SellerQueryFanTaskReq;
import com.cynelix.core.coupon.CouponProtocols.SellerQueryFanTaskRes;
import com.cynelix.core.coupon.CouponProtocols.SellerToggleFanTaskReq;
import com.cynelix.core.coupon.CouponProtocols.SellerUpdateFanTaskCouponReq;
import com.cynelix.core.coupon.CouponProtocols.SellerUpdateFanTaskCouponRes;
import com.cynelix.core.coupon.bean.CouponCreateReq;
import com.cynelix.core.coupon.bean.GrabCouponInfo;
import com.cynelix.core.coupon.bean.ProductSuitCoupon;
import com.cynelix.core.coupon.bean.SendCouponWrapper;
import com.cynelix.core.reddot.RedDotManager;
import com.cynelix.core.reddot.RedDotPosition;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.common.util.json.JsonParser;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.Uint32;
import com.yy.common.yyp.Uint64;
import com.yy.common.yyp.Uint8;
import com.yy.onepiece.annotation.Observe;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public class CouponCoreImpl implements ICouponCore {

    private static final String TAG = "CouponCore";

    /**
     * Created lazily by getInstance and reused afterwards, so the observer registration in the
     * constructor happens once per instance.
     */
    private static ICouponCore instance;

    private CouponCoreImpl() {
        // Registration makes the @Observe methods below receive ent protocol broadcasts and login
        // changes; without it, fire-and-forget requests would never reach a listener.
        NotificationCenter.INSTANCE.addObserver(this);
        // Calling a static method of CouponProtocols forces that class to be initialized before
        // any request is built or reply decoded.
        CouponProtocols.noop();
    }

    public static ICouponCore getInstance() {
        if (instance == null) {
            instance = new CouponCoreImpl();
        }
        return instance;
    }

    @Override
    public void couponTranRecordList(int pageNum, int pageSize) {
        CouponProtocols.CouponTranRecordListReq req = new CouponProtocols.CouponTranRecordListReq();
        req.pageNum = new Uint32(pageNum);
        req.pageSize = new Uint32(pageSize);
        LogHelper.v(TAG, "couponTranRecordList req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void queryAvailableCoupon() {
        CouponProtocols.QueryAvailableCouponReq req = new CouponProtocols.QueryAvailableCouponReq();
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "queryAvailableCoupon: " + req);
    }

    @Override
    public void distributeMemberCoupon(@NonNull String couponDefSeq) {
        DistributeMemberCouponReq req = new DistributeMemberCouponReq();
        req.couponDefSeq = couponDefSeq;

        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "distributeMemberCoupon: " + req);
    }

    @Override
    public void sendCouponToChannel(SendCouponWrapper wrapper) {
        DistributeRoomCouponReq req = new DistributeRoomCouponReq();
        req.fromWrapper(wrapper);
        EntCoreManager.getMainEntCore().send(req, DistributeRoomCouponRsp.class)
                .subscribe(this::onSendToChannelResponse, this::onSendToChannelError);
        LogHelper.v(TAG, "sendCouponToChannel req: " + req);

        // Saved as soon as the request is sent, before any reply, so even a failed send becomes
        // the default returned by getSendToChannelCouponWrapper for this user.
        KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId())
                .putObject("pref_send_to_channel_coupon_wrapper", wrapper);
    }

    private void onSendToChannelResponse(DistributeRoomCouponRsp rsp) throws Exception {
        // Passes the server's result code and msg through unchanged.
        getCouponNotify().onSendCouponToChannel(rsp.result.intValue(), rsp.msg);
    }

    private void onSendToChannelError(Throwable throwable) throws Exception {
        // Any error is reported as result 1 with a fixed message, giving the listener the same
        // callback shape as a server-side failure.
        getCouponNotify().onSendCouponToChannel(1, "请求超时");
        LogHelper.v(TAG, "sendCouponToChannel throwable :" + throwable);
    }

    @Override
    public void sendCouponToUser(long uid, SendCouponWrapper wrapper) {
        DistributeRoomCouponToUserReq req = new DistributeRoomCouponToUserReq(uid);
        req.fromWrapper(wrapper);
        EntCoreManager.getMainEntCore().send(req, DistributeRoomCouponToUserRsp.class)
                .subscribe(this::onSendToUserResponse, this::onSendToUserError);
        LogHelper.v(TAG, "sendCouponToUser req: " + req);
    }

    private void onSendToUserResponse(DistributeRoomCouponToUserRsp rsp) throws Exception {
        getCouponNotify().onSendCouponToUser(rsp.result.intValue(), rsp.msg);
    }

    private void onSendToUserError(Throwable throwable) throws Exception {
        getCouponNotify().onSendCouponToUser(1, "请求超时");
        LogHelper.v(TAG, "sendCouponToUser throwable :" + throwable);
    }

    @Override
    public SendCouponWrapper getSendToChannelCouponWrapper() {
        // Reads the wrapper saved by sendCouponToChannel under the current user's preferences; a
        // user with nothing saved gets a fresh wrapper.
        SendCouponWrapper wrapper = KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId())
                .getObject("pref_send_to_channel_coupon_wrapper", SendCouponWrapper.class);
        if (wrapper == null)
            wrapper = new SendCouponWrapper();
        // A stored or fresh NoLimit type is switched to FullReduction, so the channel form never
        // starts on NoLimit.
        if (wrapper.getType() == SendCouponWrapper.Type.NoLimit)
            wrapper.setType(SendCouponWrapper.Type.FullReduction);
        return wrapper;
    }

    @Override
    public SendCouponWrapper getSendToUserCouponWrapper() {
        // Built fresh on each call: circulation fixed at 1 and not editable.
        SendCouponWrapper wrapper = new SendCouponWrapper();
        wrapper.setCirculation(1L);
        wrapper.setCirculationEditable(false);
        return wrapper;
    }

    @Override
    public void queryCouponRecords(int pageNo, int pageSize) {
        QueryRoomCouponRecordReq req = new QueryRoomCouponRecordReq();
        // Type is always 1 here; the reply is handled by the typed subscription below.
        req.type = new Uint32(1);
        req.pageNo = new Uint32(pageNo);
        req.pageSize = new Uint32(pageSize);
        EntCoreManager.getMainEntCore().send(req, QueryRoomCouponRecordRsp.class)
                .subscribe(this::onCouponRecordsResponse, this::onCouponRecordsError);
        LogHelper.v(TAG, "queryCouponRecords: " + req);
    }

    private void onCouponRecordsResponse(QueryRoomCouponRecordRsp rsp) throws Exception {
        getCouponNotify().onQueryCouponRecords(rsp.result.intValue(), rsp.msg, rsp.records, rsp.hasNext);
    }

    private void onCouponRecordsError(Throwable throwable) throws Exception {
        // On error there are no records and hasNext is false, so a paging listener stops.
        getCouponNotify().onQueryCouponRecords(1, "请求超时", null, false);
    }

    @Override
    public void queryChannelHasCoupon(long sellerId) {
        // A nonpositive sellerId skips the network and posts an empty response to RxBus, so
        // subscribers waiting for one still get an answer.
        if (sellerId <= 0) {
            RxBus.getDefault().post(new BuyerQueryInRoomExistCouponRsp());
            return;
        }
        BuyerQueryInRoomExistCouponReq req = new BuyerQueryInRoomExistCouponReq();
        req.sellerId = new Uint64(sellerId);
        req.type = new Uint32(1);
        if (AuthCoreImpl.getInstance().isLogined()) {
            // The uid goes into the extend map only for a logged-in user; otherwise the request
            // carries no uid.
            req.extend.put("uid", String.valueOf(AuthCoreImpl.getInstance().getUid()));
        }
        // The reply is reposted to RxBus by onEntProtocolReceived, the same bus as the shortcut
        // above.
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "queryChannelHasCoupon: " + req);
    }

    @Override
    public void queryFansTaskList() {
        SellerQueryFanTaskReq req = new SellerQueryFanTaskReq();
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "queryFansTaskList: " + req);
    }

    @Override
    public void toggleFansTask(boolean open, int taskType) {
        SellerToggleFanTaskReq req = new SellerToggleFanTaskReq();
        req.open = open;
        // taskType is wrapped as Uint8 for the wire.
        req.taskType = new Uint8(taskType);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "toggleFansTask: " + req);
    }

    @Override
    public void updateFansTask(int taskType, CouponCreateReq couponCreateReq) {
        SellerUpdateFanTaskCouponReq req = new SellerUpdateFanTaskCouponReq();
        req.couponCreateReqVo = couponCreateReq;
        req.taskType = new Uint8(taskType);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "updateFansTask: " + req);
    }

    @Override
    public void queryFansTaskCouponRecord(int taskType, int pageNo, int pageSize) {
        SellerQueryFanTaskAwardRecordReq req = new SellerQueryFanTaskAwardRecordReq();
        req.pageNo = new Uint32(pageNo);
        req.pageSize = new Uint32(pageSize);
        req.taskType = new Uint8(taskType);
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.v(TAG, "queryFansTaskCouponRecord: " + req);
    }

    // 如果已经登陆，则通过红点的形式提示我的优惠券
    @SuppressLint("CheckResult")
    @Override
    public void queryNewestCouponTime() {
        // Errors are already logged inside fetchNewestCouponTime, so the error consumer here is
        // empty.
        fetchNewestCouponTime()
                .subscribe(CouponCoreImpl::handleNewestCouponTime, throwable -> { });
    }

    private static void handleNewestCouponTime(Long time) throws Exception {
        // Login is checked when the time arrives, not when the request starts, so a logout during
        // the request leaves both dots untouched.
        if (AuthCoreImpl.getInstance().isLogined()) {
            RedDotManager.Companion.getInstance().updateRedDot(RedDotPosition.HomeTabMe, time);
            RedDotManager.Companion.getInstance().updateRedDot(RedDotPosition.MyCoupon, time);
        }
    }

    // 相当于用户已读
    @SuppressLint("CheckResult")
    @Override
    public void confirmCouponTimeChecked() {
        // Rx delivers onNext before completion, so for a time T the MyCoupon dot is first updated
        // to T and then cleared; on error neither step runs. Only MyCoupon is cleared here, not
        // HomeTabMe.
        fetchNewestCouponTime()
                .doOnComplete(CouponCoreImpl::clearMyCouponRedDot)
                .subscribe(CouponCoreImpl::setMyCouponRedDot, throwable -> { });
    }

    private static void clearMyCouponRedDot() throws Exception {
        RedDotManager.Companion.getInstance().clearRedDot(RedDotPosition.MyCoupon);
    }

    private static void setMyCouponRedDot(Long time) throws Exception {
        RedDotManager.Companion.getInstance().updateRedDot(RedDotPosition.MyCoupon, time);
    }

    /**
     * Shared by both red-dot methods: the GET runs on the io scheduler, the body is parsed to a
     * time, and failures are logged and then passed on downstream.
     */
    private io.reactivex.Observable<Long> fetchNewestCouponTime() {
        Map<String, String> params = new HashMap<>();
        params.put("token", InternationalAuthCore.getInstance().getToken());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.newestCouponTimeUrl, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(CouponCoreImpl::parseNewestCouponTime)
                .doOnError(CouponCoreImpl::logNewestCouponTimeError);
    }

    private static Long parseNewestCouponTime(ResponseBody response) throws Exception {
        String responseBody = response.string();
        LogHelper.v(TAG, "queryNewestCouponTime onResponse " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        // optInt yields 0 for a missing code, so an envelope without a code field counts as
        // success.
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            // For example, code 3 with message "x" becomes an IllegalStateException reading
            // "code:3, x".
            throw new IllegalStateException("code:" + code + ", " + message);
        }
        JSONObject data = jsonObject.optJSONObject("data");
        // optLong yields 0 when time is absent.
        return data.optLong("time");
    }

    private static void logNewestCouponTimeError(Throwable throwable) throws Exception {
        LogHelper.e(TAG, "queryNewestCouponTime onError!", throwable);
    }


    /**
     * 协议广播
     */
    @Observe(cls = IEntClient.class)
    public void onEntProtocolReceived(IEntProtocol protocol) {

        if (protocol == null) {
            return;
        }

        // Only protocols whose max type is 8090 are handled; all others are ignored. The first
        // matching instanceof branch wins.
        int protocolCode = ProtocolInfoResolver.INSTANCE.getMaxType(protocol.getClass());
        if (protocolCode == 8090) {
            LogHelper.v(TAG, "onReceive: " + protocol);
            if (protocol instanceof CouponProtocols.CouponTranRecordListRes) {
                CouponProtocols.CouponTranRecordListRes res = (CouponProtocols.CouponTranRecordListRes) protocol;
                getCouponNotify().onCouponTranRecordList(res.code.intValue(), res.message, res.total.intValue(),
                        res.hasNextpage, res.transactionRecords);
            } else if (protocol instanceof QueryAvailableCouponRsp) {
                getCouponNotify().onQueryAvailableCoupon((QueryAvailableCouponRsp) protocol);
            } else if (protocol instanceof DistributeMemberCouponRsp) {
                getCouponNotify().onDistributeMemberCoupon((DistributeMemberCouponRsp) protocol);
            } else if (protocol instanceof DistributeRoomCouponToUserBc) {
                DistributeRoomCouponToUserBc bc = (DistributeRoomCouponToUserBc) protocol;
                // A coupon broadcast to this user is passed on with its coupons.
                getCouponNotify().onReceiveCouponNotify(bc.result.intValue(), bc.msg, bc.coupons);
            } else if (protocol instanceof BuyerQueryInRoomExistCouponRsp) {
                BuyerQueryInRoomExistCouponRsp rsp = (BuyerQueryInRoomExistCouponRsp) protocol;
                // Reposted unchanged, so RxBus subscribers see both real replies and the empty one
                // from queryChannelHasCoupon.
                RxBus.getDefault().post(protocol);
            } else if (protocol instanceof SellerQueryFanTaskRes) {
                SellerQueryFanTaskRes res = ((SellerQueryFanTaskRes) protocol);
                // A nonzero result is dropped without any callback.
                if (res.result.intValue() == 0)
                    getCouponNotify().onReceiveFansTaskList(((SellerQueryFanTaskRes) protocol).records);
            } else if (protocol instanceof SellerUpdateFanTaskCouponRes) {
                SellerUpdateFanTaskCouponRes res = ((SellerUpdateFanTaskCouponRes) protocol);
                getCouponNotify().onUpdateFansTaskResult(res.result.intValue(), res.msg, res.fanTaskCouponVo);
            } else if (protocol instanceof SellerQueryFanTaskAwardRecordRes) {
                SellerQueryFanTaskAwardRecordRes res = (SellerQueryFanTaskAwardRecordRes) protocol;
                getCouponNotify().onQueryCouponRecords(res.result.intValue(), res.msg, res.records, res.hasNext);
            } else if (protocol instanceof BuyerAskForFanTaskBroadcastRes) {
                BuyerAskForFanTaskBroadcastRes res = (BuyerAskForFanTaskBroadcastRes) protocol;
                // Only result 0 is forwarded, and the broadcast's status is passed as the taskType
                // argument.
                if (res.result.intValue() == 0)
                    getCouponNotify().onFansTaskCouponEmptyNotify(res.status.intValue(), res.msg);
            } else if (protocol instanceof ProvideLiveRoomCoupon) {
                ProvideLiveRoomCoupon res = (ProvideLiveRoomCoupon) protocol;
                // Grab-coupon offers in the live room are forwarded with their GrabCouponInfo.
                getCouponNotify().onReceiveGrabCouponNotify(res.result.intValue(), res.msg, res.grabCouponInfo);

            }
        }
    }

    /**
     * 获取优惠券消息通知
     */
    private ICouponNotify getCouponNotify() {
        // Looked up on every call rather than cached, so whatever observer NotificationCenter
        // holds at that moment receives the callback.
        return NotificationCenter.INSTANCE.getObserver(ICouponNotify.class);
    }

    /**
     * 协议错误
     */
    @Observe(cls = IEntClient.class)
    public void onEntProtocolError(IEntProtocol protocol, EntError error) {

    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginChanged(long oldUid, long uid) {
        // Only a positive uid (a login) queries the red dot; a logout does nothing here.
        if (uid > 0) {
            // 登录的时候查询我的优惠券红点
            queryNewestCouponTime();
        }
    }

    @Override
    public io.reactivex.Observable<Boolean> getShopCoupon(String couponSeq) {
        // The auth token and couponSeq are sent as query parameters.
        Map<String, String> params = new HashMap<>();
        params.put("token", InternationalAuthCore.getInstance().getToken());
        params.put("couponSeq", couponSeq);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.singleReceiveCouponUrl, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(CouponCoreImpl::parseShopCouponResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    /**
     * Emits only true; any failure is an exception instead. A nonzero code uses the envelope
     * message, and success false uses data.reason.
     */
    private static Boolean parseShopCouponResult(ResponseBody response) throws Exception {
        String responseBody = response.string();
        LogHelper.v(TAG, "getShopCoupon onResponse " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalStateException(message);
        }
        JSONObject data = jsonObject.optJSONObject("data");
        boolean success = data.optBoolean("success");
        if (!success) {
            String reason = data.optString("reason");
            throw new IllegalStateException(reason);
        }
        return true;
    }


    @Override
    public io.reactivex.Observable<ProductSuitCoupon> queryProductSuitCoupon(String sellerId, String productSeq, String itemPrice) {
        // Unlike the other HTTP queries, no token is sent.
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", sellerId);
        params.put("productSeq", productSeq);
        params.put("itemPrice", itemPrice);

        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.productDetailCouponUrl, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(CouponCoreImpl::parseProductSuitCoupon)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static ProductSuitCoupon parseProductSuitCoupon(ResponseBody response) throws Exception {
        String responseBody = response.string();
        LogHelper.v(TAG, "queryProductSuitCoupon onResponse " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            throw new IllegalStateException("code:" + code + ", " + message);
        }
        JSONObject data = jsonObject.optJSONObject("data");
        // The data object is re-serialized and mapped to ProductSuitCoupon by JsonParser.
        return JsonParser.fromJson(data.toString(), ProductSuitCoupon.class);
    }

    @Override
    public io.reactivex.Observable<String> autoGetProductCoupon(String sellerId, String itemPrice, String productSeq) {
        // Sent as a JSON POST body. If building a field fails, it is only logged and the request
        // goes out with the fields added so far.
        JSONObject params = new JSONObject();
        try {
            params.put("token", AuthCoreImpl.getInternationalCookie());
            params.put("sellerId", sellerId);
            params.put("itemPrice", itemPrice);
            params.put("productSeq", productSeq);
        } catch (Exception e) {
            LogHelper.v(TAG, "autoGetProductCoupon create param error");
        }

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReceiveBestCouponUrl, RequestBodies.jsonBody(params.toString()))
                .map(CouponCoreImpl::parseAutoGetCouponResult)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static String parseAutoGetCouponResult(ResponseBody response) throws Exception {
        String responseBody = response.string();
        LogHelper.v(TAG, "autoGetProductCoupon onResponse " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        int code = jsonObject.optInt("code");
        if (code != 0) {
            // getString throws a JSONException when message is missing, so that error replaces the
            // IllegalArgumentException.
            throw new IllegalArgumentException(jsonObject.getString("message"));
        }
        JSONObject data = jsonObject.optJSONObject("data");
        boolean success = data.optBoolean("success");
        if (!success) {
            throw new IllegalArgumentException("领取失败");
        }
        // Returns data.content, or an empty string when it is absent.
        return data.optString("content");
    }

    @Override
    public io.reactivex.Observable<List<GrabCouponInfo>> queryLiveRoomCouponDetailInfo(String sellerId) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", sellerId);
        params.put("token", AuthCoreImpl.getInternationalCookie());
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.simpleSellerCouponsUrl, params)
                .map(CouponCoreImpl::parseLiveRoomCouponList)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io());
    }

    private static List<GrabCouponInfo> parseLiveRoomCouponList(ResponseBody response) throws Exception {
        String responseBody = response.string();
        LogHelper.v(TAG, "queryLiveRoomCouponDetailInfo onResponse " + responseBody);
        JSONObject jsonObject = new JSONObject(responseBody);
        int code = jsonObject.optInt("code");
        String message = jsonObject.optString("message");
        if (code != 0) {
            LogHelper.v(TAG, "queryLiveRoomCouponDetailInfo error ");
            throw new IllegalStateException(message);
        }
        JSONArray data = jsonObject.optJSONArray("data");
        // data must be a JSON array; each element is mapped to a GrabCouponInfo.
        return JsonParser.fromJsonList(data.toString(), GrabCouponInfo.class);
    }
}
