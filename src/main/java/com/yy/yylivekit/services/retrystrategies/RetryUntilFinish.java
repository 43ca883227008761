/*
 * Unbounded retry policy: consumeOnce always returns true, so retries stop only when the caller
 * stops them, each coming after the fixed interval.
 */
package com.yy.yylivekit.services.retrystrategies;

public class RetryUntilFinish implements RetryStrategy {

    private final long interval;

    public RetryUntilFinish(long interval) {
        this.interval = interval;
    }

    @Override
    public long intervalMillis() {
        return interval;
    }

    @Override
    public boolean consumeOnce() {
        return true;
    }
}
