/*
 * Called with the activity, trimmed URI string and extra when navigation is unsupported.
 */
package com.cynelix.core.util.rest;

import android.app.Activity;

/**
 * Uri 不被支持时的回调
 */
public interface INavHandlerCallBack {

    void onCallback(Activity activity, String uri, Object extra);
}
