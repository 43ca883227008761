/*
 * Extends ScrollView so that RecycleHooks is told when the view is created from attributes,
 * changes visibility, is attached or detached, and is given a background. In each override the
 * ScrollView method runs first and the hook second, so hooks observe the state that was just set.
 * getBackground is wrapped in before and after hooks. clearBackground and getBackgroundInner stay
 * in the base class and do not run any hook.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

/**
 * 支持内存释放的ScrollView
 *
 */
public class YYScrollView extends ScrollView implements Recyclable{
    
    /**
     * True from the start of onAttachedToWindow until the start of onDetachedFromWindow. Both
     * writes come before the base call.
     */
    private boolean attached;
    
    public YYScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Called only after the base ScrollView constructor returns.
        RecycleHooks.initView(context, this, attrs);
    }
    
    public YYScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        
        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // Runs after super.setVisibility, so the stored visibility already equals the argument.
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
        
        // The drawable is stored by the base class before this hook is notified, and a null value
        // is passed on as is.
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
        // Each read triggers the before hook, then the base getter, then the after hook.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Reports false for every instance.
        return false;
    }

    @Override
    public void clearBackground() {
        // Calls the base setter, so the clear bypasses this class's setBackgroundDrawable and its
        // hook.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Unhooked background read, the counterpart of getBackground.
        return super.getBackground();
    } 
}
