/*
 * EntError subtype for network connection failures, so callers can catch them apart from other
 * request errors; each constructor forwards to the matching EntError one.
 */
package com.cynelix.core.yyp.error;

/**
 *@功能描述：网络链接错误
 */
public class EntNoConnectionError extends EntError {

    public EntNoConnectionError() {
        super();
    }

    public EntNoConnectionError(String detailMessage) {
        super(detailMessage);
    }

    public EntNoConnectionError(String message, Throwable cause) {
        super(message, cause);
    }

    public EntNoConnectionError(Throwable cause) {
        super(cause);
    }
}
