/*
 * Callback contract for follow results, marked with @Observer. Each method carries a query's
 * outcome back together with its inputs, with errCode first where one exists. SubscribeNotifier
 * implements it by publishing each call as an RxEvent.
 */
package com.cynelix.core.subscribe;

import com.cynelix.core.base.INotify;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

@Observer
public interface ISubscribeNotify extends INotify {
    void onSubscribe(boolean result, long uid);
    void onUnSubscribe(boolean result, long uid);
    void onQueryHasSubscribed(boolean isSubscribed, long uid);
    void onQueryIsMyFans(boolean isFan, long uid);

    void onGetFollowedCount(int errCode, long followedUid, int count);
    void onGetFansCount(int errCode, long fansUid, int count);

    /**
     * pageIndex and pageSize echo the request, and total is passed separately from the friends
     * list.
     */
    void onQueryFollowedList(int errCode, long uid, int pageIndex, int pageSize, List<SubscribeFriendInfo> friends, int total);
    void onQueryFansList(int errCode,long uid, int pageIndex, int pageSize, List<SubscribeFriendInfo> friends, int total);

    void onNewFollowedLiving();

    /**
     * 查询关注关系，返回对应的关注状态。
     * @param errCode
     * @param uid        查询关注关系的用户
     * @param subscribeInfoMap 需要查询的关注关系
     */
    void onQueryAttentionRelation(int errCode, long uid, Map<Long, Boolean> subscribeInfoMap);

    void onGetFollowedLivingInfo(int errCode,long uid,List<SubscribeInfo> subscribeInfos);
}
