package com.yy.onepiece.watchlive.component.presenterapi;

/**
 * The user card opened from a bidding record: the card of IUserInfoCardPopupView, whose bottom
 * offers to blacklist the user.
 */
public interface IBlacklistPopupView extends IUserInfoCardPopupView {

    void showBlacklistBtn(boolean show);
}
