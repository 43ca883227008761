/*
 * Read-only key/value event; nothing in this class assigns either field, so both start as null.
 */
package com.cynelix.core.webaction.event;

public final class KeyValueEvent {

    private String key;
    private String value;

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
