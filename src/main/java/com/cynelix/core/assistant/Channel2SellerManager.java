/*
 * Tracks whether the logged-in user acts as a seller's assistant in the current channel, and
 * exposes the account's resource permissions. Login, channel join, leave and update, and protocol
 * events arrive through the @Observe methods. They start a permission query and an assistant list
 * request. The HTTP permission result flows through updateRole into is2SellerInfo.
 * refreshIs2SellerState then derives is2Seller and isCanSendOrder from the current channel and
 * notifies IAssistantNotify observers when a flag changes. Callers waiting for a permission
 * register a callback, which runs when a query succeeds.
 */
package com.cynelix.core.assistant;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.LifecycleOwner;

import com.cynelix.core.assistant.bean.AcctPermission;
import com.cynelix.core.assistant.bean.AcctPermissionRet;
import com.cynelix.core.assistant.bean.AcctPermissionType;
import com.cynelix.core.assistant.bean.AcctResInfo;
import com.cynelix.core.assistant.bean.AssistantRelateInfo;
import com.cynelix.core.assistant.bean.ChannelAssistantInfo;
import com.cynelix.core.assistant.bean.PermissionState;
import com.cynelix.core.auth.IAuthNotify;
import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.channel.ChannelCore;
import com.cynelix.core.channel.ChannelDetail;
import com.cynelix.core.channel.ChannelState;
import com.cynelix.core.channel.client.IChannelClient;
import com.cynelix.core.consts.ApiUrls;
import com.cynelix.core.yyp.base.IEntClient;
import com.cynelix.core.yyp.base.IEntProtocol;
import com.cynelix.core.yyp.ent.EntCoreManager;
import com.yy.common.http.HttpManager;
import com.yy.common.http.api.NormalGetApi;
import com.yy.common.mLog.LogHelper;
import com.yy.common.notification.NotificationCenter;
import com.yy.common.rx.autodispose.AutoDisposeHelper;
import com.yy.common.util.task.TaskRunner;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.trace.TraceUploader;
import com.yy.onepiece.trace.UploadScene;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import tv.athena.auth.api.AuthState;

public class Channel2SellerManager implements IChannel2SellerApi {
    /**
     * The user's current relation to a channel and anchor, plus the derived flags. updateRole
     * replaces it whole when the role differs, and it is reset while logged out.
     */
    private AssistantRelateInfo is2SellerInfo;
    /**
     * Uids of the channel's assistants. The list is cleared before each request and refilled only
     * from a non-empty response.
     */
    private List<Long> channel2SellerList;
    /**
     * Medal codes for the current channel. They are replaced on a session 0 update and cleared on
     * leaving the channel.
     */
    private List<String> userMedals = new ArrayList<String>();
    /**
     * Callbacks waiting for a permission result, keyed by the callback itself. Every entry runs on
     * each successful query; the stored type only selects which permission it receives.
     */
    private HashMap<IAcctPermissonCallBack, AcctPermissionType> permissionCallbacks = new HashMap<>();
    /**
     * Stops queryIs2Seller from starting overlapping queries. It is cleared only in the result and
     * error handlers of queryAcctPermission.
     */
    private boolean isQueryingIs2Seller;

    public Channel2SellerManager() {
        NotificationCenter.INSTANCE.addObserver(this);
        is2SellerInfo = new AssistantRelateInfo();
        channel2SellerList = new ArrayList<Long>();
        if (AuthCoreImpl.getInstance().isLogined()){
            TaskRunner.getInstance().postDelayed(() -> queryOnLogin(), 2000);
        }
    }

    private void queryOnLogin() {
        if (AuthCoreImpl.getInstance().isLogined()){
            // Passes 0 as the previous uid. onUserChanged reads only the new uid, so a non-zero
            // uid leads to queryIs2Seller.
            onUserChanged(0, AuthCoreImpl.getInstance().getUserId());
        }
    }

    @Observe(cls = IEntClient.class)
    public void onEntProtocol(final IEntProtocol protocol) {
        // An assistant list response refills channel2SellerList. A cancel broadcast reruns the
        // role query, because the user's relation may no longer hold.
        if (protocol instanceof AssistantMessages.ChannelAssistantListRsp) {
            LogHelper.logVerbose("Channel2SellerManager", "onReceive entprotocol:" + protocol);
            updateChannel2SellerList((AssistantMessages.ChannelAssistantListRsp) protocol);
        }else if (protocol instanceof AssistantMessages.CancelAssistantBroadCast) {
            LogHelper.logVerbose("Channel2SellerManager", "onReceive entprotocol:" + protocol);
            queryIs2Seller();
        }
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelUpdate(long sid) {
        refreshIs2SellerState();
    }

    @Observe(cls = IAuthNotify.class)
    public void onUserChanged(long currentUid, long newUid) {
        // A zero new uid means no user, so the local state is recomputed without a network query.
        if(newUid==0){
            refreshIs2SellerState();
        }else{
            queryIs2Seller();
        }

    }

    @Observe(cls = IAuthNotify.class)
    public void onAuthStateChanged(AuthState state) {
        if(state== AuthState.NOTLOGIN){
            refreshIs2SellerState();
        }
    }

    @Observe(cls = IChannelClient.class)
    public void onChannelJoined(ChannelDetail detail){

        // Recomputes the state at once from the last known relation, then refreshes medals, the
        // assistant list and the role. The role result may run refreshIs2SellerState again through
        // updateRole.
        AssistantCore.getInstance().queryUserMedal();
        refreshIs2SellerState();
        queryChannel2SellerList();
        queryIs2Seller();
    }
    @Observe(cls = IChannelClient.class)
    public void onChannelLeft(ChannelDetail channelDetail){
        refreshIs2SellerState();
        // The medals belonged to the channel just left.
        userMedals.clear();
    }

    // Returns true when the seller state changed and observers were notified
    public boolean refreshIs2SellerState(){
        boolean inChannel = ChannelCore.getInstance().getChannelState()== ChannelState.In_Channel;
        // While logged out, a held relation is reset and observers are told once. The second reset
        // clears an initialised record even when isSameRelateInfo found no difference, so a later
        // login reports the role anew.
        if(!AuthCoreImpl.getInstance().isLogined()){
            if(!is2SellerInfo.isSameRelateInfo(new AssistantRelateInfo())){
                is2SellerInfo.reset();
                LogHelper.logVerbose("Channel2SellerManager" ,"onIs2Seller change true");
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onIs2Seller(is2SellerInfo);
            }
            if(is2SellerInfo.hasInit) {
                is2SellerInfo.reset();
            }
        }
        // Both checks need a positive id, so a relation with no id never matches. Example:
        // relateChannelSid 5 with a current subSid of 5 inside a channel takes the first branch
        // and sets both flags. A match on the anchor uid alone sets only isCanSendOrder.
        boolean isOfficialSeller = is2SellerInfo.relateAnchorUid>0&&ChannelCore.getInstance().getCurrentChannelAnchorUid() == is2SellerInfo.relateAnchorUid;
        boolean isChannelSeller = is2SellerInfo.relateChannelSid>0&&ChannelCore.getInstance().getChannelInfo().subSid == is2SellerInfo.relateChannelSid;
        if(inChannel&&isChannelSeller){
            if((!is2SellerInfo.is2Seller||!is2SellerInfo.isCanSendOrder)){
                is2SellerInfo.is2Seller = true;
                is2SellerInfo.isCanSendOrder = true;
                LogHelper.logVerbose("Channel2SellerManager" ,"onIs2Seller change true");
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onIs2Seller(is2SellerInfo);
                return true;
            }
        }else if(inChannel&&isOfficialSeller){
            if(!is2SellerInfo.isCanSendOrder){
                is2SellerInfo.isCanSendOrder = true;
                LogHelper.logVerbose("Channel2SellerManager" ,"onIs2Seller change true");
                NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onIs2Seller(is2SellerInfo);
                return true;
            }
        }else if((is2SellerInfo.is2Seller||is2SellerInfo.isCanSendOrder)){
            is2SellerInfo.is2Seller = false;
            is2SellerInfo.isCanSendOrder = false;
            LogHelper.logVerbose("Channel2SellerManager" ,"onIs2Seller change true");
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onIs2Seller(is2SellerInfo);
            return true;
        }
        return false;
    }

    @Override
    public void queryIs2Seller() {
        // Drops the call while a query is pending, since its result will update the role anyway.
        if (isQueryingIs2Seller)
            return;
        isQueryingIs2Seller = true;
        AssistantCore.getInstance().queryUserPermission();
        LogHelper.logVerbose("Channel2SellerManager", "");
    }
    public void queryChannel2SellerList() {
        // Cleared before sending, so the list stays empty until a response arrives; an empty
        // response leaves it empty.
        channel2SellerList.clear();
        EntCoreManager.getMainEntCore().send(new AssistantMessages.ChannelAssistantListReq());
        LogHelper.logVerbose("Channel2SellerManager", "queryChannel2SellerList");
    }
    private void updateRole(AcctResInfo acctResInfo) {
        if(acctResInfo!=null){
            LogHelper.logDebug("Channel2SellerManager","onUpdateRole roleCode = "+acctResInfo.getRoleCode()+"  isBuyer = "+acctResInfo.isBuyer());
            AssistantRelateInfo relateInfo = new AssistantRelateInfo();
            relateInfo.setResInfo(acctResInfo);
            // Any non-empty role other than owner links the user to the record's sid and owner
            // uid. An owner or an empty role leaves both ids unset here.
            if (!TextUtils.isEmpty(acctResInfo.getRoleCode()) && !acctResInfo.getRoleCode().equals("owner") ){
                relateInfo.relateChannelSid = acctResInfo.getSid();
                relateInfo.relateAnchorUid = acctResInfo.getOwnerId();
            }else if(!TextUtils.isEmpty(acctResInfo.getRoleCode())){
                if (acctResInfo.getRoleCode().equals("owner")){
                    // the owner keeps no relation to a channel or anchor
                }
            }
            // On a change the new record replaces the old one and the flags are recomputed against
            // it. If refreshIs2SellerState sends no notification, observers are told here, so each
            // role change is reported.
            if(!is2SellerInfo.isSameRelateInfo(relateInfo)){
                is2SellerInfo = relateInfo;
                LogHelper.logVerbose("Channel2SellerManager" ,"onUpdateRole onIs2Seller change");
                boolean stateChange = refreshIs2SellerState();
                if(!stateChange)
                    NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onIs2Seller(is2SellerInfo);
            }
            // Marks the record as filled and always reports the account info, even when the role
            // is unchanged.
            is2SellerInfo.hasInit = true;
            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class).onUpdateAssistantInfo(is2SellerInfo);
        }

    }

    @Override
    public AssistantRelateInfo getIs2Seller() {
        return is2SellerInfo;
    }

    @Override
    public List<Long> getmChannel2SellerList() {
        return channel2SellerList;
    }

    private void updateChannel2SellerList(AssistantMessages.ChannelAssistantListRsp rsp) {
        // A null or empty response keeps the previous contents.
        if (rsp != null && rsp.assistantInfos != null && rsp.assistantInfos.size() > 0) {
            channel2SellerList.clear();
            for (ChannelAssistantInfo d : rsp.assistantInfos) {
                channel2SellerList.add(d.uid);
            }
        }
    }

    @Observe(cls = IAssistantNotify.class)
    public void onSellerStatusChanged(final int session, final String token, final boolean is2Seller,
                                      final long owner, final long sid, final Map<String, String> ext) {
        // Only session 0 with is2Seller true triggers a new role query; every other event is
        // ignored.
        if (session == 0) {
            if (is2Seller) {
                this.queryIs2Seller();
            }
        }
    }

    @Override
    public boolean isChannelManager() {
        // True for the channel owner or a current seller assistant. Outside a channel it is also
        // true for any user who holds a role.
        return (ChannelCore.getInstance().getUserChannelPermission().getChannelRole().isOw() || getIs2Seller().is2Seller
                || (ChannelCore.getInstance().getChannelState() != ChannelState.In_Channel && getIs2Seller().hasRole()));
    }

    @Override
    public String getUserMedals() {
        // Joins codes with commas, e.g. [a, b] gives "a,b". An empty list gives an empty string.
        String mealsResult = "";
        if (userMedals.size() > 0) {

            for (String code : userMedals) {
                if(userMedals.indexOf(code) == userMedals.size() - 1) {
                    mealsResult += code;
                }else{
                    mealsResult += code + ",";
                }
            }
        } else {
            return "";
        }
        return mealsResult;
    }

    /**
     * 查询权限
     */
    @Override
    public void queryAcctPermission() {
        // The ready flag marks a request in flight; getAcctPermissionSynchronize checks it before
        // starting another. Both handlers clear it, together with isQueryingIs2Seller.
        is2SellerInfo.setReady(true);
        fetchAcctPermissions()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<AcctPermissionRet>() {
                    @Override
                    public void accept(AcctPermissionRet acctPermissionRet) throws Exception {
                        isQueryingIs2Seller = false;
                        is2SellerInfo.setReady(false);
                        // A null result is traced as a failure with no code, and the checked flag
                        // keeps its previous value.
                        if(acctPermissionRet==null){
                            TraceUploader.INSTANCE.scheduleSceneUpload(UploadScene.SCENE_ACCOUNT_OBTAIN_PERMISSIONS_FAIL, "");
                            return;
                        }
                        if (acctPermissionRet.getSuccess()) {
                            // Order matters here. Waiting callbacks get their permission from this
                            // raw result before updateRole may replace is2SellerInfo. Observers
                            // then get the list and a map from resource code to show flag; for a
                            // duplicate code the last entry wins.
                            is2SellerInfo.setChecked(true);
                            LogHelper.logDebug("Channel2SellerManager","queryAcctPermission accept====getRoleCode===== "+acctPermissionRet.getData().getRoleCode());
                            LogHelper.logVerbose("Channel2SellerManager","queryAcctPermission ====AcctResInfo===== "+acctPermissionRet.getData());
                            notifyPermissionCallbacks(acctPermissionRet);
                            updateRole(acctPermissionRet.getData());
                            List<AcctPermission> acctPermissions = new ArrayList<>();
                            Map<String,Boolean> permissionMap = new HashMap<>();
                            if (acctPermissionRet.getData()!=null && acctPermissionRet.getData().getList()!=null) {
                                acctPermissions = acctPermissionRet.getData().getList();
                                for (int i = 0;i<acctPermissions.size();i++){
                                    permissionMap.put(acctPermissions.get(i).getResourceCode(),acctPermissions.get(i).getShow());
                                }
                            }
                            NotificationCenter.INSTANCE.getObserver(IAssistantNotify.class)
                                    .queryAcctPermissionAndRole(acctPermissionRet.getData(),acctPermissions,permissionMap);
                        } else {
                            // A failed response is traced with its code, and the checked flag is
                            // left unchanged.
                            TraceUploader.INSTANCE.scheduleSceneUpload(UploadScene.SCENE_ACCOUNT_OBTAIN_PERMISSIONS_FAIL, "" + acctPermissionRet.getCode());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        isQueryingIs2Seller = false;
                        is2SellerInfo.setReady(false);
                        // Marks the record unchecked, so later getAcctPermissionSynchronize calls
                        // start a fresh query.
                        is2SellerInfo.setChecked(false);
                        LogHelper.logInfo("morgan", "Channel2SellerManager" + "queryAcctPermission.error：" + throwable.getMessage());
                    }
                });
    }

    private Observable<AcctPermissionRet> fetchAcctPermissions() {
        String url = ApiUrls.userResourceResultUrl;
        HashMap<String, String> param = new HashMap<>();
        param.put("token", AuthCoreImpl.getInternationalCookie());
        param.put("resourceType", "1");
        return HttpManager.getInstance().createService(NormalGetApi.class).get(url, param)
                .map(new Function<ResponseBody, AcctPermissionRet>() {
                    @Override
                    public AcctPermissionRet apply(ResponseBody responseBody) throws Exception {
                        // The body must parse as a JSON object; otherwise the exception goes to
                        // the error handler of queryAcctPermission.
                        JSONObject json = new JSONObject(responseBody.string());
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        return gson.fromJson(json.toString(), AcctPermissionRet.class);
                    }
                });

    }

    /**
     * 获取权限
     */
    @Override
    public AcctPermission getAcctPermission(@NonNull AcctPermissionType acctPermissionType) {
        // Reads only the stored relation and starts no query, so the result reflects whatever the
        // last successful query stored.
        return is2SellerInfo.findPermission(acctPermissionType.getResourceCode());
    }

    /**
     * 获取权限
     */
    @Override
    public AcctPermission getAcctPermissionSynchronize(@NonNull AcctPermissionType acctPermissionType, IAcctPermissonCallBack acctPermissonCallBack, LifecycleOwner owner) {
        // After a successful query, the callback runs at once with the stored permission.
        if (is2SellerInfo.isChecked()){
            PermissionState p = new PermissionState();
            AcctPermission permission = is2SellerInfo.findPermission(acctPermissionType.getResourceCode());
            p.setPermission(permission);
            acctPermissonCallBack.onCheckPermisson(p);
            return permission;
        }
        // Otherwise the callback is registered on an io thread, and a query starts unless one is
        // already in flight. The stream never emits. When the owner's lifecycle disposes it, the
        // callback is removed. The method then returns the currently stored permission, which may
        // be stale.
        Observable.create(new ObservableOnSubscribe<AcctPermission>() {
            @Override
            public void subscribe(ObservableEmitter<AcctPermission> e) throws Exception {
                registerPermissionCallback(acctPermissonCallBack, acctPermissionType);
                if(!is2SellerInfo.isReady()){
                    queryAcctPermission();
                }
            }
        }).doOnDispose(new Action() {
            @Override
            public void run() throws Exception {
                unregisterPermissionCallback(acctPermissonCallBack);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDisposeHelper.autoDispose(owner))
                .subscribe(new Consumer<AcctPermission>() {
                    @Override
                    public void accept(AcctPermission permission) throws Exception {

                    }
                });
        return is2SellerInfo.findPermission(acctPermissionType.getResourceCode());
    }

    //注册这个权限的回调
    private void registerPermissionCallback(IAcctPermissonCallBack acctPermissonCallBack, AcctPermissionType acctPermissionType){
        // The first type registered for a callback is kept; a later registration of the same
        // callback with another type is ignored.
        if(!permissionCallbacks.containsKey(acctPermissonCallBack))
            permissionCallbacks.put(acctPermissonCallBack, acctPermissionType);
    }

    //反注册这个权限的回调
    private void unregisterPermissionCallback(IAcctPermissonCallBack acctPermissonCallBack){
        permissionCallbacks.remove(acctPermissonCallBack);
    }

    //触发响应的回调
    private void notifyPermissionCallbacks(AcctPermissionRet ret){
        // Callbacks stay registered after they are notified, so each later successful query runs
        // them again until their stream is disposed.
        for (Map.Entry<IAcctPermissonCallBack, AcctPermissionType> entry : permissionCallbacks.entrySet()) {
            PermissionState p = new PermissionState();
            p.setPermission(findPermission(ret, entry.getValue().getResourceCode()));
            entry.getKey().onCheckPermisson(p);
        }
    }

    /**
     * 找到某一个类型的权限
     */
    public AcctPermission findPermission(AcctPermissionRet ret, @NonNull String resourceCode) {
        // Returns null when the result, its data or its list is missing, or when no entry has the
        // code. The first matching entry wins.
        if (ret == null || ret.getData() == null || ret.getData().getList() == null) {
            return null;
        }
        for (AcctPermission permission : ret.getData().getList()) {
            if (resourceCode.equals(permission.getResourceCode())) {
                return permission;
            }
        }
        return null;
    }

    @Observe(cls = IAssistantNotify.class)
    public void onUserMedalsUpdated(final int session, final String token, final List<String> medalsCode) {
        // Replaces the medals only for session 0. medalsCode must be non-null, because addAll
        // throws on null.
        if (session == 0) {
            userMedals.clear();
            userMedals.addAll(medalsCode);
        }
    }
}
