// Stand-in for the long-connection SDK (com.yy.platform.baseservice), which no registry serves: a plain length-prefixed framing of its own to the address of its settings.
package com.yy.platform.baseservice;

import android.os.Bundle;
import android.os.Handler;

import com.yy.platform.baseservice.task.RPCTask;

/** Requests over the long connection. Each call returns its request id. */
public interface IRPCChannel {

    interface RPCCallback {
        void onSuccess(int requestId, Object response);

        /** sdkResCode: a ConstCode.SdkResCode; srvResCode: the server's code when sdkResCode is RECV_RESPONSE. */
        void onFail(int requestId, int sdkResCode, int srvResCode, Exception ex);
    }

    interface RPCCallbackWithTrace<T> {
        void onSuccess(int requestId, String traceId, T response);

        void onFail(int requestId, String traceId, int sdkResCode, int srvResCode, Exception ex);
    }

    /** options: "retrystrategy" (Integer list, ms to wait per try), "neverbind" (boolean). */
    int rpcCall(RPCTask.RequestParam param, Bundle options, RPCCallback callback);

    /** handler: where the callback runs; null runs it on the main thread. */
    <T> int rpcCall(RPCTask.RequestParam param, Bundle options, Handler handler, RPCCallbackWithTrace<T> callback);
}
