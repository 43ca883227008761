/*
 * Contract for an IM authentication component. It starts, ends and restarts the IM session,
 * reports whether the session is logged in and what its current ImAuthState is, and accepts
 * auth-state, online-state and foreground changes from callers.
 */
package com.cynelix.core.im.api;

import com.cynelix.core.im.ImAuthState;
import com.cynelix.core.user.bean.OnlineState;

/**
 * IM鉴权相关接口
 */
public interface IImAuthApi {

    /**
     * IM登录
     */
    void login();

    /**
     * 根据uid进行IM登录
     */
    void notifyByLoginIm(long uid);

    /**
     * IM注销
     */
    void logout();

    /**
     * IM重连
     */
    void reLogin();

    /**
     * IM登录状态
     */
    boolean isImLogined();

    /**
     * IM鉴权状态变更
     */
    void setAndNotifyStateChange(ImAuthState state);

    void changeOnlineState(OnlineState state);

    void changeAppForegroundStatus(boolean isForeground);

    ImAuthState getImAuthState();
}
