/*
 * Sends the stored token and key as one DualKeyRequest through the ILogin. keepUsed true gives
 * mode 0 and false gives mode 1. Nothing is sent when login is null.
 */
package com.elretec.misc;

import com.elretec.outlet.ILogin;
import com.elretec.outlet.Frames;

/**
 * 授权相关
 *
 */
public class AuthSender {
    byte[] key;
    private byte[] token;
    /**
     * Set to true by LoginHandler after a reply with status 200.
     */
    boolean loggedIn; // 是否已经登录了
    private ILogin login;

    /**
     * 发送请求
     * 
     * @param keepUsed
     */
    final void sendAuthRequest(boolean keepUsed) {
        if (login == null)
            return;
        Frames.DualKeyRequest reg = new Frames.DualKeyRequest();
        reg.first = token;
        reg.second = key;
        if (keepUsed)
            reg.mode = 0;
        else
            reg.mode = 1;

        login.sendRequest(reg);
    }

}
