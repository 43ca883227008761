package com.yy.platform.loginlite;

import android.os.Bundle;

import com.google.protobuf.InvalidProtocolBufferException;
import com.yy.platform.baseservice.ConstCode;
import com.yy.platform.baseservice.IRPCChannel;
import com.yy.platform.baseservice.YYServiceCore;
import com.yy.platform.baseservice.task.RPCTask.RequestParam;
import com.yy.platform.baseservice.task.RPCTask.ResponseParam;
import com.yy.platform.loginlite.proto.AnonymousUid.GetAnonymousUidReq;
import com.yy.platform.loginlite.proto.AnonymousUid.GetAnonymousUidRes;

import java.nio.charset.StandardCharsets;

/**
 * Asks the login server over the service connection for an anonymous uid of the given terminal type.
 */
enum AnonyLogin {
    INSTANCE;

    int doRequest(long terminalType, final IAnonymousLoginCallback callback) {
        GetAnonymousUidReq req = GetAnonymousUidReq.newBuilder()
                .setContext("")
                .setTerminalType(terminalType)
                .build();
        LoginLog.i("anonymousLogin terminalType=" + terminalType);
        RequestParam reqParam = new RequestParam("UdbApp.LoginServer.LoginObj", "GetAnonymousUid", req.toByteArray());
        Bundle options = new Bundle();
        options.putBoolean("neverbind", true);
        return YYServiceCore.getInstance().rpcCall(reqParam, options, null,
                new IRPCChannel.RPCCallbackWithTrace<ResponseParam>() {
                    @Override
                    public void onSuccess(int reqId, String traceId, ResponseParam response) {
                        try {
                            GetAnonymousUidRes res = GetAnonymousUidRes.parseFrom(response.mResponseData);
                            if (res.getRescode() == 0) {
                                callback.onSuccess(res.getUid(), res.getCookie().getBytes(StandardCharsets.UTF_8));
                            } else {
                                callback.onFail(reqId, 4, res.getRescode(), res.getDescription());
                            }
                        } catch (InvalidProtocolBufferException e) {
                            callback.onFail(reqId, 3, -10, e.getMessage());
                        }
                    }

                    @Override
                    public void onFail(int reqId, String traceId, int sdkResCode, int srvResCode, Exception ex) {
                        if (sdkResCode != 1) {
                            callback.onFail(reqId, 0, sdkResCode, ConstCode.SdkResCode.desc(sdkResCode));
                        } else {
                            callback.onFail(reqId, 1, srvResCode, ConstCode.SrvResCode.desc(srvResCode));
                        }
                    }
                });
    }
}
