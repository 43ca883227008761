/*
 * Holds one page of followed shops parsed by Gson, with the list read from the JSON key
 * followedStores.
 */
package com.cynelix.core.subscribe;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 用户关注的店铺(主播)数据
 *
 */
public class SubscribedShopResult implements Serializable {

    @SerializedName(value = "followedStores")
    public List<SubscribedShopInfo> shopList = new ArrayList<>();
    public boolean hasNext = false;
    public int showField = 0;

    @Override
    public String toString() {
        return "SubscribedShopResult{" +
                "hasNext=" + hasNext +
                ", showField=" + showField +
                ", shopList=" + shopList +
                '}';
    }
}
