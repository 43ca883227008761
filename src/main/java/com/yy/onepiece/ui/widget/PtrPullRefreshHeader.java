/*
 * Acts as a pull-to-refresh header for a PtrFrameLayout, driven through the PtrUIHandler
 * callbacks. While the user pulls, onUIPositionChange shrinks or grows the top image with the pull
 * distance. onUIRefreshBegin restores its full size and plays the loading animation, and onUIReset
 * puts back the idle images and stops both animations. The hook built in initViews shows the
 * success animation and text, then resumes the frame's completion one second later, so the success
 * state stays visible before the header resets.
 */
package com.yy.onepiece.ui.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.yy.onepiece.R;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

/**
 * @Description 下拉刷新，更换图片loading状态
 */
public class PtrPullRefreshHeader extends FrameLayout implements PtrUIHandler {

    protected AnimationDrawable loadingAnimation;
    protected AnimationDrawable successAnimation;
    protected ImageView smoImage;
    protected ImageView cupImage;
    /**
     * Completion hook handed out through getCompleteRunnable; its run shows the success state, and
     * calling resume lets the frame go on finishing the refresh.
     */
    private in.srain.cube.views.ptr.PtrUIHandlerHook completeRunnable;

    public PtrPullRefreshHeader(Context context) {
        super(context);
        initViews(context,null);
    }

    public PtrPullRefreshHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context,attrs);
    }

    public PtrPullRefreshHeader(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context,attrs);
    }

    protected void initViews(Context context, AttributeSet attrs) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.layout_pullrefresh_header, this);
        smoImage = view.findViewById(R.id.header_smo);
        cupImage =view.findViewById(R.id.header_cup);
        // Both animations are loaded once per view and reused for every refresh, which is why
        // onUIReset stops them before the next start.
        loadingAnimation = (AnimationDrawable)getResources().getDrawable(R.drawable.animation_refresh_loading);
        successAnimation = (AnimationDrawable)getResources().getDrawable(R.drawable.animation_refresh_success);
        //成功刷新提示框，停一段时间调用结束刷新提示
        completeRunnable = new in.srain.cube.views.ptr.PtrUIHandlerHook() {
            @Override
            public void run() {
                //成功提示
                smoImage.setImageDrawable(successAnimation);
                cupImage.setImageResource(R.drawable.pull_refresh_suc_text);
                successAnimation.start();
                // 停一秒的提示。
                postDelayed(()->finishRefresh(), 1 * 1000);
            }

            // Runs one second after the success image appears, through postDelayed on this view,
            // so resume is delayed by that long.
            private void finishRefresh() {
                completeRunnable.resume();
            }
        };
    }

    public in.srain.cube.views.ptr.PtrUIHandlerHook getCompleteRunnable() {
        return completeRunnable;
    }

    @Override
    public void onUIReset(PtrFrameLayout frame) {
        //重置图片
        smoImage.setImageResource(R.drawable.pull_refresh_prepare);
        cupImage.setImageResource(R.drawable.pullrefresh_endorsement);
        //恢复初始状态
        loadingAnimation.stop();
        successAnimation.stop();
    }

    @Override
    public void onUIRefreshPrepare(PtrFrameLayout frame) {

    }

    /**
     * A pull can leave the image scaled as low as 0.2, so the scale goes back to 1 before the
     * loading animation plays.
     */
    @Override
    public void onUIRefreshBegin(PtrFrameLayout frame) {
        //开始刷新
        smoImage.setScaleX(1f);
        smoImage.setScaleY(1f);
        smoImage.setImageDrawable(loadingAnimation);
        loadingAnimation.start();
    }

    @Override
    public void onUIRefreshComplete(PtrFrameLayout frame) {
    }

    @Override
    public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator ptrIndicator) {
        int mOffsetToRefresh = frame.getOffsetToRefresh();
        int currentPos = ptrIndicator.getCurrentPosY();
        //下拉状态
        if (status == 2) {
            // Pull distance relative to the refresh offset, clamped to 0..1 and then mapped to
            // 0.2..1.0. For example, 50 px pulled against a 100 px offset gives 0.5, then 0.2 +
            // 0.4 = 0.6.
            float p = currentPos * 1f / mOffsetToRefresh;
            if (p < 0) {
                p = 0;
            } else if (p > 1) {
                p = 1;
            }
            //限制缩放的最小值为0.2
            p = 0.2f + (p * 0.80f);
            //改变头部image的缩放比例
            smoImage.setScaleX(p);
            smoImage.setScaleY(p);
        }
    }

}
