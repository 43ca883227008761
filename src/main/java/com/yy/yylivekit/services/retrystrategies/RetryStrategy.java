/*
 * Retry policy: a delay between attempts and a per-attempt check on whether another attempt is
 * allowed.
 */
package com.yy.yylivekit.services.retrystrategies;

public interface RetryStrategy {
    long intervalMillis();

    boolean consumeOnce();
}
