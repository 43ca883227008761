/*
 * Adds a list of extra product entries and four flags (expanded, loaded, hasMore and lastRow) to
 * the shared row values; the flags start false.
 */
package com.yy.onepiece.product.bean;

import com.cynelix.core.product.bean.ProductMoreInfo;

import java.util.ArrayList;
import java.util.List;

public class ProductMoreParams extends ProductBaseParams {

    private List<ProductMoreInfo> moreInfos;

    private boolean expanded;

    private boolean loaded;
    private boolean hasMore;
    private boolean lastRow;

    /**
     * Never returns null: a missing list is replaced by a new empty one that is stored, so items
     * added to the returned list stay in this object. After setMoreInfos(null), the next call
     * creates a fresh empty list.
     */
    public List<ProductMoreInfo> getMoreInfos() {
        if (null == moreInfos) {
            this.moreInfos = new ArrayList<>();
        }

        return moreInfos;
    }

    public ProductMoreParams setMoreInfos(List<ProductMoreInfo> moreInfos) {
        this.moreInfos = moreInfos;
        return this;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public ProductMoreParams setExpanded(boolean expanded) {
        this.expanded = expanded;
        return this;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public ProductMoreParams setLoaded(boolean loaded) {
        this.loaded = loaded;
        return this;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    public ProductMoreParams setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
        return this;
    }

    public boolean isLastRow() {
        return lastRow;
    }

    public ProductMoreParams setLastRow(boolean lastRow) {
        this.lastRow = lastRow;
        return this;
    }
}
