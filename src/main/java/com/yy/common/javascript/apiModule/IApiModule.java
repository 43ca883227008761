package com.yy.common.javascript.apiModule;

/**
 * A group of methods that the web page calls through the {@link com.yy.common.javascript.JsBridge},
 * by module name and method name; an answer goes back through the callback.
 */
public interface IApiModule {

    interface IJSCallback {
        void invokeCallback(String jsonParam);
    }

    interface IApiMethod {
        String invoke(String param, IJSCallback callback);
    }

    String moduleName();

    String invoke(String method, String parameters, IJSCallback callback);

    void release();
}
