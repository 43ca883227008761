/*
 * Reports each verification lookup as an error code, a uid and an int auth status;
 * UserVerifyNotify posts both as tagged RxEvents.
 */
package com.cynelix.core.user;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IUserVerifyNotify extends INotify {
    void onRequestVerifyStatus(int errorCode, long toUid, int authStatus);

    void onRequestRealNameVerifyStatus(int errorCode, long toUid, int authStatus);
}
