package com.yy.onepiece;

import com.syroren.im._internals.bridge.core.NativeCore;
import com.syroren.im._internals.bridge.helper.HummerNative;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The IM SDK's native calls, whose library can't be had here, handed to the engine's stand-in ({@link NativeCore});
 * registered for every test in robolectric.properties.
 */
@Implements(HummerNative.class)
public class ShadowHummerNative {

    @Implementation
    protected static long nativeInit(byte[] body) {
        return NativeCore.init(body);
    }

    @Implementation
    protected static long nativeSdkProcess(int event, byte[] body) {
        return NativeCore.sdkProcess(event, body);
    }

    @Implementation
    protected static int nativeSdkGetState(long app) {
        return NativeCore.getState();
    }

    @Implementation
    protected static long nativeAddMessageListener() {
        return NativeCore.listener("message", true);
    }

    @Implementation
    protected static long nativeRemoveMessageListener() {
        return NativeCore.listener("message", false);
    }

    @Implementation
    protected static long nativeAddRoomListener() {
        return NativeCore.listener("room", true);
    }

    @Implementation
    protected static long nativeRemoveRoomListener() {
        return NativeCore.listener("room", false);
    }

    @Implementation
    protected static long nativeAddMemberListener() {
        return NativeCore.listener("member", true);
    }

    @Implementation
    protected static long nativeRemoveMemberListener() {
        return NativeCore.listener("member", false);
    }
}
