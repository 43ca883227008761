/*
 * Bridges IPushSvc binder calls from client apps into the owning PushService. Most methods build a
 * request message and post it with mService.sendEventToServiceOnMainThread. appBind and appUnbind
 * also write service fields and the database, and replace pending bind and unbind timer tasks.
 * reportPushMsgStatInfosToPsr skips the event queue and sends a marshalled request straight
 * through the service's network transceiver. All state is shared through fields of mService:
 * tokens, push channel and token type mask. appBind must settle mService.mTokenNonSys before it
 * computes the mask, because the mask depends on that field.
 */
package com.yy.pushsvc.impl;

import android.os.Build;
import android.os.RemoteException;

import com.huawei.hms.api.HuaweiApiAvailability;
import com.yy.pushsvc.CommonHelper;
import com.yy.pushsvc.IPushSvc;
import com.yy.pushsvc.PushConfig;
import com.yy.pushsvc.PushService;
import com.yy.pushsvc.msg.InternalRegCaredAppKey;
import com.yy.pushsvc.msg.PushDelTagReq;
import com.yy.pushsvc.msg.PushMsgStateInfo;
import com.yy.pushsvc.msg.PushNewMsgStat;
import com.yy.pushsvc.msg.PushSetTagReq;
import com.yy.pushsvc.msg.RegPushAppV2Req;
import com.yy.pushsvc.msg.UnRegPushAppV2Req;
import com.yy.pushsvc.simplify.TicketInfo;
import com.yy.pushsvc.timertask.PushAppBindTimerTask;
import com.yy.pushsvc.timertask.PushAppUnbindTimerTask;
import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.PushLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Vector;

public class PushBinderSvcStub extends IPushSvc.Stub {
    private static final String TAG = "PushBinderSvcStub";

    /**
     * Every method works through this service reference, and the constructor sets it. Only
     * reportPushMsgStatInfosToPsr checks it for null before use.
     */
    private PushService mService = null;

    public PushBinderSvcStub(PushService service) {
        mService = service;
    }

    @Override
    public void appRegister(int appid, byte[] ticket) throws RemoteException {
        PushLog.inst().log("PushBinderSvcStub IPushSvc.Stub.appRegister appkey=" + appid);
        // The app key and ticket travel together in one InternalRegCaredAppKey under event code
        // 200. appDeregister posts the bare appid under code 201.
        InternalRegCaredAppKey internalRegCaredAppKey = new InternalRegCaredAppKey();
        internalRegCaredAppKey.mAppKey = appid;
        internalRegCaredAppKey.mTicket = ticket;
        mService.sendEventToServiceOnMainThread(200, internalRegCaredAppKey);
    }

    @Override
    public void appDeregister(int appid) throws RemoteException {
        PushLog.inst().log("PushBinderSvcStub IPushSvc.Stub.appDeregister appkey=" + appid);
        mService.sendEventToServiceOnMainThread(201, appid);
    }

    @Override
    public void appBind(
            int appid,
            String acc,
            String appTicket,
            int appTicketType,
            byte[] ticket,
            boolean multi,
            String appVer,
            byte[] thirdTokenForNonSys,
            String hdid) throws RemoteException {
        // The token map is read once here and is both sent as mTokenMap and written to the log, so
        // both show the same snapshot.
        Map<String, String> tokens = mService.getAllTokens();
        RegPushAppV2Req req = new RegPushAppV2Req();

        req.mHdid = hdid;
        req.mAppID = appid;
        req.mDeviceID = PushConfig.getPushConfig().getDeviceID();
        req.mAccount = acc;
        req.mTicket = ticket;
        req.mMulti = multi;
        req.mAppVer = appVer;
        req.mSdkVer = String.valueOf(CommonHelper.getVersion());
        req.mAppTicket = appTicket;
        req.mAppTicketType = appTicketType;
        req.mTokenMap = tokens;
        // These values are kept on the service as well as in req, so later service work sees the
        // latest bind's ticket, version and app ticket.
        mService.setTicket(ticket);
        mService.setAppVer(appVer);
        mService.setAppTicket(appTicket);
        mService.setAppTicketType(appTicketType);

        // The non-system token is chosen in this order: the argument, then the cached
        // mService.mTokenNonSys, then the database key DBKeyThirdPartyUmengToken. If none exists,
        // req gets null.
        if (thirdTokenForNonSys == null) {
            if (mService.mTokenNonSys != null) {
                req.mThirdTokenForNonSys = mService.mTokenNonSys;
                PushLog.inst().log("PushBinderSvcStub.appBind, thirdTokenForNonSys == null, " +
                        "mTokenNonSys != null.");
            } else if (mService.mDbHelper != null && mService.mDbHelper.hasStrKey("DBKeyThirdPartyUmengToken")) {
                // 联运sdk从db中获取umeng token（complete）
                req.mThirdTokenForNonSys = mService.mDbHelper.getStrVal("DBKeyThirdPartyUmengToken").getBytes();
                // Caching the database value means the next bind takes the first branch and skips
                // the database lookup.
                mService.mTokenNonSys = req.mThirdTokenForNonSys;
                PushLog.inst().log("PushBinderSvcStub.appBind, thirdTokenForNonSys == null, " +
                        "mTokenNonSys == null, get the umeng token from db");
            } else {
                req.mThirdTokenForNonSys = mService.mTokenNonSys;
            }
        } else {
            req.mThirdTokenForNonSys = thirdTokenForNonSys;
            // A passed token fills the cache only when the cache is empty. It never replaces a
            // cached value, even though this request carries the new one.
            if (mService.mTokenNonSys == null) {
                mService.mTokenNonSys = thirdTokenForNonSys;
                PushLog.inst().log("PushBinderSvcStub.appBind, thirdTokenForNonSys != null, " +
                        "mTokenNonSys = " + new String(mService.mTokenNonSys));
            }
        }
        // A token whose text is the literal "null" is sent as an empty byte array rather than as
        // those four characters.
        if (req.mThirdTokenForNonSys != null) {
            if (new String(req.mThirdTokenForNonSys).equals("null")) req.mThirdTokenForNonSys = "".getBytes();
        }

        // 获取混合模式（系统+非系统）
        mService.mTokenTypeMask = getTokenTypeMask();
        req.mTokenTypeMask = mService.mTokenTypeMask;

        // 将分组的优先级值 赋值
        String forceChannel = mService.mDbHelper.getStrVal("ForceChannel");
        // A null ForceChannel gives the default mapping from mPushType. For example, "HUAWEI"
        // gives 2, "Umeng" gives 3, and an unlisted type gives 0.
        if (forceChannel == null) {
            // 注册时服务器通道的优先级
            switch (mService.mPushType) {
                case "Xiaomi":
                    mService.mPushChannel = 1;;
                    break;
                case "HUAWEI":
                    mService.mPushChannel = 2;
                    break;
                case "OPPO":
                    mService.mPushChannel = 11;
                    break;
                case "Meizu":
                    mService.mPushChannel = 13;
                    break;
                case "vivo":
                    mService.mPushChannel = 12;
                    break;
                case "Umeng":
                    mService.mPushChannel = 3;
                    break;
                default:
                    mService.mPushChannel = 0;
                    break;
            }
        }else if(mService.mDbHelper.getStrVal("ForceChannel").equals("level-0")){
            // "level-0" forces channel 0 whatever mPushType is.
            mService.mPushChannel = 0;
        }else if(mService.mDbHelper.getStrVal("ForceChannel").equals("level-1")) {
            // "level-1" uses the default mapping without the "Umeng" case. So "Umeng" gives 0 here
            // but 3 when ForceChannel is absent.
            int channel = 0;
            switch (mService.mPushType) {
                case "Xiaomi":
                    channel = 1;;
                    break;
                case "HUAWEI":
                    channel = 2;
                    break;
                case "OPPO":
                    channel = 11;
                    break;
                case "Meizu":
                    channel = 13;
                    break;
                case "vivo":
                    channel = 12;
                    break;
            }
            mService.mPushChannel = channel;
        }else if(mService.mDbHelper.getStrVal("ForceChannel").equals("level-2")){
            // "level-2" forces 3, the same value "Umeng" gets by default.
            mService.mPushChannel = 3;

        }else if(mService.mDbHelper.getStrVal("ForceChannel").equals("level-100")){
            mService.mPushChannel = 100;
        }

        // If ForceChannel holds any value other than the four levels, no branch runs, and
        // mPushChannel keeps whatever value it already had.
        req.mPushChannel = mService.mPushChannel;

        PushLog.inst().log("PushBinderSvcStub appBind, acc=" + acc
                + ", allowed to use third party push=" + CommonHelper.getThirdPartyPush()
                + ", true push channel = " + req.mPushChannel
                + ", mThirdPartyPushToken = " + new String(mService.mThirdPartyPushToken == null ? "null".getBytes() : mService.mThirdPartyPushToken)
                + ", thirdTokenForNonSys = " + new String(req.mThirdTokenForNonSys == null ? "null".getBytes() : req.mThirdTokenForNonSys)
                + ",tokens=" + tokens);

        // 内存中没有第三方推送token时，尝试取用db中上次存入的token
        if (mService.mThirdPartyPushToken == null) {
            // The database fallback runs only when no third-party token is in memory. A value
            // loaded here stays cached on the service for later binds and unbinds.
            if (mService.mDbHelper != null && mService.mDbHelper.hasStrKey("DBKeyThirdPartyPushToken")) {
                // 联运sdk从db中获取第三方推送token
                // 华为机型，仅在hmsServices可用时使用上次存入的token
                if (Build.MANUFACTURER != null && Build.MANUFACTURER.equals("HUAWEI")) {
                    // When Build.MANUFACTURER is "HUAWEI", the stored token is used only if Huawei
                    // Mobile Services reports SUCCESS. On other manufacturers it is loaded without
                    // that check.
                    if (HuaweiApiAvailability.getInstance().isHuaweiMobileServicesAvailable(mService.getApplicationContext()) == com.huawei.hms.api.ConnectionResult.SUCCESS) {
                        mService.mThirdPartyPushToken = mService.mDbHelper.getStrVal("DBKeyThirdPartyPushToken").getBytes();
                        PushLog.inst().log("PushBinderSvcStub.appBind, mThirdPartyPushToken == null, " +
                                "get the thirdparty token from db, mThirdPartyPushToken = " + new String(mService.mThirdPartyPushToken == null ? "null".getBytes() : mService.mThirdPartyPushToken));
                    } else {
                        PushLog.inst().log("PushBinderSvcStub.appBind huawei phone is not support hms");
                    }
                } else {
                    mService.mThirdPartyPushToken = mService.mDbHelper.getStrVal("DBKeyThirdPartyPushToken").getBytes();
                    PushLog.inst().log("PushBinderSvcStub.appBind, mThirdPartyPushToken == null, " +
                            "get the thirdparty token from db, mThirdPartyPushToken = " + new String(mService.mThirdPartyPushToken == null ? "null".getBytes() : mService.mThirdPartyPushToken));
                }
            } else {
                PushLog.inst().log("PushBinderSvcStub.appBind, mThirdPartyPushToken == null,db has not save mThirdPartyPushToken");
            }
        }

        if (mService.mThirdPartyPushToken == null) {
            PushLog.inst().log("PushBinderSvcStub.appBind, mThirdPartyPushToken = null");
        } else {
            PushLog.inst().log("PushBinderSvcStub.appBind, mThirdPartyPushToken " + new String(mService.mThirdPartyPushToken));
        }
        // The request carries the cached token itself. Only the literal "null" case below is
        // replaced, with an empty array.
        req.mToken = mService.mThirdPartyPushToken; // 联运sdk token
        // token为字符串"null"时，改为空token发给服务器
        if (mService.mThirdPartyPushToken != null && new String(mService.mThirdPartyPushToken).equals("null")) {
            req.mToken = "".getBytes();
        }
        // The request is posted first and then persisted with savePushAccountInfoToDB. appUnbind
        // removes that record again.
        mService.sendEventToServiceOnMainThread(req.getType(), req);
        mService.mDbHelper.savePushAccountInfoToDB(req);

        // Pending tasks of both classes are dropped before one fresh bind task is added. A new
        // bind thus supersedes earlier bind retries and cancels any pending unbind.
        mService.mTimerWorker.removeThisKindOfTask(PushAppBindTimerTask.class.getName());
        mService.mTimerWorker.removeThisKindOfTask(PushAppUnbindTimerTask.class.getName());

        PushAppBindTimerTask pushAppBindTask = new PushAppBindTimerTask(PushAppBindTimerTask.INTERVAL, false);
        pushAppBindTask.setAppID(appid);
        // The timer task gets the same account, ticket type and app ticket that were just sent in
        // req.
        TicketInfo account = new TicketInfo(acc, appTicketType, appTicket);
        pushAppBindTask.setAccount(account);

        mService.mTimerWorker.addTask(pushAppBindTask);
    }

    /**
     * The mask is a base per push type plus 4 when mService.mTokenNonSys is set. For example,
     * "Meizu" gives 16 without a non-system token and 20 with one, and an unlisted type gives 0 or
     * 4. Call it only after appBind has resolved mTokenNonSys.
     */
    private int getTokenTypeMask() {
        int mask = 0;
        switch (mService.mPushType) {
            case "Meizu":
                mask = (mService.mTokenNonSys == null) ? 16 : (20);
                break;
            case "OPPO":
                mask = (mService.mTokenNonSys == null) ? 32 : (36);
                break;
            case "vivo":
                mask = (mService.mTokenNonSys == null) ? 64 : (68);
                break;
            case "HUAWEI":
                mask = (mService.mTokenNonSys == null) ? 2 : (6);
                break;
            case "Xiaomi":
                mask = (mService.mTokenNonSys == null) ? 1 : (5);
                break;
            default:
                mask = (mService.mTokenNonSys == null) ? 0 : 4;
                break;
        }
        return mask;
    }

    @Override
    public void appUnbind(int appid, String acc, byte[] ticket, boolean multi) throws RemoteException {
        // Unbind builds its request from the arguments and the service's current channel. Unlike
        // appBind, it does not rewrite a token whose text is "null".
        UnRegPushAppV2Req req = new UnRegPushAppV2Req();
        req.mAppID = appid;
        req.mDeviceID = PushConfig.getPushConfig().getDeviceID();
        req.mAccount = acc;
        req.mTicket = ticket;
        req.mMulti = multi;
        if (CommonHelper.getThirdPartyPush() == true) {
            req.mPushChannel = CommonHelper.thirdPartyPushType2Channel(CommonHelper.getPushType());
        } else {
            req.mPushChannel = 0;
        }

        // 以服务当前使用的推送通道为准
        req.mPushChannel = mService.mPushChannel;

        PushLog.inst().log("PushBinderSvcStub appUnbind, acc=" + acc
                + ", allowed to use third party push=" + CommonHelper.getThirdPartyPush()
                + ", true push channel=" + req.mPushChannel
                + ", third party token=" + Arrays.toString(mService.mThirdPartyPushToken));
        req.mToken = mService.mThirdPartyPushToken; // 联运sdk token
        mService.sendEventToServiceOnMainThread(req.getType(), req);
        // Both the stored bind record and the entry for this account are removed before the unbind
        // timer is scheduled.
        mService.mDbHelper.removePushAccountInfoFromDB();
        mService.mDbHelper.removeAccountFromDB(acc);

        // 停止已有的bind/unbind定时器
        mService.mTimerWorker.removeThisKindOfTask(PushAppUnbindTimerTask.class.getName());
        mService.mTimerWorker.removeThisKindOfTask(PushAppBindTimerTask.class.getName());

        // The unbind task is given 60000 ms, where the bind task is given
        // PushAppBindTimerTask.INTERVAL. Both pass false as the second argument.
        PushAppUnbindTimerTask pushAppBindTask = new PushAppUnbindTimerTask((long) (1 * 60 * 1000), false);
        pushAppBindTask.setAppID(appid);
        pushAppBindTask.setAccount(acc);

        mService.mTimerWorker.addTask(pushAppBindTask);
    }

    @Override
    public String getToken() throws RemoteException {
        // Returns the service's tokenID field as it is, with no null check.
        return mService.tokenID;
    }

    /*
        设置用户标签：最多10个，每个标签不超过50个字符且不可以包含空格。
    */
    @Deprecated
    @Override
    public void setTag(List<String> tags, byte[] ticket, String appVer, boolean append) throws RemoteException {
        PushLog.inst().log("PushBinderSvcStub setTag");
        // The whole call is rejected, with only a log line, unless the list holds 1 to 10 entries.
        if (tags == null || tags.size() == 0 || tags.size() > 10) {
            PushLog.inst().log("PushBinderSvcStub setTag invalid tags: " + (tags == null ? "tags == null"
                    : (tags.size() == 0 ? "no tag in tags"
                            : "tags.size is " + tags.size() + ", it should not be more than 10")));
            return;
        } else {
            // The app key comes from the service's package. A value of zero or less aborts the
            // request.
            int appID = AppPackageUtil.getAppKey(mService.mPushService);
            if (appID <= 0) {
                PushLog.inst().log("PushBinderSvcStub setTag invalid appID" + appID);
                return;
            }

            // Null entries skip the checks but are still copied into req.mTags. One tag longer
            // than 50 chars or containing a space aborts the whole request. For example, ["ok", "a
            // b"] sends nothing.
            for (String tag : tags) {
                if (tag == null)
                    continue;

                if (tag.length() > 50) {
                    PushLog.inst().log("PushBinderSvcStub setTag tag.length=" + tag.length());
                    return;
                } else {
                    // check whether there are spaces in the tag
                    byte[] tagc = tag.getBytes();
                    for (int i = 0; i < tagc.length; i++) {
                        if (tagc[i] == ' ') {
                            PushLog.inst().log("PushBinderSvcStub setTag space in tag");
                            return;
                        }
                    }
                }
            }

            PushSetTagReq req = new PushSetTagReq();
            req.mAppID = appID;
            // The list is copied, so later changes to the caller's list do not reach the queued
            // request.
            req.mTags = new ArrayList<>(tags);
            req.mAppend = append;
            req.mTicket = ticket;
            req.mAppVer = appVer;
            mService.sendEventToServiceOnMainThread(req.getType(), req);
        }
    }

    /*
        删除用户标签，标签的限制同setTag。
    */
    @Deprecated
    @Override
    public void delTag(List<String> tags, byte[] ticket) throws RemoteException {
        PushLog.inst().log("PushBinderSvcStub delTag");
        // The same rules as setTag apply: 1 to 10 tags, at most 50 chars each, no spaces, and a
        // positive app key. The request carries no append flag and no app version.
        if (tags == null || tags.size() == 0 || tags.size() > 10) {
            PushLog.inst().log("PushBinderSvcStub delTag invalid tags: " + (tags == null ? "tags == null"
                    : (tags.size() == 0 ? "no tag in tags"
                            : "tags.size is " + tags.size() + ", it should not be more than 10")));
            return;
        } else {
            int appID = AppPackageUtil.getAppKey(mService.mPushService);
            if (appID <= 0) {
                PushLog.inst().log("PushBinderSvcStub delTag invalid appID" + appID);
                return;
            }

            for (String tag : tags) {
                if (tag == null)
                    continue;

                if (tag.length() > 50) {
                    PushLog.inst().log("PushBinderSvcStub delTag tag.length=" + tag.length());
                    return;
                } else {
                    // check whether there are spaces in the tag
                    byte[] tagc = tag.getBytes();
                    for (int i = 0; i < tagc.length; i++) {
                        if (tagc[i] == ' ') {
                            PushLog.inst().log("PushBinderSvcStub delTag space in tag");
                            return;
                        }
                    }
                }
            }

            PushDelTagReq req = new PushDelTagReq();
            req.mAppID = appID;
            req.mTags = new ArrayList<>(tags);
            req.mTicket = ticket;
            mService.sendEventToServiceOnMainThread(req.getType(), req);
        }
    }


    /*
        向push服务器上报消息状态
    */
    @Override
    public void reportPushMsgStatInfosToPsr(String channel, long msgid, long pushid, long stat, String ext) {

        // Either missing dependency drops the report silently, apart from the log line.
        if (mService == null) {
            PushLog.inst().log("PushBinderSvcStub.reportPushMsgStatInfosToPsr, mService is null");
            return;
        } else if (mService.getNetworkTransceiver() == null) {
            PushLog.inst().log("PushBinderSvcStub.reportPushMsgStatInfosToPsr, networkTransceiver is null");
            return;
        }

        PushMsgStateInfo stateinfo = new PushMsgStateInfo();
        PushNewMsgStat pushstat = new PushNewMsgStat();
        // Each call sends a vector holding exactly one state entry.
        Vector<PushMsgStateInfo> infos = new Vector<>();

        // Without a token from getTokenID() nothing is sent, and no state entry is used.
        if (mService.getTokenID() == null) {
            PushLog.inst().log("PushBinderSvcStub.reportPushMsgStatInfosToPsr, yytoken is null");
            return;
        }

        // The channel name is mapped by getShortValueFromStr, and unknown names become -1. A null
        // channel throws NullPointerException, because switching on a null String does.
        stateinfo.uChannel = (short) getShortValueFromStr(channel);
        stateinfo.uAppId = AppPackageUtil.getAppKey(mService.getApplicationContext());
        stateinfo.uMsgid = msgid;
        stateinfo.uPushid = pushid;
        stateinfo.uStat = stat;
        stateinfo.strExt = ext;
        infos.add(stateinfo);

        pushstat.token = mService.getTokenID();
        pushstat.mVecMsgStat = infos;
        PushLog.inst().log("PushBinderSvcStub.reportPushMsgStatInfosToPsr, report to push server, channel:"
                + channel + ", msgid:" + msgid);
        // The request bypasses sendEventToServiceOnMainThread. It is marshalled and handed
        // directly to the network transceiver on the calling binder thread.
        mService.getNetworkTransceiver().sendRequest(pushstat.getType(), pushstat.marshall());
    }

    /**
     * 更新Activity的活跃状态
     */
    @Override
    public void updateActivityState(boolean bActive) throws android.os.RemoteException {
        mService.updateActivityState(bActive);
    }

    /**
     * For HUAWEI, Xiaomi, Meizu, OPPO and vivo, the values match the bases in getTokenTypeMask,
     * and "Umeng" gives the 4 that a non-system token adds there. The result is boxed as Short and
     * narrowed back by the caller.
     */
    private Short getShortValueFromStr(String channel) {
        switch (channel) {
            case "GeTui":
                return (short) 8;
            case "HUAWEI":
                return (short) 2;
            case "Xiaomi":
                return (short) 1;
            case "Meizu":
                return (short) 16;
            case "Umeng":
                return (short) 4;
            case "OPPO":
                return (short) 32;
            case "vivo":
                return (short) 64;
            case "JiGuang":
                return (short) 67;
            case "yypush":
                return (short) 0;
            default:
                return (short) -1;
        }
    }
}
