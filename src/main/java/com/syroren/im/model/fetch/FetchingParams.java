package com.syroren.im.model.fetch;

/**
 * Which history messages of a room to fetch: at most a limit of them.
 */
public class FetchingParams {
    private int limit = 20;

    public int getLimit() {
        return limit;
    }

    public FetchingParams setLimit(int limit) {
        this.limit = limit;
        return this;
    }
}
