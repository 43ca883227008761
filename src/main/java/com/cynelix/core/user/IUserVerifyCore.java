/*
 * Starts verification and real-name status lookups for a uid, optionally forced, and returns a
 * uid's auth state as an int.
 */
package com.cynelix.core.user;

public interface IUserVerifyCore {

    /**
     * 发起状态验证请求
     */
    void requestVerifyStatus(long uid);

    void requestRealNameVerifyStatus(long uid);

    /**
     * 发起状态验证请求是否强制刷新
     */
    void requestVerifyStatus(long uid, boolean isFresh);

    /**
     * 响应是否已经验证身份
     */
    int responseAuthInfo(long uid);
}
