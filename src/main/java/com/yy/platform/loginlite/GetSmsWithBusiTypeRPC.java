/*
 * Asks the register server's SendSMS method to send an SMS verification code and reports the
 * result to an IGetCodeCallback. The constructor stores the inputs. run turns them into a
 * SendSmsReq2, which carries an SMS type and a code length, and sends it with region data and a
 * retry list. The RPC success callback decodes the reply and sends success to onSuccess.
 * Next-verify and code-error replies go to checkNextVerify, which either runs JS verification and
 * asks AuthCore to send the SMS again with the new dynCode, or passes a NextVerify to onNext.
 * Other errors go to onFail, and the transport-failure and decoded-reply paths each send one
 * report to both Hiido sinks.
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
import com.yy.platform.loginlite.proto.SendSmsReq2;
import com.yy.platform.loginlite.proto.SendSmsRsp2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Each instance holds one request's inputs; the callbacks created in run read its fields after run
 * returns.
 */
public class GetSmsWithBusiTypeRPC {
    private Context appContext;
    /**
     * smsType and smsLen are numeric strings parsed in run; null otp and dynCode are sent as empty
     * strings.
     */
    private String phoneNum,smsType,smsLen,otp,dynCode;
    private int useType;
    private IGetCodeCallback callback;
    /**
     * When true, verification is run here instead of being handed back through onNext.
     */
    boolean isSdkAccomplish;

    /**
     * businessToken is kept as otp, which fills the request's otp field.
     */
    public GetSmsWithBusiTypeRPC(Context context,String phoneNum,String smsType,String smsLen,int useType,String businessToken,String dynCode,boolean isSdkAccomplish,IGetCodeCallback callback)
    {
        appContext = context;
        this.phoneNum = phoneNum;
        this.smsType = smsType;
        this.smsLen = smsLen;
        this.useType = useType;
        otp = businessToken;
        this.dynCode = dynCode;
        this.isSdkAccomplish = isSdkAccomplish;
        this.callback = callback;
    }

    /**
     * True means the reply was CERR_NEXT_VER or CERR_VCODE_ERR and has been fully handled, so the
     * caller must not also call onFail; false means any other code, with respReport left for the
     * caller to fill.
     */
    private boolean checkNextVerify(Context appContext, int reqId, SendSmsRsp2 rsp, HiidoReport.CReportResponse respReport, boolean isSdkAccomplish) {

        if(rsp.getErrcode()== ClientRegisterErr.CERR_NEXT_VER)
        {
            // The server asked for an extra step rather than refusing, so the report records
            // success.
            respReport.mErrCode = 0;
            respReport.mErrType = 0;
            respReport.mSucceed = 0;

            NextVerify nextVerify = new NextVerify();
            nextVerify.mDynVer = rsp.getDynVer();
            // Session data from the reply is saved in AuthCore before verification starts.
            AuthCore.setSessionData(rsp.getSessiondata());

            // 动态验证方式: "url" 为网页形式, 默认 "js" 方式
            final Map<String,String> extMap = rsp.getExtmapMap();
            // An absent or empty value becomes "js".
            String dynVerType = extMap.get("dyn_ver_type");

            if(dynVerType == null || dynVerType.isEmpty())
            {
                dynVerType = "js";
            }

            LoginLog.fail("authsdk", "GetSms2", " need NextVerify,phoneNum=" + phoneNum + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + " dynType =" + dynVerType + ", authSrvDesc:" + rsp.getDescription());
            LoginLog.printSep("authsdk", "RegisterByPassword");

            // Example: isSdkAccomplish true with type "url" goes to onNext; with "js" or no type,
            // JS verification runs here.
            if( isSdkAccomplish && !(dynVerType.equals("url"))) {
                NextVerifyHelper.requestJsVerify(appContext, nextVerify, reqId, new NextVerifyHelper.OnJsVerifyListener() {
                    @Override
                    public void onFail(int reqId, int i) {
                        // The verifier's code i is dropped; the callback gets type 4 with the
                        // server's code and description.
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    @Override
                    public void onSuccess(int reqId, String dynCode) {
                        // Sends the SMS request again through AuthCore with the same phone, type,
                        // length and useType, the current business OTP token as a String, and the
                        // new dynCode; the same callback gets the result.
                        AuthCore.getInstance().getSmsWithBusiType(phoneNum,smsType,smsLen,useType, new String(AuthCore.getInstance().getBusinessOtpToken()), dynCode, callback);

                    }
                });
            }else{
                // The caller must do the verification and retry with the NextVerify it receives.
                callback.onNext(reqId,rsp.getErrcodeValue(), rsp.getDescription(),nextVerify);
            }
            return true;
        }
        else if(rsp.getErrcode() == ClientRegisterErr.CERR_VCODE_ERR)
        {
            // A wrong code is reported as failure type 5 with the server's code.
            respReport.mErrCode = rsp.getErrcodeValue();
            respReport.mErrType = 5;
            respReport.mSucceed = 2;

            NextVerify nextVerify = new NextVerify();
            nextVerify.mDynVer = rsp.getDynVer();
            AuthCore.setSessionData(rsp.getSessiondata());

            LoginLog.fail("authsdk", "passpoartRegister", " NextVerify fail,phoneNum=" + phoneNum + ",reqId=" + reqId + ",authSrvCode:" + rsp.getErrcode() + ", authSrvDesc:" + rsp.getDescription());

            // Here the dyn_ver_type key is not read; isSdkAccomplish alone decides.
            if(isSdkAccomplish) {
                NextVerifyHelper.requestJsVerify(appContext, nextVerify, reqId, new NextVerifyHelper.OnJsVerifyListener() {
                    @Override
                    public void onFail(int reqId, int i) {
                        callback.onFail(reqId, 4, rsp.getErrcodeValue(), rsp.getDescription());
                    }
                    @Override
                    public void onSuccess(int reqId, String dynCode) {
                        //使用验证得到的dynCode重新请求
                        AuthCore.getInstance().getSmsWithBusiType(phoneNum,smsType,smsLen,useType, new String(AuthCore.getInstance().getBusinessOtpToken()), dynCode, callback);
                    }
                });
            }else{
                callback.onNext(reqId,rsp.getErrcodeValue(), rsp.getDescription(),nextVerify);
            }
            return true;
        }
        // Other codes fall back to the caller's generic failure path.
        return false;
    }
    /**
     * The returned int comes straight from rpcCall; results arrive later on the callback, whose
     * call id becomes reqId.
     */
    public int run()
    {
        // Only whether otp is present is logged, as "***" or null.
        LoginLog.i("GetSmsWithBusiTypeRPC run, phoneNum:"+phoneNum+", smsType:"+smsType+", smsLen:"+smsLen+", useType:"+useType+", otp:"+(otp==null?null:"***"));

        // Examples: smsType null or "" sends 0, smsLen null or "" sends 6, "4" sends 4; a
        // non-numeric value in either makes Integer.parseInt throw NumberFormatException out of
        // run before the call is made.
        SendSmsReq2 rpcReq = SendSmsReq2.newBuilder()
                .setContext("GetSmsWithBusiTypeRPC")
                .setMobile(phoneNum)
                .setPrheader(AuthInfo.getHeader())
                .setSmstype(smsType==null||smsType.equals("")?0:Integer.parseInt(smsType))
                .setType(BusiType.forNumber(useType))
                .setOtp(otp==null?"":otp)
                .setDynCode(dynCode==null?"":dynCode)
                .setCodelen(smsLen==null || smsLen.equals("")?6:Integer.parseInt(smsLen))
                .build();

        // Region data is added only when AuthInfo returns a region set; otherwise the map stays
        // empty.
        Map<String, String> regionSet = new HashMap<String, String>();
        String mergeReginStr = AuthInfo.getRegionSet();
        if (mergeReginStr != null) {
            regionSet.put(AuthInfo.getRegionSetKey(),mergeReginStr);
        }
        // Calls method SendSMS on UdbApp.RegisterServer.RegisterObj with the serialized
        // SendSmsReq2.
        RPCTask.RequestParam rp = new RPCTask.RequestParam("","UdbApp.RegisterServer.RegisterObj","SendSMS",rpcReq.toByteArray(),"", regionSet,null,null);
        // The retry list holds five copies of 10000; it is built as an ArrayList so the cast below
        // holds.
        List<Integer> timeouts = new ArrayList<>(Collections.<Integer>nCopies(5, new Integer(10000)));
        Bundle builder = new Bundle();

        builder.putBoolean("neverbind", true);
        builder.putIntegerArrayList("retrystrategy", (ArrayList<Integer>) timeouts);
        // Start time for the rtt stored in each report.
        final long bTime = System.currentTimeMillis();
        return YYServiceCore.getInstance().rpcCall(rp, builder, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int callId, String traceId, int svcCode, int svrCode, Exception ex) {
                long svrtt = System.currentTimeMillis()-bTime;
                HiidoReport.CReportResponse respReport = new HiidoReport.CReportResponse();
                respReport.mRtt = svrtt;
                respReport.mEventType = "GetSmsWithBusiTypeRPC";
                respReport.mSucceed = 2;
                respReport.mUserInfo = phoneNum;
                LoginLog.i("GetSmsWithBusiTypeRPC for service fail, reqId= "+callId+",svcSdkCode:"+svcCode+",svcSrvCode: "+svrCode+",svcEx:"+ex.getMessage());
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
                // Both failure branches reach this point, so every transport failure is reported
                // once.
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
                    respReport.mEventType = "GetSmsWithBusiTypeRPC";
                    respReport.mUserInfo = phoneNum;

                    // A malformed body throws InvalidProtocolBufferException, which is caught
                    // below.
                    SendSmsRsp2 rsp  =SendSmsRsp2.newBuilder().mergeFrom(responseParam.mResponseData).build();
                    if(rsp.getErrcode()==ClientRegisterErr.CSUCCESS)
                    {
                        respReport.mErrCode = 0;
                        respReport.mErrType = 0;
                        respReport.mSucceed = 0;
                        LoginLog.i("GetSmsWithBusiTypeRPC success, phoneNum:"+phoneNum);
                        callback.onSuccess(callId);
                    }
                    else if(!checkNextVerify(appContext,callId,rsp,respReport, isSdkAccomplish))
                    {
                        respReport.mErrType = 5;
                        respReport.mErrCode = rsp.getErrcodeValue();
                        respReport.mSucceed = 2;
                        respReport.mErrDesc = rsp.getDescription();
                        LoginLog.i("GetSmsWithBusiTypeRPC failed, phoneNum:"+phoneNum+", errType:"+respReport.mErrType+", resCode:"+respReport.mErrCode);
                        callback.onFail(callId,4,respReport.mErrCode,rsp.getDescription());
                    }

                    // Shared by all outcomes of a decoded reply, so each one is reported.
                    respReport.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                    respReport.mTraceId = traceId;
                    HiidoReport.getInstance().report2Hido(respReport);
                    HiidoReport.getInstance().report2Metric(respReport);
                }
                catch (InvalidProtocolBufferException ex) {
                    LoginLog.i("GetSmsWithBusiTypeRPC failed, phoneNum:"+phoneNum+", reqId=" + callId+",exceptionDesc:"+ex.getMessage());
                    callback.onFail(callId,3,-10,ex.getMessage());
                } catch (NumberFormatException ex){
                    LoginLog.i("GetSmsWithBusiTypeRPC failed, phoneNum:"+phoneNum+", reqId=" + callId+",exceptionDesc:"+ex.getMessage());
                    callback.onFail(callId,3,-10,ex.getMessage());
                }catch (Exception ex){
                    LoginLog.i("GetSmsWithBusiTypeRPC failed, phoneNum:"+phoneNum+", reqId=" + callId+",exceptionDesc:"+ex.getMessage());
                    callback.onFail(callId,3,-10,ex.getMessage());
                    // Only the catch-all handler prints the stack trace.
                    ex.printStackTrace();
                }
            }
        });
    }
}
