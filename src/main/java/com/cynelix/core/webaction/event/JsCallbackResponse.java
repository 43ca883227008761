/*
 * Immutable response event that pairs a name with a JavaScript callback. The constructor stores
 * both references unchanged, with no validation, and the class exposes them only through its two
 * getters.
 */
package com.cynelix.core.webaction.event;

import com.yy.common.javascript.apiModule.IApiModule;

public final class JsCallbackResponse {
    private final String name;
    private final IApiModule.IJSCallback callback;

    public JsCallbackResponse(String name, IApiModule.IJSCallback callback) {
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
