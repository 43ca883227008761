/*
 * A pager adapter built from a list of TabInfo, each giving a title and a factory that makes the
 * tab's fragment. Fragments made by getItem are kept by position so getFragmentAt can return the
 * live one. destroyItem drops an entry only when it still holds the fragment being destroyed.
 */
package com.yy.common.ui.widget

import android.util.SparseArray
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

class TabFragmentPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

    private val tabs: ArrayList<TabInfo> = ArrayList()
    private val fragments: SparseArray<Fragment> = SparseArray()

    override fun getPageTitle(position: Int): CharSequence {
        return getTabTitle(position)
    }

    /**
     * The pager is not notified of the change here.
     */
    fun setTabs(tabs: List<TabInfo>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }

    override fun getItem(position: Int): Fragment {
        return tabs[position].fragment.invoke().also {
            fragments.put(position, it)
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        if (fragments[position] === `object`) {
            fragments.remove(position)
        }
        super.destroyItem(container, position, `object`)
    }

    fun getTabTitle(i: Int): String {
        return tabs[i].title
    }

    override fun getCount(): Int {
        return tabs.size
    }

    fun getFragmentAt(i: Int): Fragment? {
        // This is null when that page has not been created yet or has been destroyed.
        return fragments[i]
    }

}
