/*
 * Contract for the start-live flow: send a request, attach the result callback and the UI
 * dispatcher, read the dispatcher back, and destroy when finished.
 */
package com.yy.onepiece.mobilelive.template.component.auth;

import com.cynelix.core.mobilelive.AuthParams;

/**
 * 开播请求,结果的回调及UI响应
 */
public interface IStartLiveRequestAndCallBack {

    void requestStartLive(AuthParams authParams);

    void setAuthResultListener(AuthResultCallBack authResultListener);

    void setAuthResultUiResponseListener(AuthResultDispatcher authResultUiResponseListener);

    AuthResultDispatcher getCurrentAuthResultUiResponseListener();

    void destroy();
}
