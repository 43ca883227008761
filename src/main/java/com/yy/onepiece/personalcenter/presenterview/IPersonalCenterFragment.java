/*
 * Contract for the personal center fragment, the widest view in this package. Its presenter fills
 * in user info, login state, banners, role and level badges, and counters such as followers, fans,
 * footprints and orders. It also fills in income and deposit figures, and the adapters behind
 * several function grids. Several values arrive as strings rather than numbers, for example the
 * good-comment percent, deposit, gold and points.
 */
package com.yy.onepiece.personalcenter.presenterview;

import com.cynelix.core.personal.bean.PersonBannerItem;
import com.cynelix.core.user.bean.AnnualFeeInfoBean;
import com.cynelix.core.user.bean.UserInfo;
import com.yy.common.multitype.MultiTypeAdapter;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.union.bean.AllIncomeBean;
import com.yy.onepiece.union.bean.InviteUserInfo;

import java.util.List;

/**
 * 个人中心
 */
public interface IPersonalCenterFragment extends PresenterView {

    /**
     * 设置用户信息视图
     *
     * @param userInfo 用户信息
     */
    void setUserInfoView(UserInfo userInfo);

    /**
     * 用户已登录信息视图
     */
    void setLogindUserInfoView();


    /**
     * 显示 Banner 数据
     *
     * @param bannerItems
     */
    void fillAndShowBanner(List<PersonBannerItem> bannerItems, boolean isAuthed);

    /**
     * 隐藏 Banner 设置
     */
    void hideBanner();

    /**
     * Fragment 当前是否为 Resume 状态
     * @return
     */
    boolean isResume();

    /**
     * These four setters, like the marketing and useful-util adapter setters further down, hand
     * the fragment MultiTypeAdapter instances built by the caller.
     */
    void setBuyerServiceAdapter(MultiTypeAdapter adapter);

    void setOrderManagerAdapter(MultiTypeAdapter adapter);

    void setCpsPrductFunctionAdapter(MultiTypeAdapter adapter);

    void setMoreFunctionAdapter(MultiTypeAdapter adapter);

    void setLastOrderNum(int orderNum);

    void setGoodComment(String percent);

    void setRoleText(String text, boolean isPlus);

    void setUserChannelId(String channelId);

    void setMyIncomeVisibility(boolean isRedPacket);

    void showAnnualFeeIcon(boolean show);

    void showAnnualFeeBanner(boolean isAuth);

    void showFollowCount(int followCount);

    void showFansCount(int fansCount);

    void showBuyState(boolean isBuyer);

    void userChange();

    void showPayAnnualFeeBanner(boolean isRedPacket, AnnualFeeInfoBean annualFeeInfoBean);

    /**
     * This no-argument call is the logged-out counterpart of setLogindUserInfoView.
     */
    void showUnlogin();

    void showCanManageOrder(boolean isStarter);

    /**
     * These container methods each take a single flag, and pair with the matching adapter setters.
     */
    void setCpsProductFunctionContainr(boolean hasPlugin);

    void setMarketingSpread(boolean hasSpread);

    void setMarketingAdatper(MultiTypeAdapter marketingAdatper);

    void setMoreFuctionContainer(boolean isShow);

    void setLockFansNum(int num);

    void setFootPrintNum(int num);

    void updateAllShowIncomes(AllIncomeBean allShowIncomes);

    void setBuyerLevel(int level);

    void setSellerLevelIcon(String levelUrl);

    void setDeposit(String deposit);

    void setUsefulUtil(boolean hasUseful);

    void setUsefulUtilAdapter(MultiTypeAdapter adapter);

    void showSellerState(String sellerState);

    void showSellerAdditionInfo();

    void setWeChatInfo(String weChatInfo);

    void showWeChatHelp(boolean show, String accountWeChat);

    void showInviteSettleInfo(InviteUserInfo userInfo, boolean show);

    void showUserGoldenAccount(String gold);

    void showReSaleAndCollectCount(long resale, long collect);

    /**
     * The current level and the toNextLevel value arrive together as plain ints; this contract
     * sets no range on them.
     */
    void setUserGrowthInfo(int userLevel,int toNextLevel);

    void setMinePoint(String point);
}
