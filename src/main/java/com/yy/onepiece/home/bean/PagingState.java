/*
 * Keeps paging counters as ints that stay 0 until set. Total and offset have setters only, while
 * page number and page size can also be read back.
 */
package com.yy.onepiece.home.bean;

public class PagingState {
    private int total;
    private int offset;
    private int pageNum;
    private int pageSize;



    public void setTotal(int total) {
        this.total = total;
    }

    public void setOffset(int offset) {
        this.offset = offset;
    }


    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
