package com.cynelix.core.im.nofity;

import com.cynelix.core.base.INotify;
import com.cynelix.core.consts.CoreError;
import com.cynelix.core.im.ImAuthState;
import com.yy.onepiece.annotation.Observer;

/**
 * Each method has a matching implementation in ImAuthNotifier that hands an RxEvent with its own
 * tag to RxEventCenter.
 */
@Observer
public interface IImAuthNotify extends INotify {

    /**
     * login state change
     * @param state IM账户登陆状态：
     */
    void onImStateChange(ImAuthState state);

    /**
     * login success
     * @param imUid IM login imUid
     */
    void onImLoginSucceed(long imUid);

    /**
     * @param error error info
     */
    void onImLoginFail(CoreError error);

    /**
     * Carries no payload; listeners get only the event tag.
     */
    void onImKickOff();

    /**
     * log out
     */
    void onImLogout();

    /**
     * IM已经登录状态
     */
    void onImAlreadyLogin(long imUid);
}
