/*
 * Immutable event that wraps one text string given at construction.
 */
package com.cynelix.core.webaction.event;

public final class TextEvent {
    private final String text;

    public TextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
