/*
 * Runs the seller-side assistant and store-staff operations over two transports. Binary protocol
 * requests go out through EntCoreManager's main core; their replies reach onReceiveProtocol and
 * are forwarded to the IAssistantNotify observer, or are mapped into an Rx Single for the caller.
 * HTTP calls go through HttpManager and are returned as Single or Observable streams, or are
 * reported through the same notifier. A lazily created singleton registers with NotificationCenter
 * when built, and it also reacts to account changes and incoming chat messages. It keeps a
 * per-user record of which servant uids answer for each seller and which one answered last; the
 * record is cached in memory and saved in KeyedPreferences, and the cache is dropped on account
 * change so the next read loads the new user's copy.
 */
package com.cynelix.core.assistant;

import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.ApiResponse;
import com.cynelix.core.assistant.bean.AssistantMessageConfig;
import com.cynelix.core.assistant.bean.CommonMsgRet;
import com.cynelix.core.assistant.bean.CommonRet;
import com.cynelix.core.assistant.bean.SelfSupportAssistant;
import com.cynelix.core.assistant.bean.ShopBaseInfo;
import com.cynelix.core.assistant.bean.ShopMediaInfo;
import com.cynelix.core.assistant.bean.TransferServatBean;
import com.cynelix.core.assistant.bean.storemem.ActFundProtectRet;
import com.cynelix.core.assistant.bean.storemem.InviteRecord;
import com.cynelix.core.assistant.bean.storemem.RoleList;
import com.cynelix.core.assistant.bean.storemem.RoleRet;
import com.cynelix.core.assistant.bean.storemem.StoreMemInfoRet;
import com.cynelix.core.assistant.bean.storemem.StoreMemInviteRet;
import com.cynelix.core.assistant.bean.storemem.StoreMemList;
import com.cynelix.core.assistant.bean.storemem.StorePermissionList;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.InternationalAuthCore;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.im.nofity.IImChatNotify;
import com.cynelix.core.yyp.ProtocolInfoResolver;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.error.EntError;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.http.callback.ResponseObserver;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.proguard.ProguardKeepClass;
import com.yy.common.util.json.JsonParser;
import com.yy.common.util.prefs.KeyedPreferences;
import com.yy.common.yyp.Int64;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observe;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AssistantCore implements IAssistantCore {

    /**
     * Single process-wide instance, created on the first getInstance call and kept for the life of
     * the process.
     */
    private static AssistantCore instance;

    /**
     * In-memory copy of the current user's servant record; null means it must be loaded again from
     * preferences by getServantRecord.
     */
    private AssistantServantRecord servantRecord;
    /**
     * Handles account-permission queries and is returned by is2Seller, so callers and this class
     * share one manager created in the constructor.
     */
    private IChannel2SellerApi channel2SellerApi;

    /**
     * Lazily builds the singleton; the method is synchronized so two threads racing on the first
     * call cannot create two instances, which would register two observers with
     * NotificationCenter.
     */
    public synchronized static IAssistantCore getInstance() {
        if (instance == null) {
            instance = new AssistantCore();
        }
        return instance;
    }

    private AssistantCore() {
        NotificationCenter.INSTANCE.addObserver(this);
        channel2SellerApi = new Channel2SellerManager();
    }

    /**
     * Dispatches each incoming assistant protocol reply by its concrete type to the matching
     * IAssistantNotify callback, turning the wire Uint64 and Int64 fields into int or long values.
     * A reply type not matched by any branch is logged and dropped.
     */
    @Observe(cls = IEntClient.class)
    public void onReceiveProtocol(IEntProtocol protocol) {
        // only protocols of the assistant module are handled here
        if (ProtocolInfoResolver.INSTANCE.getMaxType(protocol.getClass()) != 7821) {
            return;
        }
        LogHelper.logVerbose("AssistantCore", "onReceive IEntProtocol:" + protocol);
        // All four invite actions share ApplyAssistantRes, so the action field echoed back from
        // the request chooses the callback. Type one is an invite, type two cancels it, and types
        // three and four are the invitee's answer.
        if (protocol instanceof AssistantMessages.ApplyAssistantRes) {
            AssistantMessages.ApplyAssistantRes res = (AssistantMessages.ApplyAssistantRes) protocol;
            if (res.action.equals(AssistantMessages.ApplyAssistantReq.actionTypeOne)) {
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onInviteAssistant(res.resultCode.intValue(), res.resultMsg, res.extend);
            } else if (res.action.equals(AssistantMessages.ApplyAssistantReq.actionTypeTwo)) {
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onCancelInviteAssistant(res.resultCode.intValue(), res.resultMsg, res.extend);
            } else if (res.action.equals(AssistantMessages.ApplyAssistantReq.actionTypeThree)) {
                // Action three is reported as an accepted invite (true) and action four, below, as
                // a declined one (false), which matches the choice responseAssistantInvited makes
                // when it sends the request.
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onResponAssistantInvited(res.resultCode.intValue(), res.resultMsg,
                        true, res.sellerId.longValue(), res.uid.longValue(), res.extend);
            } else if (res.action.equals(AssistantMessages.ApplyAssistantReq.actionTypeFour)) {
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onResponAssistantInvited(res.resultCode.intValue(), res.resultMsg,
                        false, res.sellerId.longValue(), res.uid.longValue(), res.extend);
            }

        } else if (protocol instanceof AssistantMessages.QueryUserPermissionRes) {
            AssistantMessages.QueryUserPermissionRes res = (AssistantMessages.QueryUserPermissionRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryUserPermission(res.resultCode.intValue(), res.resultMsg, res.permission, res.extend);

        } else if (protocol instanceof AssistantMessages.QueryUserByNumRes) {
            AssistantMessages.QueryUserByNumRes res = (AssistantMessages.QueryUserByNumRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryUserByNum(res.resultCode.intValue(), res.resultMsg, res.users, res.extend);

        } else if (protocol instanceof AssistantMessages.QueryAssistantListRes) {
            AssistantMessages.QueryAssistantListRes res = (AssistantMessages.QueryAssistantListRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryAssistantList(res.resultCode.intValue(), res.resultMsg, res.assistants, res.max.intValue(), res.extend);
        } else if (protocol instanceof AssistantMessages.RemoveAssistantRes) {
            AssistantMessages.RemoveAssistantRes res = (AssistantMessages.RemoveAssistantRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onRemoveAssistant(res.resultCode.intValue(), res.resultMsg, res.extend);
        } else if (protocol instanceof AssistantMessages.QueryAssistantCountRes) {
            AssistantMessages.QueryAssistantCountRes res = (AssistantMessages.QueryAssistantCountRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryAssistantCount(res.resultCode.intValue(), res.resultMsg, res.count.intValue(), res.extend);
        } else if (protocol instanceof AssistantMessages.QuerySellerWithDrawLimitRes) {
            AssistantMessages.QuerySellerWithDrawLimitRes res = (AssistantMessages.QuerySellerWithDrawLimitRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQuerySellerWithDrawLimit(res.resultCode.intValue(), res.resultMsg, res.withDraw.longValue(), res.extend);
        } else if (protocol instanceof AssistantMessages.QuerySellerRefundPolicyRsp) {
            AssistantMessages.QuerySellerRefundPolicyRsp rsp = (AssistantMessages.QuerySellerRefundPolicyRsp) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQuerySellerRefundPolicy(rsp.sellerId.longValue(), rsp.refundPolicyInfos);
        } else if (protocol instanceof AssistantMessages.QueryPermissionByKeyRsp) {
            AssistantMessages.QueryPermissionByKeyRsp res = (AssistantMessages.QueryPermissionByKeyRsp) protocol;
            // This reply carries no message, so the listener only gets a success flag computed as
            // resultCode equal to 0, plus the permission payload.
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryPermissionByKey(res.resultCode.intValue() == 0, res.permission);
        } else if (protocol instanceof AssistantMessages.QuerySalesSwitchRes) {
            AssistantMessages.QuerySalesSwitchRes res = (AssistantMessages.QuerySalesSwitchRes) protocol;
            // The open flag is any non-zero value, so an isOpenSpread of 1 or 2 is reported as
            // true and only 0 as false.
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQuerySalesSwitch(res.resultCode.intValue(), res.resultMsg, res.uid.longValue(), res.isOpenSpread.intValue() != 0);
        }else if (protocol instanceof AssistantMessages.QueryOthUserRes) {
            AssistantMessages.QueryOthUserRes res = (AssistantMessages.QueryOthUserRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryOtherUserRole(res.resultCode.intValue(), res.resultMsg, res.uid.longValue(), res.ownerId.longValue(), res.roles);
        }
        else if (protocol instanceof AssistantMessages.QueryUserMedalRes) {
            AssistantMessages.QueryUserMedalRes res = (AssistantMessages.QueryUserMedalRes) protocol;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryUserMedalRsp(res.resultCode.intValue(), res.resultMsg, res.medals);
        }
    }

    /**
     * Only a failed assistant-list request is reported. The listener then gets result code -1, a
     * null message and list, and a max of -1, so it can tell failure apart from an empty list.
     * Failures of every other request produce no callback here.
     */
    @Observe(cls = IEntClient.class)
    public void onProtocolError(IEntProtocol protocol, EntError error) {
        if (protocol instanceof AssistantMessages.QueryAssistantListReq) {
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryAssistantList(-1, null, null, -1,null);
        }
    }

    /**
     * Sends the invite as an ApplyAssistantReq carrying action type one; the reply comes back
     * asynchronously through onReceiveProtocol as onInviteAssistant.
     */
    @Override
    public void inviteAssistant(long sellerId, long uid) {
        AssistantMessages.ApplyAssistantReq req = new AssistantMessages.ApplyAssistantReq();
        req.sellerId = new Uint64(sellerId);
        req.uid = new Uint64(uid);
        req.action = AssistantMessages.ApplyAssistantReq.actionTypeOne;

        LogHelper.logDebug(this, "inviteAssistant req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Uses the same request type as inviteAssistant but with action type two, so the reply is
     * routed to onCancelInviteAssistant.
     */
    @Override
    public void cancelInviteAssistant(long sellerId, long uid) {
        AssistantMessages.ApplyAssistantReq req = new AssistantMessages.ApplyAssistantReq();
        req.sellerId = new Uint64(sellerId);
        req.uid = new Uint64(uid);
        req.action = AssistantMessages.ApplyAssistantReq.actionTypeTwo;

        LogHelper.logDebug(this, "cancelInviteAssistant req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Answers an invite that this user received; the accepted flag alone decides whether action
     * three or action four is sent.
     */
    @Override
    public void responseAssistantInvited(long sellerId, long uid, boolean accepted) {
        AssistantMessages.ApplyAssistantReq req = new AssistantMessages.ApplyAssistantReq();
        req.sellerId = new Uint64(sellerId);
        req.uid = new Uint64(uid);
        req.action = accepted ? AssistantMessages.ApplyAssistantReq.actionTypeThree : AssistantMessages.ApplyAssistantReq.actionTypeFour;

        LogHelper.logDebug(this, "responseAssistantInvited req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Besides sending the protocol query, whose reply arrives as onQueryUserPermission, it also
     * refreshes account permissions through the channel manager, so one call refreshes both
     * permission sources.
     */
    @Override
    public void queryUserPermission() {
        AssistantMessages.QueryUserPermissionReq req = new AssistantMessages.QueryUserPermissionReq();
        LogHelper.logDebug(this, "queryUserPermission req:" + req);
        EntCoreManager.getMainEntCore().send(req);
        queryAcctPermission();
    }

    /**
     * Delegates to the channel manager; no protocol request is sent from here.
     */
    @Override
    public void queryAcctPermission() {
        channel2SellerApi.queryAcctPermission();
    }

    /**
     * Returns whatever the channel manager holds for the type, without starting a query of its
     * own.
     */
    @Override
    public AcctPermission getAcctPermission(AcctPermissionType type) {
        return channel2SellerApi.getAcctPermission(type);
    }


    /**
     * Passes the callback and lifecycle owner through unchanged to the channel manager, which
     * decides how and when the callback is delivered.
     */
    @Override
    public AcctPermission getAcctPermissionSynchronize(@NonNull AcctPermissionType type, IAcctPermissonCallBack callBack, LifecycleOwner owner) {
        return channel2SellerApi.getAcctPermissionSynchronize(type, callBack, owner);
    }

    /**
     * Looks up users by the given number string; matches arrive through onQueryUserByNum.
     */
    @Override
    public void queryUserByNum(String num) {
        AssistantMessages.QueryUserByNumReq req = new AssistantMessages.QueryUserByNumReq();
        req.num = num;

        LogHelper.logDebug(this, "queryUserByNum req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * A failure of this request is reported through onProtocolError with -1 values, and a reply
     * arrives through onQueryAssistantList.
     */
    @Override
    public void queryAssistantList() {
        AssistantMessages.QueryAssistantListReq req = new AssistantMessages.QueryAssistantListReq();
        LogHelper.logDebug(this, "queryAssistantList req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Removes the assistant identified by uid; the reply is reported as onRemoveAssistant with the
     * server's result code.
     */
    @Override
    public void removeAssistant(long uid) {
        AssistantMessages.RemoveAssistantReq req = new AssistantMessages.RemoveAssistantReq();
        req.uid = new Uint64(uid);

        LogHelper.logDebug(this, "removeAssistant req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * The count arrives later through onQueryAssistantCount.
     */
    @Override
    public void queryAssistantCount() {
        AssistantMessages.QueryAssistantCountReq req = new AssistantMessages.QueryAssistantCountReq();
        LogHelper.logDebug(this, "queryAssistantCount req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Exposes the same manager instance created in the constructor.
     */
    @Override
    public IChannel2SellerApi is2Seller() {
        return channel2SellerApi;
    }

    /**
     * Fetches the assistant message configuration over HTTP on the io scheduler and delivers it on
     * the main thread. An error is logged and reported as a null configuration, so listeners must
     * handle null.
     */
    @Override
    public void queryAssistantMessage(long sellerId) {
        HttpManager.getInstance().createService(AssistantHttpApi.baseUrl, AssistantHttpApi.class)
                .getAssistantMessage(InternationalAuthCore.getInstance().getToken(), sellerId)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new ResponseObserver<AssistantMessageConfig>() {
                    @Override
                    public void onResult(AssistantMessageConfig configs) {
                        NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryAssistantMessage(configs);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogHelper.logError(this, "queryAssistantMessage error", e);
                        NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryAssistantMessage(null);
                    }
                });
    }

    /**
     * Sends the query without logging; the limit comes back as a long through
     * onQuerySellerWithDrawLimit.
     */
    @Override
    public void querySellerWithDrawLimit() {
        AssistantMessages.QuerySellerWithDrawLimitReq req = new AssistantMessages.QuerySellerWithDrawLimitReq();
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * A null or empty key array returns at once and sends nothing, so no onQueryPermissionByKey
     * callback follows. Otherwise every key goes into one request, for example three keys produce
     * one request with three entries.
     */
    @Override
    public void queryPermissionByKey(String... permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        AssistantMessages.QueryPermissionByKeyReq req = new AssistantMessages.QueryPermissionByKeyReq();
        req.keys.addAll(Arrays.asList(permissions));
        EntCoreManager.getMainEntCore().send(req);

        LogHelper.logDebug(this, "queryPermissionByKey: " + req);
    }

    @Override
    public void querySalesSwitch(long userId) {
        AssistantMessages.QuerySalesSwitchReq req = new AssistantMessages.QuerySalesSwitchReq();
        req.salesmanId = new Uint64(userId);
        LogHelper.logDebug(this, "querySalesSwitch: " + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Returns a Single that emits whether the assistant holds the default permission code. A
     * non-zero result code makes the Single fail instead of emitting false.
     */
    @Override
    public Single<Boolean> queryEnableAssistantServant(long assistantUid) {
        AssistantMessages.QueryAssistantPermissionReq req = new AssistantMessages.QueryAssistantPermissionReq();
        req.assistantUid = new Int64(assistantUid);
        LogHelper.logVerbose("AssistantCore", "queryEnableAssistantServant: " + req);
        return EntCoreManager.getMainEntCore().send(req, AssistantMessages.QueryAssistantPermissionRsp.class).map(resp -> checkEnableServantResult(resp));
    }

    /**
     * Throwing inside map turns a server failure into an error of the Single, carrying the
     * server's message. On success the answer is only a membership test of the default code in
     * permissionList.
     */
    private static Boolean checkEnableServantResult(AssistantMessages.QueryAssistantPermissionRsp resp) throws Exception {
        if (resp.resultCode.intValue() != 0) {
            throw new IllegalStateException(resp.resultMsg);
        }
        return resp.permissionList.contains(AssistantMessages.PermissionDefaults.defaultPermissionCode);
    }

    /**
     * Sends an add-permission request when enable is true and a remove-permission request
     * otherwise. On success the Single emits true in both cases, so false is never emitted and
     * failure shows up only as an error.
     */
    @Override
    public Single<Boolean> enableAssistantServant(long assistantUid, boolean enable) {
        if (enable) {
            AssistantMessages.AddAssistantPermissionReq req = new AssistantMessages.AddAssistantPermissionReq();
            req.assistantUid = new Int64(assistantUid);
            LogHelper.logVerbose("AssistantCore", "enableAssistantServant: " + req);
            return EntCoreManager.getMainEntCore().send(req, AssistantMessages.AddAssistantPermissionRsp.class).map(resp -> checkEnableResponse(assistantUid, resp));
        } else {
            AssistantMessages.RemoveAssistantPermissionReq req = new AssistantMessages.RemoveAssistantPermissionReq();
            req.assistantUid = new Int64(assistantUid);
            LogHelper.logVerbose("AssistantCore", "enableAssistantServant: " + req);
            return EntCoreManager.getMainEntCore().send(req, AssistantMessages.RemoveAssistantPermissionRsp.class).map(resp -> checkDisableResponse(assistantUid, resp));
        }
    }

    /**
     * Fires onEnableAssistantServant with true before emitting. Because this runs inside map, the
     * notification happens only once the returned Single is subscribed and the reply has arrived.
     */
    private static Boolean checkEnableResponse(long assistantUid, AssistantMessages.AddAssistantPermissionRsp resp) throws Exception {
        if (resp.resultCode.intValue() == 0) {
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onEnableAssistantServant(assistantUid, true);
            return true;
        } else {
            throw new IllegalStateException(resp.resultMsg);
        }
    }

    /**
     * Mirror of checkEnableResponse for removal: on result code 0 it notifies with false and emits
     * true, and any other code becomes an IllegalStateException.
     */
    private static Boolean checkDisableResponse(long assistantUid, AssistantMessages.RemoveAssistantPermissionRsp resp) throws Exception {
        if (resp.resultCode.intValue() == 0) {
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onEnableAssistantServant(assistantUid, false);
            return true;
        } else {
            throw new IllegalStateException(resp.resultMsg);
        }
    }

    /**
     * Asks the server which servant should serve the seller, passing the current servant and
     * whether it should be checked for validity; the Single emits the chosen servant uid.
     */
    @Override
    public Single<Long> queryAssistantServant(long sellerUid, final long currServantUid, boolean checkValid) {
        AssistantMessages.QueryServantReq req = new AssistantMessages.QueryServantReq();
        req.sellerUid = new Int64(sellerUid);
        req.currServantUid = new Int64(currServantUid);
        req.checkValid = checkValid;
        LogHelper.logVerbose("AssistantCore", "queryAssistantServant: " + req);
        return EntCoreManager.getMainEntCore().send(req, AssistantMessages.QueryServantRsp.class).map(resp -> parseServantUidResult(resp));
    }

    /**
     * A non-zero result code fails the Single with the server message; otherwise the Int64 servant
     * uid is converted to a long.
     */
    private static Long parseServantUidResult(AssistantMessages.QueryServantRsp resp) throws Exception {
        if (resp.resultCode.intValue() != 0) {
            throw new IllegalStateException(resp.resultMsg);
        }
        return resp.servantUid.longValue();
    }

    /**
     * Emits a pair of whether a servant exists and the seller uid reported by the server for the
     * given current servant.
     */
    @Override
    public Single<Pair<Boolean, Long>> queryHaveAssistantServant(long currServantUid) {
        AssistantMessages.QueryHaveServantReq req = new AssistantMessages.QueryHaveServantReq();
        req.currServantUid = new Int64(currServantUid);
        LogHelper.logVerbose("AssistantCore", "queryHaveAssistantServant: " + req);
        return EntCoreManager.getMainEntCore().send(req, AssistantMessages.QueryHaveServantRsp.class).map(resp -> parseHaveServantResult(resp));
    }

    /**
     * Builds the pair in the order haveServant then sellerUid, so callers read first for the flag
     * and second for the seller.
     */
    private static Pair parseHaveServantResult(AssistantMessages.QueryHaveServantRsp resp) throws Exception {
        if (resp.resultCode.intValue() != 0) {
            throw new IllegalStateException(resp.resultMsg);
        }
        return new Pair<>(resp.haveServant, resp.sellerUid.longValue());
    }

    /**
     * Reads from the cached or freshly loaded record; 0 means no servant has been recorded yet for
     * that seller, the same value an untouched Servant holds.
     */
    @Override
    public long getLastServantBySeller(long sellerUid) {
        AssistantServantRecord.Servant servant = getServantRecord().sellerServantMap.get(sellerUid);
        return servant != null ? servant.lastResponseServantUid : 0;
    }

    /**
     * Adds servantUid to the seller's list of known servants and persists the whole record. A
     * seller recorded as its own servant is ignored, and repeats are not stored twice, so calling
     * it twice with seller 100 and servant 200 leaves the list as [200].
     */
    @Override
    public void saveServantBySeller(long sellerUid, long servantUid) {
        if (sellerUid == servantUid) {
            return;
        }

        AssistantServantRecord record = getServantRecord();
        AssistantServantRecord.Servant servant = record.sellerServantMap.get(sellerUid);
        // The first servant seen for a seller creates its entry, so later lookups find a non-null
        // Servant.
        if (servant == null) {
            servant = new AssistantServantRecord.Servant();
            record.sellerServantMap.put(sellerUid, servant);
        }

        if (!servant.servantUidList.contains(servantUid)) {
            servant.servantUidList.add(servantUid);
        }

        // Writes the full record each time, not just the changed entry, because the preferences
        // store holds it as one object.
        saveServantRecord(record);
    }

    /**
     * Clearing the cache is enough because getServantRecord reloads from preferences keyed by the
     * current user id, so the next access reads the new account's record.
     */
    @Observe(cls = IAuthNotify.class)
    public void onAccountChanged(long before, long current) {
        servantRecord = null;
    }

    // remembers which servant last answered for a seller, based on incoming chat messages
    @Observe(cls = IImChatNotify.class)
    public void onNewChatMessages(long sendUid, List<ImChatMsg> messages, boolean isFreeze) {
        // For each stored seller other than the sender whose servant list contains the sender, it
        // looks for an incoming message (isSend false) newer than the stored response time. The
        // first such match updates that seller's last responder, saves, and returns, so at most
        // one seller changes per call. For example, with seller 100 holding list [200] and time
        // 50, messages from 200 at times 40 and 60 set uid 200 and time 60. An empty map does
        // nothing.
        AssistantServantRecord record = getServantRecord();
        for (int i = 0; i < record.sellerServantMap.size(); i ++) {
            for (Long sellerUid : record.sellerServantMap.keySet()) {
                // A message from the seller itself never counts as a servant response, even if the
                // seller uid somehow sits in the list.
                if (sellerUid != sendUid) {
                    AssistantServantRecord.Servant servant = record.sellerServantMap.get(sellerUid);
                    if (servant.servantUidList.contains(sendUid)) {
                        for (ImChatMsg msg : messages) {
                            // Only messages received by this user count, and the strictly greater
                            // test keeps replayed or older messages from moving the time
                            // backwards.
                            if (!msg.isSend && msg.sendTime > servant.lastResponseSendTime) {
                                servant.lastResponseServantUid = sendUid;
                                servant.lastResponseSendTime = msg.sendTime;
                                // The save happens before returning so the updated responder
                                // survives a restart; the return also stops other sellers from
                                // being checked.
                                saveServantRecord(record);
                                return;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Loads the record lazily from the preferences scoped to the current user and falls back to an
     * empty record when nothing is stored yet, so callers never receive null.
     */
    private AssistantServantRecord getServantRecord() {
        if (servantRecord == null) {
            // The preferences instance is chosen by user id, which keeps servant records of
            // different accounts apart.
            servantRecord = KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).getObject("PREF_ASSISTANT_SERVANT", AssistantServantRecord.class);
            if (servantRecord == null) {
                servantRecord = new AssistantServantRecord();
            }
        }
        return servantRecord;
    }

    /**
     * Updates the in-memory cache first, then writes to the current user's preferences under the
     * same key getServantRecord reads.
     */
    private void saveServantRecord(AssistantServantRecord record) {
        servantRecord = record;
        KeyedPreferences.getInstance(AuthCoreImpl.getInstance().getUserId()).put("PREF_ASSISTANT_SERVANT", record);
    }

    /**
     * Requests the seller's self-support assistant over HTTP with the seller id and token as query
     * parameters, parsing on the io scheduler and delivering on the main thread. An unsuccessful
     * response body fails the Single, and an assistant whose uid is not positive is filtered out;
     * singleOrError then turns the empty result into an error, so a uid of 0 arrives as an error,
     * not as a value.
     */
    @Override
    public Single<SelfSupportAssistant> querySelfSupportAssistant(long sellerId) {
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", sellerId + "");
        params.put("token", InternationalAuthCore.getInstance().getToken());
        LogHelper.logVerbose("AssistantCore", "querySelfSupportAssistant: " + sellerId);
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.assistantIdUrl, params)
                .map((Function<ResponseBody, BaseHttpRespBody>) response -> parseSelfSupportResponse(response))
                .map((Function<BaseHttpRespBody, SelfSupportAssistant>) data -> extractSelfSupportAssistant(data))
                .filter((Predicate<SelfSupportAssistant>) info -> hasValidUid(info))
                .singleOrError()
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread());
    }

    /**
     * Reads the body as a string once, logs it, and parses it into a generic wrapper whose data
     * field is typed as SelfSupportAssistant through the TypeToken.
     */
    private BaseHttpRespBody parseSelfSupportResponse(ResponseBody response) throws Exception {
        String data = response.string();
        LogHelper.logVerbose("AssistantCore", "querySelfSupportAssistant onResponse:" + data);
        return JsonParser.GSON.fromJson(data, new TypeToken<BaseHttpRespBody<SelfSupportAssistant>>() {
        }.getType());
    }

    /**
     * A wrapper that reports failure becomes an IllegalStateException that includes the whole
     * body; otherwise its data is cast to the expected type.
     */
    private static SelfSupportAssistant extractSelfSupportAssistant(BaseHttpRespBody respBody) throws Exception {
        if (respBody.success()) {
            return (SelfSupportAssistant) respBody.getData();
        } else {
            throw new IllegalStateException("querySelfSupportAssistant error! " + respBody);
        }
    }

    /**
     * Used by the filter step; any uid of 0 or below counts as no assistant.
     */
    private static boolean hasValidUid(SelfSupportAssistant info) throws Exception {
        return info.getUid() > 0;
    }

    /**
     * Asks the server for another user's roles and reports them through onQueryOtherUserRole with
     * three role flags. This overload differs from the protocol reply, which carries a role list.
     * A network or parse error is only logged, so no callback reaches listeners in that case.
     */
    @Override
    public void queryOtherUserRole(long uid) {
        HashMap<String, String> params = new HashMap<>();
        // The international cookie is sent under the token parameter name.
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("uid", String.valueOf(uid));
        HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.identifyByUidUrl, params)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer() {
                    @Override
                    public void accept(Object data) throws Exception {
                        ResponseBody response = (ResponseBody) data;
                        // Missing fields fall back to the org.json defaults: code 0, an empty
                        // message, uid and ownerId 0, and false for every flag.
                        JSONObject jsonObject = new JSONObject(response.string());
                        int code = jsonObject.optInt("code");
                        String msg = jsonObject.optString("message");
                        JSONObject json = jsonObject.optJSONObject("data");
                        if (json != null) {
                            long uid = json.optLong("uid");
                            long ownerId = json.optLong("ownerId");
                            boolean isSeller = json.optBoolean("seller");
                            boolean isSellerStaff = json.optBoolean("staff");
                            boolean isBuyer = json.optBoolean("buyer");
                            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryOtherUserRole(code, msg, uid, ownerId, isSeller, isSellerStaff, isBuyer);
                        } else {
                            // Without a data object the server code and message are still
                            // forwarded, but with zero ids and all role flags false.
                            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onQueryOtherUserRole(code, msg, 0, 0, false, false, false);
                        }
                    }
                }, new Consumer() {
                    // Error consumer for the request; it writes the throwable's message to the
                    // info log.
                    @Override
                    public void accept(Object throwable) throws Exception {
                        Throwable throwable1 = (Throwable) throwable;
                        LogHelper.logInfo("AssistantCore", "AssistantCore queryOtherUserRole.error：" + throwable1.getMessage());
                    }
                });
    }

    @Override
    public void queryUserMedal() {
        AssistantMessages.QueryUserMedalReq req = new AssistantMessages.QueryUserMedalReq();
        LogHelper.logDebug(this, "queryUserMedal req:" + req);
        EntCoreManager.getMainEntCore().send(req);
    }

    /**
     * Posts the new customer phone together with the cookie token as a JSON body and maps the
     * reply to an ApiResponse. A missing code becomes -1 and a missing message becomes a fixed
     * default text.
     */
    @Override
    public io.reactivex.Observable<ApiResponse> setServiceCall(String phoneCall) {
        LogHelper.logVerbose("AssistantCore", "setServiceCall phoneCall:" + phoneCall);
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("customerPhone", phoneCall);
        } catch (JSONException e) {

        }
        // observeOn appears before map here, so the body is read and parsed on the Android main
        // thread, while subscribeOn still starts the request on the io scheduler.
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.storeUpdatePhoneUrl, RequestBodies.jsonBody(obj.toString()))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ResponseBody response = (ResponseBody) o;
                        String data = response.string().toString();
                        JSONObject jData = new JSONObject(data);
                        ApiResponse json = new ApiResponse();
                        json.setCode(jData.optInt("code", -1));
                        json.setMessage(jData.optString("message", "未知原因"));
                        return json;
                    }
                });
    }

    /**
     * Queries shop settings for the logged-in user, identified only by the cookie token.
     */
    @Override
    public io.reactivex.Observable<ShopBaseInfo> queryShopInfo() {
        LogHelper.logVerbose("AssistantCore", "queryShopInfo");
        Map<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        return requestShopInfo(params);
    }

    /**
     * Queries another seller's shop settings by sellerId alone; no token is added in this variant.
     */
    @Override
    public io.reactivex.Observable<ShopBaseInfo> queryShopInfo(long sellerId) {
        LogHelper.logVerbose("AssistantCore", "queryShopInfo");
        Map<String, String> params = new HashMap<>();
        params.put("sellerId", sellerId + "");
        return requestShopInfo(params);
    }

    /**
     * Shared GET for both queryShopInfo variants. The data field is taken as a JSON string and
     * parsed into ShopBaseInfo, and the top-level code and message are copied onto the result so
     * callers check one object.
     */
    private io.reactivex.Observable<ShopBaseInfo> requestShopInfo(Map<String, String> params) {
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.storeSettingInfoUrl, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ResponseBody response = (ResponseBody) o;
                        String data = response.string().toString();
                        LogHelper.logVerbose("AssistantCore","getShopBaseInfoObservable response:"+data);
                        JSONObject object = new JSONObject(data);
                        // When data is absent the string is empty, and Gson returns null for empty
                        // input, which the next check replaces with an empty ShopBaseInfo.
                        String shopsInfo = object.optString("data", "");
                        ShopBaseInfo info = new Gson().fromJson(shopsInfo, ShopBaseInfo.class);
                        if (info == null) {
                            info = new ShopBaseInfo();
                        }

                        // A missing code defaults to -1, so a reply without one reads as failure
                        // to callers.
                        info.setCode(object.optInt("code", -1));
                        info.setMessage(object.optString("message", "未知原因"));
                        return  info;
                    }
                });
    }

    /**
     * Fetches the list of servants available for transfer. A code of 0 parses data as a list of
     * TransferServatBean, and any other code fails the stream with the server message.
     */
    @Override
    public io.reactivex.Observable<List<TransferServatBean>> getTransferServatnInfoObservable() {
        Map<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .get(ApiUrls.consultantQueryUrl, params)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ResponseBody response = (ResponseBody) o;
                        String data = response.string().toString();
                        LogHelper.logVerbose("AssistantCore","getTransferServatnInfoObservable response:"+data);
                        JSONObject object = new JSONObject(data);
                        int code = object.optInt("code");
                        String message = object.optString("message");
                        List<TransferServatBean> list = null;
                        if (code == 0) {
                            String info = object.optString("data");
                            list = new Gson().fromJson(info, new TypeToken<ArrayList<TransferServatBean>>() {
                            }.getType());
                        } else {
                            // Throwing inside map ends the Observable with this exception, so
                            // callers receive the server message through onError.
                            throw new IllegalAccessException(message);
                        }
                        return list;
                    }
                });
    }

    /**
     * Uploads the shop's media list as the medias array next to the token; a null list is sent as
     * an empty array.
     */
    @Override
    public io.reactivex.Observable<ApiResponse> saveShopInfo(List<ShopMediaInfo> infos) {
        LogHelper.logVerbose("AssistantCore", "saveShopInfo infos:"+infos);
        if (infos == null) {
            infos = new ArrayList<>();
        }
        JSONObject object = new JSONObject();
        try {
            object.put("token", AuthCoreImpl.getInternationalCookie());
            object.put("medias",new JSONArray(new Gson().toJson(infos)));
        } catch (JSONException e) {
        }
        // Every backslash is removed from the serialized body, so an escaped slash written as \/
        // is sent as a plain /.
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.storeAddAlbumUrl, RequestBodies.jsonBody(object.toString().replace("\\","")))
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .map(new Function() {
                    @Override
                    public Object apply(Object o) throws Exception {
                        ResponseBody response = (ResponseBody) o;
                        String data = response.string().toString();
                        LogHelper.logVerbose("AssistantCore","saveShopInfo response:"+data);
                        JSONObject jData = new JSONObject(data);
                        ApiResponse json = new ApiResponse();
                        json.setCode(jData.optInt("code", -1));
                        json.setMessage(jData.optString("message", "未知原因"));
                        return json;
                    }
                });
    }

    /**
     * Deletes a store member by memberId. Like the other store-member calls below, it sets no
     * schedulers, so both the request and the parsing run on whatever threads the subscriber
     * chooses.
     */
    @Override
    public io.reactivex.Observable<CommonRet> deleteStoreMember(long memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("memberId", memberId + "");

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.deleteStoreMemberUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        // The body is parsed into a JSONObject before Gson reads it again, so a
                        // body that is not a JSON object fails with a JSONException, not a Gson
                        // error.
                        JSONObject jsonObject = new JSONObject(response.string());
                        CommonRet json = new Gson().fromJson(jsonObject.toString(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Lists the store's members for the logged-in user and returns the parsed StoreMemList; the
     * same JSONObject round trip as deleteStoreMember rejects a body that is not a JSON object.
     */
    @Override
    public io.reactivex.Observable<StoreMemList> queryStoreMember() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryStoreMemberUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        JSONObject jsonObject = new JSONObject(response.string());
                        StoreMemList json = new Gson().fromJson(jsonObject.toString(), StoreMemList.class);
                        return json;
                    }
                });
    }

    /**
     * Closes a member by memberId and maps the raw body straight into CommonRet.
     */
    @Override
    public io.reactivex.Observable<CommonRet> closeStoreMember(long memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("memberId", memberId + "");
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.closeStoreMemberUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Reopens a member by memberId; the request shape matches closeStoreMember, differing only in
     * the endpoint.
     */
    @Override
    public io.reactivex.Observable<CommonRet> openStoreMember(long memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("memberId", memberId + "");
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.openStoreMemberUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Posts an invite for uid with the given role. A null description is sent as an empty string,
     * and a JSON error while building the body is only printed, so the request is still sent with
     * whatever fields were added.
     */
    @Override
    public io.reactivex.Observable<CommonRet> sponsorStoreMemberInvite(String roleCode, String description, long uid) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("roleCode", roleCode);
            obj.put("description", description == null ? "" : description);
            obj.put("memberId", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance()
                .createService(NormalGetApi.class)
                .post(ApiUrls.sponsorInviteUrl, RequestBodies.jsonBody(obj.toString()))
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Accepts a received invite identified by its record id.
     */
    @Override
    public io.reactivex.Observable<CommonRet> acceptStoreMemberInvite(long inviteRecordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("inviteRecordId", inviteRecordId + "");
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.acceptInviteUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Rejects a received invite identified by its record id; it mirrors acceptStoreMemberInvite
     * with a different endpoint.
     */
    @Override
    public io.reactivex.Observable<CommonRet> rejectStoreMemberInvite(long inviteRecordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("inviteRecordId", inviteRecordId + "");
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.rejectInviteUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches every role of the store for the logged-in user.
     */
    @Override
    public io.reactivex.Observable<RoleList> queryRole() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryRoleUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        RoleList json = new Gson().fromJson(response.string(), RoleList.class);
                        return json;
                    }
                });
    }

    /**
     * Posts a changed role with its name, description and permission codes. A null description
     * becomes an empty string, and the JSONArray is embedded as a nested array under
     * permissionCode.
     */
    @Override
    public io.reactivex.Observable<CommonRet> modifyRole(String roleCode, String roleName, String description, JSONArray permissionCodeList) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("roleCode", roleCode);
            obj.put("roleName", roleName);
            obj.put("description", description == null ? "" : description);
            obj.put("permissionCode", permissionCodeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.modifyRoleUrl, RequestBodies.jsonBody(obj.toString()))
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches the full permission catalogue of the store.
     */
    @Override
    public io.reactivex.Observable<StorePermissionList> queryAllStorePermission() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryAllStorePermissionUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        StorePermissionList json = new Gson().fromJson(response.string(), StorePermissionList.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches the permissions granted to one role, selected by its code.
     */
    @Override
    public io.reactivex.Observable<StorePermissionList> queryRolePermission(String roleCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("roleCode", roleCode);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryRolePermissionUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        StorePermissionList json = new Gson().fromJson(response.string(), StorePermissionList.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches a single invite record by id.
     */
    @Override
    public io.reactivex.Observable<InviteRecord> queryInvite(long inviteRecordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("inviteRecordId",  inviteRecordId+ "");

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryInviteUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        InviteRecord json = new Gson().fromJson(response.string(), InviteRecord.class);
                        return json;
                    }
                });
    }

    /**
     * Posts a member update. The have flag is sent as a JSON boolean beside the role code, and a
     * null description is sent as an empty string.
     */
    @Override
    public io.reactivex.Observable<CommonRet> updateStoreMember(long memberId, String description, String roleCode, boolean have) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("memberId",memberId);
            obj.put("description", description == null ? "" : description);
            obj.put("roleCode", roleCode);
            obj.put("have", have);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.updateStoreMemberUrl, RequestBodies.jsonBody(obj.toString()))
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }


    /**
     * Pages through invite records using the caller's page number.
     */
    @Override
    public io.reactivex.Observable<StoreMemInviteRet> queryInviteRecord(long pageNumber) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("pageNumber", pageNumber+"");
        // The page size is fixed at 10, so page 1 holds the first ten records and page 2 the next
        // ten.
        params.put("pageSize", "10");

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryInviteRecordUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        StoreMemInviteRet json = new Gson().fromJson(response.string(), StoreMemInviteRet.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches one member's details by memberId.
     */
    @Override
    public io.reactivex.Observable<StoreMemInfoRet> queryStoreMemberByUid(long memberId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("memberId",memberId+"");

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.storeMemberByUidUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        StoreMemInfoRet json = new Gson().fromJson(response.string(), StoreMemInfoRet.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches the permissions that can be placed under protection.
     */
    @Override
    public io.reactivex.Observable<StorePermissionList> queryProtectPermission() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.queryProtectPermissionUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        StorePermissionList json = new Gson().fromJson(response.string(), StorePermissionList.class);
                        return json;
                    }
                });
    }

    /**
     * Requests a verification code for the logged-in user.
     */
    @Override
    public io.reactivex.Observable<CommonMsgRet> sendVerifyCode() {
        HashMap<String, String> params = new HashMap<>();
        // These two verification endpoints take the cookie under the ticket parameter, not token.
        params.put("ticket", AuthCoreImpl.getInternationalCookie());

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.userCodeUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonMsgRet json = new Gson().fromJson(response.string(), CommonMsgRet.class);
                        return json;
                    }
                });
    }

    /**
     * Submits the code the user entered for checking, with the same ticket parameter as
     * sendVerifyCode.
     */
    @Override
    public io.reactivex.Observable<CommonMsgRet> verifyCode(String code) {
        HashMap<String, String> params = new HashMap<>();
        params.put("ticket", AuthCoreImpl.getInternationalCookie());
        params.put("code",code);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.userVerifyUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonMsgRet json = new Gson().fromJson(response.string(), CommonMsgRet.class);
                        return json;
                    }
                });
    }

    /**
     * Fetches a member's details in the context of a specific invite record, sending both ids.
     */
    @Override
    public io.reactivex.Observable<StoreMemInfoRet> queryStoreMemberByInviteRecordId(long memberId, long recordId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("memberId",memberId+"");
        params.put("inviteRecordId", recordId+"");

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.storeMemberByInviteRecordUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        StoreMemInfoRet json = new Gson().fromJson(response.string(), StoreMemInfoRet.class);
                        return json;
                    }
                });
    }

    /**
     * Posts the chosen protected permission codes as a nested JSON array under permissionCodeList.
     */
    @Override
    public io.reactivex.Observable<CommonRet> saveProtectPermission(JSONArray permissionCodeList) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("permissionCodeList", permissionCodeList);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.saveProtectPermissionUrl, RequestBodies.jsonBody(obj.toString()))
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Switches protection on or off; the SMS code is sent with the request alongside the boolean
     * flag.
     */
    @Override
    public io.reactivex.Observable<CommonRet> updateProtect(boolean isProtect, String smsCode) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("isProtect", isProtect);
            obj.put("smsCode", smsCode);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.updateProtectUrl, RequestBodies.jsonBody(obj.toString()))
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Asks whether protection is currently on for the logged-in user and returns the parsed
     * ActFundProtectRet.
     */
    @Override
    public io.reactivex.Observable<ActFundProtectRet> isProtect() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.isProtectUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        ActFundProtectRet json = new Gson().fromJson(response.string(), ActFundProtectRet.class);
                        return json;
                    }
                });
    }


    /**
     * Fetches one role's details by its code.
     */
    @Override
    public io.reactivex.Observable<RoleRet> queryRoleByCode(String roleCode) {

        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("roleCode", roleCode);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.roleByCodeUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        RoleRet json = new Gson().fromJson(response.string(), RoleRet.class);
                        return json;
                    }
                });
    }

    /**
     * Posts a new role. Unlike modifyRole, no roleCode is sent, and a null description becomes an
     * empty string.
     */
    @Override
    public io.reactivex.Observable<CommonRet> addRole(String roleName, String description, JSONArray permissionCodeList) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("token", AuthCoreImpl.getInternationalCookie());
            obj.put("roleName", roleName);
            obj.put("description", description == null ? "" : description);
            obj.put("permissionCode", permissionCodeList);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.addRoleUrl, RequestBodies.jsonBody(obj.toString()))
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Deletes a role by code through a GET request with the code as a query parameter.
     */
    @Override
    public io.reactivex.Observable<CommonRet> deleteRole(String roleCode) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", AuthCoreImpl.getInternationalCookie());
        params.put("roleCode",roleCode);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.deleteRoleUrl, params)
                .map(new Function() {
                    @Override
                    public Object apply(Object object) throws Exception {
                        ResponseBody response = (ResponseBody) object;
                        CommonRet json = new Gson().fromJson(response.string(), CommonRet.class);
                        return json;
                    }
                });
    }

    /**
     * Per-user servant bookkeeping stored as one object under a single preferences key; it is
     * marked to keep its members so the stored form keeps its field names.
     */
    @ProguardKeepClass
    static class AssistantServantRecord {

        /**
         * Keyed by seller uid; an entry is created by saveServantBySeller the first time a servant
         * is saved for that seller.
         */
        Map<Long, Servant> sellerServantMap = new HashMap<>();

        @ProguardKeepClass
        static class Servant {
            /**
             * Uid of the servant whose incoming message most recently updated this entry; 0 until
             * onNewChatMessages records one.
             */
            long lastResponseServantUid;
            /**
             * Send time of that message, compared strictly against new messages so only later ones
             * replace the responder.
             */
            long lastResponseSendTime;
            /**
             * Known servants for the seller, with no duplicates because saveServantBySeller checks
             * before adding.
             */
            List<Long> servantUidList = new ArrayList<>();
        }
    }
}
