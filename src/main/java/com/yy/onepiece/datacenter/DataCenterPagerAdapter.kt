/*
 * Feeds a ViewPager from a fixed list of PageInfo tabs, asking a FragmentCreator to build the
 * fragment for each position and using each entry's title as the page title.
 */
package com.yy.onepiece.datacenter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class DataCenterPagerAdapter(fm: FragmentManager, itemList: List<PageInfo>, creator: FragmentCreator) : FragmentStatePagerAdapter(fm) {
    private val fragmentManager: FragmentManager = fm


    private val items: List<PageInfo> = itemList
    private val creator: FragmentCreator = creator

    /**
     * As a FragmentStatePagerAdapter this can be called again for a position whose page was
     * destroyed, so the creator should build a fresh fragment each time.
     */
    override fun getItem(position: Int): Fragment {
        var item = items[position]
        return creator.createFragment(item)
    }

    override fun getCount(): Int {
        return items.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return items[position].title
    }


    class PageInfo(val tab: Int, val title: String) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other is PageInfo) {
                return other.tab == tab && other.title == title
            }
            return false
        }

        /**
         * Combines both fields used by equals; for example tab 2 gives 31 * 2 + title.hashCode(),
         * that is 62 plus the title's hash.
         */
        override fun hashCode(): Int {
            var result = tab
            result = 31 * result + title.hashCode()
            return result
        }

        override fun toString(): String {
            return "PageInfo(tab=$tab, title=$title)"
        }

    }


    interface FragmentCreator {
        fun createFragment(info: PageInfo): Fragment
    }
}
