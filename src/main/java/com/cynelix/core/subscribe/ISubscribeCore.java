/*
 * Declares the follow operations on users: subscribing and unsubscribing, follow and fan queries
 * with paging, counts, and a timer-driven check of followed users' live status. Only
 * hasSubscribedRx, querySubscribedCount and querySubscribedShop return their results as Rx types;
 * the rest return nothing.
 */
package com.cynelix.core.subscribe;

import io.reactivex.Single;

import java.util.List;

public interface ISubscribeCore {

    void subscribe(long uid);
    void subscribe(long uid, String nickname, String origin);
    void unsubscribe(long uid);
    /**
     * hasSubscribed takes the same uid but returns nothing, and ISubscribeNotify declares
     * onQueryHasSubscribed with a matching uid argument.
     */
    Single<Boolean> hasSubscribedRx(long uid);
    void hasSubscribed(long uid);

    void isMyFans(long uid);

    boolean recordAndJudgeShouldShowTips(long uid);

    void queryFollowedList(long uid, int page, int page_size);

    void queryFansList(long uid, int page, int page_size);

    /**
     * 查询用户的粉丝数量
     */
    void getFansCount(final long uid);

    /**
     * 查询用户的关注数量
     */
    void getFollowedCount(final long uid);

    /**
     * 用户查询关注中的直播信息
     */
    void getFollowedLivingInfo();

    /**
     * 定时器开始执行关注主播开播的检查
     */
    void startCheckFollowedLiving();

    /**
     * 定时器停止关注主播开播的检查
     */
    void stopCheckFollowedLiving();

    /**
     * 用户关闭了关注直播的tips
     */
    void userCloseFollowTips();

    void queryAttentionRelation(long uid, List<Long> users);

    io.reactivex.Observable<SubscribedCountResult> querySubscribedCount(long uid);

    io.reactivex.Observable<SubscribedShopResult> querySubscribedShop(int pageNo, int pageSize);
}
