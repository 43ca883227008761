/*
 * Observer contract for floating web windows, each addressed by an actId string; callbacks carry
 * results back to the page that asked.
 */
package com.yy.onepiece.web;

import com.cynelix.core.base.INotify;
import com.yy.common.javascript.apiModule.IApiModule;
import com.yy.onepiece.annotation.Observer;

@Observer
public interface IWebViewPopupController extends INotify {

    /**
     * Takes a JSON array string, unlike the other methods, which address one window by actId.
     */
    void openWebPopWindow(String jsonArray);

    void closeWebPopWindow(String actId);

    void showOrHideWebByActId(String actId, IApiModule.IJSCallback callback);

    void setWebViewWidth(String actId, IApiModule.IJSCallback callback);

    void setWebViewHeight(String actId, IApiModule.IJSCallback callback);

    void updateWebViewLocation(String actId, int webViewLg, IApiModule.IJSCallback callback);
}
