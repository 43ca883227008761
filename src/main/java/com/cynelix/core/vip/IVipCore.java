/*
 * Declares the VIP operations a client can call; each request method returns nothing and its reply
 * arrives later through the named notifier callback, while the two cache methods answer at once
 * from local state.
 */
package com.cynelix.core.vip;

import java.util.List;

public interface IVipCore {

    /**
     * 查询Seller是否设置了"是否允许用户开通VIP"查询返回设值到StarNotifier#onQuerySellerStarSets
     */
    void querySellerStarSets();

    /**
     * 开通/取消VIP服务
     */
    void starOpenBySeller(boolean isStarOpen);

    /**
     * 查询VIP列表 StarNotifier#onQueryStarListBySeller
     */
    void queryStarListBySeller(int pageNum,int pageSize);


    /**
     *  开通星榜 notifier: onOpenStarRecommendBySeller
     */
    void openStarRecommendBySeller(boolean isOpen);

    /**
     * 查询主播是否有开通VIP 回调 notifier: onQueryStarRecommend
     */
    void queryStarRecommend(long sellerId);

    /***
     * 只查询缓存中是否加了，星的序列
     */
    boolean queryIsStarInCache(long uid);

    /**
     * 获取缓存中星的uid列表
     */
    List<Long> getStarUids();
}
