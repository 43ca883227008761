/*
 * Checked exception, so callers must catch or declare it.
 */
package com.cynelix.core.media.broadcast;

public class BroadCastNotFoundException extends Exception {

    public BroadCastNotFoundException() {
        super();
    }

    public BroadCastNotFoundException(String msg) {
        super(msg);
    }
}
