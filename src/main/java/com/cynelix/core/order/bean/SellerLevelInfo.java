package com.cynelix.core.order.bean;

/**
 * A seller's level as the last successful level reply gave it, kept by OrderManager per seller.
 */
public class SellerLevelInfo {

    public final long sellerId;

    public final int credentials;

    public final String levelCode;

    public final String levelName;

    public final String icon;

    public final String smallIcon;

    public SellerLevelInfo(long sellerId, int credentials, String levelCode, String levelName, String icon, String smallIcon) {
        this.sellerId = sellerId;
        this.credentials = credentials;
        this.levelCode = levelCode;
        this.levelName = levelName;
        this.icon = icon;
        this.smallIcon = smallIcon;
    }

    @Override
    public String toString() {
        return "SellerLevelInfo(sellerId=" + sellerId + ", credentials=" + credentials + ", levelCode=" + levelCode
                + ", levelName=" + levelName + ", icon=" + icon + ", smallIcon=" + smallIcon + ")";
    }
}
