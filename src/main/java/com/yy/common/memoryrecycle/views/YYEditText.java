/*
 * Extends EditText so that RecycleHooks is told when the view is created, shown or hidden,
 * attached, detached, or given a new background. Every override calls the EditText method before
 * its hook, so hooks see the state that has just been applied. Background reads through
 * getBackground are wrapped in before and after hooks. clearBackground and getBackgroundInner use
 * the base class directly and do not run any hook.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.EditText;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

public class YYEditText extends EditText implements Recyclable{
    
    /**
     * True from the start of onAttachedToWindow until the start of onDetachedFromWindow. Each flip
     * happens before the base call.
     */
    private boolean attached;
    
    public YYEditText(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Registration happens after the base EditText constructor has finished.
        RecycleHooks.initView(context, this, attrs);
    }
    
    public YYEditText(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // Called after super.setVisibility, so the view's own visibility already matches the
        // argument.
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
        
        // The hook runs after the drawable has been stored; a null background is passed on
        // unchanged.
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
        // Each read notifies the hooks before and after the base getter runs.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Always false for this class.
        return false;
    }

    @Override
    public void clearBackground() {
        // Nulls the background through the base setter, skipping this class's override and so
        // skipping onBackgroundDrawableSet.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Hook-free read of the background, unlike getBackground.
        return super.getBackground();
    } 
}
