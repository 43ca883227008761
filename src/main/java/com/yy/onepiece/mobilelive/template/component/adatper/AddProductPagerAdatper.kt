/*
 * Holds one or two AddProductToLiveFragment pages: the first is created with true, and when
 * isShowCps is set a second is created with false. Page titles come from a fixed two-entry list
 * indexed by position.
 */
package com.yy.onepiece.mobilelive.template.component.adatper

import android.os.Parcelable
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.yy.onepiece.mobilelive.template.component.AddProductToLiveFragment

class AddProductPagerAdatper(fm: FragmentManager, isShowCps: Boolean) : FragmentStatePagerAdapter(fm) {

    private val fragments: ArrayList<Fragment>
    /**
     * With only one fragment, getCount is 1, so only the first title is ever requested.
     */
    private val titles = ArrayList<String>(listOf("一口价", "代销"))

    /**
     * Both pages are created here, so each adapter instance owns its own fresh fragments.
     */
    init {
        if (isShowCps) {
            val fragment1 = AddProductToLiveFragment.newInstance(true)
            val fragment2 = AddProductToLiveFragment.newInstance(false)
            fragments = arrayListOf(fragment1, fragment2)
        } else {
            fragments = arrayListOf(AddProductToLiveFragment.newInstance(true))
        }
    }

    override fun getItem(position: Int) = fragments[position]

    override fun getCount() = fragments.size

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        // Saved state is deliberately not restored
    }
}
