/*
 * Bridges Java and a native library. Static native methods configure and drive the native side.
 * Each instance registers itself through nativeInit in its constructor and then answers callbacks
 * made by native code. Events from native code are passed straight to the handler given to the
 * constructor, while SIM type and network state are read from the stored context.
 */
package com.yy.pushsvc.jni;

import android.content.Context;

import com.yy.pushsvc.util.AppPackageUtil;
import com.yy.pushsvc.util.NetUtil;
import com.yy.pushsvc.util.PushLog;

public class NativeHelper {
    private Context mContext = null;
    private INativeEventHandler eventHandler;

    public native static void startService();
    public native static void stopService();

    public native static void setAPIP(byte[] ip);
    public native static void setUseIpv6(int value);
    public native static void setTestFlag(int value);
    public native static void nativeStart();

    public native static void sendRequest(int type, byte[] jByte);
    public native static void setJNILogInfo(byte[] logPath, byte[] logName);

    public native static void setCrashInfo(int save, int num, byte[] crashDir);


    public native void nativeInit();

    /**
     * nativeInit runs last, after both fields are set, so any callback native code makes during or
     * after it finds the context and handler in place.
     */
    public NativeHelper(Context context, INativeEventHandler handler) {
        mContext = context;
        eventHandler = handler;
        nativeInit();
    }

    // Native层调用该接口向上层发送消息
    public void onEvent(int reqType, byte[] result) {
        // Request type and raw bytes pass to the handler unchanged, on whichever thread the native
        // code calls from.
        eventHandler.onEvent(reqType, result);
    }

    // Native层通过该接口获取运行卡类型，无context时返回-1
    public int getSimType() {
        if (mContext == null) {
            PushLog.inst().log("NativeHelper.getSimType, no context");
            return -1;
        }

        return AppPackageUtil.getCurrentSimType(mContext);
    }

    // Native层通过该接口获取网络状态，无context时返回-1
    public int getNetState() {
        if (mContext == null) {
            PushLog.inst().log("NativeHelper.getNetState, no context");
            return -1;
        }

        // The native side receives the enum's ordinal, so the numbers it sees depend on the order
        // in which NetUtil declares its states; reordering them changes the values.
        return NetUtil.getNetworkState(mContext).ordinal();
    }
}
