package com.cynelix.core.yyp.base;

import com.cynelix.core.yyp.error.EntError;

/**
 *@功能描述：为EntClient提供可插拔的请求超时/失败重试策略。
  */
 public interface EntRetryPolicy {

	/**
	 * Returns the current timeout.
	 */
	 int getCurrentTimeout();

	/**
	 * Returns the current retry count.
	 */
	 int getCurrentRetryCount();

	/**
	 * Prepares for the next retry by applying a backoff to the timeout.
	 * Throws the given error when no retries remain.
	 *
	 * @param error The error for the retry attempt.
	 */
	 void retry(EntError error) throws EntError;

	/**
	 * return true, will callback data
	 */
	boolean  timeoutReceive();
}
