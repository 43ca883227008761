/*
 * Runs the anchor's mobile live session. It sends auth, heartbeat and stop-live requests through
 * the main ent core and turns protocol replies and errors into IMobileLiveNotify callbacks. One
 * shared MobileLiveInfo holds the channel, type and living flag. Stop-live results reach listeners
 * only while that flag is set. Login changes and permission results set the live-entrance flag,
 * and isChannelLiving asks the data server over HTTP whether a channel is live.
 */
package com.cynelix.core.mobilelive;

import android.location.Address;

import androidx.annotation.Nullable;

import com.cynelix.core.assistant.AssistantCore;
import com.cynelix.core.assistant.IAssistantNotify;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.consts.UriProvider;
import com.cynelix.core.shop.ShopProtocols;
import com.cynelix.core.yyp.PendingRequest;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.util.NumberParser;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.location.LocationHelper;

import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class MobileLiveCoreImpl implements IMobileliveCore {

    /**
     * Created lazily by the first getInstance call and reused after that.
     */
    private static IMobileliveCore instance;
    private boolean hasLiveEntrance;

    public static IMobileliveCore getInstance() {
        if (instance == null) {
            instance = new MobileLiveCoreImpl();
        }
        return instance;
    }

    private MobileLiveCoreImpl(){
        NotificationCenter.INSTANCE.addObserver(this);
        MobileLiveProtocols.init();
        liveInfo = new MobileLiveInfo();
        MobLiveConfig.createRequest();
    }

    private MobileLiveInfo liveInfo;

    @Observe(cls = IEntClient.class)
    public void onProtocolReceived(IEntProtocol protocol) {
        // Only replies whose resolved max type is 7412 are handled; any other type is ignored, and
        // so is a 7412 reply of a class not matched below.
        int type = ProtocolInfoResolver.getMaxType(protocol.getClass());
        if (type == 7412) {
            if (protocol instanceof MobileLiveProtocols.AuthRsp) {
                MobileLiveProtocols.AuthRsp resp = (MobileLiveProtocols.AuthRsp) protocol;
                // The reply's wrapped numbers are unwrapped to plain int and long before being
                // passed to listeners.
                AnchorAuthResult result = new AnchorAuthResult(resp.result.intValue(), resp.sid.longValue(), resp.message, resp.candidates,resp.extend);
                NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onAuthResult(result);
            } else if (protocol instanceof MobileLiveProtocols.StopLiveRsp) {
                MobileLiveProtocols.StopLiveRsp rsp = (MobileLiveProtocols.StopLiveRsp) protocol;
                // Missing or unparsable extend entries fall back to 0, so an extend map without
                // "todayPayCount" reports 0L.
                long mTodayIncomeAmount = NumberParser.parseLong(rsp.extend.get("todayIncomeAmount"), 0L);
                long mTodayPayCount  = NumberParser.parseLong(rsp.extend.get("todayPayCount"), 0L);
                // A stop reply that arrives when living is already false is dropped without
                // notifying anyone.
                if (liveInfo.living) {
                    NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onStopLiveRsp(
                            rsp.result.intValue(),
                            rsp.inComeAmount.intValue(),
                            rsp.orderCount.intValue(),
                            rsp.payCount.intValue(),
                            mTodayIncomeAmount,
                            mTodayPayCount);
                }
            } else if (protocol instanceof MobileLiveProtocols.StopLiveBroadCastResult) {
                MobileLiveProtocols.StopLiveBroadCastResult rsp = (MobileLiveProtocols.StopLiveBroadCastResult) protocol;
                NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onStopLiveBroadCast(rsp.result.intValue(), rsp.message,rsp.extend);
            } else if (protocol instanceof MobileLiveProtocols.StopLiveBroadCastNotify) {
                MobileLiveProtocols.StopLiveBroadCastNotify rsp = (MobileLiveProtocols.StopLiveBroadCastNotify) protocol;
                // The whole notify object is handed on, so listeners read its fields directly.
                NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onPopWarningUnicast(rsp);
            }
        }
    }

    @Override
    public void setMobileLiveType(long authCid, MobileLiveType mobileLiveType) {
        LogHelper.logVerbose("MobileliveCore","setMobileLiveType authCid:"+authCid+" mobileLiveType:"+mobileLiveType);
        // Only stores the values on the shared live info; nothing is sent and no listener is told.
        liveInfo.channelId = authCid;
        liveInfo.type = mobileLiveType;
    }

    @Observe(cls = IEntClient.class)
    public void onProtocolError(IEntProtocol protocol, EntError error) {
        // A failed auth request is reported through the same onAuthResult path as a reply, as
        // result -1 with sid 0, a fixed message and no candidates.
        if (protocol instanceof MobileLiveProtocols.AuthReq) {
            AnchorAuthResult result = new AnchorAuthResult(-1, 0, "开播超时", null);
            NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onAuthResult(result);
        }else if(protocol instanceof MobileLiveProtocols.StopLiveReq){
            if(liveInfo.living){
                // A failed stop request is reported as result -1 with all amounts and counts zero,
                // and again only while living.
                NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onStopLiveRsp(-1,0,0,0,0L,0L);
            }
        }

    }

    @Observe(cls = IEntClient.class)
    public void onShopProtocolError(IEntProtocol protocol, PendingRequest pendingRequest, EntError error) {
        if (protocol instanceof ShopProtocols.GetBs2TokenReq) {
            // On error the token is null, and the request name is passed so listeners can tell
            // which request failed.
            NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onGetBs2Token(null,pendingRequest.getRequestName());
        }

    }

    @Observe(cls = IEntClient.class)
    public void onShopProtocolReceived(IEntProtocol protocol, PendingRequest pendingRequest) {
        if (protocol instanceof ShopProtocols.GetBs2TokenRes) {
            ShopProtocols.GetBs2TokenRes rsp = (ShopProtocols.GetBs2TokenRes) protocol;
            // On success the token is passed with the same request name that the error path uses.
            NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onGetBs2Token(rsp.token,pendingRequest.getRequestName());
        }
    }

    @Override
    public boolean isLoginUserMobileLive() {
        return liveInfo.living;
    }

    @Override
    public String authMobileLive(AuthParams authParams) {
        MobileLiveProtocols.AuthReq req = new MobileLiveProtocols.AuthReq();
        req.cover = authParams.cover;
        req.title = authParams.title;
        // The sid is converted to the unsigned 64-bit wrapper the protocol field expects.
        req.sid = Uint64.toUInt(authParams.sid);
        // Any failure while reading the location is logged and swallowed, so the request is still
        // sent, just without coordinates.
        try {
            Address location = LocationHelper.getInstance().getLastKnownAddress();
            if (location != null) {
                // Coordinates are sent as strings made by concatenation, so a longitude of 113.25
                // is stored under "long" as "113.25".
                req.extend.put("long", location.getLongitude() + "");
                req.extend.put("lat", location.getLatitude() + "");
            }
        } catch (Throwable t) {
            LogHelper.logError("MobileliveCore","getLocation error",t);
        }
        LogHelper.logVerbose("MobileliveCore","authMobileLive req:"+req);
        // The reply comes back later, either to onProtocolReceived as an AuthRsp or to
        // onProtocolError as an AuthReq failure.
        return EntCoreManager.getMainEntCore().send(req);
    }

    @Override
    public void sendLiveHeartBeat() {
        MobileLiveProtocols.AnchorHeartBeatReq req = new MobileLiveProtocols.AnchorHeartBeatReq();
        // Heartbeats get no handling here for either a reply or an error.
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("MobileliveCore","sendLiveHeartBeat req:"+req);
    }

    @Override
    public void sendStopLiveReq() {
        MobileLiveProtocols.StopLiveReq req = new MobileLiveProtocols.StopLiveReq();
        // The reply is handled in the StopLiveRsp branch of onProtocolReceived, and a failure in
        // onProtocolError.
        EntCoreManager.getMainEntCore().send(req);
        LogHelper.logVerbose("MobileliveCore","sendStopLiveReq req:"+req);
    }

    @Override
    public void setIsLiving(boolean living) {
        LogHelper.logVerbose("YLKMedia/publish", "setIsLiving = " + living);
        // onStartLive fires only when the flag changes from false to true, so repeated true calls
        // don't notify again, and setting false never notifies.
        if (living && !liveInfo.living) {
            NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onStartLive();
        }
        liveInfo.living = living;
    }

    @Observe(cls = IAuthNotify.class)
    public void onLoginAccountChanged(long uid, long newUid){
        LogHelper.logVerbose("MobileliveCore", "onLoginAccountChanged() called with: oldUid = [" + uid + "], newUid = [" + newUid + "]");
        // A new uid of 0 counts as logged out, so the entrance is cleared at once. Otherwise it is
        // decided later in onQueryPermissionResult.
        if (newUid == 0) {
            updateLiveEntrance(false);
        } else {
            AssistantCore.getInstance().queryPermissionByKey("living:*");
        }
        // The config request is refreshed on every account change, logged in or out.
        MobLiveConfig.createRequest().update();
    }

    @Observe(cls = IAssistantNotify.class)
    public void onQueryPermissionResult(boolean success, @Nullable Map<String, Boolean> permissions) {
        LogHelper.logVerbose("MobileliveCore", "onQueryPermissionByKey() called with: success = [" + success + "], permissions = [" + permissions + "]");
        // A failed query or a null map leaves hasLiveEntrance as it was.
        if (success && permissions != null) {
            if(permissions.containsKey("*") || permissions.containsKey("living:*")){
                // Either key mapped to TRUE grants the entrance. For example {"*": false,
                // "living:*": true} gives true, while {"*": false} gives false.
                boolean isHasLiveEntrance = permissions.get("*") == Boolean.TRUE || permissions.get("living:*") == Boolean.TRUE;
                updateLiveEntrance(isHasLiveEntrance);
            }
            // A seller always ends with the entrance set to true, even after the key check denied
            // it, so listeners may be notified twice in one result.
            if (AssistantCore.getInstance().is2Seller().getIs2Seller().is2Seller) {
                updateLiveEntrance(true);
            }
        }
    }

    private void updateLiveEntrance(boolean hasEntrance){
        // Listeners are notified on every call, even when the value has not changed.
        hasLiveEntrance = hasEntrance;
        NotificationCenter.INSTANCE.getObserver(IMobileLiveNotify.class).onHasLiveEntranceNotify(hasLiveEntrance);
        LogHelper.logVerbose("MobileliveCore","mIsHasLiveEntrance :"+hasLiveEntrance);
    }

    @Override
    public boolean ismIsHasLiveEntrance() {
        return hasLiveEntrance;
    }

    @Override
    public void resetMobileLiveInfo() {
        // The reset happens in place, so anyone holding the object from getMobileLiveInfo sees it.
        liveInfo.reset();
    }

    @Override
    public MobileLiveInfo getMobileLiveInfo() {
        // Returns the shared instance itself, so changes made by callers affect this core's state.
        return liveInfo;
    }

    @Override
    public io.reactivex.Single<Boolean> isChannelLiving(long topSid, long subSid) {
        // For example, topSid 123 and subSid 456 request dataUrl + "/channel/liveinfo/123/456".
        String url = UriProvider.dataUrl + "/channel/liveinfo/" + topSid + "/" + subSid;
        // The request runs on an IO thread and the result is parsed on the main thread;
        // singleOrError turns an empty or multi-item response into an error.
        return HttpManager.getInstance().createService(NormalGetApi.class).get(url)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .singleOrError()
                .map(MobileLiveCoreImpl::parseLivingResponse);
    }

    /**
     * A reply with no "data" object, or no "living" field in it, gives false. For example
     * {"data":{"living":true}} gives true and {"code":0} gives false. Malformed JSON throws, which
     * reaches the subscriber as an error.
     */
    private static Boolean parseLivingResponse(ResponseBody responseBody) throws Exception {
        String text = responseBody.string();
        JSONObject json = new JSONObject(text);
        JSONObject data = json.optJSONObject("data");
        if (data == null) {
            return false;
        }
        return data.optBoolean("living", false);
    }

}
