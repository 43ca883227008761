/*
 * IM connection and login states. isNeedToLogin is true only for NotLogin, Disconnect and Failed;
 * every other state, and null, gives false.
 */
package com.cynelix.core.im;

public enum ImAuthState {

    NotLogin,// 没有登录

    AutoRelogin,// 断连后等待自动重登陆

    TryAutoRelogin,// 尝试自动重登陆

    Disconnect,//主动Logout，或者自动重登陆失败，需要用户触发登陆

    Connecting,//(主动)登陆连接状态

    Logining,// Token认证

    Logined,// im认证成功

    Failed;

    public static boolean isNeedToLogin(ImAuthState state) {
        return state == ImAuthState.NotLogin ||
                state == ImAuthState.Disconnect ||
                state == ImAuthState.Failed;
    }
}
