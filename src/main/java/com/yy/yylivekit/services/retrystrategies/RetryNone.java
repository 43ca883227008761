package com.yy.yylivekit.services.retrystrategies;

/**
 * One try only: the interval is the time the operation waits for its answer.
 */
public class RetryNone implements RetryStrategy {

    private final long interval;

    public RetryNone(long interval) {
        this.interval = interval;
    }

    @Override
    public long intervalMillis() {
        return interval;
    }

    @Override
    public boolean consumeOnce() {
        return false;
    }
}
