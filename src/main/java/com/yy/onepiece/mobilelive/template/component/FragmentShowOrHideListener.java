package com.yy.onepiece.mobilelive.template.component;

/**
 * <p> fragment  隐藏和显示的回调监听</p>
 *
 */
public interface FragmentShowOrHideListener {

    /**
     * 显示隐藏
     */
    void onFragmentVisiable(boolean visiable);

}
