/*
 * Keeps an in-memory cache of the current user's IM contacts and buddy uids, filled from an
 * ObjectBox database, and also handles blocking, push settings, online status, official customer
 * checks and auto-reply requests. On Logined or AutoRelogin it reloads contacts from the database,
 * newest latest message first, and reloads buddy uids; any other auth state empties the caches.
 * contactsList and contactsByUid hold the same contact objects and are changed together. Incoming
 * chat messages move a contact to the front of the list and update its unread count before it is
 * saved. Block, push and online queries go to AthenaEventHandler; auto-reply calls post JSON
 * bodies carrying the login cookie as token and return raw HTTP responses.
 */
package com.cynelix.core.im;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.base.ObserverBase;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.db.DbManager;
import com.cynelix.core.db.bean.ImBuddyInfo;
import com.cynelix.core.db.bean.ImBuddyInfo_;
import com.cynelix.core.db.bean.ImChatMsg;
import com.cynelix.core.db.bean.ImContacts;
import com.cynelix.core.db.bean.ImContacts_;
import com.cynelix.core.http.BaseHttpRespBody;
import com.cynelix.core.im.api.IImUserApi;
import com.cynelix.core.im.athena.AthenaEventHandler;
import com.cynelix.core.im.bean.OfficialCustomerList;
import com.cynelix.core.im.nofity.IImAuthNotify;
import com.cynelix.core.im.nofity.IImUserNotify;
import com.cynelix.core.im.query.QueryIsOfficialCustomerEvent;
import com.cynelix.core.user.IUserNotify;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.http.body.RequestBodies;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.RxBus;
import com.yy.common.util.FP;
import com.yy.common.util.json.JsonParser;
import com.yy.onepiece.annotation.Observe;

import io.objectbox.Box;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.Unit;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class ImUserCore extends ObserverBase implements IImUserApi {

    private static final String TAG = "ImUserCore";

    /**
     * Uid-keyed index over the same ImContacts objects held in contactsList; applyContactList,
     * saveContacts and deleteContacts change both together so lookups and ordering agree.
     */
    private Map<Long, ImContacts> contactsByUid = new ConcurrentHashMap<>();
    /**
     * Newest first: it is loaded ordered by latestMsgSendTime descending, and new or updated chats
     * are inserted at index 0. Being copy-on-write, iteration sees a snapshot while io-thread
     * writers change it.
     */
    private List<ImContacts> contactsList = new CopyOnWriteArrayList<>();
    // 好友 uid 列表
    private List<Long> buddyUids = new CopyOnWriteArrayList<>();
    private long lastSyncUid;

    /**
     * Lazy holder: the instance is created on the first getInstance call, and class initialisation
     * makes sure it is built once.
     */
    private static class SingletonHolder {
        public static IImUserApi instance = new ImUserCore();
    }

    private ImUserCore() {
        LogHelper.logVerbose(TAG, "ImUserCore constructor");
    }

    public static IImUserApi getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Contacts reload on an io thread while buddy uids load on the caller's thread, so buddyUids
     * is ready on return but contactsList may not be yet.
     */
    public void onLoginSucceed() {
        LogHelper.logVerbose(TAG, "onImLoginSucceed:" + getCurrentUid());
        updateContracts();
        loadBuddyUids();
    }

    @Observe(cls = IImAuthNotify.class)
    public void onImAuthStateChange(ImAuthState state) {
        LogHelper.logVerbose(TAG, "onImStateChange: " + state);
        // AutoRelogin and Logined both reload; every other state wipes the caches.
        switch (state) {
            case AutoRelogin:
            case Logined:
                onLoginSucceed();
                break;
            default:
                clearContacts();
                break;
        }
    }

    private void clearContacts() {
        lastSyncUid = 0;
        contactsList.clear();
        contactsByUid.clear();
        buddyUids.clear();
        // Observers get the now-empty list, and queryNotReadMsgCount then sums nothing and reports
        // 0.
        NotificationCenter.INSTANCE.getObserver(IImUserNotify.class).onGetContracts(contactsList);
        queryNotReadMsgCount();
    }

    @Override
    public void queryOnlineStatus(long uid) {
        // Wraps the single uid in a one-element list so both overloads share the batch path.
        List<Long> uidList = new ArrayList<>(1);
        uidList.add(uid);
        queryOnlineStatus(uidList);
    }

    @Override
    public void queryOnlineStatus(Collection<Long> uidList) {
        LogHelper.logVerbose(TAG, "queryOnlineStatus() called with: uidList.size = [" + FP.size(uidList) + "]");
        // Nothing is returned here; the statuses arrive later in onBuddyOnlineStatusList.
        AthenaEventHandler.INSTANCE.queryFollowStatus(uidList, this::onBuddyOnlineStatusList);
    }

    // 只有已在联系人列表中的对象会被写回数据库
    private Unit onBuddyOnlineStatusList(Map<Long, Boolean> onlineStatus) {
        LogHelper.logVerbose(TAG, "onBuddyOnlineStatusList() called with: onlineStatus.size = " + FP.size(onlineStatus));
        // Only cached contacts are collected for saving; for an uncached uid a temporary
        // ImContacts owned by the current user is built only to carry the state to observers.
        List<ImContacts> reserveContacts = new ArrayList<>();
        for (Map.Entry<Long, Boolean> entry : onlineStatus.entrySet()) {
            long uid = entry.getKey();
            ImContacts contact = this.contactsByUid.get(uid);
            if (contact != null) {
                reserveContacts.add(contact);
            } else {
                contact = new ImContacts(getCurrentUid(), uid);
            }
            // Every uid notifies observers, cached or not. E.g. {5:true, 9:false} with only 5
            // cached notifies Online for 5 and Offline for 9 but saves only contact 5.
            contact.setOnlineState(
                    entry.getValue() ? ImOnlineState.Online : ImOnlineState.Offline);
            NotificationCenter.INSTANCE.getObserver(IImUserNotify.class).onImOnlineStateNotify(contact);
        }
        // One batch put after the loop; the list is empty when no uid was cached.
        contactsBox().put(reserveContacts);
        return null;
    }

    @Override
    public Observable<List<ImContacts>> queryContracts() {
        // Each subscriber runs the database query anew on an io thread.
        return Observable.create(this::emitContacts)
                .subscribeOn(Schedulers.io());
    }

    private void emitContacts(ObservableEmitter<List<ImContacts>> e) throws Exception {
        // Only rows whose ownerUid is the current login uid are returned, so rows stored for other
        // uids stay hidden.
        e.onNext(contactsBox().query()
                .equal(ImContacts_.ownerUid, getCurrentUid())
                .orderDesc(ImContacts_.latestMsgSendTime).build().find()
        );
        e.onComplete();
    }

    @Override
    public void updateContracts() {
        // The result is applied on an io thread by applyContactList, and the subscription is not
        // kept.
        queryContracts()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(this::applyContactList);
    }

    private void applyContactList(List<ImContacts> list) throws Exception {
        LogHelper.logVerbose(TAG, "updateContracts");
        // Replaces the whole cache: the list and the map are both rebuilt from the query result.
        contactsList.clear();
        contactsList.addAll(list);
        contactsByUid.clear();
        for (ImContacts contacts : contactsList) {
            // getTarget resolves the ObjectBox to-one relations here on the io thread, so later
            // readers get the profile and latest message already loaded.
            contacts.userInfo.getTarget();
            contacts.latestChatMsg.getTarget();
            contactsByUid.put(contacts.getUid(), contacts);
        }
        // Observers get the cache list itself, not a copy, followed by the recomputed unread
        // total.
        NotificationCenter.INSTANCE.getObserver(IImUserNotify.class).onGetContracts(contactsList);
        queryNotReadMsgCount();
    }

    //region Contracts

    @Override
    public Observable<ImContacts> queryContractsInfo(long uid) {
        // Emits at most one contact; when no row matches, subscribers see only onComplete.
        return Observable
                .<ImContacts>create(emitter -> this.emitContactInfo(uid, emitter))
                .subscribeOn(Schedulers.io());
    }

    private void emitContactInfo(long uid, ObservableEmitter<ImContacts> emitter) throws Exception {
        // First row for this owner and peer, taking the newest latest message if several exist.
        ImContacts contacts = contactsBox().query()
                .equal(ImContacts_.ownerUid, getCurrentUid())
                .equal(ImContacts_.uid, uid)
                .orderDesc(ImContacts_.latestMsgSendTime).build().findFirst();
        if (contacts != null) {
            emitter.onNext(contacts);
        }
        emitter.onComplete();
    }

    @Override
    public List<ImContacts> getContactsList() {
        // Returns the live cached list, so callers see later changes, and a change they make to it
        // changes the cache.
        return contactsList;
    }

    @Override
    public ImContacts getContracts(long uid) {
        return contactsByUid.get(uid);
    }

    @Override
    public void saveContacts(ImContacts imContacts) {
        // Saves to the database only; the in-memory caches are left as they are.
        contactsBox().put(imContacts);
    }

    @Override
    public void saveContacts(ImChatMsg imChatMsg) {
        // Keyed by the peer uid, so messages sent to or received from the same peer update the
        // same contact.
        ImContacts contacts = contactsByUid.get(imChatMsg.getPeerUid());
        // Taken only when the contact is cached and has a latest message to compare; a cached
        // contact without one goes to the else branch and is reused there.
        if (contacts != null && contacts.latestChatMsg.getTarget() != null) {
            // Older messages are ignored so the contact keeps its newest one; an equal send time
            // still replaces it. E.g. stored 100, incoming 90 returns; incoming 100 or 120 goes
            // on.
            if (contacts.latestChatMsg.getTarget().getSendTime() > imChatMsg.getSendTime()) {
                return;
            }
            // Removed and reinserted at index 0 to move it to the top; the map holds the same
            // object, so it needs no update.
            contactsList.remove(contacts);
            // 替换最近聊天对象
            contacts.setLatestMsgSeqId(imChatMsg.getSeqId());
            contacts.setLatestMsgSendTime(imChatMsg.getSendTime());
            contacts.latestChatMsg.setTarget(imChatMsg);
            // Each NotRead message adds one, e.g. 2 unread becomes 3; messages in other states
            // leave the count as it is.
            if (imChatMsg.getMsgState() == ImMsgState.NotRead) {
                contacts.setNotReadMsgCount(contacts.getNotReadMsgCount() + 1);
            }
            contactsList.add(0, contacts);
            saveContacts(contacts);
        } else {
            // A cached contact without a latest message is taken out of both caches and reused
            // below instead of being replaced.
            if (contacts != null) {
                contactsList.remove(contacts);
                contactsByUid.remove(contacts.getUid());
            }
            // 加入聊天对象
            ImContacts newContacts = contacts != null ? contacts : new ImContacts(imChatMsg.getMyUid(), imChatMsg.getPeerUid());
            newContacts.setLatestMsgSeqId(imChatMsg.getSeqId());
            newContacts.setLatestMsgSendTime(imChatMsg.getSendTime());
            newContacts.latestChatMsg.setTarget(imChatMsg);
            if (imChatMsg.getMsgState() == ImMsgState.NotRead) {
                newContacts.setNotReadMsgCount(newContacts.getNotReadMsgCount() + 1);
            }
            // Added to the front of the list and to the map, keeping both in step, then saved.
            contactsList.add(0, newContacts);
            contactsByUid.put(newContacts.getUid(), newContacts);
            saveContacts(newContacts);
        }
    }

    @Override
    public void deleteContacts(long buddyUid, boolean deleteChatMsg) {
        LogHelper.logVerbose(TAG, "deleteContacts() called with: buddyUid = [" + buddyUid + "], clearChatMsg = [" + deleteChatMsg + "]");
        // In-memory removal and the notification happen only for cached contacts; the database
        // lookup below runs anyway, so an uncached row for this peer is still deleted.
        ImContacts contacts = contactsByUid.get(buddyUid);
        if (contacts != null) {
            contactsByUid.remove(buddyUid);
            contactsList.remove(contacts);
            NotificationCenter.INSTANCE.getObserver(IImUserNotify.class).onDeleteContracts(buddyUid);
        }
        // removeContactFromDb runs later on an io thread, and only if a row for the current owner
        // exists; this method returns before it does.
        queryContractsInfo(buddyUid)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.io())
                .subscribe(this::removeContactFromDb);
        if (deleteChatMsg) {
            // Called right after the database delete is scheduled, without waiting for it.
            ImChatCore.getInstance().deleteChatMsg(buddyUid);
        }
    }

    private void removeContactFromDb(ImContacts contacts) throws Exception {
        contactsBox().remove(contacts);
    }

    @Override
    public void queryNotReadMsgCount() {
        // Sums over the cached list only; e.g. contacts with 2, 0 and 5 unread report 7, and an
        // empty list reports 0.
        int notReadMsgCount = 0;
        for (ImContacts contacts : contactsList) {
            notReadMsgCount += contacts.getNotReadMsgCount();
        }
        NotificationCenter.INSTANCE.getObserver(IImUserNotify.class)
                .onUpdateNotReadMsgCount(notReadMsgCount);
    }

    @Override
    public void queryUserNotReadMsgCount(long buddyUid) {
        // Nothing is sent when the uid is not cached.
        ImContacts imContacts = getContracts(buddyUid);
        if (imContacts != null) {
            NotificationCenter.INSTANCE.getObserver(IImUserNotify.class)
                    .onUpdateUserNotReadMsgCount(buddyUid, imContacts.notReadMsgCount);
        }
    }

    @Override
    public boolean confirmRead(long buddyUid) {
        // True only when a cached contact had unread messages and was reset to 0 and saved; false
        // for uncached uids or a count already at zero. The unread total is not re-sent here.
        ImContacts contacts = contactsByUid.get(buddyUid);
        if (contacts != null) {
            if (contacts.getNotReadMsgCount() > 0) {
                contacts.setNotReadMsgCount(0);
                saveContacts(contacts);
                return true;
            }
        }
        return false;
    }

    //endregion

    //region Block/Block status

    @Override
    public boolean isBuddy(long uid) {
        // Reads the list loaded at login, so it gives false before loadBuddyUids has run and after
        // clearContacts.
        return buddyUids.contains(uid);
    }

    @Override
    public io.reactivex.Single<Boolean> queryIsInBlackList(long uid) {
        LogHelper.logVerbose(TAG, "queryIsInBlackList() called with: uid = [" + uid + "]");
        // Block queries and changes go straight to AthenaEventHandler; no local cache is read or
        // updated.
        return AthenaEventHandler.INSTANCE.isBlocked(uid);
    }

    @Override
    public io.reactivex.Single<Boolean> addToBlackList(long uid) {
        LogHelper.logVerbose(TAG, "addToBlackList() called with: uid = [" + uid + "]");
        return AthenaEventHandler.INSTANCE.block(uid);
    }

    @Override
    public io.reactivex.Single<Boolean> removeFromBlackList(long uid) {
        LogHelper.logVerbose(TAG, "removeFromBlackList() called with: uid = [" + uid + "]");
        return AthenaEventHandler.INSTANCE.unblock(uid);
    }

    private void loadBuddyUids() {
        // Replaces the field with a new list instead of changing the old one, reading only the uid
        // values of buddy rows owned by the current user.
        this.buddyUids = FP.toLongList(
                buddyBox().query()
                        .equal(ImBuddyInfo_.ownerUid, getCurrentUid())
                        .build().property(ImBuddyInfo_.uid).findLongs()
        );
    }

    //endregion

    private long getCurrentUid() {
        // Read anew on each call, so every query follows the latest login.
        return AuthCoreImpl.getInstance().getUserId();
    }

    private Box<ImContacts> contactsBox() {
        return DbManager.getInstance().getContactsBox();
    }

    private Box<ImBuddyInfo> buddyBox() {
        return DbManager.getInstance().getBuddyInfoBox();
    }

    @Observe(cls = IUserNotify.class)
    public void onUsersInfoLoaded(List<Long> uidList, List<UserInfo> userInfos, boolean success, CoreError error, String msg) {
        // Attaches freshly loaded profiles to cached contacts only; uncached uids are skipped, and
        // nothing is saved or notified.
        for (UserInfo userInfo : userInfos) {
            ImContacts contacts = contactsByUid.get(userInfo.getUserId());
            if (contacts != null && contacts.getUid() == userInfo.getUserId()) {
                contacts.userInfo.setTarget(userInfo);
            }
        }
    }

    @Observe(cls = IUserNotify.class)
    public void onUserInfoLoaded(long uid, UserInfo userInfo, boolean success, CoreError error) {
        // The uid argument goes unused; the lookup uses the profile's own id.
        ImContacts contacts = contactsByUid.get(userInfo.getUserId());
        if (contacts != null && contacts.getUid() == userInfo.getUserId()) {
            contacts.userInfo.setTarget(userInfo);
        }
    }

    //region 判断是平台官方客服 official_customer_service

    // 检测是否平台官方客服
    @SuppressLint("CheckResult")
    @Override
    public void queryIsOfficialCustomer(@NonNull List<Long> uidList) {
        LogHelper.logVerbose(TAG, "queryIsOfficialCustomer uidList.size=" + FP.size(uidList));
        try {
            // Fetches the full official customer uid list and marks each requested uid that
            // appears in it. The result is posted on RxBus as QueryIsOfficialCustomerEvent, not
            // returned.
            HttpManager.getInstance().createService(NormalGetApi.class)
                    .get(ApiUrls.customerInfoUrl)
                    .map(response -> {
                        String json = response.string();
                        LogHelper.logVerbose(TAG, "queryIsOfficialCustomer onResponse:" + json);
                        BaseHttpRespBody<OfficialCustomerList> body = JsonParser.fromJson(json,
                                new TypeToken<BaseHttpRespBody<OfficialCustomerList>>() {
                                }.getType());
                        // A failed response or missing data becomes an error carrying the response
                        // code; it goes to the error consumer and no event is posted.
                        if (body.success() && body.getData() != null) {
                            return body.getData().getUids();
                        } else {
                            throw new IllegalStateException("code " + body.getCode());
                        }
                    })
                    .map(list -> {
                        // Every requested uid starts as false, and returned uids that were not
                        // requested are ignored. E.g. request [1,2] with server list [2,3] gives
                        // {1:false, 2:true}.
                        Map<Long, Boolean> map = new HashMap<>();
                        for (Long userId : uidList) {
                            map.put(userId, false);
                        }
                        for (Long userId : list) {
                            if (map.containsKey(userId)) {
                                map.put(userId, true);
                            }
                        }
                        return map;
                    }).subscribeOn(Schedulers.io()).
                    subscribe(map -> RxBus.getInstance().post(new QueryIsOfficialCustomerEvent(map)), throwable -> {
                        LogHelper.logError(TAG, "queryIsOfficialCustomer error!", throwable);
                    });

        } catch (Throwable throwable) {
            // Catches failures thrown while building the request chain; failures during the
            // request reach the error consumer above.
            LogHelper.logError(TAG, "queryIsOfficialCustomer error!", throwable);
        }
    }

    //endregion

    //region Im Push

    @Override
    public io.reactivex.Single<Boolean> queryImPushEnable() {
        // The push setting is read and written for the current login uid.
        return AthenaEventHandler.INSTANCE.isPushEnabled(getCurrentUid());
    }

    @Override
    public io.reactivex.Single<Boolean> setImPushEnable(boolean enable) {
        return AthenaEventHandler.INSTANCE.setPushEnabled(getCurrentUid(), enable);
    }

    //endregion

    //region 商家自动回复开关  autoResp

    //启用、停用自动回复
    @Override
    public Observable<ResponseBody> updateAutoRespEnable(long id, int type, boolean enable) {
        // Each auto-reply write sends its fields plus the international cookie as token; on a
        // JSONException the stack trace is printed and the request still goes out with the keys
        // added before it.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", id);
            jsonObject.put("type", type);
            jsonObject.put("enable", enable);
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Returns the response observable without subscribing; the caller subscribes and parses
        // the body.
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReplyEnableUrl, RequestBodies.jsonBody(jsonObject.toString()));
    }

    //商家查询自动回复信息
    @Override
    public Observable<ResponseBody> queryAutoRespListForSeller() {
        // Sends no parameters beyond the URL.
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.autoReplySellerQueryUrl);
    }

    //买家查询自动回复信息
    @Override
    public Observable<ResponseBody> queryAutoRespListForUser(int type, long sellerUid) {
        Map<String, String> params = new HashMap<>();
        // Both values go into the query map as strings.
        params.put("type", "" + type );
        params.put("sellerUid",""+ sellerUid);

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .get(ApiUrls.autoReplyUserQueryUrl, params);
    }

    //新建默认的自动回复信息
    @Override
    public Observable<ResponseBody> createDefaultAutoResp() {
        JSONObject jsonObject = new JSONObject();

        try {
            // The body carries only the token.
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReplyCreateDefaultUrl, RequestBodies.jsonBody(jsonObject.toString()));
    }

    //新建自动回复内容
    @Override
    public Observable<ResponseBody> createAutoRespContent(int type, String msg) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
            jsonObject.put("message", msg);
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Same body as updateAutoRespContent; only the endpoint differs.
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReplyCreateUrl, RequestBodies.jsonBody(jsonObject.toString()));
    }

    //更新自动回复内容
    @Override
    public Observable<ResponseBody> updateAutoRespContent(int type, String msg) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("type", type);
            jsonObject.put("message", msg);
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReplyUpdateUrl, RequestBodies.jsonBody(jsonObject.toString()));
    }

    //商家添加常见问题自动回复
    @Override
    public Observable<ResponseBody> createAutoRespFaq(long autoMsgId, String message, String reply, String img) {
        JSONObject jsonObject = new JSONObject();

        try {
            // Create sends autoMsgId where update sends the entry id; the other fields match.
            jsonObject.put("autoMsgId", autoMsgId);
            jsonObject.put("message", message);
            jsonObject.put("reply", reply);
            jsonObject.put("img", img);
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReplyProblemCreateUrl, RequestBodies.jsonBody(jsonObject.toString()));
    }

    //商家更新常见问题自动回复
    @Override
    public Observable<ResponseBody> updateAutoRespFaq(long id, String message, String reply, String img) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("id", id);
            jsonObject.put("message", message);
            jsonObject.put("reply", reply);
            jsonObject.put("img", img);
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return HttpManager.getInstance().createService(NormalGetApi.class)
                .post(ApiUrls.autoReplyProblemUpdateUrl, RequestBodies.jsonBody(jsonObject.toString()));
    }

    //商家、删除常见问题自动回复
    @Override
    public Observable<ResponseBody> deleteAutoRespFaq(long id) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The id is appended to the path instead of the body, which carries only the token; e.g.
        // id 42 adds 42 to the end of autoReplyProblemUrl.
        String url = ApiUrls.autoReplyProblemUrl + id;
        return HttpManager.getInstance().createService(NormalGetApi.class)
                .delete(url, RequestBodies.jsonBody(jsonObject.toString()));
    }


    //endregion
}
