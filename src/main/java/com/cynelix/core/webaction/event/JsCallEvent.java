package com.cynelix.core.webaction.event;

/**
 * Asks the web activity view named actName to run the page function with one string argument.
 */
public final class JsCallEvent {
    private final String function;
    private final String arg;
    private final String actName;

    public JsCallEvent(String function, String arg, String actName) {
        this.function = function;
        this.arg = arg;
        this.actName = actName;
    }

    public String getFunction() {
        return function;
    }

    public String getArg() {
        return arg;
    }

    public String getActName() {
        return actName;
    }
}
