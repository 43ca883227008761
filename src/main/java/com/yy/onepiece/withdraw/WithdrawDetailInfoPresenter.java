/*
 * When an auth notification arrives, the presenter closes its view, ignoring both the response
 * bytes and the error code.
 */
package com.yy.onepiece.withdraw;

import com.cynelix.core.auth.IAuthNotify;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

public class WithdrawDetailInfoPresenter extends BasePresenter<IWithdrawDetailInfoActivity> {

    @Observe(cls = IAuthNotify.class)
    public void onAuthNotify(byte[] response, int errorCode) {
        this.view.finish();
    }

}
