package com.cynelix.core.yyp.retry;

import com.cynelix.core.yyp.base.EntRetryPolicy;
import com.cynelix.core.yyp.error.EntError;

/**
 *@功能描述：指数补偿法实现 超时重试
 */
public class BackoffRetryPolicy implements EntRetryPolicy {

    /**
     * The current timeout in milliseconds.
     */
    protected int currentTimeout;

    /**
     * The current retry count.
     */
    protected int retryCount;

    /**
     * The maximum number of retries.
     */
    protected final int maxRetries;

    /**
     * The backoff multiplier for the policy.
     */
    protected final float backoffFactor;

    /**
     * Value handed back by timeoutReceive(). It is never changed after construction.
     */
    protected boolean receiveOnTimeout;


    /**
     * Constructs a new retry policy using the default timeouts.
     */
    public BackoffRetryPolicy() {
        // Defaults: 5000 ms, one retry, factor 0.5. The first retry() gives 7500 ms; the second
        // throws.
        this(5000 /* initial timeout */, 1 /* max retries */, 0.5f /* backoff multiplier */,
                true /* timeout receive */);
    }

    /**
     * Constructs a new retry policy.
     *
     * @param initialTimeout  The initial timeout for the policy.
     * @param maxRetries      The maximum number of retries.
     * @param backoffMultiple Backoff multiplier for the policy.
     */
    public BackoffRetryPolicy(int initialTimeout, int maxRetries, float backoffMultiple) {
        this(initialTimeout, maxRetries, backoffMultiple, true);
    }

    /**
     * Constructs a new retry policy.
     *
     * @param initialTimeout  The initial timeout for the policy.
     * @param maxRetries      The maximum number of retries.
     * @param backoffMultiple Backoff multiplier for the policy.
     * @param timeoutReceive  Value returned by {@link #timeoutReceive()}.
     */
    BackoffRetryPolicy(int initialTimeout, int maxRetries, float backoffMultiple, boolean
            timeoutReceive) {
        this.currentTimeout = initialTimeout;
        this.maxRetries = maxRetries;
        this.backoffFactor = backoffMultiple;
        this.receiveOnTimeout = timeoutReceive;
    }

    @Override
    public int getCurrentTimeout() {
        return currentTimeout;
    }

    @Override
    public int getCurrentRetryCount() {
        return retryCount;
    }

    @Override
    public void retry(EntError error) throws EntError {

        // The count rises before the check. With maxRetries n, the (n+1)th call to retry() throws.
        retryCount++;
        // The timeout grows on every call, even the one that throws. Int compound assignment
        // truncates: 7500 + 3750 = 11250.
        currentTimeout += (currentTimeout * backoffFactor);
        if (!canRetry()) {
            throw error;
        }
    }

    @Override
    public boolean timeoutReceive() {
        return receiveOnTimeout;
    }

    /**
     * Returns true if this policy has attempts remaining, false otherwise.
     */
    protected boolean canRetry() {
        // Uses <=, so exactly maxRetries calls to retry() succeed.
        return retryCount <= maxRetries;
    }
}
