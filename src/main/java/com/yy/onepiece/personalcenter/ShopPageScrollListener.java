/*
 * Callback that receives a view's scroll offsets, current and previous.
 */
package com.yy.onepiece.personalcenter;

public interface ShopPageScrollListener {

    void onScrollChanged(int l, int t, int oldl, int oldt);

}
