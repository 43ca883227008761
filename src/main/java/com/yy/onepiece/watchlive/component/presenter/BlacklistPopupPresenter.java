package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.auth.AuthCoreImpl;
import com.yy.onepiece.watchlive.component.presenterapi.IBlacklistPopupView;
import com.yy.onepiece.watchlive.component.presenterapi.IUserInfoCardPopupView;

/**
 * The user card of a bidder: the user card's logic, with the blacklist entry offered only to the
 * owner of the product.
 */
public class BlacklistPopupPresenter extends UserInfoCardPresenter {

    private long productOwnerId;

    public void setUserUid(long userUid) {
        setTargetUserId(userUid);
    }

    public void setProductOwnerId(long productOwnerId) {
        this.productOwnerId = productOwnerId;
    }

    @Override
    public void attachView(IUserInfoCardPopupView view) {
        super.attachView(view);
        if (view instanceof IBlacklistPopupView) {
            ((IBlacklistPopupView) view).showBlacklistBtn(AuthCoreImpl.getInstance().getUserId() == productOwnerId);
        }
    }

    public void onBlacklistClick() {
        toggleBlacklist();
    }

    public void onOrderClick() {
        openOrders();
    }
}
