package com.yy.onepiece.product;

import android.os.Bundle;

import com.cynelix.core.product.bean.ProductDetail;

/**
 * The product page of an auction product; ProductDetailPopupComponent itself shows what an auction
 * adds (status bar, bidding, auction pay).
 */
public class ProductDetailAuctionPopupComponent extends ProductDetailPopupComponent {

    public static ProductDetailAuctionPopupComponent newInstance(Bundle args, ProductDetail productDetail) {
        ProductDetailAuctionPopupComponent fragment = new ProductDetailAuctionPopupComponent();
        fragment.setProductDetail(productDetail);
        fragment.setArguments(args);
        return fragment;
    }
}
