/*
 * Immutable registration event that holds a name and a JavaScript callback. Both references are
 * kept as given, with no null checks, and are read back only through the getters.
 */
package com.cynelix.core.webaction.event;

import com.yy.common.javascript.apiModule.IApiModule;

public final class JsCallbackRegistration {
    private final String name;
    private final IApiModule.IJSCallback callback;

    public JsCallbackRegistration(String name, IApiModule.IJSCallback callback) {
        this.name = name;
        this.callback = callback;
    }

    public String getName() {
        return name;
    }

    public IApiModule.IJSCallback getCallback() {
        return callback;
    }
}
