package com.yy.onepiece.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

/**
 * Every ImageRequestBuilder cast assumes Glide hands back that class, and any other type throws
 * ClassCastException.
 */
public final class GlideUtils {

    @NonNull
    public static Glide getGlide(@NonNull Context context) {
        return Glide.a(context);
    }

    @NonNull
    public static ImageRequestBuilder getGlideRequests(@NonNull Context context) {
        return (ImageRequestBuilder) Glide.b(context);
    }

    @NonNull
    public static ImageRequestBuilder withActivity(@NonNull Activity activity) {
        // Glide.with ties requests to the lifecycle of the given activity, fragment or view.
        return (ImageRequestBuilder) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestBuilder withFragmentActivity(@NonNull FragmentActivity activity) {
        return (ImageRequestBuilder) Glide.with(activity);
    }

    @NonNull
    public static ImageRequestBuilder withFragment(@NonNull Fragment fragment) {
        return (ImageRequestBuilder) Glide.with(fragment);
    }

    @NonNull
    public static ImageRequestBuilder withView(@NonNull View view) {
        return (ImageRequestBuilder) Glide.with(view);
    }

}
