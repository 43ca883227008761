/*
 * Sends a passport-plus-mobile registration request to the register service through
 * YYServiceCore.rpcCall and turns the reply into calls on an IPassportRegisterCallback. The
 * constructor stores every input. execute() packs those inputs into a RegisterByCodeReq, fires the
 * RPC with a retry list and returns rpcCall's int at once, and its anonymous callback later
 * decodes the RegisterByCodeRsp. A success reply saves the credential through AuthInfo and calls
 * onSuccess. checkNextVerify takes the two verification replies, either running a JS check that
 * re-enters registration through AuthCore or handing a NextVerify to onNext, and anything else
 * goes to onFail. Each transport failure, and each reply handled without an exception, is also
 * sent as a CReportResponse to HiidoReport.
 */
package com.yy.platform.loginlite;

import android.content.Context;
import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.nextverify.NextVerifyHelper;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.RegisterByCodeReq;
import com.yy.platform.loginlite.proto.RegisterByCodeRsp;
import com.yy.platform.loginlite.utils.UserInfoUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/******************************************************************
 *
 *  @Description:业务层面通过外部账号注册接口
 *
 ******************************************************************/
public class RegisterByPassport {
    /**
     * Gets onSuccess, onFail or onNext. In the JS verification path it is passed on to the retried
     * AuthCore registration, so the same object also hears the second attempt's result.
     */
    private IPassportRegisterCallback callback;
    /**
     * Used only as the Context that checkNextVerify passes to NextVerifyHelper.requestJsVerify.
     */
    private Context appContext;
    private String passport;
    private String account;
    private String verifyCode;
    private String password;
    private String dynCode;
    /**
     * When true, checkNextVerify runs the JS check in the SDK instead of returning the NextVerify
     * to the caller. For CERR_NEXT_VER this also needs dyn_ver_type not to be url.
     */
    boolean isSdkAccomplish = false; //二次验证是否由sdk完成

    /**
     * Stores inputs without checks. passport, account and verifyCode reach generated protobuf
     * setters in execute, and those setters reject null, while a null password or dynamicCode is
     * sent as an empty string.
     */
    public RegisterByPassport(Context c, String username, String mobile, String code, String pwd,
                              String dynamicCode, boolean isSdkAccomplish, IPassportRegisterCallback cb) {
        appContext = c;
        this.passport = username;
        this.account = mobile;
        this.verifyCode = code;
        this.password = pwd;
        this.dynCode = dynamicCode;
        this.isSdkAccomplish = isSdkAccomplish;
        this.callback = cb;
    }

    /**
     * Returns true when it has handled the reply (CERR_NEXT_VER or CERR_VCODE_ERR) and filled the
     * report fields, so the caller skips its generic failure path. For any other code it returns
     * false and touches nothing. The caller sends the report afterwards, so the fields set here
     * are what gets reported.
     */
    private boolean checkNextVerify(final Context context, final int reqId, final RegisterByCodeRsp res, HiidoReport.CReportResponse response, boolean isSdkAccomplish) {
        if (res.getErrcode() == ClientRegisterErr.CERR_NEXT_VER) {

            // The report marks this reply as a success, unlike the CERR_VCODE_ERR branch below,
            // which sets mSucceed to 2.
            response.mErrCode = ResCodeDef.AuthErrorCode.SUCCESS;
            response.mErrType = 0;
            response.mSucceed = 0;

            /**
             * @Description 服务端告知需要二次验证逻辑，根据验证类型判断走url验证还是获取js，
             * url类型的统计意思也只记录返回成功
             */
            NextVerify nextVer = new NextVerify();
            nextVer.mDynVer = res.getDynVer();
            // Session data is stored before either the JS check or onNext starts, so AuthCore
            // holds it before any follow-up registration.
            AuthCore.setSessionData(res.getSessiondata());
            Map<String, String> extmapMap = res.getExtmapMap();
            String dynType = extmapMap.get("dyn_ver_type");
            // A missing or empty dyn_ver_type falls back to js. For example, an extmap without
            // that key, with isSdkAccomplish true, goes to the SDK JS check.
            if (dynType == null || dynType.isEmpty()) {
                dynType = "js";
            }
            LoginLog.fail("authsdk", "RegisterByPassword", " need NextVerify,acc=" + account + ",reqId=" + reqId + ",authSrvCode:" + res.getErrcode() + " dynType =" + dynType + ", authSrvDesc:" + res.getDescription());
            LoginLog.printSep("authsdk", "RegisterByPassword");
            // The SDK never runs url verification here: a url type, or any type without SDK
            // completion, reaches onNext instead.
            if (isSdkAccomplish && !dynType.equals("url")) {
                NextVerifyHelper.requestJsVerify(context, nextVer, reqId, new NextVerifyHelper.OnJsVerifyListener() {
                    @Override
                    public void onFail(int reqId, int errCode) {
                        // The listener's errCode is dropped, so the caller sees the server's
                        // original errcode and description under AUTH_SRV_CODE.
                        callback.onFail(reqId, ResCodeDef.Type.AUTH_SRV_CODE, res.getErrcodeValue(), res.getDescription());
                    }

                    @Override
                    public void onSuccess(int reqId, String js) {
                        // Retries registration through AuthCore with the JS result and without
                        // this object's dynCode, passing the same callback. This object's work
                        // ends here, and the new attempt reports its own result.
                        AuthCore.getInstance().registerByPassport(passport, account, verifyCode, password, js, callback);
                    }
                });
            } else {
                callback.onNext(reqId, res.getErrcodeValue(), res.getDescription(), nextVer);
            }
            return true;
        } else if (res.getErrcode() == ClientRegisterErr.CERR_VCODE_ERR) {
            response.mErrCode = res.getErrcodeValue();
            response.mErrType = ResCodeDef.Type.AUTH_SRV_REGISTER_CODE;
            response.mSucceed = 2;
            NextVerify nextVer = new NextVerify();
            nextVer.mDynVer = res.getDynVer();
            AuthCore.setSessionData(res.getSessiondata());
            LoginLog.fail("authsdk", "passpoartRegister", " NextVerify fail,acc=" + account + ",reqId=" + reqId + ",authSrvCode:" + res.getErrcode() + ", authSrvDesc:" + res.getDescription());
            if (isSdkAccomplish) {
                NextVerifyHelper.requestJsVerify(context, nextVer, reqId, new NextVerifyHelper.OnJsVerifyListener() {
                    @Override
                    public void onFail(int reqId, int errCode) {
                        callback.onFail(reqId, ResCodeDef.Type.AUTH_SRV_CODE, res.getErrcodeValue(), res.getDescription());
                    }

                    @Override
                    public void onSuccess(int reqId, String js) {
                        AuthCore.getInstance().registerByPassport(passport, account, verifyCode, password, js, callback);
                    }
                });
            } else {
                callback.onNext(reqId, res.getErrcodeValue(), res.getDescription(), nextVer);
            }
            return true;
        }
        return false;
    }

    /**
     * Builds and sends the request, then returns rpcCall's int without waiting for the result.
     * Outcomes arrive later on the anonymous callback.
     */
    public int execute() {

        LoginLog.i("RegisterByPassport run, passport:" + this.passport + ", account:" + this.account + ", verifyCode:" + this.verifyCode + ", password:" + (this.password == null ? "null" : "******") + ", dynCode:" + this.dynCode);
        // Service and function names that address the remote register method;
        // RegisterByVerifyCodeRPC uses the same pair.
        final String svn = "UdbApp.RegisterServer.RegisterObj";
        final String sfn = "RegisterByCode";

        //pack protobuf for register service
        RegisterByCodeReq req = RegisterByCodeReq.newBuilder()
                .setContext("RegisterByPassport")
                .setUsername(this.passport)
                .setUser(this.account)
                .setPrheader(AuthInfo.getHeader())
                .setCode(this.verifyCode)
                .setSha1Pwd(this.password == null ? "" : YYLoginliteUtils.getPasswdSha1(this.password))
                .setDynCode(this.dynCode == null ? "" : this.dynCode)
                .putExtmap("capsupport", "true")
                .build();

        // The region entry is sent only when AuthInfo holds one; otherwise the extend map goes out
        // empty.
        Map<String, String> extend = new HashMap<>();
        String region = AuthInfo.getRegionSet();
        if (region != null) {
            extend.put(AuthInfo.getRegionSetKey(), region);
        }

        RPCTask.RequestParam requestParam = new RPCTask.RequestParam("", svn, sfn, req.toByteArray(), "", extend, null, null);

        // Five copies of 10000, handed to rpcCall under retrystrategy together with neverbind.
        ArrayList<Integer> retryStrategy = new ArrayList<Integer>(Collections.nCopies(5, 10000));

        Bundle taskAttr = new Bundle();
        taskAttr.putBoolean("neverbind", true);
        taskAttr.putIntegerArrayList("retrystrategy", retryStrategy);


        /**
         * @Description 业务层直接回调rpc请求结果，并回调上层业务。上报使用的信息也都暴露到业务层
         * 业务层将错误码按照规则归集，然后回调
         */
        long bTime = System.currentTimeMillis();
        // Both callbacks capture bTime, so mRtt is the time from just before this call to the
        // moment a callback runs.
        return YYServiceCore.getInstance().rpcCall(requestParam, taskAttr, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int reqID, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                long eTime = System.currentTimeMillis();
                long tDiff = eTime - bTime;
                HiidoReport.CReportResponse response = new HiidoReport.CReportResponse();
                response.mRtt = tDiff;
                response.mEventType = "RegisterByPassport";
                response.mSucceed = 2;
                response.mUserInfo = account;

                LoginLog.i("RegisterByPassport for service fail, reqId= " + reqID + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                // Any svcSdkCode other than 1 is passed on as an SDK-side failure with that code.
                // Only at exactly 1 is svcSrvCode used: (5, 0) gives SERVICE_SDK_CODE 5 with
                // report type 1, while (1, 7) gives SERVICE_SRV_CODE 7 with report type 2.
                if (svcSdkCode != 1) {
                    response.mErrType = 1;
                    response.mErrCode = svcSdkCode;
                    response.mErrDesc = ConstCode.SdkResCode.desc(svcSdkCode);
                    callback.onFail(reqID, ResCodeDef.Type.SERVICE_SDK_CODE, svcSdkCode, ConstCode.SdkResCode.desc(svcSdkCode));
                } else {
                    response.mErrType = 2;
                    response.mErrCode = svcSrvCode;
                    response.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                    callback.onFail(reqID, ResCodeDef.Type.SERVICE_SRV_CODE, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                }
                // The network optimisation switch and traceId are added just before sending, in
                // both the failure path and the reply path.
                int isOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                response.mNetOptimize = isOptimize;
                response.mTraceId = traceId;

                HiidoReport.getInstance().report2Hido(response);
                HiidoReport.getInstance().report2Metric(response);
            }

            @Override
            public void onSuccess(int reqID, String traceId, RPCTask.ResponseParam respData) {

                try {
                    long eTime = System.currentTimeMillis();
                    long tDiff = eTime - bTime;
                    HiidoReport.CReportResponse response = new HiidoReport.CReportResponse();
                    response.mRtt = tDiff;
                    response.mEventType = "RegisterByPassport";
                    response.mUserInfo = account; ;

                    RegisterByCodeRsp.Builder be = RegisterByCodeRsp.newBuilder();
                    // mergeFrom throws InvalidProtocolBufferException on bytes that don't parse,
                    // which skips reporting and jumps to the catch below.
                    be.mergeFrom(respData.mResponseData);
                    RegisterByCodeRsp rsp = be.build();
                    if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS) {
                        LoginLog.i("RegisterByPassport success, account:" + account);
                        response.mErrCode = ResCodeDef.AuthErrorCode.SUCCESS;
                        response.mErrType = 0;
                        response.mSucceed = 0;
                        YYInfo ruleInfo = new YYInfo();
                        // Any exception thrown from here on, before the report lines, ends in a
                        // catch block, so that reply is neither reported nor passed to onSuccess.
                        UserInfoUtils.unPack(rsp.getUserData(), ruleInfo);
                        ruleInfo.mTS = rsp.getServerTime();
                        // The server time is scaled by 1000 before saving; for example, 1700
                        // becomes 1700000.
                        AuthInfo.saveAuth(ruleInfo.mUid, ruleInfo.mCredit, ruleInfo.mTS * 1000L);
                        callback.onSuccess(reqID, ruleInfo);
                    } else if (!checkNextVerify(appContext, reqID, rsp, response, isSdkAccomplish)) {
                        response.mErrType = ResCodeDef.Type.AUTH_SRV_REGISTER_CODE;
                        response.mErrCode = rsp.getErrcodeValue();
                        response.mSucceed = 2;
                        response.mErrDesc = rsp.getDescription();

                        LoginLog.i("RegisterByPassport failed, account:" + account + ", errType:" + response.mErrType + ", resCode:" + response.mErrCode);
                        callback.onFail(reqID, ResCodeDef.Type.AUTH_SRV_CODE, response.mErrCode, rsp.getDescription());
                    }
                    int isOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    response.mNetOptimize = isOptimize;
                    response.mTraceId = traceId;

                    HiidoReport.getInstance().report2Hido(response);
                    HiidoReport.getInstance().report2Metric(response);
                } catch (InvalidProtocolBufferException e) {
                    LoginLog.i("RegisterByPassport failed, account:" + account + ", reqId=" + reqID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqID, ResCodeDef.Type.AUTH_SDK_CODE, ResCodeDef.AuthSdkErrorCode.InvalidProtocol, e.getMessage());
                } catch (NumberFormatException e) {
                    LoginLog.i("RegisterByPassport failed, account:" + account + ", reqId=" + reqID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqID, ResCodeDef.Type.AUTH_SDK_CODE, ResCodeDef.AuthSdkErrorCode.InvalidProtocol, e.getMessage());
                } catch (Exception e) {
                    LoginLog.i("RegisterByPassport failed, account:" + account + ", reqId=" + reqID + ",exceptionDesc:" + e.getMessage());
                    callback.onFail(reqID, ResCodeDef.Type.AUTH_SDK_CODE, ResCodeDef.AuthSdkErrorCode.InvalidProtocol, e.getMessage());
                }
            }
        });
    }
}
