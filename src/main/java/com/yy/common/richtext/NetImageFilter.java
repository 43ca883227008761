/*
 * Image span whose picture is fetched from a URL with Glide and drawn inline in a TextView. Until
 * the image arrives, a 1×1 transparent placeholder, or the placeholder passed in, is drawn
 * instead. onAttach keeps a weak reference to the hosting view and starts the load, and a load
 * only runs while that view is still reachable, because Glide needs its context. When the image is
 * ready, the span stores it, sizes it, and sets the view's own text again so the view is redrawn
 * with the real image. onDetach drops the view, so later loads and refreshes are skipped.
 */
package com.yy.common.richtext;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.yy.common.util.SizeUtils;

import java.lang.ref.WeakReference;

/**
 * 网络图片
 *
 */
public class NetImageFilter extends AlignedImageSpan implements SpanTextView.SpanCallback {
    /**
     * image url
     */
    private String url;
    /**
     * the drawable of image
     */
    private Drawable imageDrawable;
    /**
     * the view which use the filter.
     * <p>
     * the usage of viewRef: when image loaded, it will set the contents of view again to
     * get the spannable updated.
     */
    private WeakReference<TextView> viewRef;
    private static Drawable createPlaceholder() {
        ColorDrawable color = new ColorDrawable(Color.TRANSPARENT);
        // The 1×1 bounds give the placeholder a non-zero size before any real image exists.
        color.setBounds(0, 0, 1, 1);
        return color;
    }
    public NetImageFilter(String url) {
        this(url, createPlaceholder());
    }

    public NetImageFilter(String url, Drawable placeholder) {
        super(placeholder);
        this.url = url;
    }

    @Override
    public Drawable getDrawable() {
        if (imageDrawable == null) {
            // Every call made before the image arrives asks for a load, and that load only
            // proceeds while a view is attached.
            loadImage();
            //在未获得图片前情况下,暂返回的placehodler
            return super.getDrawable();
        }

        return imageDrawable;
    }

    @Override
    public void onAttach(TextView view) {
        viewRef = new WeakReference<TextView>(view);
        if (imageDrawable == null) {
            loadImage();
        }
    }

    @Override
    public void onDetach() {
        viewRef = null;
    }

    private void loadImage() {
        if (viewRef != null && viewRef.get() != null) {
            Glide.with(viewRef.get().getContext())
                    .load(url)
                    .into(new SimpleTarget() {
                        @Override
                        public void onResourceReady(Object resource, Transition transition) {
                            setLoadedDrawable((Drawable) resource, transition);
                        }

                        public void setLoadedDrawable(Drawable drawable, Transition<? super Drawable> transition) {
                            imageDrawable = drawable;
                            // The bounds come from half of each intrinsic dimension passed through
                            // dpToPx; a 100×60 image gets dpToPx(50) by dpToPx(30).
                            imageDrawable.setBounds(0, 0, SizeUtils.dpToPx(drawable.getIntrinsicWidth() / 2)
                                    , SizeUtils.dpToPx(drawable.getIntrinsicHeight() / 2));
                            //off all, simply re-set the text content again.
                            if (viewRef != null && viewRef.get() != null) {
                                // Setting the same text again makes the view lay out its spans
                                // anew and pick up the loaded drawable.
                                viewRef.get().setText(viewRef.get().getText());
                            }
                        }
                    });
        }
    }
}
