/*
 * Implements the login SDK's entry object, a process-wide singleton that init() sets up and every
 * login, register, bind, SMS and QR call then runs through. init() loads the native libraries,
 * stores the shared config flags in static fields, hands identifiers to AuthInfo and registers a
 * connectivity receiver on the application context. Most request methods follow one path: check
 * the input, build a protobuf request whose header comes from AuthInfo, add the optional
 * region-set entry, send it with YYServiceCore.rpcCall, and then, in the callback, map the
 * response to the caller's callback and a HiidoReport record. The static sSessionData carries
 * server session state from one getSms, passwordLogin or smsLogin response into the next such
 * request. The static isSdkAccomplish flag decides whether a verification step goes back to the
 * caller through onNext or is handled by the SDK's own helpers.
 */
package com.yy.platform.loginlite;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask.RequestParam;
import com.yy.platform.baseservice.task.RPCTask.ResponseParam;
import com.yy.platform.loginlite.HiidoReport.CReportResponse;
import com.yy.platform.loginlite.event.EventReporter;
import com.yy.platform.loginlite.proto.BindMobileReq;
import com.yy.platform.loginlite.proto.BindMobileRsp;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.CreditLoginReq;
import com.yy.platform.loginlite.proto.CreditLoginRsp;
import com.yy.platform.loginlite.proto.Errcode;
import com.yy.platform.loginlite.proto.ProtoHeader;
import com.yy.platform.loginlite.proto.PwdLoginReq;
import com.yy.platform.loginlite.proto.PwdLoginRsp;
import com.yy.platform.loginlite.proto.QrCancelReq;
import com.yy.platform.loginlite.proto.QrCancelRsp;
import com.yy.platform.loginlite.proto.QrConfirmReq;
import com.yy.platform.loginlite.proto.QrConfirmRsp;
import com.yy.platform.loginlite.proto.QrScanReq;
import com.yy.platform.loginlite.proto.QrScanRsp;
import com.yy.platform.loginlite.proto.SendSmsReq;
import com.yy.platform.loginlite.proto.SendSmsRsp;
import com.yy.platform.loginlite.proto.SmsLoginReq;
import com.yy.platform.loginlite.proto.SmsLoginRsp;
import com.yy.platform.loginlite.proto.SmsModifyPwdReq;
import com.yy.platform.loginlite.proto.SmsModifyPwdRsp;
import com.yy.platform.loginlite.proto.SmsRegisterReq;
import com.yy.platform.loginlite.proto.SmsRegisterRsp;
import com.yy.platform.loginlite.proto.ThirdloginReq;
import com.yy.platform.loginlite.proto.ThirdloginRsp;
import com.yy.platform.loginlite.utils.CodeUtils;
import com.yy.platform.loginlite.utils.IpUtils;
import com.yy.platform.loginlite.utils.LocaleUtils;
import com.yy.platform.loginlite.utils.NetworkUtil;
import com.yy.platform.loginlite.utils.ThirdInfoUtils;
import com.yy.platform.loginlite.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提供初始化、登录和登出功能。
 * 一个进程内有效
 */
public class AuthCore implements IAuthCore {

    /**
     * 业务自定义log接口
     * 参照ILog
     */
    public static LogWrapper sLog;

    /**
     * Log tag that the request methods pass to LoginLog. It is public and not final, so
     * reassigning it changes the tag for later calls; each method copies it into a local when it
     * starts, so a request already in flight keeps the tag it began with.
     */
    public static String TAG = "authsdk";

    /**
     * Used both as the return value and as the reqId given to onFail when a method rejects its
     * input before sending anything. No RPC id exists in that case, so callers cannot match it to
     * a later callback.
     */
    private static final int EREQUEST = -1;
    /**
     * Error code given to onFail (category 3) for failures found on the client: empty required
     * input, or a response body that fails to parse.
     */
    private static final int CERROR = -10; // authlite经处理后的错误码
    /**
     * Fallback passed to CodeUtils.parseCode when the third-party login server's string rescode is
     * turned into an int for onFail and the report.
     */
    private static final int parseIntErrorCode = 99; //转换int型错误码失败
    /**
     * Used only by the three thirdLogin entry points when the channel is empty; bindThirdToken
     * rejects an empty channel with CERROR instead.
     */
    private static final int TERROR = -10000; //第三方登录参数错误

    /**
     * volatile so that the double-checked locking in init can read the reference outside the lock.
     */
    private volatile static AuthCore sInstance;

    /**
     * Session token echoed to the server. getSms, passwordLogin and smsLogin send it, with null
     * sent as "". Their response handlers overwrite it on most outcomes, so a verification step
     * has to reuse the value left by the response just before it.
     */
    private static String sSessionData = "";

    /**
     * Main-looper handler created in init. creditLogin uses it to deliver its early failure
     * asynchronously, so creditLogin must not be called before init.
     */
    private static Handler sMainHandler;

    /**
     * Application context captured in init; the verify and bind-phone helpers, the RPC helper
     * classes and the IPv6 check in the failure callbacks read it.
     */
    private Context appContext;

    /**
     * Twelve entries of 5000 (60000 in total), passed to the RPC layer under the "retrystrategy"
     * key by thirdLogin, bindThirdToken, creditLogin and passwordLogin. The list is shared static
     * state, so changing it changes all four.
     */
    private static ArrayList<Integer> sBRetryStrategy5s = new ArrayList<Integer>(
            Collections.nCopies(12, new Integer(5000)));
    /**
     * Five entries of 10000 (50000 in total), passed as "retrystrategy" by smsModifyPwd,
     * smsRegister, getSms and smsLogin.
     */
    private static ArrayList<Integer> sBRetryStrategy10s = new ArrayList<Integer>(
            Collections.nCopies(5, new Integer(10000)));

    /**
     * Static, so one value serves every caller. When true, the verification responses are handled
     * by VerifyFlowLoginHelper/BindPhoneLoginHelper; when false, they go to callback.onNext. init,
     * setAuthConfig and isSdkAccomplish(boolean) overwrite it. The RPC helper classes receive the
     * value as it stands when they are built.
     */
    private static boolean isSdkAccomplish = true;

    /**
     * Copied from AuthConfig in init and used only by the deprecated thirdLogin as its bindMobile
     * argument.
     */
    private static boolean isVerifyViewEnable = false;

    /**
     * Extension key/value pairs from init or setExtMap. innerThirdLogin writes them into the ext
     * JSON of every third-party login request.
     */
    private Map<String, String> map;

    /**
     * Created at the end of init and returned by getRisk; null until then.
     */
    private RiskManager mRiskManager = null;

    /**
     * Connectivity receiver registered on the application context in init.
     */
    protected static NetworkReceiver sNetWorkReceiver = null;

    /**
     * Private so that init, under the class lock, is the only place an instance is created.
     */
    private AuthCore() {

    }

    /**
    * 获取SessionData
    */
    static public String getSessionData() {
        // Returns "" until a response or setSessionData changes it.
        return sSessionData;
    }

    /**
    * 更新SessionData
    */
    public static void setSessionData(String sessionData) {
        // Lets the caller seed or clear the token sent by the next getSms, passwordLogin or
        // smsLogin. null is accepted because those methods send "" in its place.
        sSessionData = sessionData;
    }
    /**
     * 初始化
     *
     * @param appId           业务app id
     * @param appKey          业务app key
     * @param antiBizNameType 业务类型名称
     * @param config          扩展参数类
     * @param log             业务自定义log接口
     */
    public static IAuthCore init(Context con, String appId, String appKey, String antiBizNameType, AuthConfig config, ILog log) {
        // Same as the full init with no extension map, so innerThirdLogin adds only app_ver to the
        // ext JSON.
        return init(con, appId, appKey, antiBizNameType, config, log, null);
    }

    /**
     * 初始化，可附带扩展参数
     */
    public static IAuthCore init(Context con, String appId, String appKey, String antiBizNameType, AuthConfig config, ILog log, Map<String, String> map) {
        // The first check skips the lock once an instance exists. A repeat call returns the
        // existing instance and ignores all its new arguments, including config and log.
        if (sInstance == null) {
            // The second check under the class lock makes sure only one thread builds the instance
            // when several call init at once.
            synchronized (AuthCore.class) {
                if (sInstance == null) {
                    // isRelease() returns true, so an empty or blank antiBizNameType is only
                    // logged here and init goes on with it.
                    if (antiBizNameType == null || antiBizNameType.trim().length() == 0) {
                        if(!isRelease()) {
                            throw new IllegalArgumentException("antiBizName is empty or null");
                        } else {
                            LoginLog.i("antiBizName is empty or null");
                        }
                    }
                    //appid,sys,userprofile tag
                    HiidoReport.CReportResponse.mAppId = appId;
                    HiidoReport.CReportResponse.mSys = 2;
                    HiidoReport.CReportResponse.mDevice = android.os.Build.MANUFACTURER + "_"
                            + android.os.Build.MODEL;
                    HiidoReport.CReportResponse.mOS = "Android" + android.os.Build.VERSION.RELEASE;
                    // The libraries load here, before the native getOtp can be called. A library
                    // that cannot be loaded surfaces inside LocalLoadLibraryUtils, not in this
                    // method.
                    LocalLoadLibraryUtils.loadLibrary(con, "c++_shared");
                    LocalLoadLibraryUtils.loadLibrary(con, "crypto.1.1");
                    LocalLoadLibraryUtils.loadLibrary(con, "ssl.1.1");
                    LocalLoadLibraryUtils.loadLibrary(con, "yyauthlite");
                    LocalLoadLibraryUtils.loadLibrary(con, "DeviceIdentifier");

                    // Building the wrapper also stores log in LogWrapper's own static field, which
                    // LogWrapper.i reads.
                    sLog = new LogWrapper(log);
                    // config is dereferenced without a null check, so init needs a non-null
                    // AuthConfig.
                    isSdkAccomplish = config.isSdkAccomplish();
                    isVerifyViewEnable = config.isVerifyViewEnable();
                    // AuthInfo keeps the identifiers, flags and extension map; later requests read
                    // their protobuf header, credentials, OTP and region set from it.
                    AuthInfo.init(con, appId, appKey, antiBizNameType, config.isOverseas(), config.isEnableRisk(), map);
                    // Bound to the main looper of the given context, so creditLogin's early onFail
                    // always runs on the main thread.
                    sMainHandler = new Handler(con.getMainLooper());

                    sInstance = new AuthCore();
                    sInstance.map = map;
                    // An Activity or Service is replaced by its Application, so the long-lived
                    // singleton and the receiver registered below hold the application context
                    // instead of the component. Any other context is kept as given.
                    if (con instanceof Activity) {
                        sInstance.appContext = ((Activity) con).getApplication();
                    } else if (con instanceof Service) {
                        sInstance.appContext = ((Service) con).getApplication();
                    } else {
                        sInstance.appContext = con;
                    }
                    // getNetWorkType is called once right away so the receiver starts with the
                    // current network type before any broadcast arrives.
                    sNetWorkReceiver = new NetworkReceiver(sInstance.appContext);
                    sNetWorkReceiver.getNetWorkType();
                    IntentFilter iFilter = new IntentFilter();
                    // Only CONNECTIVITY_ACTION broadcasts reach the receiver.
                    iFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
                    sInstance.appContext.registerReceiver(sNetWorkReceiver, iFilter);
                    // The RiskManager gets the new instance and the original context, not the
                    // application context stored above.
                    sInstance.mRiskManager = new RiskManager(sInstance, con, appId);
                }
            }
        }
        // Returns the single instance, whether this call built it or an earlier one did.
        return sInstance;
    }
    /**
     * otp 核心验证函数
     *
     * @return 加密otp
     */
    protected native static byte[] getOtp(long appid, long uid, byte[] ip, byte[] imei, byte[] imsi, byte[] platform, byte[] ver);


    /**
     * Constant true; it is the only input to init's choice between throwing and logging on an
     * empty antiBizNameType.
     */
    private static boolean isRelease() {
        return true;
    }
    /**
     * Returns null until init has completed. It is synchronized on the class, like the two setters
     * below.
     */
    public static synchronized IAuthCore getInstance() {
        return sInstance;
    }
    /**
     * @param abtest  AB TEST 测试编号
     */
    public static synchronized void setABTest(int abtest) {
        // Only forwards to AuthInfo; the value affects requests built after the call.
        AuthInfo.setABTest(abtest);
    }

    public static synchronized void setRegionSet(String regionSet) {
        // Each request method reads this value into its extend map under
        // AuthInfo.getRegionSetKey(); once it is null, requests carry no region entry.
        AuthInfo.setRegionSet(regionSet);
    }
    /**
     * 短信/二级密码/有验证码的接口 修改密码
     * @param phoneNum 手机号
     * @param smsCode  验证码
     * @param pwd      新密码
     * @param callback 回调
     * @return 请求id
     */
    private int smsModifyPwd(String phoneNum, String smsCode, String pwd, final ISmsModifyPwdCallback callback) {
        // An empty phone number fails at once: onFail runs on the caller's thread before the
        // method returns EREQUEST, and nothing is sent or reported to Hiido.
        if (TextUtils.isEmpty(phoneNum)) {
            LoginLog.i("smsModifyPwd phone is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "phone is empty");
            return EREQUEST;
        }
        // The event report fires only after validation passes, so rejected calls are not reported.
        EventReporter.report("smsModifyPwd", phoneNum);
        final String phoNo = phoneNum;
        // The new password goes out only as YYLoginliteUtils.getPasswdSha1(pwd); the plain value
        // never enters the request.
        final String passwdSha1 = YYLoginliteUtils.getPasswdSha1(pwd);
        SmsModifyPwdReq req = SmsModifyPwdReq.newBuilder()
                .setUser(phoNo)
                .setSmscode(smsCode)
                .setSha1Pwd(passwdSha1)
                .setPrheader(AuthInfo.getHeader())
                .build();

        // Added only when a region set is configured; otherwise the extend map stays empty.
        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Sent to function ModifyPwdBySms on service UdbApp.RegisterServer.RegisterObj with the
        // serialized request as body; the other constructor arguments are left empty or null.
        RequestParam reqParam = new RequestParam("", "UdbApp.RegisterServer.RegisterObj",
                "ModifyPwdBySms", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        // Every request in this class sets "neverbind" to true in its business bundle.
        buinessData.putBoolean("neverbind", true); // 不需要绑定
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy10s);
        // Taken just before rpcCall, so the reported round-trip time runs from sending to
        // callback, including any retries.
        final long bTime = System.currentTimeMillis();
        // Returns the RPC request id at once. One of the two callbacks later receives the same id
        // as reqId.
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "smsModifyPwd";
                    repRes.mErrType = 0;
                    repRes.mSucceed = 0;
                    repRes.mUserInfo = phoNo;
                    // Parses the body. A parse failure jumps to the catch below, which skips the
                    // Hiido report.
                    SmsModifyPwdRsp rsp = SmsModifyPwdRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    repRes.mErrCode = rsp.getErrcodeValue();
                    repRes.mErrDesc = rsp.getDescription();
                    LoginLog.i("sms modify password call success,phoNo=" + phoNo + ",reqId=" + reqId +
                            ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    // The server's errcode and description go to onSuccess unchanged, with no
                    // check for success. The caller must inspect the code, because a server-side
                    // refusal never reaches onFail here.
                    callback.onSuccess(reqId, rsp.getErrcodeValue(), rsp.getDescription());
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("sms modify password call fail,phoNo=" + phoNo + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    // Category 3 with CERROR marks a body that could not be parsed; nothing is
                    // reported for this case.
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "smsModifyPwd";
                // Any transport-level failure is reported with mSucceed 2; the error type and code
                // are filled in below.
                repRes.mSucceed = 2;
                repRes.mUserInfo = phoNo;
                LoginLog.i("sms modify password for service fail,phoNo=" + phoNo + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // svcSdkCode 1 means the RPC layer passed back a server result code; any other
                // value is an SDK-side code. For example, svcSdkCode 1 with svcSrvCode 7 gives
                // onFail(reqId, 1, 7, SrvResCode.desc(7)), while svcSdkCode 7 gives onFail(reqId,
                // 0, 7, SdkResCode.desc(7)) and ignores svcSrvCode.
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                // The report is sent after the callback, so a callback that throws prevents the
                // report.
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    /**
     * 短信注册
     */
    private int smsRegister(String account, String smsCode, String pwd, final IAuthInfoCallBack callback) {
        // Both the account and the SMS code must be non-empty. Each check fails synchronously with
        // category 3 and CERROR and returns EREQUEST.
        if (TextUtils.isEmpty(account)) {
            LoginLog.i("smsRegister account is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "account is empty");
            return EREQUEST;
        }

        if (TextUtils.isEmpty(smsCode)) {
            LoginLog.i("smsRegister smsCode is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "smsCode is empty");
            return EREQUEST;
        }

        EventReporter.report("smsRegister", account);
        final String acc = account;
        // The password is sent only as its SHA-1 form from YYLoginliteUtils.
        final String passwdSha1 = YYLoginliteUtils.getPasswdSha1(pwd);
        SmsRegisterReq req = SmsRegisterReq.newBuilder()
                .setUser(acc)
                .setSmscode(smsCode)
                .setSha1Pwd(passwdSha1)
                .setPrheader(AuthInfo.getHeader())
                .build();

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function RegisterBySms on the same RegisterObj service that smsModifyPwd uses.
        RequestParam reqParam = new RequestParam("", "UdbApp.RegisterServer.RegisterObj", "RegisterBySms", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy10s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "smsRegister";
                    repRes.mUserInfo = acc;
                    SmsRegisterRsp rsp = SmsRegisterRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    LoginLog.i(TAG, "register by sms call success,acc=" + acc + ",reqId=" + reqId +
                            ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    // Register responses are judged against ClientRegisterErr.CSUCCESS, not the
                    // Errcode enum that the login methods use.
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;
                        // A YYInfo is built from the user data, server time and url, but unlike
                        // the login methods it is not saved through AuthInfo.saveAuth and no anti
                        // check follows.
                        YYInfo info = new YYInfo();
                        UserInfoUtils.unPack(rsp.getUserData(), info);
                        info.mTS = rsp.getServerTime();
                        info.mUrl = rsp.getUrl();
                        callback.onSuccess(reqId, info);
                    } else {
                        // A register refusal is reported with error type 6 and reaches the caller
                        // as category 5 with the server's errcode and description.
                        repRes.mErrType = 6;
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getDescription();
                        callback.onFail(reqId, 5, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i(TAG, "login by sms call fail,acc=" + acc + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "smsRegister";
                repRes.mSucceed = 2;
                repRes.mUserInfo = acc;
                LoginLog.i("register by sms for service fail,acc=" + acc + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());

                // Same SDK/server split as in smsModifyPwd: category 0 with the SDK code when
                // svcSdkCode is not 1, otherwise category 1 with the server code.
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    /**
     * 第三方登陆逻辑
     * @param channel    授权渠道id 渠道id
     * @param token      渠道验证加密串
     * @param tokenType  tokenType
     * @param openId     openId
     * @param jsonExtend 扩展信息
     * @param bindMobile 是否弹窗进行绑定手机
     * @param callback
     * @return
     */
    private int innerThirdLogin(String channel, final String token, int tokenType, final String openId, String authUrl, String jsonExtend, final boolean bindMobile, final String lang, final IThirdLoginCallback callback) {
        // Builds the ext JSON from jsonExtend, or from an empty object when jsonExtend is null or
        // "", then adds app_ver and every extension-map entry. With jsonExtend
        // {"bind_mobile":"true"}, a null app version and map {k:v}, the result holds bind_mobile
        // "true", app_ver "" and k "v".
        try {
            JSONObject json;
            if (TextUtils.isEmpty(jsonExtend)) {
                json = new JSONObject();
            } else {
                json = new JSONObject(jsonExtend);
            }
            String appVer = AuthInfo.getAppVer();
            // A null app version is sent as an empty string, so the key is always present.
            json.put("app_ver", (appVer == null ? "" : appVer));
            // The map entries are written after app_ver with put, so a map key of "app_ver" or one
            // that also appears in jsonExtend replaces the earlier value.
            if (map != null && map.size() > 0) {
                Iterator it = map.keySet().iterator();
                while (it.hasNext()) {
                    String mapKey = (String)it.next();
                    json.put(mapKey, map.get(mapKey));
                }
            }
            // jsonExtend is reassigned only when all of the JSON work succeeds.
            jsonExtend = json.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This request has no prheader, so the app id, device id, sys and region are copied one by
        // one from AuthInfo's header.
        ThirdloginReq req = ThirdloginReq.newBuilder()
                .setVersion(1)
                .setAppid(AuthInfo.getHeader().getAppId())
                .setChannel(channel)
                .setToken(token)
                .setTokenType(tokenType)
                .setOpenid(openId)
                .setAuthUrl(authUrl)
                .setDeviceid(AuthInfo.getHeader().getDeviceId())
                .setClientSys(AuthInfo.getHeader().getSys())
                .setExtInfo(jsonExtend)
                .setRegion(AuthInfo.getHeader().getRegion())
                .build();
        // The tag is copied at call time and used by both callbacks.
        String tag = TAG;
        LoginLog.printSep(tag, "thirdLogin");
        LoginLog.start(tag, "thirdLogin", "thirdLogin: channel=" + channel + ",openid=" + openId);

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Sent to function Thirdlogin on UdbApp.ThirdloginServer.ThirdloginObj.
        RequestParam reqParam = new RequestParam("", "UdbApp.ThirdloginServer.ThirdloginObj", "Thirdlogin", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);

        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam params) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "thirdLogin";
                    repRes.mUserInfo = token;
                    ThirdloginRsp rsp = ThirdloginRsp.newBuilder().mergeFrom(params.mResponseData).build();
                    // Success is the string rescode "0"; any other string, including "00", counts
                    // as a failure.
                    if (rsp.getRescode().equals("0")) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;

                        // The success payload is a JSON string. A malformed one throws
                        // JSONException, which the catch-all below turns into a category 3
                        // failure.
                        JSONObject json = new JSONObject(rsp.getData());

                        ThirdInfo info = new ThirdInfo();
                        ThirdInfoUtils.unPack(json, info);
                        // The server time is multiplied by 1000 before it is saved, so a time of 3
                        // is stored as 3000. Storing the credential here is what lets a later
                        // creditLogin(uid) find it.
                        AuthInfo.saveAuth(info.mUid, info.mCredit, info.mTS * 1000L);
                        LoginLog.success(tag, "thirdLogin", "thirdLogin success,chanel=" + channel + ",oid="
                                + openId + ",reqId=" + reqId + ",thirdAuthSrvCode:" + rsp.getRescode() + ",thirdAuthSrvDesc:" +
                                rsp.getMessage());
                        LoginLog.printSep(tag, "thirdLogin");
                        // The callback runs before AntiHelper.checkAntiCode, so the caller already
                        // has the login result when the anti check starts.
                        callback.onSuccess(reqId, info);
                        AntiHelper.checkAntiCode(info.mUid);
                    } else {
                        // A rescode that is not an integer yields parseIntErrorCode as the
                        // reported and returned code.
                        int codeEx = CodeUtils.parseCode(rsp.getRescode(), parseIntErrorCode);
                        repRes.mErrType = 5;
                        repRes.mErrCode = codeEx;
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getMessage();
                        LoginLog.fail(tag, "thirdLogin", "thirdLogin fail,chanel=" + channel + ",openid="
                                + openId + ",reqId=" + reqId + ",thirdAuthSrvCode:" + rsp.getRescode() +
                                ",thirdAuthSrvDesc:" + rsp.getMessage());
                        LoginLog.printSep(tag, "thirdLogin");
                        // With bindMobile set, a failed login is not passed to onFail;
                        // BindPhoneLoginHelper receives the response, callback and language and
                        // continues the flow. lang is "" unless the call came through
                        // thirdLoginWithBindPhone.
                        if (bindMobile) {
                            BindPhoneLoginHelper.toThirdLoginBindActivity(sInstance,
                                    appContext, reqId, lang, channel, rsp, callback);
                        } else {
                            // Category 4 carries the parsed code, the server message and the
                            // response's stoken as a fifth argument.
                            callback.onFail(reqId, 4, codeEx, rsp.getMessage(), rsp.getStoken());
                        }
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (Exception e) {
                    LoginLog.fail(tag, "thirdLogin", "thirdLogin fail,chanel=" + channel + ",oid="
                            + openId + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    LoginLog.printSep(tag, "thirdLogin");
                    callback.onFail(reqId, 3, CERROR, e.getMessage(), "");
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "thirdLogin";
                repRes.mSucceed = 2;
                repRes.mUserInfo = token;
                LoginLog.fail(tag, "thirdLogin", "thirdLogin fail,reqId= " + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Adds an extra log line when the device's current address is IPv6; it does not
                // change the result.
                if (IpUtils.getIPAddress(appContext).isIPv6) {
                    LoginLog.fail(tag, "thirdLogin", "TYPE_MOBILE,ipv6");
                }
                LoginLog.printSep(tag, "thirdLogin");
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    // Transport failures pass an empty stoken because there is no response to take
                    // one from.
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode), "");
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode), "");
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    @Override
    public int anonymousLogin(long uid, final IAnonymousLoginCallback callback) {
        // Handled entirely by AnonyLogin; this class adds no validation, logging or report.
        return AnonyLogin.INSTANCE.doRequest(uid, callback);
    }

    @Override
    public int bindMobilePhone(String phoneNum, final long uid, String smsCode, final IBindMobilePhoneCallback callback) {
        // Phone number and SMS code must both be non-empty; each check fails synchronously with
        // CERROR.
        if (TextUtils.isEmpty(phoneNum)) {
            LoginLog.i("bindMobilePhone phone is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "phone is empty");
            return EREQUEST;
        }
        if (TextUtils.isEmpty(smsCode)) {
            LoginLog.i("bindMobilePhone smsCode is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "smsCode is empty");
            return EREQUEST;
        }

        EventReporter.report("bindMobilePhone", phoneNum);
        final String phoNum = phoneNum;
        BindMobileReq pre_req = BindMobileReq.newBuilder().build();
        // With a single String argument this resolves to the instance method getOtp(String)
        // further down, which forwards to AuthInfo.getOtp(""), not to the seven-argument native
        // method.
        byte[] otp = getOtp("");

        // The uid is sent as its decimal string. The OTP bytes become a String through the
        // platform default charset.
        BindMobileReq req = BindMobileReq.newBuilder()
                .setUser(String.valueOf(uid))
                .setMobile(phoNum)
                .setSmscode(smsCode)
                .setOtp(new String(otp))
                .setPrheader(AuthInfo.getHeader())
                .build();
        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function BindMobile on RegisterObj. No "retrystrategy" is put in the bundle, so the RPC
        // layer's own default applies.
        RequestParam reqParam = new RequestParam("", "UdbApp.RegisterServer.RegisterObj", "BindMobile",
                req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "BindMobile";
                    BindMobileRsp rsp = BindMobileRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    LoginLog.i("bind by sms call success,phoNum=" + phoNum + ",uid=" + uid + ",reqId=" +
                            reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());

                    // Judged against ClientRegisterErr.CSUCCESS like smsRegister; on success only
                    // the reqId is returned and nothing is stored.
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;
                        callback.onSuccess(reqId);
                    } else {
                        repRes.mErrType = 6;
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getDescription();
                        // A refusal comes back as category 5 with the server errcode, the same as
                        // a register refusal.
                        callback.onFail(reqId, 5, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("bind by sms call fail,phoNum=" + phoNum + ",uid=" + uid + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "BindMobile";
                repRes.mSucceed = 2;
                LoginLog.i("bind by sms for service fail,phoNum=" + phoNum + ",uid=" + uid + ",reqId=" + reqId +
                        ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());

                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    @Override
    public int bindThirdToken(String channel, String token, int tokenType, String openId, String uid,
            String optToken, String authUrl, String jsonExtend, IThirdLoginCallback callback) {
        // Only the channel is checked here. The failure uses CERROR, unlike the thirdLogin
        // variants, and the stoken argument is "".
        if (TextUtils.isEmpty(channel)) {
            LoginLog.i("bindThirdToken channel is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "channel is empty", "");
            return EREQUEST;
        }
        // The public method below can be called directly to skip the channel check.
        return bindThirdTokenFromService(channel, token, tokenType, openId, uid, optToken, authUrl, jsonExtend, callback);
    }

    public int bindThirdTokenFromService(final String channel, final String token, int tokenType, final String openId,
            String uid, String optToken, String authUrl, String jsonExtend, final IThirdLoginCallback callback) {
        LoginLog.i("bind third token from service,uid=" + uid);
        // Unlike third-party login, the request also carries the existing uid and optToken.
        // jsonExtend is sent as given, without the app_ver or extension-map merge.
        ThirdloginReq req = ThirdloginReq.newBuilder()
                .setVersion(1)
                .setAppid(AuthInfo.getHeader().getAppId())
                .setChannel(channel)
                .setToken(token)
                .setTokenType(tokenType)
                .setOpenid(openId)
                .setUid(uid)
                .setOptToken(optToken)
                .setAuthUrl(authUrl)
                .setDeviceid(AuthInfo.getHeader().getDeviceId())
                .setClientSys(AuthInfo.getHeader().getSys())
                .setExtInfo(jsonExtend)
                .setRegion(AuthInfo.getHeader().getRegion())
                .build();

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function BindThirdUserByUid on the same ThirdloginObj that third-party login uses.
        RequestParam reqParam = new RequestParam("", "UdbApp.ThirdloginServer.ThirdloginObj", "BindThirdUserByUid", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "bindThirdUserByUid";
                    repRes.mUserInfo = token;
                    ThirdloginRsp rsp = ThirdloginRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    // The same string comparison with "0" as in innerThirdLogin.
                    if (rsp.getRescode().equals("0")) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;
                        ThirdInfo info = new ThirdInfo();
                        // An empty data string is allowed: the caller then gets a ThirdInfo with
                        // default fields. innerThirdLogin, by contrast, always parses the data.
                        if (!TextUtils.isEmpty(rsp.getData())) {
                            ThirdInfoUtils.unPack(new JSONObject(rsp.getData()), info);
                        }
                        // Binding saves no credential through AuthInfo. checkAntiCode still runs
                        // with whatever uid was unpacked, which is the default when data was
                        // empty.
                        callback.onSuccess(reqId, info);
                        AntiHelper.checkAntiCode(info.mUid);
                    } else {
                        int codeEx = CodeUtils.parseCode(rsp.getRescode(), parseIntErrorCode);
                        repRes.mErrType = 5;
                        repRes.mErrCode = codeEx;
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getMessage();
                        LoginLog.i("bind third token fail,chanel=" + channel + ",oid=" + openId + ",reqId=" + reqId +
                                ",thidAuthSrvCode:" + rsp.getRescode() + ", thirdAuthSrvDesc:" + rsp.getMessage());
                        callback.onFail(reqId, 4, codeEx, rsp.getMessage(), rsp.getStoken());
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException | NumberFormatException | JSONException e) {
                    LoginLog.i("bind third token call fail,chanel=" + channel + ",oid=" + openId + ",reqId=" + reqId +
                            ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, CERROR, e.getMessage(), "");
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "bindThirdUserByUid";
                repRes.mSucceed = 2;
                repRes.mUserInfo = token;
                LoginLog.i("bind third token for service fail,reqId= " + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode), "");
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode), "");
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    @Override
    public int creditLogin(long yyuid, ICreditLoginCallback callback) {
        // Looks up the stored credential for the uid, saved by an earlier successful login, and
        // delegates to the two-argument form.
        return creditLogin(yyuid, AuthInfo.getCredit(yyuid), callback);
    }

    @Override
    public int creditLogin(final long yyuid, String credit, final ICreditLoginCallback callback) {
        // A zero uid or an empty credit string is rejected without an RPC, but the failure is
        // delivered later instead of on the caller's thread.
        if (yyuid == 0 || credit.isEmpty()) {
            LoginLog.i("creditLogin uid is 0, or credit is empty");
            // The reqId given to onFail is the current time cut down to an int, which can be
            // negative. It differs from the EREQUEST the method returns, so callers cannot match
            // the two.
            final int reqId = (int) System.currentTimeMillis();
            // Posting to the main handler means onFail always arrives after creditLogin has
            // returned, and on the main thread.
            sMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    // Both operands are the same variable, so the reported round-trip time is 0
                    // for this local rejection.
                    repRes.mRtt = (eTime - eTime);
                    repRes.mEventType = "creditLogin";
                    repRes.mUserInfo = String.valueOf(yyuid);
                    repRes.mErrType = 4;
                    // Code -11 with its AuthSdkErrorCode description goes both to the report
                    // (error type 4, mSucceed 1) and to the caller as category 3.
                    repRes.mErrCode = -11;
                    repRes.mSucceed = 1;
                    repRes.mErrDesc = ResCodeDef.AuthSdkErrorCode.desc(-11);
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    // No RPC was made, so the trace id is a timestamp string.
                    repRes.mTraceId = String.valueOf(System.currentTimeMillis());
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                    callback.onFail(reqId, 3, -11, ResCodeDef.AuthSdkErrorCode.desc(-11));
                }
            });
            return EREQUEST;
        }

        final String tag = TAG;
        CreditLoginReq req = CreditLoginReq.newBuilder()
                .setUser(String.valueOf(yyuid))
                .setCredit(credit)
                .setPrheader(AuthInfo.getHeader())
                .build();
        LoginLog.printSep(tag, "creditLogin");
        LoginLog.start(tag, "creditLogin", "creditLogin yyuid: " + yyuid);

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function LoginByCredit on UdbApp.LoginServer.LoginObj, using the five-second retry list.
        RequestParam reqParam = new RequestParam("", "UdbApp.LoginServer.LoginObj", "LoginByCredit", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {

            @Override
            public void onSuccess(int reqId, final String traceId, final ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "creditLogin";
                    repRes.mUserInfo = String.valueOf(yyuid);
                    byte[] response = responseParam.mResponseData;
                    CreditLoginRsp rsp = CreditLoginRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    // Credit login is judged against Errcode.SUCCESS; any other errcode, including
                    // NEXT_VER, is a plain category 4 failure with no verification step.
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;
                        YYInfo info = new YYInfo();
                        UserInfoUtils.unPack(rsp.getUserData(), info);
                        info.mTS = rsp.getServerTime();
                        // A credit login always marks the user as not new, whatever the server
                        // sends.
                        info.mIsNewUser = false;
                        info.mUrl = rsp.getUrl();
                        // Saves the uid, credit and server time in milliseconds returned by the
                        // server, for later credit logins.
                        AuthInfo.saveAuth(info.mUid, info.mCredit, info.mTS * 1000L);
                        LoginLog.success(tag, "creditLogin", "creditLogin success,uid=" + yyuid + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "creditLogin");
                        callback.onSuccess(reqId, info);
                        AntiHelper.checkAntiCode(info.mUid);
                    } else {
                        repRes.mErrType = 5;
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getDescription();
                        LoginLog.fail(tag, "creditLogin", "creditLogin fail,uid=" + yyuid + ",reqId=" + reqId + ",authSrvCode:"
                                + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "creditLogin");
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }

                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    // Unlike the other methods, credit login sends its Hiido report only while
                    // NetworkUtil says the network is connected, on both the success and failure
                    // paths.
                    if (NetworkUtil.isNetworkConnected()) {
                        HiidoReport.getInstance().report2Hido(repRes);
                        HiidoReport.getInstance().report2Metric(repRes);
                    }
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.fail(tag, "creditLogin", "creditLogin fail,uid=" + yyuid + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    LoginLog.printSep(tag, "creditLogin");
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "creditLogin";
                repRes.mSucceed = 2;
                repRes.mUserInfo = String.valueOf(yyuid);
                LoginLog.fail(tag, "creditLogin", "creditLogin fail,uid=" + yyuid + ",reqId=" + reqId +
                        ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:"
                        + svcEx.getMessage());
                if (IpUtils.getIPAddress(appContext).isIPv6) {
                    LoginLog.fail(tag, "creditLogin", "TYPE_MOBILE,ipv6");
                }
                LoginLog.printSep(tag, "creditLogin");
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                // The same connectivity check keeps transport failures from being reported while
                // offline.
                if (NetworkUtil.isNetworkConnected()) {
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                }
            }
        });
    }

    @Override
    public  byte[] getAcrossBusinessAcessOtpToken(long oppBusinessAppId, String tokenTs) {
        // This method, getOtp(long, String) and getBusinessOtpToken(long) all forward to
        // AuthInfo.getOtp with an app id; they differ only in the tokenTs passed.
        return AuthInfo.getOtp(oppBusinessAppId, tokenTs);
    }

    @Override
    public  byte[] getAcrossBusinessAcessOtpToken(String tokenTs) {
        return AuthInfo.getOtp(tokenTs);
    }

    @Override
    public  byte[] getBusinessOtpToken() {
        // Passes an empty tokenTs, which gives the same result as getOtp("").
        return AuthInfo.getOtp("");
    }

    @Override
    public  byte[] getBusinessOtpToken(long oppBusinessAppId) {
        return AuthInfo.getOtp(oppBusinessAppId, "");
    }

    @Override
    public int getEmailVerifyCode(String email, String emailType, int busiType, String dynCode,
            String sessionId, IGetCodeCallback callback) {
        // An empty email fails synchronously. Otherwise GetEmailVerifyCodeRPC does the work and
        // receives isSdkAccomplish as it stands now.
        if (TextUtils.isEmpty(email)) {
            LoginLog.i("getEmailVerifyCode email is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "email is empty");
            return EREQUEST;
        }
        GetEmailVerifyCodeRPC rpc = new GetEmailVerifyCodeRPC(appContext, email, emailType, busiType,
                dynCode, sessionId, isSdkAccomplish, callback);
        return rpc.run();
    }

    @Override
    public  byte[] getOtp(long oppBusinessAppId, String tokenTs) {
        return AuthInfo.getOtp(oppBusinessAppId, tokenTs);
    }

    @Override
    public  byte[] getOtp(String tokenTs) {
        return AuthInfo.getOtp(tokenTs);
    }

    @Override
    public RiskManager getRisk() {
        // null if init has not run.
        return this.mRiskManager;
    }

    @Override
    public  byte[] getServiceToken() {
        // Both getServiceToken overloads forward to AuthInfo.getServiceOtp, one with the other
        // app's id.
        return AuthInfo.getServiceOtp();
    }

    @Override
    public  byte[] getServiceToken(long oppBusinessAppId) {
        return AuthInfo.getServiceOtp(oppBusinessAppId);
    }

    @Override
    public int getSms(String phoneNum, final String type, final String len, String dynCode,
            final IGetCodeCallback callback) {
        // Only the phone number is required; the other arguments are replaced by defaults when
        // missing.
        if (TextUtils.isEmpty(phoneNum)) {
            LoginLog.i("getSms phone is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "phone is null or empty");
            return EREQUEST;
        }

        EventReporter.report("getSms", phoneNum);

        final String phoNo = phoneNum;
        // Defaults: a null or empty type becomes "0", a null or empty len becomes "6", and a null
        // dynCode becomes "". For example getSms(p, null, "", null, cb) sends type "0", length "6"
        // and dyn code "".
        final String smsType = (type == null || type.isEmpty() ? "0" : type);
        final String smsLength = (len == null || len.length() == 0 ? "6" : len);
        final String dynStoken = (dynCode == null ? "" : dynCode);
        SendSmsReq req = SendSmsReq.newBuilder()
                .setUser(phoNo)
                .setSmsType(smsType)
                .setPrheader(AuthInfo.getHeader())
                .setCodelength(smsLength)
                .setDynCode(dynStoken)
                .setSessiondata(sSessionData == null ? "" : sSessionData)
                .build();

        final String tag = TAG;
        LoginLog.printSep(tag, "getSms");
        // The whole request, including the phone number and session token, is logged through
        // toString.
        LoginLog.start(tag, "getSms", "getSms: " + req.toString());

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function LoginSendSms on LoginObj, with the ten-second retry list.
        RequestParam reqParam = new RequestParam("", "UdbApp.LoginServer.LoginObj", "LoginSendSms", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy10s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "SendSmsReq";
                    repRes.mUserInfo = phoNo;
                    SendSmsRsp rsp = SendSmsRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        // A successful send stores the returned session token for the smsLogin
                        // that normally follows.
                        sSessionData = rsp.getSessiondata();

                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;

                        LoginLog.success(tag, "getSms", "getSms success,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "getSms");
                        callback.onSuccess(reqId);
                    } else if (rsp.getErrcode() == Errcode.NEXT_VER) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;

                        NextVerify nextVerify = new NextVerify();
                        nextVerify.mDynVer = rsp.getDynVer();
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "getSms", "getSms fail,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "getSms");
                        // With isSdkAccomplish false, the caller gets onNext with the dynamic
                        // verification data. Otherwise VerifyFlowLoginHelper runs the verification
                        // and receives type and len as passed in (possibly null), not the
                        // defaulted values.
                        if (!isSdkAccomplish) {
                            callback.onNext(reqId, rsp.getErrcodeValue(), rsp.getDescription(), nextVerify);
                        } else {
                            VerifyFlowLoginHelper.getSms(sInstance, appContext, reqId, nextVerify, rsp, phoNo, type, len, callback);
                        }
                    } else if (rsp.getErrcode() == Errcode.VCODE_ERR) {
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mErrType = 5;
                        repRes.mSucceed = 2;

                        NextVerify nextVerify = new NextVerify();
                        nextVerify.mDynVer = rsp.getDynVer();
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "getSms", "getSms fail,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "getSms");
                        if (!isSdkAccomplish) {
                            callback.onNext(reqId, rsp.getErrcodeValue(), rsp.getDescription(), nextVerify);
                        } else {
                            VerifyFlowLoginHelper.getSms(sInstance, appContext, reqId, nextVerify, rsp, phoNo, type, len, callback);
                        }
                    } else {
                        // Even a plain failure replaces the session token with the one in the
                        // response.
                        sSessionData = rsp.getSessiondata();

                        repRes.mErrType = 5;
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getDescription();
                        LoginLog.fail(tag, "getSms", "getSms fail,phoNo=" + phoNo + ",reqId=" + reqId + ",authSrvCode:"
                                + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "getSms");
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.fail(tag, "getSms", "getSms fail,phoNo=" + phoNo + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    LoginLog.printSep(tag, "getSms");
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "SendSmsReq";
                repRes.mSucceed = 2;
                repRes.mUserInfo = phoNo;
                LoginLog.fail(tag, "getSms", "getSms fail,phoNo=" + phoNo + ",reqId=" + reqId + ",svcSdkCode:"
                        + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (IpUtils.getIPAddress(appContext).isIPv6) {
                    LoginLog.fail(tag, "getSms", "TYPE_MOBILE,ipv6");
                }
                LoginLog.printSep(tag, "getSms");
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

  @Override
    public int getSmsWithBusiType(final String phoneNumber, String type, String len, int busiType,
            String dynCode, String sessionId, IGetCodeCallback callback) {
        // Only the phone number is checked here; GetSmsWithBusiTypeRPC handles defaults and the
        // rest of the flow, and receives the current isSdkAccomplish value.
        if (TextUtils.isEmpty(phoneNumber)) {
            LoginLog.i("getSmsWithBusiType phone is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "phone is empty");
            return EREQUEST;
        }
        EventReporter.report("getSmsWithBusiType", phoneNumber);
        GetSmsWithBusiTypeRPC rpc = new GetSmsWithBusiTypeRPC(appContext, phoneNumber, type, len,
                busiType, dynCode, sessionId, isSdkAccomplish, callback);
        return rpc.run();
    }

    public void isSdkAccomplish(boolean isSdkAccomplish) {
        // An instance method, but it writes the static flag, so it changes the behaviour of every
        // later request in the process.
        AuthCore.isSdkAccomplish = isSdkAccomplish;
    }

    @Override
    public  void logout(boolean clearAll) {
        // The LoginLog state is cleared before AuthInfo drops the login state; clearAll is passed
        // through to AuthInfo unchanged.
        LoginLog.clear();
        AuthInfo.logout(clearAll);
    }

    @Override
    public int modifyPwdByVerifyCode(String account, String verifyCode, String pwd,
            String emailType, String dynCode, IBaseCallBack callback) {
        if (TextUtils.isEmpty(account)) {
            LoginLog.i("modifyPwdByVerifyCode account is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "account is empty");
            return EREQUEST;
        }
        // Unlike smsModifyPwd, this path goes through ModifyPwdByVerifyCodeRPC and starts with
        // execute() instead of run().
        ModifyPwdByVerifyCodeRPC rpc = new ModifyPwdByVerifyCodeRPC(account, verifyCode, pwd,
                emailType, dynCode, callback);
        return rpc.execute();
    }

    @Override
    public int passwordLogin(String account, String passwd, String dynCode,
                                     final IPasswordLoginCallback callback) {
        // The short form does not ask for phone binding and hashes the password before sending.
        return passwordLogin(account, passwd, dynCode, false, true, callback);
    }

    @Override
    public int passwordLogin(final String account, final String passwd, String dynCode,
            final boolean bindMobile, final boolean needEncryptPwd, final IPasswordLoginCallback callback) {
        if (TextUtils.isEmpty(account)) {
            LoginLog.i("passwordLogin account is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "account is empty");
            return EREQUEST;
        }

        // A fresh header builder is taken per call, so the bind_mobile extmap entry added below
        // affects only this request.
        ProtoHeader.Builder header = AuthInfo.getHeaderBuilder();
        //加上绑定手机的表示
        if (bindMobile) {
            header.putExtmap("bind_mobile", "true");
        }

        PwdLoginReq req = PwdLoginReq.newBuilder()
                .setUser(account)
                .setPassword((needEncryptPwd ? YYLoginliteUtils.getPasswdSha1(passwd) : passwd))
                .setPrheader(header.build())
                .setDynCode(dynCode == null ? "" : dynCode)
                .setSessiondata(sSessionData == null ? "" : sSessionData)
                .build();

        final String tag = TAG;
        LoginLog.printSep(tag, "passwordLogin");
        LoginLog.start(tag, "passwordLogin", "passwordLogin account: " + account);

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function LoginByPwd on LoginObj, with the five-second retry list.
        RequestParam reqParam = new RequestParam("", "UdbApp.LoginServer.LoginObj", "LoginByPwd", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy5s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "passwordLogin";
                    repRes.mUserInfo = account;
                    PwdLoginRsp rsp = PwdLoginRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;
                        YYInfo info = new YYInfo();
                        UserInfoUtils.unPack(rsp.getUserData(), info);
                        info.mTS = rsp.getServerTime();
                        info.mUrl = rsp.getUrl();
                        // Like smsLogin and third-party login, a successful password login stores
                        // the credential that creditLogin(uid) later reads.
                        AuthInfo.saveAuth(info.mUid, info.mCredit, info.mTS * 1000L);
                        LoginLog.success(tag, "passwordLogin", "passwordLogin success,acc=" + account + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "passwordLogin");
                        callback.onSuccess(reqId, info);
                        AntiHelper.checkAntiCode(info.mUid);
                    } else if (rsp.getErrcode() == Errcode.NEXT_VER) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;

                        NextVerify nextVerify = new NextVerify();
                        nextVerify.mDynVer = rsp.getDynVer();
                        // On NEXT_VER the session token from the response is kept so the follow-up
                        // attempt carries it.
                        sSessionData = rsp.getSessiondata();
                        // The server's dyn_ver_type extmap entry chooses the verification kind; a
                        // missing or empty entry counts as "js".
                        String dynType = rsp.getExtmapMap().get("dyn_ver_type");
                        if (dynType == null || dynType.isEmpty()) {
                            dynType = "js";
                        }
                        LoginLog.fail(tag, "passwordLogin", "passwordLogin need NextVerify,acc=" + account +
                                ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + " dynType =" + dynType + ", authSrvDesc:" +
                                rsp.getDescription());
                        LoginLog.printSep(tag, "passwordLogin");
                        if (!isSdkAccomplish) {
                            callback.onNext(reqId, rsp.getErrcodeValue(), rsp.getDescription(), nextVerify);
                        } else {
                            // In SDK-handled mode, "url" opens the bind-phone flow with the system
                            // language; any other type goes to VerifyFlowLoginHelper, which gets
                            // the original password and the bindMobile and needEncryptPwd flags so
                            // it can resend the login.
                            if (dynType.equals("url")) {
                                String lang = LocaleUtils.getSystemLanguage();
                                BindPhoneLoginHelper.toPasswordLoginBindActivity(sInstance, appContext, reqId,
                                        lang, rsp, callback);
                            } else {
                                VerifyFlowLoginHelper.passwordLogin(sInstance, appContext, reqId, rsp, nextVerify,
                                        account, passwd, bindMobile, needEncryptPwd, callback);
                            }
                        }
                    } else if (rsp.getErrcode() == Errcode.VCODE_ERR) {
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mErrType = 5;
                        repRes.mSucceed = 2;

                        NextVerify nextVerify = new NextVerify();
                        nextVerify.mDynVer = rsp.getDynVer();
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "passwordLogin", "passwordLogin NextVerify fail,acc=" + account + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "passwordLogin");
                        // VCODE_ERR always goes to VerifyFlowLoginHelper in SDK-handled mode,
                        // whatever the dyn_ver_type.
                        if (!isSdkAccomplish) {
                            callback.onNext(reqId, rsp.getErrcodeValue(), rsp.getDescription(), nextVerify);
                        } else {
                            VerifyFlowLoginHelper.passwordLogin(sInstance, appContext, reqId, rsp, nextVerify, account, passwd, bindMobile, needEncryptPwd, callback);
                        }
                    } else {
                        repRes.mErrType = 5;
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getDescription();
                        // A plain failure also replaces the session token.
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "passwordLogin", "passwordLogin fail,acc=" + account + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "passwordLogin");
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.fail(tag, "passwordLogin", "passwordLogin fail,acc=" + account +
                            ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    LoginLog.printSep(tag, "passwordLogin");
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "passwordLogin";
                repRes.mSucceed = 2;
                repRes.mUserInfo = account;
                LoginLog.fail(tag, "passwordLogin", "passwordLogin fail,acc=" + account + ",reqId=" + reqId +
                        ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // The IPv6 check only adds a log line before the SDK/server split below.
                if (IpUtils.getIPAddress(appContext).isIPv6) {
                    LoginLog.fail(tag, "passwordLogin", "TYPE_MOBILE,ipv6");
                }
                LoginLog.printSep(tag, "passwordLogin");
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    @Override
    public int qrAuthCancel(final long yyuid, String qrcodeId, final IQrCancelCallback callback) {
        // No input check, no event report and no Hiido report here; the QR methods only log and
        // call back.
        QrCancelReq req = QrCancelReq.newBuilder()
                .setUser(String.valueOf(yyuid))
                .setQrcodeId(qrcodeId)
                .setPrheader(AuthInfo.getHeader())
                .build();

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function QrCancel on UdbApp.QrServer.QrObj; no "retrystrategy" is set, so the RPC
        // layer's default applies.
        RequestParam reqParam = new RequestParam("", "UdbApp.QrServer.QrObj", "QrCancel", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    QrCancelRsp rsp = QrCancelRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    LoginLog.i("qr auth cancel success,uid=" + yyuid + ",reqId=" + reqId +
                            ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        callback.onSuccess(reqId);
                    } else {
                        // A server refusal is category 4 with the server errcode, as in the login
                        // methods.
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("qr auth cancel fail,uid=" + yyuid + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                LoginLog.i("qr auth cancel for service fail,uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
            }
        });
    }

    @Override
    public int qrAuthConfirm(final long yyuid, final String qrcodeId, final IQrConfirmCallback callback) {
        // The OTP comes from AuthInfo.getOtp with an empty tokenTs and is sent as a String decoded
        // with the platform default charset, the same as in bindMobilePhone.
        byte[] otp = AuthInfo.getOtp("");
        QrConfirmReq req = QrConfirmReq.newBuilder()
                .setUser(String.valueOf(yyuid))
                .setQrcodeId(qrcodeId)
                .setOtp(new String(otp))
                .setPrheader(AuthInfo.getHeader())
                .build();

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function QrConfirm on QrObj.
        RequestParam reqParam = new RequestParam("", "UdbApp.QrServer.QrObj", "QrConfirm", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    QrConfirmRsp rsp = QrConfirmRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    LoginLog.i("qr auth confirm success,uid=" + yyuid + ",reqId=" + reqId +
                            ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        callback.onSuccess(reqId);
                    } else {
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("qr auth confirm fail,uid=" + yyuid + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                LoginLog.i("qr auth confirm for service fail,uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
            }
        });
    }

    @Override
    public int qrScan(final long yyuid, String qrcodeId, final IQrScanCallback callback) {
        QrScanReq req = QrScanReq.newBuilder()
                .setUser(String.valueOf(yyuid))
                .setQrcodeId(qrcodeId)
                .setPrheader(AuthInfo.getHeader())
                .build();

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function QrScan on QrObj. On success the server's app info is passed to onSuccess as it
        // is.
        RequestParam reqParam = new RequestParam("", "UdbApp.QrServer.QrObj", "QrScan", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    QrScanRsp rsp = QrScanRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    LoginLog.i("qr scan success,uid=" + yyuid + ",reqId=" + reqId +
                            ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        callback.onSuccess(reqId, rsp.getAppinfo());
                    } else {
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("qr scan fail,uid=" + yyuid + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                LoginLog.i("qr scan for service fail,uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode +
                        ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (svcSdkCode != 1) {
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
            }
        });
    }

    @Override
    public int quickBindLogin(String userPhoneNumber, String smsCode, String password, String channel, String openId,
            String token, String data, Map<String, String> extMap, IThirdLoginCallback callback) {
        // QuickBindLogin is a shared singleton; this class only passes the application context and
        // the arguments through.
        return QuickBindLogin.INSTANCE.doRequest(appContext, userPhoneNumber, smsCode, password, channel, openId,
                token, data, extMap, callback);
    }

    @Override
    public int quickBindMobile(String userPhoneNumber, long uid, String smsCode, String password, String channel,
            String openId, String token, String data, Map<String, String> map, IBaseCallBack callback) {
        // A new QuickBindMobile is built for each call and run by execute(), which returns the id
        // given back to the caller.
        return new QuickBindMobile(userPhoneNumber, uid, smsCode, password, channel, openId, token, data, map,
                callback).execute();
    }

    @Override
    public int registerByPassport(String passport, String passwd, String email, String mobile,
            String sessionData, IPassportRegisterCallback callback) {
        // Only the passport is checked here; the RPC helper receives the application context and
        // the current isSdkAccomplish value.
        if (TextUtils.isEmpty(passport)) {
            LoginLog.i("registerByPassport passport is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "passport is empty");
            return EREQUEST;
        }
        RegisterByPassport rpc = new RegisterByPassport(appContext, passport, passwd, email, mobile, sessionData, isSdkAccomplish, callback);
        return rpc.execute();
    }

    @Override
    public int registerByVerifyCode(String account, String verifyCode, String pwd,
            String emailType, IAuthInfoCallBack callback) {
        // An empty account fails synchronously; the rest is left to RegisterByVerifyCodeRPC.
        if (TextUtils.isEmpty(account)) {
            LoginLog.i("registerByVerifyCode account is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "account is empty");
            return EREQUEST;
        }
        RegisterByVerifyCodeRPC rpc = new RegisterByVerifyCodeRPC(account, verifyCode, pwd, emailType, callback);
        return rpc.execute();
    }

    /**
     * 补充设置AuthConfig
     * @param config
     */
    public void setAuthConfig(AuthConfig config) {
        // A null config is ignored. Only isSdkAccomplish and the risk switch are reapplied;
        // isVerifyViewEnable and the overseas flag are read only in init.
        if (config != null) {
            isSdkAccomplish = config.isSdkAccomplish();
            AuthInfo.setEnableRisk(config.isEnableRisk());
        }
    }

    /**
     * 设置扩展参数
     * @param map
     */
    public void setExtMap(Map<String, String> map) {
        // Updates both copies: this field feeds the third-party login ext JSON and AuthInfo gets
        // its own reference.
        this.map = map;
        AuthInfo.setExtMap(map);
    }

    /**
     * 设置Hiido统计接口
     * @param api
     */
    @Override
    public void setHiidoMetricsApi(ILoginliteListener.ILoginliteHiidoMetricsStatisApi api) {
        // Only forwards the API to HiidoReport's singleton.
        HiidoReport.getInstance().setHiidoMetricsStatisApi(api);
    }

    @Override
    public int smsLogin(String userPhoneNumber, String smsCode, String dynCode, final ISmsLoginCallback callback) {
        if (TextUtils.isEmpty(userPhoneNumber)) {
            LoginLog.i("smsLogin phone is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "phone is empty");
            return EREQUEST;
        }

        // The SMS code must be non-empty, so a login cannot be sent without the code from getSms.
        if (TextUtils.isEmpty(smsCode)) {
            LoginLog.i("smsLogin smsCode is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "smsCode is empty");
            return EREQUEST;
        }

        EventReporter.report("smsLogin", userPhoneNumber);

        final String phoNo = userPhoneNumber;
        // dynCode carries the result of an earlier verification step; null is sent as "".
        final String dynStoken = (dynCode == null ? "" : dynCode);
        SmsLoginReq req = SmsLoginReq.newBuilder()
                .setUser(phoNo)
                .setSmscode(smsCode)
                .setPrheader(AuthInfo.getHeader())
                .setDynCode(dynStoken)
                .setSessiondata(sSessionData == null ? "" : sSessionData)
                .build();

        final String tag = TAG;
        LoginLog.printSep(tag, "smsLogin");
        LoginLog.start(tag, "smsLogin", "smsLogin phone: " + phoNo);
        // A non-empty dynCode means this is the retry after a verification step, so it is logged
        // as such.
        if (!TextUtils.isEmpty(dynCode)) {
            LoginLog.i("smsLogin二次验证成功");
        }
        if (TextUtils.isEmpty(smsCode)) {
            LoginLog.i("smsLoginlack of sms code");
        }

        Map<String, String> extend = new HashMap<>();
        String regionSet = AuthInfo.getRegionSet();
        if (regionSet != null) {
            extend.put(AuthInfo.getRegionSetKey(), regionSet);
        }
        // Function LoginBySms on LoginObj, with the ten-second retry list like getSms.
        RequestParam reqParam = new RequestParam("", "UdbApp.LoginServer.LoginObj", "LoginBySms", req.toByteArray(), "", extend, null, null);
        Bundle buinessData = new Bundle();
        buinessData.putBoolean("neverbind", true);
        buinessData.putIntegerArrayList("retrystrategy", sBRetryStrategy10s);
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(reqParam, buinessData, null, new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
            @Override
            public void onSuccess(int reqId, String traceId, ResponseParam responseParam) {
                try {
                    long eTime = System.currentTimeMillis();
                    CReportResponse repRes = new CReportResponse();
                    repRes.mRtt = (eTime - bTime);
                    repRes.mEventType = "smsLogin";
                    repRes.mUserInfo = phoNo;
                    SmsLoginRsp rsp = SmsLoginRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    if (rsp.getErrcode() == Errcode.SUCCESS) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;
                        YYInfo info = new YYInfo();
                        UserInfoUtils.unPack(rsp.getUserData(), info);
                        info.mTS = rsp.getServerTime();
                        // Only an isnewuser value of exactly 1 marks the user as new.
                        info.mIsNewUser = rsp.getIsnewuser() == 1;
                        info.mUrl = rsp.getUrl();
                        // Stores the credential in the same way as passwordLogin, for later credit
                        // logins.
                        AuthInfo.saveAuth(info.mUid, info.mCredit, info.mTS * 1000L);
                        LoginLog.success(tag, "smsLogin", "smsLogin success,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "smsLogin");
                        callback.onSuccess(reqId, info);
                        AntiHelper.checkAntiCode(info.mUid);
                    } else if (rsp.getErrcode() == Errcode.NEXT_VER) {
                        repRes.mErrCode = 0;
                        repRes.mErrType = 0;
                        repRes.mSucceed = 0;

                        NextVerify nextVerify = new NextVerify();
                        nextVerify.mDynVer = rsp.getDynVer();
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "smsLogin", "smsLogin need NextVerify,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "smsLogin");
                        // The same onNext-or-helper choice as passwordLogin, but the helper
                        // receives the phone number and SMS code needed to resend this login.
                        if (!isSdkAccomplish) {
                            callback.onNext(reqId, rsp.getErrcodeValue(), rsp.getDescription(), nextVerify);
                        } else {
                            VerifyFlowLoginHelper.smsLogin(sInstance, appContext, reqId, rsp, nextVerify, phoNo, smsCode, callback);
                        }
                    } else if (rsp.getErrcode() == Errcode.VCODE_ERR) {
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mErrType = 5;
                        repRes.mSucceed = 2;

                        NextVerify nextVerify = new NextVerify();
                        nextVerify.mDynVer = rsp.getDynVer();
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "smsLogin", "smsLogin NextVerify fail,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "smsLogin");
                        if (!isSdkAccomplish) {
                            callback.onNext(reqId, rsp.getErrcodeValue(), rsp.getDescription(), nextVerify);
                        } else {
                            VerifyFlowLoginHelper.smsLogin(sInstance, appContext, reqId, rsp, nextVerify, phoNo, smsCode, callback);
                        }
                    } else {
                        repRes.mErrType = 5;
                        repRes.mErrCode = rsp.getErrcodeValue();
                        repRes.mSucceed = 2;
                        repRes.mErrDesc = rsp.getDescription();
                        // Plain failures also replace the session token.
                        sSessionData = rsp.getSessiondata();
                        LoginLog.fail(tag, "smsLogin", "smsLogin fail,phoNo=" + phoNo + ",reqId=" + reqId +
                                ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());
                        LoginLog.printSep(tag, "smsLogin");
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    repRes.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(repRes);
                    HiidoReport.getInstance().report2Metric(repRes);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.fail(tag, "smsLogin", "smsLogin fail,phoNo=" + phoNo + ",reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                    LoginLog.printSep(tag, "smsLogin");
                    callback.onFail(reqId, 3, CERROR, e.getMessage());
                }
            }

            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                CReportResponse repRes = new CReportResponse();
                repRes.mRtt = (eTime - bTime);
                repRes.mEventType = "smsLogin";
                repRes.mSucceed = 2;
                repRes.mUserInfo = phoNo;
                LoginLog.fail(tag, "smsLogin", "smsLogin fail,phoNo=" + phoNo + ",reqId=" + reqId +
                        ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                if (IpUtils.getIPAddress(appContext).isIPv6) {
                    LoginLog.fail(tag, "smsLogin", "TYPE_MOBILE,ipv6");
                }
                LoginLog.printSep(tag, "smsLogin");
                if (svcSdkCode != 1) {
                    repRes.mErrType = 1;
                    repRes.mErrCode = svcSdkCode;
                    repRes.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqId, 0, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    repRes.mErrType = 2;
                    repRes.mErrCode = svcSrvCode;
                    repRes.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                repRes.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                repRes.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(repRes);
                HiidoReport.getInstance().report2Metric(repRes);
            }
        });
    }

    @Override
    @Deprecated
    public int thirdLogin(String channel, final String token, int tokenType, final String openId, String authUrl, String jsonExtend, final IThirdLoginCallback callback) {
        // An empty channel fails synchronously with TERROR and an empty stoken.
        if (TextUtils.isEmpty(channel)) {
            LoginLog.i("thirdLogin channel is null or empty");
            callback.onFail(EREQUEST, 3, TERROR, "channel is empty", "");
            return EREQUEST;
        }

        // The binding choice comes from the config's isVerifyViewEnable read at init, and the
        // language is "".
        return innerThirdLogin(channel, token, tokenType, openId, authUrl, jsonExtend, isVerifyViewEnable, "", callback);
    }

    @Override
    public int thirdLogin(String channel, final String token, int tokenType, final String openId, String authUrl, String jsonExtend, final boolean bindMobile, final IThirdLoginCallback callback) {
        if (TextUtils.isEmpty(channel)) {
            LoginLog.i("thirdLogin channel is null or empty");
            callback.onFail(EREQUEST, 3, TERROR, "channel is empty", "");
            return EREQUEST;
        }

        // The caller's bindMobile decides whether a failed login goes to BindPhoneLoginHelper; the
        // language is "".
        return innerThirdLogin(channel, token, tokenType, openId, authUrl, jsonExtend, bindMobile, "", callback);
    }

    @Override
    public int thirdLoginWithBindPhone(String channel, final String token, int tokenType, final String openId, String authUrl, final String lang, final IThirdLoginCallback callback) {
        if (TextUtils.isEmpty(channel)) {
            LoginLog.i("thirdLoginWithBindPhone channel is null or empty");
            callback.onFail(EREQUEST, 3, TERROR, "channel is empty", "");
            return EREQUEST;
        }

        // Replaces any caller ext JSON with bind_mobile "true", which innerThirdLogin still merges
        // with app_ver and the extension map, and always turns on the bind-phone flow with the
        // given language.
        return innerThirdLogin(channel, token, tokenType, openId, authUrl, "{\"bind_mobile\":\"true\"}", true, lang, callback);
    }

    @Override
    public int verifyEmailCode(String email, String emailType, int busiType, String dynCode,
            String sessionId, IBaseCallBack callback) {
        // Only the email is checked here; VerifyEmailCodeRPC does the rest and starts with
        // execute().
        if (TextUtils.isEmpty(email)) {
            LoginLog.i("verifyEmailCode email is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "email is empty");
            return EREQUEST;
        }
        VerifyEmailCodeRPC rpc = new VerifyEmailCodeRPC(email, emailType, busiType,
                dynCode, sessionId, callback);
        return rpc.execute();
    }

    @Override
    public int verifySmsCode(String phoneNumber, String smsCode, int busiType, String dynCode,
            String sessionId, IBaseCallBack callback) {
        // Only the phone number is checked here, and the event is reported before VerifySmsCodeRPC
        // runs.
        if (TextUtils.isEmpty(phoneNumber)) {
            LoginLog.i("verifySmsCode phone is null or empty");
            callback.onFail(EREQUEST, 3, CERROR, "phone is empty");
            return EREQUEST;
        }
        EventReporter.report("verifySmsCode", phoneNumber);
        VerifySmsCodeRPC rpc = new VerifySmsCodeRPC(phoneNumber, smsCode, busiType, dynCode,
                sessionId, callback);
        return rpc.run();
    }
    /**
     *
     * 业务自定义log接口
     * 参照ILog
     */

    public static class LogWrapper {
        /**
         * A separate static from AuthCore.sLog; the constructor writes it, so building any
         * LogWrapper replaces the logger for all of them.
         */
        private static ILog sLog;

        /**
         * Stores the given logger in the static field, even when it is null.
         */
        LogWrapper(ILog log) {
            sLog = log;
        }
        /**
         * Drops the message when no logger is set, so logging before init or with a null ILog does
         * nothing.
         */
        public static synchronized void i(String tag, String text) {
            if (sLog != null) {
                sLog.i(tag, text);
            }
        }
    }


}
