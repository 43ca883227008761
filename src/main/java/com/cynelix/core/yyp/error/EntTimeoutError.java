/*
 * EntError subtype marking a request timeout, so callers can catch it separately; each constructor
 * forwards to the matching EntError one.
 */
package com.cynelix.core.yyp.error;

public class EntTimeoutError extends EntError {

    public EntTimeoutError() {
        super();
    }

    public EntTimeoutError(String detailMessage) {
        super(detailMessage);
    }

    public EntTimeoutError(String message, Throwable cause) {
        super(message, cause);
    }

    public EntTimeoutError(Throwable cause) {
        super(cause);
    }
}
