/*
 * Static shortcuts to the Glide singleton and to request managers scoped to a context, activity,
 * fragment activity, fragment or view.
 */
package com.yy.onepiece.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Every GlideRequests cast assumes Glide hands back that class, and any other type throws
 * ClassCastException.
 */
public final class GlideUtils {

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        // Returns the process-wide Glide instance, created on first use.
        return Glide.get(context);
    }

    @NonNull
    public static GlideRequests getGlideRequests(@NonNull Context context) {
        // Glide binds the returned manager to the lifecycle behind the argument; an application
        // context gives requests that live as long as the app.
        return (GlideRequests) Glide.with(context);
    }

    @NonNull
    public static GlideRequests withActivity(@NonNull Activity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests withFragmentActivity(@NonNull FragmentActivity activity) {
        return (GlideRequests) Glide.with(activity);
    }

    @NonNull
    public static GlideRequests withFragment(@NonNull Fragment fragment) {
        return (GlideRequests) Glide.with(fragment);
    }

    @NonNull
    public static GlideRequests withView(@NonNull View view) {
        // Glide resolves a view to the fragment or activity that holds it.
        return (GlideRequests) Glide.with(view);
    }

}
