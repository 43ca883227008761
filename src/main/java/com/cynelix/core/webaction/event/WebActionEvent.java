package com.cynelix.core.webaction.event;

/**
 * A web action as the live room's action log shows it: the action's name and the data it came
 * with, either of which may be null.
 */
public final class WebActionEvent {
    private final String action;
    private final String data;

    public WebActionEvent(String action, String data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public String getData() {
        return data;
    }

    @Override
    public String toString() {
        return action + ": " + data;
    }
}
