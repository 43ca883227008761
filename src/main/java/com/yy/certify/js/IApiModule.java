package com.yy.certify.js;

/**
 * A module of methods that the page calls by name through JavaScriptInterface.
 */
public interface IApiModule {

    interface IJSCallback {
        void invokeCallback(String jsonParam);
    }

    interface IApiMethod {
        String methodName();

        String invoke(String param, IJSCallback callback);
    }

    String moduleName();

    String invoke(String method, String parameters, IJSCallback callback);

    void release();
}
