/*
 * Bundles what one shop pager tab needs: its title, the fragment shown for it and an optional
 * scroll container that ShopPagerAdapter hands out for that position.
 */
package com.yy.onepiece.shop.bean;

import androidx.fragment.app.Fragment;

import com.yy.onepiece.ui.widget.ScrollableHelper;

public class ShopTabInfo {
    public CharSequence title;
    public Fragment fragment;
    public ScrollableHelper.ScrollableContainer scrollableContainer;

    public ShopTabInfo(CharSequence title, Fragment fragment, ScrollableHelper.ScrollableContainer scrollableContainer) {
        this.title = title;
        this.fragment = fragment;
        this.scrollableContainer = scrollableContainer;
    }
}
