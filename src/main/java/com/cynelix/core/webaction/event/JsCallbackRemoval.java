/*
 * Immutable removal event that holds a name and the JavaScript callback it refers to. Both
 * references are kept as given at construction, with no validation, and are read only through the
 * getters.
 */
package com.cynelix.core.webaction.event;

import com.yy.common.javascript.apiModule.IApiModule;

public final class JsCallbackRemoval {
    private final String name;
    private final IApiModule.IJSCallback callback;

    public JsCallbackRemoval(String name, IApiModule.IJSCallback callback) {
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
