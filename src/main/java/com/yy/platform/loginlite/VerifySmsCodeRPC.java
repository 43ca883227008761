/*
 * Sends one VerifySMSCode request for a phone number and code over the service core's RPC channel
 * and maps the outcome onto an IBaseCallBack. The constructor only stores the inputs; run builds
 * the protobuf request, header map and retry options, issues the call and returns rpcCall's int
 * result. The callback reports success only when the decoded response errcode is CSUCCESS.
 * Transport failures, server-side errors, business errors and decode failures reach onFail with
 * failTypes 0, 1, 4 and 3. Timing and result reports go to two sinks on every path except a
 * response that cannot be decoded.
 */
package com.yy.platform.loginlite;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.BusiType;
import com.yy.platform.loginlite.proto.ClientRegisterErr;
import com.yy.platform.loginlite.proto.VerifySMSCodeReq;
import com.yy.platform.loginlite.proto.VerifySMSCodeRsp;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class VerifySmsCodeRPC
{
    /**
     * Set once by the constructor and read by run and its callbacks; otp and dynCode may be null,
     * and run sends those two as empty strings.
     */
    private String phoneNum;
    private String verifyCode;
    private int useType;
    private String otp;
    private String dynCode;
    private IBaseCallBack callback;

    /**
     * Stores the arguments without checking them; nothing is sent until run is called.
     */
    public VerifySmsCodeRPC(String phoneNum, String verifyCode, int useType, String otp, String dynCode, IBaseCallBack cb)
    {
        this.phoneNum = phoneNum;
        this.verifyCode = verifyCode;
        this.useType = useType;
        this.otp = otp;
        this.dynCode = dynCode;
        this.callback = cb;
    }

    public int run()
    {
        // Start time captured here; both callbacks subtract it from their own clock reading to get
        // mRtt.
        long bTime = System.currentTimeMillis();
        // The phone number is logged as is, while the code, otp and dynCode are masked as "***" or
        // "null".
        LoginLog.i("VerifySmsCodeRPC run, phoneNum:" + phoneNum + ", verifyCode:" + (verifyCode == null ? "null" : "***") + ", useType:" + useType + ", otp:" + (otp == null ? "null" : "***") + ", dynCode:" + (dynCode == null ? "null" : "***"));
        VerifySMSCodeReq.Builder req = VerifySMSCodeReq.newBuilder().setContext("VerifySmsCodeRPC").setMobile(phoneNum).setPrheader(AuthInfo.getHeader());
        // useType must be a BusiType number; for an unknown number forNumber returns null, which
        // the generated setter rejects with a NullPointerException.
        req.setType(BusiType.forNumber(useType));
        // Protobuf setters return the same builder and reject null, hence the "" substitutions;
        // verifyCode gets no such substitution, so it must not be null.
        VerifySMSCodeReq.Builder otpBuilder = req.setOtp(this.otp != null ? this.otp : "");
        VerifySMSCodeReq.Builder otpDynBuilder = otpBuilder.setDynCode(this.dynCode != null ? this.dynCode : "");

        VerifySMSCodeReq request = otpDynBuilder.setCode(verifyCode).build();

        // The region header is added only when a region set exists; otherwise the map goes out
        // empty.
        Map<String,String> headerMap = new HashMap<String,String>();
        String regionSet = AuthInfo.getRegionSet();
        if(regionSet!=null){
            headerMap.put(AuthInfo.getRegionSetKey(),regionSet);
        }
        // The service object and method names select the server call, and the payload is the
        // serialized request.
        RPCTask.RequestParam requestParam = new RPCTask.RequestParam(
                "",//serviceName
                "UdbApp.RegisterServer.RegisterObj",
                "VerifySMSCode",
                request.toByteArray(),//requestData
                "", //dpStr
                headerMap,//headData
                null, //props
                null//rpcInfo
        );
        // Five copies of 10000 passed to the RPC layer under "retrystrategy".
        ArrayList<Integer> retryStrategy = new ArrayList<Integer>(Collections.nCopies(5, new Integer(10000)));
        Bundle rpcOptions = new Bundle();
        rpcOptions.putBoolean("neverbind", true);
        rpcOptions.putIntegerArrayList("retrystrategy", retryStrategy);
        // Returns the int that rpcCall gives back; the callbacks below run later, each with its
        // own reqId.
        return YYServiceCore.getInstance().rpcCall(requestParam, rpcOptions, null,
                new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>()
                {
                    //RPC rsp fail
                    @Override
                    public void onFail(int reqId, String mTraceId, int mErrCode, int svcSrvCode, Exception svcEx)
                    {
                        long currentTime = System.currentTimeMillis();
                        HiidoReport.CReportResponse reportResponse = new HiidoReport.CReportResponse();
                        reportResponse.mRtt = (currentTime - bTime);
                        reportResponse.mEventType = "VerifySmsCodeRPC";
                        // mSucceed is 2 on every failure path and 0 on success.
                        reportResponse.mSucceed = 2;
                        reportResponse.mUserInfo = phoneNum;
                        LoginLog.i("VerifySmsCodeRPC for service fail, reqId= " + reqId + ",svcSdkCode:" + mErrCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());


                        // An mErrCode of 1 means the server-side code holds the cause: e.g.
                        // mErrCode 1 with svcSrvCode 7 reports failType 1 and code 7, while
                        // mErrCode 3 reports failType 0 and code 3.
                        if (mErrCode != 1)
                        {
                            reportResponse.mErrType = 1;
                            reportResponse.mErrCode = mErrCode;
                            reportResponse.mErrDesc = ConstCode.SdkResCode.desc(mErrCode);
                            callback.onFail(reqId, 0, mErrCode, ConstCode.SdkResCode.desc(mErrCode));
                        } else
                        {
                            reportResponse.mErrType = 2;
                            reportResponse.mErrCode = svcSrvCode;
                            reportResponse.mErrDesc = ConstCode.SrvResCode.desc(svcSrvCode);
                            callback.onFail(reqId, 1, svcSrvCode, ConstCode.SrvResCode.desc(svcSrvCode));
                        }
                        // The report is filled after the callback runs and goes to both sinks.
                        reportResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                        reportResponse.mTraceId = mTraceId;
                        HiidoReport.getInstance().report2Hido(reportResponse);
                        HiidoReport.getInstance().report2Metric(reportResponse);
                    }

                    @Override
                    public void onSuccess(int reqId, String mTraceId, RPCTask.ResponseParam responseParam)
                    {

                        long currentTime = System.currentTimeMillis();
                        VerifySMSCodeRsp rsp = null;
                        HiidoReport.CReportResponse reportResponse = new HiidoReport.CReportResponse();
                        reportResponse.mRtt = (currentTime - bTime);
                        reportResponse.mEventType = "VerifySmsCodeRPC";
                        reportResponse.mUserInfo = phoneNum;
                        try
                        {
                            // The raw response bytes are decoded here; a decode error skips the
                            // callback calls and reports below and goes to the catch blocks.
                            rsp = VerifySMSCodeRsp.newBuilder().mergeFrom(responseParam.mResponseData).build();
                            // Only CSUCCESS counts as verified; every other errcode is a business
                            // failure.
                            if (rsp.getErrcode() == ClientRegisterErr.CSUCCESS)
                            {
                                reportResponse.mErrCode = 0;
                                reportResponse.mErrType = 0;
                                reportResponse.mSucceed = 0;
                                LoginLog.i("VerifySmsCodeRPC success, phoneNum:" + phoneNum);

                                callback.onSuccess(reqId);
                            } else
                            {
                                // Business failures use report errType 5 and callback failType 4,
                                // with the numeric errcode and the server's description.
                                reportResponse.mErrType = 5;
                                reportResponse.mErrCode = rsp.getErrcodeValue();
                                reportResponse.mSucceed = 2;
                                reportResponse.mErrDesc = rsp.getDescription();
                                LoginLog.i("VerifySmsCodeRPC failed, phoneNum:" + phoneNum + ", errType:" + reportResponse.mErrType + ", resCode:" + reportResponse.mErrCode);
                                callback.onFail(reqId, 4, reportResponse.mErrCode, rsp.getDescription());
                            }

                            reportResponse.mNetOptimize = YYServiceCore.getInstance().getNetOptimizeSwitch();
                            reportResponse.mTraceId = mTraceId;
                            HiidoReport.getInstance().report2Hido(reportResponse);
                            HiidoReport.getInstance().report2Metric(reportResponse);
                        } catch (InvalidProtocolBufferException e)
                        {
                            LoginLog.i("VerifySmsCodeRPC failed, phoneNum:" + phoneNum + ", reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                            // Decode failures use failType 3 and code -10, and send no report.
                            callback.onFail(reqId, 3, -10, e.getMessage());

                        } catch (NumberFormatException e)
                        {
                            LoginLog.i("VerifySmsCodeRPC failed, phoneNum:" + phoneNum + ", reqId=" + reqId + ",exceptionDesc:" + e.getMessage());
                            // Mapped exactly like a decode failure: failType 3, code -10 and no
                            // report.
                            callback.onFail(reqId, 3, -10, e.getMessage());
                        }
                    }
                });
    }
}
