package com.cynelix.core.shop;

import android.util.Pair;

import com.yy.common.yyp.Uint64;

import io.reactivex.Single;

import java.util.List;

/**
 * Shop requests for the anchor side. The void methods only send a request, and ShopCore reports
 * their result through IShopNotify. The methods returning g hand the response to the caller
 * instead.
 */
public interface IShopCore {

    void getAnchorLivingInfo(long anchorId);

    Single<ShopProtocols.GetAnchorLivingInfoRes> getAnchorLivingInfoForSingle(Long anchorId);

    void getUserPhoneNumber();

    void sendVerifyCode();

    void verifyCode(String code);

    void getBindPhoneAndRealNameStatus(long uid);

    Single<ShopProtocols.QueryUserBindPhoneRealNameStatusRsp> isUserBindPhoneAndRealName(long uid);

    void queryChannelTopic();

    /**
     * Returns the list the core itself holds, not a copy. It is refilled on each topic response
     * and emptied on channel reset.
     */
    List<Topic> getmCurrentChannelTops();

    void queryDishonestyPage(int pageNum, int pageSize);

    /**
     * Query dishonesty info page.
     * @param pageNum The page index.
     * @param pageSize The page size.
     * @return The result.
     */
    Single<ShopProtocols.QueryDishonestyPageRes> queryDishonestyPageWithResult(
            int pageNum,
            int pageSize
    );

    void queryDishonesty(List<Uint64> buyIds);

    void queryChannelDishonesty();

    /**
     * Find cached dishonest info in channel.
     * @param uid The uid.
     * @return DishonestyInfo, or null if nothing is cached.
     */
    DishonestyInfo queryDishonestyInfoInCache(long uid);

    /**
     * After clearing, the next queryChannelDishonesty call reloads the whole list starting from
     * page 1.
     */
    void clearCurrentChannelDishonestyMap();

    void batchQueryPurchaseAmountByAnchor(List<Long> uids);

    Single<ShopProtocols.BatchQueryPurchaseAmountByAnchorRes> batchQueryPurchaseAmountWithResult(List<Long> uids);

    void queryLocation(long anchorUid);

    /**
     * 查询主播的评价数量.
     */
    Single<Integer> queryCommentCount(long sellerId);

    /**
     * 查询主播当前的直播间ID和子频道ID.
     * @param sellerId 主播ID.
     */
    Single<Pair<Long, Long>> querySellerLiveId(long sellerId);

    /**
     * 查询主播标签.
     * @param sellerId 主播ID.
     */
    Single<List<String>> querySellerLabel(long sellerId);
}
