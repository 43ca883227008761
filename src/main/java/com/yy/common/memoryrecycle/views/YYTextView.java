/*
 * Wraps TextView so that RecycleHooks receives its initialisation, visibility, attach, detach and
 * background events. Only the attribute constructors call initView; the context-only constructor
 * does not. Each override runs the TextView method first and then the hook. getBackground puts
 * before and after hooks around the base read. clearBackground and getBackgroundInner touch the
 * base background without calling RecycleHooks.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

public class YYTextView extends TextView implements Recyclable{

    /**
     * Becomes true at the start of onAttachedToWindow and false at the start of
     * onDetachedFromWindow, before the base call in each.
     */
    private boolean attached;
    
    public YYTextView(Context context) {
        // A TextView built here gets no initView call.
        super(context);
    }

    public YYTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        
        // The hook runs after the TextView constructor has processed the attributes.
        RecycleHooks.initView(context, this, attrs);
    }

    public YYTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // The base class has already recorded the new visibility when the hook is called.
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
        
        // Called after the base setter, so the background, possibly null, is already in place.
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
        // The base read sits between two hook calls; getBackgroundInner reads without them.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Always returns false.
        return false;
    }

    @Override
    public void clearBackground() {
        // Calls the base setter directly, so the clear never reaches onBackgroundDrawableSet.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Base background with no hook before or after.
        return super.getBackground();
    } 

}
