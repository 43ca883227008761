package com.cynelix.core.yyp.retry;

/**
 * 只进行一次的请求策略
 */
public class SingleAttemptRetryPolicy extends BackoffRetryPolicy {
    /**
     * With max retries 0, the first retry() call throws.
     */
    public SingleAttemptRetryPolicy() {
        super(5000 /* initial timeout */, 0 /* max retries */, 0.5f /* backoff multiplier */, true /*
        timeout  receive*/);
    }

}
