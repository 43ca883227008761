/*
 * View contract for a shop page. A presenter pushes basic shop info, fan count, subscription
 * state, live-room details and recent orders to it, and reads a uid through getUid.
 */
package com.yy.onepiece.shop;

import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.order.bean.OrderSummaryInfo;
import com.yy.onepiece.base.mvp.PresenterView;

import java.util.List;

public interface IShopPageFragment extends PresenterView{
    void showShopBasicInfo(String iconUrl, CustomerInfo customerInfo);

    void showFansCount(int count);

    void showIsSubscribed(boolean isSubscribed);

    long getUid();
    /**
     * 展示直播信息
     * @param isLiving 是否直播中
     * @param userCount 人数
     */
    void showLivingInfo(Boolean isLiving, long sid, long ssid, long topSid, String name, String logoUrl, int userCount);

    void showRecentlyOrders(List<OrderSummaryInfo> orders);
}
