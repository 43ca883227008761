/*
 * Carries the activity, parsed Uri and caller's extra into a routed API's run.
 */
package com.cynelix.core.util.rest.base;

import android.app.Activity;
import android.net.Uri;

/**
 * 用于 Nav 时的参数传递
 *
 */
public class NavParam implements IRestParam {

    /** 描述：activity */
    public Activity activity;
    /** 描述：Uri */
    public Uri uri;
    public Object extra;
}
