/*
 * Asks the register server's SendEmail method to send an email verification code and reports the
 * result to an IGetCodeCallback. The constructor only stores the inputs. run builds a SendEmailReq
 * from them and sends it with region data and a retry list, and the response arrives later on one
 * of the two RPC callbacks. A success reply goes to onSuccess. A next-verify or code-error reply
 * goes to checkNextVerify, which either runs JS verification and sends a new request with the new
 * dynCode, or hands a NextVerify to onNext. Other replies go to onFail, and each reply path except
 * the exception handlers sends a filled report to both Hiido sinks.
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
import com.yy.platform.loginlite.proto.BusiType;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.SendEmailReq;
import com.yy.platform.loginlite.proto.SendEmailRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance carries the inputs for one request; the RPC callbacks read its fields after run has
 * returned.
 */
public class GetEmailVerifyCodeRPC {
    private Context appContext;
    /**
     * Strings as given by the caller: null otp and dynCode are sent as empty strings, and codeLen
     * is parsed to an int in run.
     */
    private String email,codeLen,otp,dynCode;
    private int useType;
    private IGetCodeCallback callback;
    /**
     * Package-private; when true, checkNextVerify starts the verification itself instead of
     * returning a NextVerify through onNext.
     */
    boolean isSdkAccomplish;

    /**
     * businessToken is stored as otp, the field that goes into the request's otp slot.
     */
    public GetEmailVerifyCodeRPC(Context context,String email,String codeLen,int useType,String businessToken,String dynCode,boolean isSdkAccomplish,IGetCodeCallback callback)
    {
        appContext = context;
        this.email = email;
        this.codeLen = codeLen;
        this.useType = useType;
        otp = businessToken;
        this.dynCode = dynCode;
        this.isSdkAccomplish = isSdkAccomplish;
        this.callback = callback;
    }

    /**
     * Returns true only for CERR_NEXT_VER and CERR_VCODE_ERR, after it has already told the
     * callback or started verification, so the caller must skip its generic failure branch; for
     * any other code it returns false and leaves respReport unchanged.
     */
    private boolean checkNextVerify(Context appContext, int reqId, SendEmailRsp rsp, HiidoReport.CReportResponse respReport, boolean isSdkAccomplish) {

        if(rsp.getErrcode()==ClientRegisterErr.CERR_NEXT_VER)
        {
            // A next-verify reply counts as a success in the report, because the server asked for
            // another step rather than refusing.
            respReport.mErrCode = 0;
            respReport.mErrType = 0;
            respReport.mSucceed = 0;

            NextVerify nextVerify = new NextVerify();
            nextVerify.mDynVer = rsp.getDynVer();
            // The reply's session data is stored in AuthCore before verification starts.
            AuthCore.setSessionData(rsp.getSessiondata());

            // 动态验证方式: "url" 为网页形式, 默认 "js" 方式
            final Map<String,String> extMap = rsp.getExtmapMap();
            // A missing or empty dyn_ver_type falls back to "js" below.
            String dynVerType = extMap.get("dyn_ver_type");

            if(dynVerType == null || dynVerType.isEmpty())
            {
                dynVerType = "js";
            }

            LoginLog.fail("authsdk", "GetSms2", " need NextVerify,email=" + email + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + " dynType =" + dynVerType + ", authSrvDesc:" + rsp.getDescription());
            LoginLog.printSep("authsdk", "RegisterByPassword");

            // Example: with isSdkAccomplish true, "js" or a missing type runs JS verification
            // here, while "url" still goes to onNext.
            if( isSdkAccomplish && !(dynVerType.equals("url"))) {
                NextVerifyHelper.requestJsVerify(appContext, nextVerify, reqId, new NextVerifyHelper.OnJsVerifyListener() {
                            @Override
                            public void onFail(int reqId, int i) {
                                // A failed verification is reported with error type 4 and the
                                // server's original code and description; the verifier's code i is
                                // not passed on.
                                callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                            }
                            @Override
                            public void onSuccess(int reqId, String dynCode) {
                                // Starts a fresh request through AuthCore with the same email,
                                // codeLen and useType, the current business OTP token from
                                // AuthCore turned into a String, and the dynCode from
                                // verification; its result goes to the same callback.
                                AuthCore.getInstance().getEmailVerifyCode(email, codeLen, useType, new String(AuthCore.getInstance().getBusinessOtpToken()), dynCode, callback);
                            }
                        });
            }else{
                // The caller receives the NextVerify and must run the verification and retry on
                // its own.
                callback.onNext(reqId,rsp.getErrcodeValue(), rsp.getDescription(),nextVerify);
            }
            return true;
        }
        else if(rsp.getErrcode() == ClientRegisterErr.CERR_VCODE_ERR)
        {
            // A wrong code is reported as a failure: error type 5 with the server's code.
            respReport.mErrCode = rsp.getErrcodeValue();
            respReport.mErrType = 5;
            respReport.mSucceed = 2;

            NextVerify nextVerify = new NextVerify();
            nextVerify.mDynVer = rsp.getDynVer();
            AuthCore.setSessionData(rsp.getSessiondata());

            LoginLog.fail("authsdk", "passpoartRegister", " NextVerify fail,email=" + email + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());

            // dyn_ver_type is not checked here; JS verification runs whenever isSdkAccomplish is
            // true.
            if(isSdkAccomplish) {
                NextVerifyHelper.requestJsVerify(appContext, nextVerify, reqId, new NextVerifyHelper.OnJsVerifyListener() {
                            @Override
                            public void onFail(int reqId, int i) {
                                callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                            }
                            @Override
                            public void onSuccess(int reqId, String dynCode) {
                                //使用验证得到的dynCode重新请求
                                AuthCore.getInstance().getEmailVerifyCode(email, codeLen, useType, new String(AuthCore.getInstance().getBusinessOtpToken()), dynCode, callback);
                            }
                        });
            }else{
                callback.onNext(reqId,rsp.getErrcodeValue(), rsp.getDescription(),nextVerify);
            }
            return true;
        }
        // Any other error code returns false, so the caller's generic failure branch handles it.
        return false;
    }
    /**
     * Returns the value from rpcCall right away; the outcome comes later on the callback, where
     * the call id is used as reqId.
     */
    public int run()
    {
        // The otp is logged only as "***" or null, never in plain text.
        LoginLog.i("GetEmailVerifyCodeRPC run, email:"+email+", codeLen:"+codeLen+", useType:"+useType+", otp:"+(otp==null?null:"***"));

        // codeLen must be null, empty or numeric: "4" sends 4, null or "" sends 6, and "abc" makes
        // Integer.parseInt throw NumberFormatException out of run before any call is made.
        SendEmailReq rpcReq = SendEmailReq.newBuilder()
                .setContext("GetEmailVerifyCodeRPC")
                .setEmail(email)
                .setPrheader(AuthInfo.getHeader())
                .setType(BusiType.forNumber(useType))
                .setOtp(otp==null?"":otp)
                .setDynCode(dynCode==null?"":dynCode)
                .setCodelen(codeLen==null || codeLen.equals("")?6:Integer.parseInt(codeLen))
                .build();

        // The region entry is added only when AuthInfo has a region set; otherwise an empty map is
        // sent.
        Map<String, String> regionSet = new HashMap<String, String>();
        String mergeReginStr = AuthInfo.getRegionSet();
        if (mergeReginStr != null) {
            regionSet.put(AuthInfo.getRegionSetKey(),mergeReginStr);
        }
        // Targets UdbApp.RegisterServer.RegisterObj, method SendEmail, with the serialized request
        // as the body.
        RPCTask.RequestParam rp = new RPCTask.RequestParam("","UdbApp.RegisterServer.RegisterObj","SendEmail",rpcReq.toByteArray(),"", regionSet,null,null);
        // Five copies of 10000 form the "retrystrategy" list; the cast below works because the
        // list is built as an ArrayList.
        List<Integer> timeouts = new ArrayList<>(Collections.<Integer>nCopies(5, new Integer(10000)));
        Bundle builder = new Bundle();

        builder.putBoolean("neverbind", true);
        builder.putIntegerArrayList("retrystrategy", (ArrayList<Integer>) timeouts);
        // Start time for the round-trip time stored in each report.
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(rp, builder, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int callId, String traceId, int svcCode, int svrCode, Exception ex) {
                long svrtt = System.currentTimeMillis()-bTime;
                HiidoReport.CReportResponse respReport = new HiidoReport.CReportResponse();
                respReport.mRtt = svrtt;
                respReport.mEventType = "GetEmailVerifyCodeRPC";
                respReport.mSucceed = 2;
                respReport.mUserInfo = email;
                LoginLog.i("GetEmailVerifyCodeRPC for service fail, reqId= "+callId+",svcSdkCode:"+svcCode+",svcSrvCode: "+svrCode+",svcEx:"+ex.getMessage());
                // svcCode 为 1 时 SDK 层正常, 错误来自服务端
                if(svcCode != 1) {
                    respReport.mErrType = 1;
                    respReport.mErrCode = svcCode;
                    respReport.mErrDesc = ConstCode.SdkResCode.desc(svcCode);
                    callback.onFail(callId,0,svcCode,ConstCode.SdkResCode.desc(svcCode));
                }else{
                    respReport.mErrType = 2;
                    respReport.mErrCode = svrCode;
                    respReport.mErrDesc = ConstCode.SrvResCode.desc(svrCode);
                    callback.onFail(callId,1,svrCode,ConstCode.SrvResCode.desc(svrCode));
            }
                // Both failure branches fall through to here, so every transport failure is
                // reported.
                respReport.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                respReport.mTraceId = traceId;
                HiidoReport.getInstance().report2Hido(respReport);
                HiidoReport.getInstance().report2Metric(respReport);

            }
            @Override
            public void onSuccess(int callId, String traceId, RPCTask.ResponseParam responseParam) {
                try
                {
                    long svrtt = System.currentTimeMillis()-bTime;
                    HiidoReport.CReportResponse respReport = new HiidoReport.CReportResponse();
                    respReport.mRtt = svrtt;
                    respReport.mEventType = "GetEmailVerifyCodeRPC";
                    respReport.mUserInfo = email;

                    // A body that cannot be decoded throws InvalidProtocolBufferException, which
                    // is handled below.
                    SendEmailRsp rsp  =SendEmailRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    if(rsp.getErrcode()==ClientRegisterErr.CSUCCESS)
                    {
                        respReport.mErrCode = 0;
                        respReport.mErrType = 0;
                        respReport.mSucceed = 0;
                        LoginLog.i("GetEmailVerifyCodeRPC success, email:"+email);
                        callback.onSuccess(callId);
                    }
                    else if(!checkNextVerify(appContext,callId,rsp,respReport, isSdkAccomplish))
                    {
                        respReport.mErrType = 5;
                        respReport.mErrCode = rsp.getErrcodeValue();
                        respReport.mSucceed = 2;
                        respReport.mErrDesc = rsp.getDescription();
                        LoginLog.i("GetEmailVerifyCodeRPC failed, email:"+email+", errType:"+respReport.mErrType+", resCode:"+respReport.mErrCode);
                        callback.onFail(callId,4,respReport.mErrCode,rsp.getDescription());
                    }

                    // Reached for success, next-verify, code-error and generic failure alike, so
                    // each decoded reply is reported once.
                    respReport.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    respReport.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(respReport);
                    HiidoReport.getInstance().report2Metric(respReport);
                }
                catch (InvalidProtocolBufferException ex) {
                    LoginLog.i("GetEmailVerifyCodeRPC failed, email:"+email+", reqId=" + callId+",exceptionDesc:"+ex.getMessage());
                    callback.onFail(callId,3,-10,ex.getMessage());
                } catch (NumberFormatException ex){
                    LoginLog.i("GetEmailVerifyCodeRPC failed, email:"+email+", reqId=" + callId+",exceptionDesc:"+ex.getMessage());
                    callback.onFail(callId,3,-10,ex.getMessage());
                }catch (Exception ex){
                    LoginLog.i("GetEmailVerifyCodeRPC failed, email:"+email+", reqId=" + callId+",exceptionDesc:"+ex.getMessage());
                    callback.onFail(callId,3,-10,ex.getMessage());
                }
            }
        });
    }
}
