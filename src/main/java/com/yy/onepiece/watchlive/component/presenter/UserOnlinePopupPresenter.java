/*
 * When the user is logged in, confirmBuyer passes the uid to distributorAutoLockFans together with
 * the SELLER_SELECT_CONFIRM_BUYER position value and the class name as a string; otherwise it does
 * nothing.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.user.DistributorCore;
import com.cynelix.core.user.bean.DistributorLockPos;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IUserOnlinePopupView;

public class UserOnlinePopupPresenter extends TemplatePresenter<IUserOnlinePopupView> {

    public void confirmBuyer(long uid) {
        if (AuthCoreImpl.getInstance().isLogined()) {
            DistributorCore.getInstance().distributorAutoLockFans(uid, DistributorLockPos.SELLER_SELECT_CONFIRM_BUYER.getValue(), "UserOnlinePopupPresenter");
        }
    }

}
