/*
 * Carries the values that product view rows share: list position, product info and detail, a
 * count, a view type and a popup component. Every setter returns this so calls chain, e.g. new
 * ProductBaseParams().setPosition(2).setViewType(1).
 */
package com.yy.onepiece.product.bean;

import com.cynelix.core.product.bean.ProductDetail;
import com.cynelix.core.product.bean.ProductInfo;
import com.yy.onepiece.product.ProductDetailPopupComponent;

public class ProductBaseParams {

    private int position;
    private ProductInfo productInfo;
    private ProductDetail productDetail;
    private int count;
    /**
     * Both ints start at 0 until set.
     */
    private int viewType;
    private ProductDetailPopupComponent popup;

    public ProductDetailPopupComponent getPopup() {
        return popup;
    }

    /**
     * On a subclass these base setters still return ProductBaseParams, so when chaining into a
     * subclass-typed variable, call the subclass setters first.
     */
    public ProductBaseParams setPopup(ProductDetailPopupComponent popup) {
        this.popup = popup;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public ProductBaseParams setPosition(int position) {
        this.position = position;
        return this;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public ProductBaseParams setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
        return this;
    }

    public ProductDetail getProductDetail() {
        return productDetail;
    }

    public ProductBaseParams setProductDetail(ProductDetail productDetail) {
        this.productDetail = productDetail;
        return this;
    }

    public int getCount() {
        return count;
    }

    public ProductBaseParams setCount(int count) {
        this.count = count;
        return this;
    }

    public int getViewType() {
        return viewType;
    }

    public ProductBaseParams setViewType(int viewType) {
        this.viewType = viewType;
        return this;
    }
}
