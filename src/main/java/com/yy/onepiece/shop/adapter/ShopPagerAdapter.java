/*
 * Feeds shop tabs to a ViewPager as fragments, where each tab supplies a title, a prebuilt
 * fragment and an optional scroll container. setTabs replaces the tab list. getItem hands out the
 * tab's own fragment and records its container by position. getScrollableContainer reads those
 * records once any exist.
 */
package com.yy.onepiece.shop.adapter;

import android.os.Parcelable;
import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yy.onepiece.shop.bean.ShopTabInfo;
import com.yy.onepiece.ui.widget.ScrollableHelper.ScrollableContainer;

import java.util.ArrayList;
import java.util.List;

public class ShopPagerAdapter extends FragmentStatePagerAdapter {
    public ShopPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    List<ShopTabInfo> tabs = new ArrayList<>();
    /**
     * Containers recorded by getItem, keyed by pager position. setTabs clears them so positions
     * from an old tab list are dropped.
     */
    SparseArray<ScrollableContainer> scrollableContainers = new SparseArray<>();


    /**
     * A null argument leaves the current tabs and records untouched.
     */
    public void setTabs(List<ShopTabInfo> tabsData){
        if(tabsData == null){
            return;
        }
        tabs.clear();
        tabs.addAll(tabsData);
        scrollableContainers.clear();
    }

    public ScrollableContainer getScrollableContainer(int position){
        // Once any container is recorded, only recorded positions answer: after getItem(0) alone,
        // position 1 returns null even if tab 1 has a container. With no records, the tab's own
        // container is returned, and the final lookup on the empty array gives null.
        if(scrollableContainers.size()>0){
            ScrollableContainer scrollableContainer = scrollableContainers.get(position);
            return scrollableContainer;
        }else {
            ShopTabInfo info = tabs.get(position);
            if(info.scrollableContainer != null){
                return info.scrollableContainer;
            }
            return scrollableContainers.get(position);
        }
    }

    @Override
    public Fragment getItem(int i) {
        ShopTabInfo info = tabs.get(i);
        if(info.scrollableContainer != null){
            scrollableContainers.put(i,info.scrollableContainer);
        }
        // Returns the instance the tab already holds rather than building a new fragment.
        return info.fragment;
    }

    /**
     * No saved page state is passed on to the superclass here.
     */
    @Override
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) {
        // saved fragment state is not restored
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        ShopTabInfo info = tabs.get(position);
        return info.title;
    }

    @Override
    public int getCount() {
        return tabs.size();
    }
}
