/*
 * A WebView with JavaScript turned on and scroll bars hidden. On KitKat and later it also turns on
 * web contents debugging when the app is debuggable. It shares horizontal swipes with an enclosing
 * ViewPager. On touch down it asks the nearest ViewPager ancestor to stop intercepting. When a
 * horizontal scroll hits a content edge, it lets the pager intercept again so paging can resume.
 */
package com.yy.onepiece.web.bridge;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.yy.common.mLog.LogHelper;

@SuppressLint("SetJavaScriptEnabled")
public class BridgeWebView extends WebView {

    public BridgeWebView(Context context) {
        super(context);
        configureWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        configureWebView();
    }

    public BridgeWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        configureWebView();
    }

    /**
     * Each constructor calls this after super, so views built in code and views inflated from XML
     * get the same settings.
     */
    private void configureWebView() {
        setVerticalScrollBarEnabled(false);
        setHorizontalScrollBarEnabled(false);
        getSettings().setJavaScriptEnabled(true);
        // setWebContentsDebuggingEnabled exists from API 19, and the flag check limits debugging
        // to debuggable builds.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT
                && (getContext().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            setWebContentsDebuggingEnabled(true);
        }
    }

    @Override
    public void setOverScrollMode(int mode) {
        // Any throwable from the superclass is logged and swallowed, not propagated to the caller.
        try {
            super.setOverScrollMode(mode);
        } catch (Throwable t) {
            LogHelper.logError(this, "setOverScrollMode " + mode + " error!", t);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The disallow request is made only on ACTION_DOWN, so the page gets first claim on the
        // gesture's horizontal movement.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            ViewParent viewPager = findViewPagerParent(this, 10);
            if (viewPager != null) viewPager.requestDisallowInterceptTouchEvent(true);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // clampedX means the horizontal scroll reached a content edge, so the ViewPager is allowed
        // to take over the remaining movement.
        if (clampedX) {
            ViewParent viewPagerParent = findViewPagerParent(this, 10);
            if (viewPagerParent != null) viewPagerParent.requestDisallowInterceptTouchEvent(false);
        }
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
    }

    @Nullable
    private ViewParent findViewPagerParent(@NonNull final View view, final int maxLoop) {
        if (maxLoop <= 0) return null;
        ViewParent parent = view.getParent();
        if (parent instanceof ViewPager) return parent;
        if (parent instanceof ViewGroup) return findViewPagerParent((View) parent, maxLoop - 1);
        return null;
    }
}
