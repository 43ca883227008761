/*
 * Exposes Glide's request options under named methods that return GlideRequestOptions, so chains
 * need no casts. Methods come in pairs. Each single-letter override in the first half forwards to
 * a named method, and that named method calls the superclass's matching single-letter method
 * through super and casts the result back. The super qualifier keeps a pair from looping, since an
 * unqualified call would land on the override and bounce between the two until the stack
 * overflows. clone and d both end in copy. Each cast holds only if the superclass call returns a
 * GlideRequestOptions; otherwise it throws ClassCastException.
 */
package com.yy.onepiece.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.CheckResult;
import androidx.annotation.DrawableRes;
import androidx.annotation.FloatRange;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

public final class GlideRequestOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions b(@FloatRange(from = 0.0, to = 1.0) float f) {
        // Overloads of b are told apart by argument type: b(0.5f) reaches sizeMultiplier, while
        // b(1) picks the int overload and sets an error resource.
        return sizeMultiplier(f);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(boolean skip) {
        // This is the boolean overload of a; a(1) with an int resolves to placeholderRes instead.
        return skipMemoryCache(skip);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return diskCacheStrategy(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull Priority priority) {
        return priority(priority);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions b(@Nullable Drawable drawable) {
        return placeholder(drawable);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@DrawableRes int resourceId) {
        // Resource-id form of the placeholder; the Drawable form is b(Drawable).
        return placeholderRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions b(@DrawableRes int resourceId) {
        return errorRes(resourceId);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions b(boolean onlyFromCache) {
        // Shares the name b with the error-resource and size-multiplier forwards; only a boolean
        // argument routes here.
        return onlyRetrieveFromCache(onlyFromCache);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions c(int width, int height) {
        // Width then height, passed through in the same order.
        return overrideSize(width, height);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull Key key) {
        return signature(key);
    }

    @Override
    @CheckResult
    public com.bumptech.glide.request.BaseRequestOptions d() {
        // Both d and clone end here, so a copy and a clone come from the same path.
        return copy();
    }

    @Override
    @CheckResult
    public Object clone() throws CloneNotSupportedException {
        // Delegates to copy instead of Object.clone, so clone and d return the same kind of
        // object.
        return copy();
    }

    @Override
    @CheckResult
    @NonNull
    public <Y> com.bumptech.glide.request.BaseRequestOptions a(@NonNull Option<Y> option, @NonNull Y value) {
        // The generic Y ties the value's type to the option's, so a mismatched pair fails to
        // compile.
        return setOption(option, value);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull Class<?> resourceClass) {
        return resourceClass(resourceClass);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull DecodeFormat format) {
        return format(format);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull DownsampleStrategy strategy) {
        return downsample(strategy);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions g() {
        return centerCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions h() {
        return fitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions i() {
        return optionalCenterCrop();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions j() {
        return optionalFitCenter();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions k() {
        return optionalCenterInside();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions a(@NonNull Transformation<Bitmap> transformation) {
        return transform(transformation);
    }

    @Override
    @SafeVarargs
    @CheckResult
    @NonNull
    public final com.bumptech.glide.request.BaseRequestOptions a(@NonNull Transformation<Bitmap>... transformations) {
        // Passing the array through keeps the call on the varargs overload of a, not the
        // single-Transformation one.
        return transforms(transformations);
    }

    @Override
    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final com.bumptech.glide.request.BaseRequestOptions b(@NonNull Transformation<Bitmap>... transformations) {
        // Has the same argument shape as the varargs a, so only the letter decides whether
        // transforms or transformsLegacy runs.
        return transformsLegacy(transformations);
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions l() {
        return centerInside();
    }

    @Override
    @CheckResult
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions b(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // Accepts a BaseRequestOptions of any subclass and forwards it to apply.
        return apply(options);
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions m() {
        // Unlike most forwards here, m and n carry no @CheckResult.
        return dontAnimate();
    }

    @Override
    @NonNull
    public com.bumptech.glide.request.BaseRequestOptions n() {
        return dontTransform();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions apply(@NonNull com.bumptech.glide.request.BaseRequestOptions<?> options) {
        // super.b picks the superclass overload for BaseRequestOptions; dropping super would call
        // b here and recurse with apply until the stack overflows.
        return (GlideRequestOptions)super.b(options);
    }

    @NonNull
    public GlideRequestOptions dontAnimate() {
        return (GlideRequestOptions)super.m();
    }

    @NonNull
    public GlideRequestOptions dontTransform() {
        return (GlideRequestOptions)super.n();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float multiplier) {
        // The 0.0 to 1.0 range is an annotation for tooling only; nothing here checks the value
        // before passing it on.
        return (GlideRequestOptions)super.b(multiplier);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions skipMemoryCache(boolean skip) {
        // Reached from a(boolean); true asks Glide to bypass its memory cache for this request.
        return (GlideRequestOptions)super.a(skip);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions diskCacheStrategy(@NonNull com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        // Takes Glide's DiskCacheStrategy by full name; a(strategy) with a DownsampleStrategy goes
        // to downsample instead.
        return (GlideRequestOptions)super.a(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions priority(@NonNull Priority priority) {
        return (GlideRequestOptions)super.a(priority);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions placeholder(@Nullable Drawable drawable) {
        return (GlideRequestOptions)super.b(drawable);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions placeholderRes(@DrawableRes int resourceId) {
        // Int overload of a, matched to the override that forwards a(int) here.
        return (GlideRequestOptions)super.a(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions errorRes(@DrawableRes int resourceId) {
        return (GlideRequestOptions)super.b(resourceId);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions onlyRetrieveFromCache(boolean onlyFromCache) {
        // Reached from b(boolean); the same boolean type on a leads to skipMemoryCache instead, so
        // the letter matters.
        return (GlideRequestOptions)super.b(onlyFromCache);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions overrideSize(int width, int height) {
        return (GlideRequestOptions)super.c(width, height);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions signature(@NonNull Key key) {
        return (GlideRequestOptions)super.a(key);
    }

    @CheckResult
    public GlideRequestOptions copy() {
        return (GlideRequestOptions)super.d();
    }

    @CheckResult
    @NonNull
    public <Y> GlideRequestOptions setOption(@NonNull Option<Y> option, @NonNull Y value) {
        return (GlideRequestOptions)super.a(option, value);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions resourceClass(@NonNull Class<?> resourceClass) {
        return (GlideRequestOptions)super.a(resourceClass);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions format(@NonNull DecodeFormat format) {
        return (GlideRequestOptions)super.a(format);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions downsample(@NonNull DownsampleStrategy strategy) {
        return (GlideRequestOptions)super.a(strategy);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerCrop() {
        return (GlideRequestOptions)super.g();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions fitCenter() {
        return (GlideRequestOptions)super.h();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterCrop() {
        return (GlideRequestOptions)super.i();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalFitCenter() {
        return (GlideRequestOptions)super.j();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions optionalCenterInside() {
        return (GlideRequestOptions)super.k();
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions transform(@NonNull Transformation<Bitmap> transformation) {
        return (GlideRequestOptions)super.a(transformation);
    }

    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // The array is passed as is, so super.a resolves to the varargs overload.
        return (GlideRequestOptions)super.a(transformations);
    }

    @Deprecated
    @SafeVarargs
    @CheckResult
    @NonNull
    public final GlideRequestOptions transformsLegacy(@NonNull Transformation<Bitmap>... transformations) {
        // Marked deprecated together with its override b, so callers of either see the warning.
        return (GlideRequestOptions)super.b(transformations);
    }

    @CheckResult
    @NonNull
    public GlideRequestOptions centerInside() {
        // Pairs with l; like every named method here, it must stay a super call.
        return (GlideRequestOptions)super.l();
    }
}
