/*
 * Makes a Button report its life cycle and background changes to RecycleHooks. The two
 * constructors register it through initView. The visibility, attach, detach and background setters
 * each run the base method first and then the matching hook. getBackground wraps its base read in
 * before and after hooks. clearBackground and getBackgroundInner go straight to the base class, so
 * neither one triggers a hook.
 */
package com.yy.common.memoryrecycle.views;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.yy.common.memoryrecycle.hooks.RecycleHooks;

public class YYButton extends Button implements Recyclable{

    /**
     * Set to true at the start of onAttachedToWindow and to false at the start of
     * onDetachedFromWindow, before either base call runs.
     */
    private boolean attached;
    
    public YYButton(Context context, AttributeSet attrs) {
        super(context, attrs);

        // initView only runs after the Button constructor has returned and the XML attributes have
        // been applied.
        RecycleHooks.initView(context, this, attrs);
    }
    
    public YYButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        RecycleHooks.initView(context, this, attrs);
    }
    
    @Override
    public void setVisibility(int visibility){
        super.setVisibility(visibility);
        
        // The hook runs after the base call, so getVisibility already returns the new value when
        // the hook is notified.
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
        
        // The base setter has already stored the background, which may be null, by the time this
        // hook runs.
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
        // The base read is bracketed by hooks. Code that must not trigger them uses
        // getBackgroundInner.
        RecycleHooks.beforeGetBackground(this);
        Drawable d = super.getBackground();
        RecycleHooks.afterGetBackground(this);
        return d;
    }

    @Override
    public boolean isRecycleLocked() {
        // Returns false unconditionally, whatever state the view is in.
        return false;
    }

    @Override
    public void clearBackground() {
        // Calls the base setter directly, so the overridden setBackgroundDrawable and its
        // onBackgroundDrawableSet hook do not run for this clear.
        super.setBackgroundDrawable(null);
    }
    
    @Override
    public Drawable getBackgroundInner() {
        // Returns the base background without the before and after hooks that getBackground adds.
        return super.getBackground();
    } 
}
