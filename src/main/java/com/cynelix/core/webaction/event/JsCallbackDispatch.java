/*
 * Immutable event that pairs a name with a JavaScript callback of type IApiModule.IJSCallback.
 * Both values are stored exactly as passed to the constructor and can only be read back through
 * the getters.
 */
package com.cynelix.core.webaction.event;

import com.yy.common.javascript.apiModule.IApiModule;

public final class JsCallbackDispatch {
    private final String name;
    private final IApiModule.IJSCallback callback;

    public JsCallbackDispatch(String name, IApiModule.IJSCallback callback) {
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
