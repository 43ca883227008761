/*
 * Login operations. The ILogin variants of sendRequest, watch and revoke override those of IBiz;
 * the sendRequest variant is deprecated, and so is getPasswdSha1.
 */
package com.elretec.outlet;

import com.elretec.base.IBiz;
import com.elretec.base.IWatcher;
import com.elretec.base.Request;

/**
 * 登录接口
 *
 */
public interface ILogin extends IBiz {
    /**
     * 登录
     */
    void login(long sig, boolean serviceFlag, byte[] pass);

    /**
     * 退出登录
     */
    void logout();

    /**
     * Takes the new token as raw bytes.
     */
    void refreshToken(byte[] token);

    @Deprecated
    byte[] getPasswdSha1(String passwd);
    
    /**
     * 发送请求
     * 
     * @param r
     */
    @Override
    @Deprecated
    int sendRequest(Request r);  

    /**
     * 观察的变化
     */
    @Override
    void watch(IWatcher ob);

    /**
     * 取消观察
     */
    @Override
    void revoke(IWatcher ob);

}
