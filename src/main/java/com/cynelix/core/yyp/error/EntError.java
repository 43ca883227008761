/*
 * Base checked exception for protocol request failures; each of its four constructors passes
 * straight to the matching Exception constructor.
 */
package com.cynelix.core.yyp.error;

public class EntError extends Exception {

    public EntError() {
        super();
    }

    public EntError(String detailMessage) {
        super(detailMessage);
    }

    public EntError(String message, Throwable cause) {
        super(message, cause);
    }

    public EntError(Throwable cause) {
        super(cause);
    }

}
