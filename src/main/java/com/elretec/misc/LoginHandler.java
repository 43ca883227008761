/*
 * On a login reply with status 200, marks the AuthSender as logged in. If a key is already stored,
 * it then sends the auth request with keepUsed true, which is mode 0.
 */
package com.elretec.misc;

import com.dw.mobile.YYHandler;
import com.elretec.outlet.OutletEvents;

/**
 * 登录认证处理
 *
 */
class LoginHandler extends YYHandler {
    AuthSender sender;

    protected LoginHandler() {
        super(null);
    }

    /**
     * 验证处理
     * 
     * @param reply
     */
    @MessageHandler(message = 110004)
    public void onLogin(OutletEvents.ToggleReply reply) {
        if (reply == null)
            return;
        // Any other status leaves loggedIn and the sender unchanged.
        if (reply.status == 200) {
            sender.loggedIn = true;
            if (sender.key != null) {
                sender.sendAuthRequest(true);
            }
        }
    }
}
