/*
 * Makes a RelativeLayout report its life cycle and background changes to RecycleHooks. The
 * constructors that take an AttributeSet call initView after the base constructor; the
 * context-only constructor registers nothing. Visibility, attach, detach and background overrides
 * call the base method and then notify the hooks. getBackground brackets its read with hooks.
 * clearBackground and getBackgroundInner work on the base background and call no hook.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

public class YYRelativeLayout extends RelativeLayout implements Recyclable{
    
    /**
     * Becomes true at the start of onAttachedToWindow and false at the start of
     * onDetachedFromWindow, in each case before the base call.
     */
    private boolean attached;
    
    public YYRelativeLayout(Context context) {
        // No initView call is made here, unlike in the two constructors below.
        super(context);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // Runs after the base RelativeLayout constructor has applied the attributes.
        RecycleHooks.initView(context, this, attrs);
    }

    public YYRelativeLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        RecycleHooks.initView(context, this, attrs);
    }

    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // Called after the base class has applied the new visibility value.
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
        
        // Because the hook follows the base setter, the view already holds the background, which
        // may be null, when it is notified.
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
        // Surrounds the base read with before and after hooks.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Constant false for this class.
        return false;
    }

    @Override
    public void clearBackground() {
        // Uses the base setter, so no onBackgroundDrawableSet call results from the clear.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Returns the base background without any of the hooks that getBackground runs.
        return super.getBackground();
    } 
}
