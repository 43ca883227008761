package com.yy.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.fragment.app.FragmentActivity;

/**
 * Finds the Activity behind a Context, unwrapping ContextWrappers (a view's context is often a
 * wrapper of its Activity). Null when there is none.
 */
public final class ContextUtils {
    private ContextUtils() {
    }

    public static Activity getActivity(Context context) {
        while (context != null) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = context instanceof ContextWrapper ? ((ContextWrapper) context).getBaseContext() : null;
        }
        return null;
    }

    public static Activity findActivity(Context context) {
        return getActivity(context);
    }

    public static FragmentActivity getFragmentActivity(Context context) {
        Activity activity = getActivity(context);
        return activity instanceof FragmentActivity ? (FragmentActivity) activity : null;
    }

    public static FragmentActivity asFragmentActivity(Context context) {
        return getFragmentActivity(context);
    }

    public static FragmentActivity toFragmentActivity(Context context) {
        return getFragmentActivity(context);
    }

    public static FragmentActivity findFragmentActivity(Context context) {
        return getFragmentActivity(context);
    }
}
