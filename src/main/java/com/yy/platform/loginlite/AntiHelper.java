/*
 * Runs a two-step anti-abuse exchange for a user id over the YYServiceCore RPC channel. A first
 * call asks the anti service for a code blob. Its success callback passes the returned uid and
 * code to a runner, which on a shared background executor feeds the blob to DwItna.exec and sends
 * the output, with the service OTP token, back for verification, then logs the verify result code.
 * Two parallel flows exist, one on the plain service names and one on the _hw names, and the entry
 * checkAntiCode uses the plain one. The static retry settings only shape the retry strategy of the
 * _hw requests.
 */
package com.yy.platform.loginlite;

import android.os.Bundle;

import com.dw.android.itna.DwItna;
import com.google.protobuf.ByteString;
import com.google.protobuf.InvalidProtocolBufferException;
import com.didiglobal.booster.instrument.ShadowThreadPoolExecutor;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask;
import com.yy.platform.loginlite.proto.AntiGetSdkCodeReq;
import com.yy.platform.loginlite.proto.AntiGetSdkCodeReqHw;
import com.yy.platform.loginlite.proto.AntiGetSdkCodeRsp;
import com.yy.platform.loginlite.proto.AntiGetSdkCodeRspHw;
import com.yy.platform.loginlite.proto.AntiVerifySdkResultReq;
import com.yy.platform.loginlite.proto.AntiVerifySdkResultReqHw;
import com.yy.platform.loginlite.proto.AntiVerifySdkResultRsp;
import com.yy.platform.loginlite.proto.AntiVerifySdkResultRspHw;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * All members are static, so values set through the setters apply to every request built after the
 * change.
 */
public class AntiHelper {

    private static final int CORE = 1;
    private static final int SUM = 2;
    /**
     * Created lazily by getExecutor; volatile so that the double-checked lock there publishes a
     * fully built pool to other threads.
     */
    private static volatile Executor executor;
    /**
     * Number of entries in the generated _hw retry strategy; setRetryCount keeps it at 1 or more.
     */
    private static int retryCount = 5;
    /**
     * When non-null and non-empty, this list is used as the _hw retry strategy in place of the
     * generated one.
     */
    private static ArrayList<Integer> retryList;
    /**
     * Value repeated retryCount times in the generated list, e.g. the defaults give [5000, 5000,
     * 5000, 5000, 5000].
     */
    private static int timeout = 5000;

    /**
     * Returns the request id of the code-fetch RPC, or -1 when no anti biz name is set; the
     * verification that follows runs later and asynchronously, so the return value says nothing
     * about its outcome.
     */
    protected static int checkAntiCode(final long yyuid) {
        return checkAntiCodeCn(yyuid);
    }

    private static int checkAntiCodeCn(final long yyuid) {
        String bizName = AuthInfo.getAntiBizName();
        // A missing or empty biz name stops the flow before any RPC is made, which is the only
        // path that returns -1.
        if (bizName == null || bizName.isEmpty()) {
            LoginLog.i(AuthCore.TAG, "no anti bizName for check anticode");
            return -1;
        }
        LoginLog.i(AuthCore.TAG, "checkAntiCodeCn anticode " + AuthInfo.getAppVer());
        // Unlike the _hw request, this one carries the app version as the client version.
        AntiGetSdkCodeReq req = AntiGetSdkCodeReq.newBuilder().setBizName(bizName).setUid(yyuid).setIp(0).setClientVer(AuthInfo.getAppVer()).build();
        RPCTask.RequestParam param = new RPCTask.RequestParam("svc_anti_codegetverify", "AntiGetSdkCodeReq", req.toByteArray());
        Bundle bundle = new Bundle();
        bundle.putBoolean("neverbind", true);
        ArrayList<Integer> retry = new ArrayList<>();
        retry.add(new Integer(5000));
        retry.add(new Integer(5000));
        retry.add(new Integer(5000));
        // The plain flow always sends a fixed strategy of three 5000 entries and ignores
        // retryCount, timeout and retryList.
        bundle.putIntegerArrayList("retrystrategy", retry);
        // rpcCall returns an id at once and the callback runs later; only onSuccess continues the
        // flow, while a failure is just logged and no verification is sent.
        int reqId = YYServiceCore.getInstance().rpcCall(param, bundle, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                LoginLog.i("check anticode for service fail,uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
            }

            @Override
            public void onSuccess(int reqId, String traceId, RPCTask.ResponseParam rsp) {
                try {
                    AntiGetSdkCodeRsp antiRsp = AntiGetSdkCodeRsp.newBuilder().mergeFrom(rsp.mResponseData).build();
                    LoginLog.i("check anticode success");
                    ByteString code = antiRsp.getCode();
                    // The runner gets the uid from the response, not the yyuid argument, and a
                    // null code becomes an empty array so the runner always receives bytes.
                    AntiHelper.runAntiCodeCn(antiRsp.getUid(), code == null ? "".getBytes() : code.toByteArray());
                } catch (InvalidProtocolBufferException protocolBufEx) {
                    LoginLog.i("check anticode fail,exceptionDesc:" + protocolBufEx.getMessage());
                } catch (Throwable ex) {
                    LoginLog.i("check anticode fail,exceptionDesc:" + ex.getMessage());
                }
            }
        });
        return reqId;
    }

    /**
     * Same flow as checkAntiCodeCn against the _hw service names, but with no client version and
     * with the configurable retry strategy.
     */
    private static int checkAntiCodeHw(final long yyuid) {
        String bizName = AuthInfo.getAntiBizName();
        if (bizName == null || bizName.isEmpty()) {
            LoginLog.i("no anti_hw bizName for check anticode");
            return -1;
        }
        AntiGetSdkCodeReqHw req = AntiGetSdkCodeReqHw.newBuilder().setBizName(bizName).setUid(yyuid).setIp(0).build();
        RPCTask.RequestParam param = new RPCTask.RequestParam("svc_anti_codegetverify_service_hw", "AntiGetSdkCodeReqHw", req.toByteArray());
        Bundle bundle = new Bundle();
        bundle.putBoolean("neverbind", true);
        ArrayList<Integer> retry = new ArrayList<>();
        int i = 0;
        // Builds retryCount copies of timeout, e.g. setRetryCount(3) with
        // setRetryTimeoutMillis(2000) gives [2000, 2000, 2000].
        while (i < retryCount) {
            retry.add(timeout);
            i++;
        }
        ArrayList<Integer> arrayList = retry;
        // A non-empty retryList replaces the generated list; null or empty falls back to it.
        if (retryList != null && retryList.size() > 0) {
            arrayList = retryList;
        }
        LoginLog.i("AntiHelper strategy " + arrayList.toString());
        bundle.putIntegerArrayList("retrystrategy", arrayList);
        int reqId = YYServiceCore.getInstance().rpcCall(param, bundle, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
            @Override
            public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                LoginLog.i("check anticode for service fail, traceId=" + traceId + ",uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
            }

            @Override
            public void onSuccess(int reqId, String traceId, RPCTask.ResponseParam rsp) {
                try {
                    AntiGetSdkCodeRspHw antiRsp = AntiGetSdkCodeRspHw.newBuilder().mergeFrom(rsp.mResponseData).build();
                    LoginLog.i("check anticodehw success");
                    ByteString code = antiRsp.getCode();
                    AntiHelper.runAntiCodeHw(antiRsp.getUid(), code == null ? "".getBytes() : code.toByteArray());
                } catch (InvalidProtocolBufferException protocolBufEx) {
                    LoginLog.i("check anticodehw fail,exceptionDesc:" + protocolBufEx.getMessage());
                } catch (Throwable ex) {
                    LoginLog.i("check anticodehw fail,exceptionDesc:" + ex.getMessage());
                }
            }
        });
        return reqId;
    }

    /**
     * The first unsynchronized read skips the lock once the pool exists; the second read under the
     * lock stops two threads from each creating one.
     */
    private static Executor getExecutor() {
        if (executor == null) {
            synchronized (AntiHelper.class) {
                if (executor == null) {
                    // Core size 1, max 2, idle threads kept 5 seconds, unbounded queue; with an
                    // unbounded queue a thread pool stays at its core thread, so runner tasks run
                    // one at a time in the order they were queued.
                    executor = new ShadowThreadPoolExecutor(1, 2, 5L, TimeUnit.SECONDS, new LinkedBlockingQueue(), "\u200bcom.yy.platform.loginlite.AntiHelper", true);
                }
            }
        }
        return executor;
    }

    /**
     * Queues the run-and-verify step on the executor, so DwItna.exec and the second RPC happen off
     * the thread that delivered the fetch response.
     */
    private static void runAntiCodeCn(final long yyuid, final byte[] code) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                // The biz name is read again when the task runs, so if it was cleared after the
                // fetch, the task ends without sending a verification.
                String bizName = AuthInfo.getAntiBizName();
                if (bizName == null || bizName.isEmpty()) {
                    LoginLog.i(AuthCore.TAG, "no anti bizName for run anticode");
                    return;
                }
                // The device id from the auth header is set on DwItna right before each exec.
                DwItna.setUdbId(AuthInfo.getHeader().getDeviceId());
                // The fetched blob goes through DwItna.exec and its output becomes the result
                // field; a null output and a null OTP token are each sent as empty bytes.
                byte[] antiCode = DwItna.exec(AuthInfo.getAppContext(), code == null ? "".getBytes() : code, AuthInfo.getAppId(), 0);
                byte[] otpToken = AuthInfo.getServiceOtp();
                AntiVerifySdkResultReq req = AntiVerifySdkResultReq.newBuilder().setBizName(bizName).setUid(yyuid).setResult(ByteString.copyFrom(antiCode == null ? "".getBytes() : antiCode)).setIp(0).setTokenType(0).setToken(ByteString.copyFrom(otpToken == null ? "".getBytes() : otpToken)).build();

                RPCTask.RequestParam param = new RPCTask.RequestParam("svc_anti_codegetverify", "AntiVerifySdkResultReq", req.toByteArray());
                Bundle bundle = new Bundle();
                bundle.putBoolean("neverbind", true);
                ArrayList<Integer> retry = new ArrayList();
                retry.add(new Integer(5000));
                retry.add(new Integer(5000));
                retry.add(new Integer(5000));
                bundle.putIntegerArrayList("retrystrategy", retry);
                // The verify response is only logged; its res code is not returned or acted on,
                // and a malformed response just produces a log line.
                int reqId = YYServiceCore.getInstance().rpcCall(param, bundle, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
                    @Override
                    public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                        LoginLog.i("check anticode for service fail,uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                    }

                    @Override
                    public void onSuccess(int reqId, String traceId, RPCTask.ResponseParam rsp) {
                        try {
                            AntiVerifySdkResultRsp antiVerifyRsp = AntiVerifySdkResultRsp.newBuilder().mergeFrom(rsp.mResponseData).build();
                            LoginLog.i("verify result success,antiVerifyResCode=" + antiVerifyRsp.getRes());
                        } catch (InvalidProtocolBufferException protocolBufEx) {
                            LoginLog.i("verify result fail,exceptionDesc:" + protocolBufEx.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Same as runAntiCodeCn on the _hw names, except that the verify request uses the configurable
     * retry strategy and the log also records the length of the DwItna output.
     */
    private static void runAntiCodeHw(final long yyuid, final byte[] code) {
        getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String bizName = AuthInfo.getAntiBizName();
                if (bizName == null || bizName.isEmpty()) {
                    LoginLog.i("no anti bizName for run anticodeHw");
                    return;
                }
                DwItna.setUdbId(AuthInfo.getHeader().getDeviceId());
                byte[] antiCode = DwItna.exec(AuthInfo.getAppContext(), code == null ? "".getBytes() : code, AuthInfo.getAppId(), 0);
                byte[] otpToken = AuthInfo.getServiceOtp();
                AntiVerifySdkResultReqHw req = AntiVerifySdkResultReqHw.newBuilder().setBizName(bizName).setUid(yyuid).setResult(ByteString.copyFrom(antiCode == null ? "".getBytes() : antiCode)).setIp(0).setTokenType(0).setToken(ByteString.copyFrom(otpToken == null ? "".getBytes() : otpToken)).build();
                RPCTask.RequestParam param = new RPCTask.RequestParam("svc_anti_codegetverify_service_hw", "AntiVerifySdkResultReqHw", req.toByteArray());
                Bundle bundle = new Bundle();
                bundle.putBoolean("neverbind", true);
                ArrayList<Integer> retry = new ArrayList();
                for (int i = 0; i < retryCount; i++) {
                    retry.add(timeout);
                }
                ArrayList<Integer> arrayList = retry;
                if (retryList != null && retryList.size() > 0) {
                    arrayList = retryList;
                }
                LoginLog.i("AntiHelper strategy " + arrayList.toString() + " size:" + (antiCode == null ? 0 : antiCode.length));
                bundle.putIntegerArrayList("retrystrategy", arrayList);
                int reqId = YYServiceCore.getInstance().rpcCall(param, bundle, null, new IRPCChannel.RPCCallbackWithTrace<RPCTask.ResponseParam>() {
                    @Override
                    public void onFail(int reqId, String traceId, int svcSdkCode, int svcSrvCode, Exception svcEx) {
                        LoginLog.i("check anticodeHw for service fail,uid=" + yyuid + ",reqId=" + reqId + ",svcSdkCode:" + svcSdkCode + ",svcSrvCode: " + svcSrvCode + ",svcEx:" + svcEx.getMessage());
                    }

                    @Override
                    public void onSuccess(int reqId, String traceId, RPCTask.ResponseParam rsp) {
                        try {
                            LoginLog.i("verify result success,antiVerifyResCodeHw=" + AntiVerifySdkResultRspHw.newBuilder().mergeFrom(rsp.mResponseData).build().getRes());
                        } catch (InvalidProtocolBufferException protocolBufEx) {
                            LoginLog.i("verify result fail,exceptionDesc:" + protocolBufEx.getMessage());
                        }
                    }
                });
            }
        });
    }

    /**
     * Values of zero or below are ignored and the previous count stays, so the generated list
     * always has at least one entry.
     */
    public static void setRetryCount(int retry) {
        if (retry <= 0) {
            return;
        }
        retryCount = retry;
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it reach later _hw
     * requests; null or an empty list brings back the generated strategy, and entries are not
     * checked.
     */
    public static void setRetryList(ArrayList<Integer> list) {
        retryList = list;
    }

    /**
     * Values of zero or below are ignored and the previous timeout stays.
     */
    public static void setRetryTimeoutMillis(int millis) {
        if (millis <= 0) {
            return;
        }
        timeout = millis;
    }
}
