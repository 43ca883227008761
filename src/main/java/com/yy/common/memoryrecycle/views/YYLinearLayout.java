/*
 * Wraps LinearLayout so that RecycleHooks hears about initialisation, visibility, window attach
 * and detach, and background changes. Only the constructors that take an AttributeSet call
 * initView; the plain-context constructor does not. Every overridden setter and callback runs the
 * base method before its hook. Background reads through getBackground are bracketed by hooks.
 * clearBackground and getBackgroundInner talk to the base class directly.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

public class YYLinearLayout extends LinearLayout implements Recyclable{

    /**
     * Becomes true at the start of onAttachedToWindow and false at the start of
     * onDetachedFromWindow, before either base call runs.
     */
    private boolean attached;
    
    public YYLinearLayout(Context context) {
        // Instances built this way never pass through RecycleHooks.initView.
        super(context);
    }

    public YYLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Runs once the base LinearLayout constructor has returned.
        RecycleHooks.initView(context, this, attrs);
    }

    public YYLinearLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // By now the base class already holds the new visibility.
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
        
        // The hook is told only after the base class has stored the background, which may be null.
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
        // The before hook runs first, then the base read, then the after hook. getBackgroundInner
        // avoids all of these.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Always false.
        return false;
    }

    @Override
    public void clearBackground() {
        // Goes to the base setter, so the clear does not fire onBackgroundDrawableSet through this
        // class's override.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Plain base read with no hook calls.
        return super.getBackground();
    } 
}
