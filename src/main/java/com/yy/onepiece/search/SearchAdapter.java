/*
 * Supplies a three-page pager whose tabs for live sales, products, and shops/anchors each pair a
 * title, an integer type and a fragment. Each fragment is built once, when the adapter is created.
 * Every position lookup checks the index against the tabs array and falls back to a default when
 * the position is out of range, rather than throwing.
 */
package com.yy.onepiece.search;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.yy.onepiece.search.fragment.SearchAnchorFragment;
import com.yy.onepiece.search.fragment.SearchLiveSaleFragment;
import com.yy.onepiece.search.fragment.SearchProductFragment;

public class SearchAdapter extends FragmentStatePagerAdapter {

    /**
     * Array order sets page order: position 0 has type 4, position 1 type 5, position 2 type 6.
     * getCount follows the array length, so adding an entry adds a page.
     */
    private TabItem[] tabs = new TabItem[]{
            new TabItem().setType(4).setTitle("直播").setFragment(new SearchLiveSaleFragment()),
            new TabItem().setType(5).setTitle("商品").setFragment(new SearchProductFragment()),
            new TabItem().setType(6).setTitle("店铺·主播").setFragment(new SearchAnchorFragment()),
    };

    public SearchAdapter(FragmentManager fm) {
        super(fm);
    }

    public int getTabType(int position) {
        if (position >= 0 &&  position < tabs.length) {
            return tabs[position].getType();
        }
        // An out-of-range position such as -1 or 3 reports 4, the same type as the first tab.
        return 4;
    }

    @Override
    public Fragment getItem(int position) {
        if (position >= 0 &&  position < tabs.length) {
            // Returns the instance stored in the tab, so repeated calls for one position give back
            // the same fragment object.
            return tabs[position].getFragment();
        }
        // An out-of-range position gets a fresh SearchAnchorFragment each call instead of the
        // stored one.
        return new SearchAnchorFragment();
    }

    @Override
    public int getCount() {
        return tabs.length;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        if (position >= 0 &&  position < tabs.length) {
            return tabs[position].title;
        }
        // An out-of-range position gets an empty title rather than null.
        return "";
    }

    public static class TabItem {
        /**
         * getPageTitle reads this field directly because TabItem has no getter for it.
         */
        private String title;
        private Fragment fragment;
        private int type;

        public TabItem setTitle(String title) {
            this.title = title;
            return this;
        }

        public int getType() {
            return type;
        }

        public TabItem setType(int type) {
            this.type = type;
            return this;
        }

        public Fragment getFragment() {
            return fragment;
        }

        public TabItem setFragment(Fragment fragment) {
            this.fragment = fragment;
            return this;
        }
    }

}
