/*
 * Adds a product's bidding records to the shared row values; its setter returns
 * ProductBiddingParams, so it chains with this class's other setters.
 */
package com.yy.onepiece.product.bean;

import com.cynelix.core.product.bean.ProductDetail;

public class ProductBiddingParams extends ProductBaseParams {

    private ProductDetail.BiddingRecords biddingRecords;

    public ProductDetail.BiddingRecords getBiddingRecords() {
        return biddingRecords;
    }

    public ProductBiddingParams setBiddingRecords(ProductDetail.BiddingRecords biddingRecords) {
        this.biddingRecords = biddingRecords;
        return this;
    }
}
