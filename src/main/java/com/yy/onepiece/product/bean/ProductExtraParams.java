/*
 * Adds a remark, a second count, a comment, a product sequence string, a comment count and a popup
 * component to the shared row values. Each has a setter that returns this for chaining.
 */
package com.yy.onepiece.product.bean;

import com.yy.onepiece.product.ProductDetailPopupComponent;

public class ProductExtraParams extends ProductBaseParams {

    private String remark;
    /**
     * Kept apart from the inherited count; setting one leaves the other unchanged.
     */
    private int count2;
    private ProductComment comment;
    private String productSeq;
    private int commentCount;
    /**
     * Separate from the inherited popup field: setComponent does not change getPopup, and setPopup
     * does not change getComponent.
     */
    private ProductDetailPopupComponent component;

    public String getRemark() {
        return remark;
    }

    public ProductExtraParams setRemark(String remark) {
        this.remark = remark;
        return this;
    }

    public int getCount2() {
        return count2;
    }

    public ProductExtraParams setCount2(int count2) {
        this.count2 = count2;
        return this;
    }

    public ProductComment getComment() {
        return comment;
    }

    public ProductExtraParams setComment(ProductComment comment) {
        this.comment = comment;
        return this;
    }

    public String getProductSeq() {
        return productSeq;
    }

    public ProductExtraParams setProductSeq(String productSeq) {
        this.productSeq = productSeq;
        return this;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public ProductExtraParams setCommentCount(int commentCount) {
        this.commentCount = commentCount;
        return this;
    }

    public ProductDetailPopupComponent getComponent() {
        return component;
    }

    public ProductExtraParams setComponent(ProductDetailPopupComponent component) {
        this.component = component;
        return this;
    }
}
