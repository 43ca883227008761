/*
 * Immutable request event that pairs a name with a JavaScript callback. The constructor stores
 * both references unchanged, with no null checks, and the class exposes them only through its two
 * getters.
 */
package com.cynelix.core.webaction.event;

import com.yy.common.javascript.apiModule.IApiModule;

public final class JsCallbackRequest {
    private final String name;
    private final IApiModule.IJSCallback callback;

    public JsCallbackRequest(String name, IApiModule.IJSCallback callback) {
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
