/*
 * Gives a FrameLayout the same RecycleHooks callbacks as the other views in this package. The two
 * attribute constructors call initView once the base layout is built. Visibility changes, window
 * attach and detach, and background setters each forward to the hooks after the base method has
 * run. getBackground wraps its base read in before and after hooks. clearBackground and
 * getBackgroundInner reach the base background with no hook involved.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

public class YYFrameLayout extends FrameLayout implements Recyclable{

    /**
     * Made true at the start of onAttachedToWindow and false at the start of onDetachedFromWindow,
     * ahead of the base call in each case.
     */
    private boolean attached;
    
    public YYFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs after super has applied the attributes.
        RecycleHooks.initView(context, this, attrs);
    }
    
    public YYFrameLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // Notified only after the base class has stored the new visibility.
        RecycleHooks.onVisibilityChanged(this, visibility);
    }
    
    @Override
    protected void onAttachedToWindow()
    {
        attached = true;
        super.onAttachedToWindow();
        
        RecycleHooks.onAttachedToWindow(this);
    }
    
    @Override
    protected void onDetachedFromWindow()
    {
        attached = false;
        super.onDetachedFromWindow();
        
        RecycleHooks.onDetachedFromWindow(this);
    }
    
    @Override
    public void setBackgroundDrawable(Drawable background)
    {
        super.setBackgroundDrawable(background);
        
        // The base setter runs first, so the hook sees the background already in place, including
        // when it is null.
        RecycleHooks.onBackgroundDrawableSet(this, background);
    }
    
    @Override
    public void setBackgroundResource(int resid)
    {
        super.setBackgroundResource(resid);
        
        RecycleHooks.onBackgroundResourceSet(this, resid);
    }
    
    @Override
    public Drawable getBackground() {
        // Hooks run on both sides of the base read; getBackgroundInner skips them.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Returns a constant false for every instance.
        return false;
    }

    @Override
    public void clearBackground() {
        // Uses the base setter, so clearing does not reach the overridden setBackgroundDrawable or
        // its hook.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Returns super.getBackground() directly, with no before or after hook.
        return super.getBackground();
    } 
}
