/*
 * Holds two counts that Gson parses from the JSON keys followedCount and followedStoresCount,
 * which differ from the field names.
 */
package com.cynelix.core.subscribe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 用户关注的店铺(主播)数据
 *
 */
public class SubscribedCountResult implements Serializable {
    @SerializedName(value = "followedCount")
    public int subscribedCount;

    @SerializedName(value = "followedStoresCount")
    public int subscribedShopCount;
}
