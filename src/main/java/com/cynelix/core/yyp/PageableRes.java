/*
 * Serializable page of results: a list plus a flag that says whether more pages follow. The
 * constructor does not set total, so it stays 0 unless a caller assigns it directly.
 */
package com.cynelix.core.yyp;

import java.io.Serializable;
import java.util.List;

public class PageableRes<DATA> implements Serializable {

    public boolean hasNext;
    public List<DATA> list;
    public long total;

    public PageableRes(boolean hasNext, List<DATA> list) {
        this.hasNext = hasNext;
        this.list = list;
    }

    @Override
    public String toString() {
        return "PageableRes{" +
                "hasNext=" + hasNext +
                ", total=" + total +
                ", list=" + list +
                '}';
    }
}
