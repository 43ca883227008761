// Stand-in for the video player SDK's NetRequestStatusInfo: a native data type; nativeClassInit binds nothing here.
package com.yy.transvod.player.common;

public class NetRequestStatusInfo {
    public static void nativeClassInit() {
    }
}
