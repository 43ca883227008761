/*
 * Navigation entry points that take the Activity to navigate from, a URI as a Uri or a string, an
 * optional extra object and an optional callback for unsupported URIs.
 */
package com.cynelix.core.util.rest;

import android.app.Activity;
import android.net.Uri;

/**
 * 增加了界面跳转所需要的参数：activity 等
 */
public interface INavHandler {

    void handleNav(Activity activity, Uri uri);

    void handleNav(Activity activity, Uri uri, Object extra);

    void handleNavString(Activity activity, String uri);

    void handleNavString(Activity activity, String uri, Object extra);

    void handleNavString(Activity activity, String uri, Object extra, INavHandlerCallBack callback);
}
