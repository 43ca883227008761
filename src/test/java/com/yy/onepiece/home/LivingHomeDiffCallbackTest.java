package com.yy.onepiece.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.yy.onepiece.home.bean.HotSellerInfo;
import com.yy.onepiece.home.bean.ReverseAuctionProductItemData;

import org.junit.Test;

public class LivingHomeDiffCallbackTest {

    @Test
    public void itemsOfOneClassAreTheSameItemAndEqualOnesHaveTheSameContents() {
        LivingHomeDiffCallback callback = new LivingHomeDiffCallback();
        assertTrue(callback.areItemsTheSame("a", "b", 0, 0));
        assertFalse(callback.areItemsTheSame("a", 1, 0, 0));
        assertFalse(callback.areItemsTheSame(null, null, 0, 0));
        assertTrue(callback.areContentsTheSame("a", new String("a"), 0, 0));
        assertFalse(callback.areContentsTheSame("a", "b", 0, 0));
    }

    @Test
    public void aSellersProductsParsedTwiceAreEqual() {
        String seller = "{\"nickname\":\"Jade House\",\"products\":[{\"product_seq\":\"P1\",\"name\":\"Bracelet\",\"price\":66000}]}";
        Gson gson = new Gson();
        assertEquals(gson.fromJson(seller, HotSellerInfo.class).products, gson.fromJson(seller, HotSellerInfo.class).products);
    }

    @Test
    public void twoReverseAuctionProductsAtTheSameBidsDiffer() {
        ReverseAuctionProductItemData teapot = new ReverseAuctionProductItemData();
        teapot.productName = "Teapot";
        ReverseAuctionProductItemData kettle = new ReverseAuctionProductItemData();
        kettle.productName = "Kettle";
        assertFalse(new LivingHomeDiffCallback().areContentsTheSame(teapot, kettle, 0, 0));
    }
}
