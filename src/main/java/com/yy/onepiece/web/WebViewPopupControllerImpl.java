/*
 * Forwards JavaScript popup requests as events. Each method wraps its arguments, plus any JS
 * callback for the reply, in an RxEvent with a fixed tag and passes it to
 * RxEventCenter.registerObserver. Whichever subscriber filters on that tag does the work, in the
 * way WebRxEventRegistry.bindEvent filters for its own tags. The class keeps no state and has one
 * shared instance.
 */
package com.yy.onepiece.web;

import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.common.rx.event.RxEvent;
import com.yy.common.rx.event.RxEventCenter;

public final class WebViewPopupControllerImpl implements IWebViewPopupController {
    /**
     * Protected on a final class, so only code in this package can construct it.
     */
    protected WebViewPopupControllerImpl() { }

    private static class InstanceHolder {
        private static WebViewPopupControllerImpl INSTANCE = new WebViewPopupControllerImpl();
    }

    public static WebViewPopupControllerImpl getInstance() {
        return InstanceHolder.INSTANCE;
    }

    @Override
    public void openWebPopWindow(String value) {
        RxEventCenter.registerObserver(new RxEvent(806677487L, value));

    }

    @Override
    public void closeWebPopWindow(String value) {
        RxEventCenter.registerObserver(new RxEvent(-421210347L, value));
    }

    @Override
    public void showOrHideWebByActId(String value, IApiModule.IJSCallback callBack) {
        RxEventCenter.registerObserver(new RxEvent(-609305766L, value, callBack));
    }

    @Override
    public void setWebViewHeight(String value, IApiModule.IJSCallback callBack) {
        RxEventCenter.registerObserver(new RxEvent(-1498895168L, value, callBack));

    }

    @Override
    public void setWebViewWidth(String value, IApiModule.IJSCallback callBack) {
        RxEventCenter.registerObserver(new RxEvent(-46429725L, value, callBack));
    }

    @Override
    public void updateWebViewLocation(String actId, int index, IApiModule.IJSCallback callback) {
        // Arguments travel in the order actId, index, callback, and a receiver reads them at those
        // positions.
        RxEventCenter.registerObserver(new RxEvent(-2054251747L, actId, index, callback));
    }
}
