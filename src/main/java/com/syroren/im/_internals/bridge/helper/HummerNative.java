/*
 * Carries calls from Java into the native "core" library and carries notifications back. Most
 * calls wrap their arguments in a HummerEvent and go through sdkProcess, which marshals the event
 * into a pooled MshBuffer, hands its event code and bytes to nativeSdkProcess, frees the buffer
 * and returns the native result unchanged. init uses its own native entry, and a few getters call
 * natives directly. On the way back, notificationCallback receives an int code and a marshalled
 * body. It sends code 108 to HummerEngine and every other code to all registered listeners.
 */
package com.syroren.im._internals.bridge.helper;

import com.syroren.im._internals.ChatServiceImpl;
import com.syroren.im._internals.bridge.marshall.MshBuffer;
import com.syroren.im._internals.bridge.marshall.NativeByteBufferPool;
import com.syroren.im.model.chat.Message;
import com.syroren.im.model.chat.MessageOptions;
import com.syroren.im.model.message.TextMessage;
import com.syroren.im.model.option.FetchStrategy;
import com.syroren.im.model.option.HummerOptions;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class HummerNative {
    private static final String TAG = "HummerNativeJ";

    /**
     * Registration and dispatch both synchronize on this set, so a listener added during a
     * dispatch is only added once that dispatch ends. The set also drops duplicates and iterates
     * in insertion order.
     */
    private static final Set<NotificationListener> mNotificationListeners = new CopyOnWriteArraySet<>();

    /**
     * A null listener is ignored, and registering the same listener twice keeps one entry.
     */
    public static void registerNotificationListener(NotificationListener listener) {
        if (listener != null) {
            synchronized (mNotificationListeners) {
                mNotificationListeners.add(listener);
            }
        }
    }

    /**
     * Delivers the body to listeners one after another on the calling thread, so an exception from
     * one listener stops delivery to the ones after it.
     */
    public static void notificationCallback(int notification, byte[] body) {
        // log-with-level notifications go straight to the engine, not to the listeners
        if (notification == 108) {
            HummerEngine.getInstance().handleLogCallback(body);
            return;
        }

        synchronized (mNotificationListeners) {
            for (NotificationListener listener : mNotificationListeners) {
                listener.handleNotify(notification, body);
            }
        }

    }

    static {
        // Runs once, when the class is initialized. A load failure is only printed, so the class
        // still initializes, and each later native call then throws UnsatisfiedLinkError.
        try {
            System.loadLibrary("core");
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    public static native long nativeAddMessageListener();
    public static native long nativeRemoveMessageListener();
    public static native long nativeAddRoomListener();
    public static native long nativeRemoveRoomListener();
    public static native long nativeAddMemberListener();
    public static native long nativeRemoveMemberListener();
    public static native TextMessage nativeCreateTextMessage(String data);


    public interface NotificationListener {
        void handleNotify(int notification, byte[] body);
    }

    /**
     * The event supplies both the code (event()) and the payload (HPmarshall). The buffer is freed
     * only after the native call has returned.
     */
    public static long sdkProcess(HummerEvent.EventBase event) {
        MshBuffer buffer = new MshBuffer(4096, NativeByteBufferPool.get());
        long ret = nativeSdkProcess(event.event(), event.HPmarshall(buffer));
        buffer.freeBuffer();
        return ret;
    }

    public static native long nativeSdkProcess(int event, byte[] body);

    /**
     * Unlike sdkProcess, nativeInit receives only the marshalled body and no event code.
     */
    public static long init(long appId, String tmpToken, boolean confidential) {
        HummerEvent.EventInitSdk eventInitSdk = new HummerEvent.EventInitSdk(appId, tmpToken, confidential);
        MshBuffer buffer = new MshBuffer(4096, NativeByteBufferPool.get());
        long ret = nativeInit(eventInitSdk.HPmarshall(buffer));
        buffer.freeBuffer();
        return ret;
    }

    private static native long nativeInit(byte[] body);

    public static long login(long requestId, long userId, String idToken, byte[] encryKey,
                              HummerOptions hummerOptions){
        return sdkProcess(new HummerEvent.EventLoginByte(
                requestId, userId, idToken, encryKey, hummerOptions));
    }
    public static long logout(long requestId){
        return sdkProcess(new HummerEvent.EventLogout(requestId));
    }

    public static String getSdkVersion() {
        return nativeSdkGetVersion();
    }

    private static native String nativeSdkGetVersion();

    public static String makeUUID() {
        return nativeMakeUUID();
    }

    private static native String nativeMakeUUID();

    public static long getSyncTs() {
        return nativeGetSyncTs();
    }

    private static native long nativeGetSyncTs();

    public static int getState(long app) {
        return nativeSdkGetState(app);
    }

    private static native int nativeSdkGetState(long app);

    public static long refreshToken(long appId, String tmpToken, HummerOptions hummerOptions) {
        return sdkProcess(
                new HummerEvent.EventRefreshToken(appId, tmpToken, hummerOptions)
        );
    }

    /**
     * Reuses EventRefreshToken's payload but replaces its event code with 202, so refreshToken and
     * refreshToken1 send identical bytes under different codes.
     */
    public static long refreshToken1(long appId, String tmpToken, HummerOptions hummerOptions) {
        HummerEvent.EventRefreshToken event = new HummerEvent.EventRefreshToken(appId, tmpToken, hummerOptions);
        event.event = 202;
        return sdkProcess(event);
    }

    /**
     * The byte[] overload marshals the token through EventRefreshByteToken and sends it under code
     * 205.
     */
    public static long refreshToken1(long appId, byte[] tmpToken, HummerOptions hummerOptions) {
        HummerEvent.EventRefreshByteToken event = new HummerEvent.EventRefreshByteToken(appId, tmpToken, hummerOptions);
        event.event = 205;
        return sdkProcess(event);
    }

    public static long logText(int type, int level, String tag, String file, String text){
        return sdkProcess(new HummerEvent.EventLogText(type, level, tag, file, text));
    }

    public static long setLogFilePath(String path){
        return sdkProcess(new HummerEvent.EventLogFilePath(path));
    }

    public static long setLogLevel(int level){
        return sdkProcess(new HummerEvent.EventLogSetLevel(level));
    }

    public static long disableLogConsole(boolean disable){
        return sdkProcess(new HummerEvent.EventLogDisableConsole(disable));
    }

    public static long uploadLog(String appKey) {
        return sdkProcess(new HummerEvent.EventUploadLog(appKey));
    }

    /**
     * Reuses the single-boolean payload of EventLogDisableConsole and changes only the event code,
     * to 110 here and 111 in setLogCallback.
     */
    public static long setDebugMode(boolean debug) {
        HummerEvent.EventLogDisableConsole event = new HummerEvent.EventLogDisableConsole(debug);
        event.event = 110;
        return sdkProcess(event);
    }

    public static long setLogCallback(boolean enable) {
        HummerEvent.EventLogDisableConsole event = new HummerEvent.EventLogDisableConsole(enable);
        event.event = 111;
        return sdkProcess(event);
    }

    public static long setFetchStrategy(FetchStrategy strategy) {
        return sdkProcess(new HummerEvent.EventSetFetchStrategy(strategy));
    }

    public static long sendMessage(long user, ChatServiceImpl.MessagePacket msg) {
        return sdkProcess(new HummerEvent.EventSendMessage(user, msg));
    }

    /**
     * Unlike the overload above, this one discards the value returned by sdkProcess.
     */
    public static void sendMessage(long requestId, Message message, MessageOptions opts) {
        sdkProcess(new HummerEvent.EventSendMessageWithOptions(requestId, message, opts));
    }

    public static long reportReturnCode(String uri, long time, int code) {
        return sdkProcess(new HummerEvent.EventReportReturnCode(uri, time, code));
    }

}
