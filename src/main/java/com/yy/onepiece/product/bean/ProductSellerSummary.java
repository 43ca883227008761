/*
 * Holds the seller details shown for a product: seller type, shop name, order statistics, seller
 * profile, follower count, extra key-value info, score, seller levels and badge. Each setter
 * stores its value as given, with no checks, and returns this. That lets a summary be built in one
 * chain, such as getSummary().setShopName(n).setScore(s). Object fields stay null until set, while
 * sellerType, followerCount and score start at 0.
 */
package com.yy.onepiece.product.bean;

import com.cynelix.core.order.bean.AddressInfo;
import com.cynelix.core.order.bean.CustomerInfo;
import com.cynelix.core.user.bean.SellerLevelModel;

import java.util.List;
import java.util.Map;

public class ProductSellerSummary {

    /**
     * 卖家身份
     */
    private int sellerType;

    /**
     * 店铺名称
     */
    private String shopName;

    /**
     * 订单统计信息
     */
    private AddressInfo orderStats;

    /**
     * 卖家信息
     */
    private CustomerInfo sellerInfo;

    /**
     * 粉丝数
     */
    private long followerCount;

    /**
     * 卖家额外信息
     */
    private Map<String, String> extraInfo;

    /**
     * Any int is accepted; no range is enforced here.
     */
    private int score;

    /**
     * 卖家等级
     */
    private List<SellerLevelModel> sellerLevels;

    /**
     * 卖家标签
     */
    private String badge;


    public int getSellerType() {
        return sellerType;
    }

    public ProductSellerSummary setSellerType(int sellerType) {
        this.sellerType = sellerType;
        return this;
    }

    public String getShopName() {
        return shopName;
    }

    public ProductSellerSummary setShopName(String shopName) {
        this.shopName = shopName;

        return this;
    }

    public AddressInfo getOrderStats() {
        return orderStats;
    }

    public ProductSellerSummary setOrderStats(AddressInfo orderStats) {
        this.orderStats = orderStats;
        return this;
    }

    public CustomerInfo getSellerInfo() {
        return sellerInfo;
    }

    public ProductSellerSummary setSellerInfo(CustomerInfo sellerInfo) {
        this.sellerInfo = sellerInfo;

        return this;
    }

    public long getFollowerCount() {
        return followerCount;
    }

    public ProductSellerSummary setFollowerCount(long followerCount) {
        this.followerCount = followerCount;

        return this;
    }

    /**
     * Returns the map passed to setExtraInfo itself, so changes made through it affect this
     * summary; null until set.
     */
    public Map<String, String> getExtraInfo() {
        return extraInfo;
    }

    public ProductSellerSummary setExtraInfo(Map<String, String> extraInfo) {
        this.extraInfo = extraInfo;

        return this;
    }

    public int getScore() {
        return score;
    }

    public ProductSellerSummary setScore(int score) {
        this.score = score;

        return this;
    }

    /**
     * Also the very list passed to setSellerLevels, not a copy; null until set.
     */
    public List<SellerLevelModel> getSellerLevels() {
        return sellerLevels;
    }

    public ProductSellerSummary setSellerLevels(List<SellerLevelModel> sellerLevels) {
        this.sellerLevels = sellerLevels;

        return this;
    }

    public String getBadge() {
        return badge;
    }

    public ProductSellerSummary setBadge(String badge) {
        this.badge = badge;
        return this;
    }

}
