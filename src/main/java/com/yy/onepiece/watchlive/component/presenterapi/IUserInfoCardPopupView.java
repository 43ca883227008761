package com.yy.onepiece.watchlive.component.presenterapi;

import com.cynelix.core.user.bean.UserInfo;
import com.yy.onepiece.base.mvp.PresenterView;

/**
 * What UserInfoCardPresenter asks of its view.
 */
public interface IUserInfoCardPopupView extends PresenterView {

    void showStoreNewUser(boolean isPlatformNewUser, boolean isStoreNewUser, boolean isSevenDayNewUser);

    void hide();

    void setDisabledText(boolean isShow);

    void showSendCouponTips(long showTime);

    void showManagerView(boolean showStatue);

    void setPrivateChatText(CharSequence privateChatText);

    void showBigFanIcon(String iconUrl);

    void showRankIcon(int level);

    void hidePrivateChat();

    void showBuyCount(long buyCount);

    void showIsSeller();

    void toast(CharSequence text);

    void showIsXiaoer();

    void showMicListFull();

    void setMultimicButtonText(String text);

    void showIsBlackUser(boolean isVip);

    void showTuorenSuccessTips(String tips);

    void fillDateToViews(UserInfo info);

    void setFounctionLayoutVisiable(boolean isVisiable);

    void setBottomFounctionVisiable(boolean isVisiable);

    void updateCardContentVisiable();

    void setUserLevel(int iconRes, boolean isVisable);

    void setAttenVisiable(boolean isVisiable);

    void addFansCount();

    void setFansCount(int countNum);

    void removeFansCount();

    void setIntendedUser(boolean isIntend);

    void showUserAccountId(String accountId);

    void setReportLayoutVisibility(boolean visiable);
}
