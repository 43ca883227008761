/*
 * Read-only title/content event; no code in this class assigns either field, so both start as
 * null.
 */
package com.cynelix.core.webaction.event;

public final class TitledContentEvent {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
