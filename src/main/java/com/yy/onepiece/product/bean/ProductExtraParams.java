package com.yy.onepiece.product.bean;

/**
 * count2 is stored apart from the inherited count, so setting one leaves the other unchanged.
 * Setters here return this.
 */
public class ProductExtraParams extends ProductBaseParams {

    private String remark;
    private int count2;
    private ProductComment comment;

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

}
