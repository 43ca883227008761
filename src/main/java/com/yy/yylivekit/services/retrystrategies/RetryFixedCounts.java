/*
 * Counted retry policy that allows tryCount attempts with a fixed delay between them; a tryCount
 * of zero or less is treated as one.
 */
package com.yy.yylivekit.services.retrystrategies;

public class RetryFixedCounts implements RetryStrategy {

    private int remainChances;
    private final long intervalMillis;

    public RetryFixedCounts(int tryCount, long intervalMillis) {
        remainChances = tryCount <= 0 ? 1 : tryCount;
        this.intervalMillis = intervalMillis;
    }

    @Override
    public long intervalMillis() {
        return intervalMillis;
    }

    @Override
    public boolean consumeOnce() {
        // The decrement comes before the check, so tryCount 3 makes successive calls return true,
        // true, false.
        remainChances--;
        return remainChances > 0;
    }
}
