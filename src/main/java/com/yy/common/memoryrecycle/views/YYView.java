/*
 * Plain View subclass that reports to RecycleHooks the same events as the widget wrappers in this
 * package. The attribute constructors register through initView; the context-only constructor does
 * not. Visibility, window attach and detach, and background setters call the base method before
 * their hook. getBackground wraps its read in before and after hooks. clearBackground and
 * getBackgroundInner act on the base background and bypass every hook.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

/**
 * 支持内存释放的View
 *
 */
public class YYView extends View implements Recyclable{
    
    /**
     * Becomes true at the start of onAttachedToWindow and false at the start of
     * onDetachedFromWindow, before each base call.
     */
    private boolean attached;
    
    public YYView(Context context) {
        // Construction in code skips RecycleHooks.initView entirely.
        super(context);
    }
    
    public YYView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs once the base View constructor has returned.
        RecycleHooks.initView(context, this, attrs);
    }
    
    public YYView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // The hook follows the base call, so getVisibility already reflects the argument.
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
        
        // The base class holds the new background, which may be null, before the hook runs.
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
        // The before and after hooks bracket the base getter.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Fixed at false.
        return false;
    }

    @Override
    public void clearBackground() {
        // Goes through the base setter, so the clear does not trigger onBackgroundDrawableSet.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Returns the background without running the getBackground hooks.
        return super.getBackground();
    } 
}
