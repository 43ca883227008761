package com.cynelix.core.shop;

import com.cynelix.core.base.INotify;
import com.yy.common.yyp.Uint64;
import com.yy.onepiece.annotation.Observer;

import java.util.List;
import java.util.Map;

/**
 * ShopCore fires these after each response. Where ShopCore checks the result code, 0 means
 * success. getBindPhoneAndRealNameStatusRep also fires when that query fails, with every requested
 * uid set to false/false.
 */
@Observer
public interface IShopNotify extends INotify {

    /**
     * get User's Phone Number
     */
    public void onGetUserPhoneNumber(int result, String phoneNumer);

    /**
     * send Verify Code
     */
    public void onSendVerifyCode(int result);

    /**
     * verify Code
     */
    public void onVerifyCode(int result);

    /**
     * get bind phone and realname status
     */
    public void getBindPhoneAndRealNameStatusRep(Map<Uint64, BindPhoneAndRealNameStatus> statusMap);

    /**
     * query Channel Topic
     */
    void onQueryChannelTopicResult(List<Topic> topics);

    /**
     * query dishonesty page.
     * @param result The result.
     * @param msg The message.
     * @param infos The dishonesty infos.
     * @param hasNext Has next or not.
     */
    void onQueryDishonestyPage(
            int result,
            String msg,
            List<DishonestyInfo> infos,
            boolean hasNext
    );

    /**
     * Query dishonesty info result.
     * @param result The result.
     * @param msg The message.
     * @param infos The dishonesty info list.
     */
    void onQUeryDishonesty(
            int result,
            String msg,
            List<DishonestyInfo> infos
    );

    /**
     * batch query purchase amount by anchor success
     * @param result
     * @param anchorId
     * @param countMap key is buyerId, countMap is the buyName's count.
     */
    void onBatchQueryPurchaseAmountByAnchor(int result, long anchorId, Map<Long, Long> countMap);

    /**
     * On query location.
     * @param result The result.
     */
    void onQueryLocation(
            int result,
            String location
    );

    /**
     * sid and ssid are the live channel id and sub-channel id. They are the same pair that
     * querySellerLiveId returns.
     */
    void onGetAnchorLivingInfo(int result, Boolean isLiving, long anchorId, String anchorAvatar, String nickname, long sid, long ssid, String channelName, String livingCover, int userCount);

}
