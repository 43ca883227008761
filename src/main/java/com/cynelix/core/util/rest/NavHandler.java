/*
 * Turns navigation requests into UriRouter calls and is reached through one shared instance. Each
 * entry point packs the activity, the parsed Uri and the extra into a new NavParam, then passes it
 * to handleUri or handleUriString. A URI that no registered API matches is logged and dropped.
 * Only the callback overload reports it to the caller.
 */
package com.cynelix.core.util.rest;

import android.app.Activity;
import android.net.Uri;

import com.cynelix.core.util.rest.base.NavParam;
import com.yy.onepiece.utils.rest.exception.RestAPINotSupportException;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;

/**
 * UI 路由
 */
public class NavHandler extends UriRouter implements INavHandler {

    private static NavHandler instance;

    /**
     * The instance is created on the first call. Because the method is synchronized, concurrent
     * first calls still share one instance.
     */
    public static synchronized NavHandler getInstance() {
        if (instance == null) {
            instance = new NavHandler();
        }
        return instance;
    }

    private NavHandler() {

    }

    @Override
    public void handleNav(Activity activity, Uri uri) {
        // Delegates with a null extra, so a NavParam is still built and the API receives the
        // activity.
        handleNav(activity, uri, null);
    }

    @Override
    public void handleNav(Activity activity, Uri uri, Object extra) {
        NavParam navParam = new NavParam();
        navParam.activity = activity;
        navParam.uri = uri;
        navParam.extra = extra;
        try {
            // A null uri is logged and ignored inside handleUri, so no exception reaches this
            // catch for it.
            handleUri(uri, navParam);
        } catch (RestAPINotSupportException e) {
            // The unsupported-URI exception is logged and not rethrown, so callers see no failure.
            LogHelper.logWarn(this, "jdoe, RestAPINotSupportException occurs, e = " + e);
        }
    }

    @Override
    public void handleNavString(Activity activity, String uri) {
        if (uri != null) {
            uri = uri.trim();
        }

        // Only this overload adds the default scheme. For example, " shop/12 " is trimmed to
        // "shop/12", which has no "://", so the scheme prefix is prepended before routing.
        if (uri != null && !uri.contains("://")) {
            uri = "onepiece://" + uri;
        }

        handleNavString(activity, uri, null);
    }

    @Override
    public void handleNavString(Activity activity, String uri, Object extra) {
        if (uri != null) {
            uri = uri.trim();
        }

        NavParam navParam = new NavParam();
        navParam.activity = activity;
        navParam.extra = extra;
        // A null or empty string leaves navParam.uri null, and handleUriString then logs and
        // returns without routing.
        if (!FP.isEmpty(uri)) {
            navParam.uri = Uri.parse(uri);
        }

        try {
            handleUriString(uri, navParam);
        } catch (RestAPINotSupportException e) {
            LogHelper.logWarn(this, "jdoe, RestAPINotSupportException occurs, e = " + e);
        }
    }

    @Override
    public void handleNavString(Activity activity, String uri, Object extra, INavHandlerCallBack callback) {
        if (uri != null) {
            uri = uri.trim();
        }

        NavParam navParam = new NavParam();
        navParam.activity = activity;
        navParam.extra = extra;
        if (!FP.isEmpty(uri)) {
            navParam.uri = Uri.parse(uri);
        }

        try {
            handleUriString(uri, navParam);
        } catch (RestAPINotSupportException e) {
            // Runs only when no API matches. Exceptions thrown inside an API's run are caught in
            // UriRouter and never reach here.
            if (callback != null) {
                callback.onCallback(activity, uri, extra);
            }
            LogHelper.logWarn(this, "jdoe, RestAPINotSupportException occurs, e = " + e);
        }
    }
}
