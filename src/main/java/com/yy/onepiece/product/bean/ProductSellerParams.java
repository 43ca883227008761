/*
 * Adds a seller summary, an enabled flag and an update time to the shared row values.
 */
package com.yy.onepiece.product.bean;

public class ProductSellerParams extends ProductBaseParams {

    private ProductSellerSummary summary;

    private boolean enabled;

    private long updateTime;

    public ProductSellerSummary getSummary() {
        // There is no setter, so the summary is created here once and filled in place, e.g.
        // getSummary().setShopName(name).
        if (null == summary) {
            this.summary = new ProductSellerSummary();
        }

        return summary;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
