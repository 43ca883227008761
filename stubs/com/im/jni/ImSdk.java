// Stand-in for the older IM SDK's native bridge: keeps the token delegate; its native library is not in this build.
package com.im.jni;

import com.im.outlet.ImModule;

public class ImSdk {
    private static volatile ImModule.IIMToken tokenDelegate;

    public static void setTokenDeleagte(ImModule.IIMToken token) {
        tokenDelegate = token;
    }
}
