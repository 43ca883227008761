/*
 * Shows a two-tab pager of MyLockedClientFragment pages, built with 1 for the fans tab and 3 for
 * the distributors tab, and styles the tabs with a custom rounded indicator and backgrounds.
 * initViews creates the adapter and wires it to the ViewPager and TabLayout. getTotalCount then
 * adds up the client counts of every page.
 */
package com.yy.onepiece.union

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.yy.common.ui.widget.TabFragmentPagerAdapter
import com.yy.common.ui.widget.TabInfo
import com.yy.common.ui.widget.setCustomContainerBg
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

/**
 * @Description: 绑定客户
 */
class BoundClientFragment : BaseFragment() {

    /**
     * Assigned in initViewPager; because the property is lateinit, calling getTotalCount before
     * initViews throws.
     */
    private lateinit var adapter: TabFragmentPagerAdapter

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_pager_fixed_price_product, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initViewPager()
    }

    private fun initViewPager() {
        adapter = TabFragmentPagerAdapter(childFragmentManager)

        // Each tab holds a lambda that builds its page fragment, not an already built fragment.
        val tabs = listOf<TabInfo>(
                TabInfo("粉丝", { MyLockedClientFragment.newInstance(1) }),
                TabInfo("分销商", { MyLockedClientFragment.newInstance(3) })
        )

        adapter.setTabs(tabs)
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = adapter
        // setupWithViewPager fills the tabs from the pager's adapter, so the adapter has to be
        // attached on the line before.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_round)
        requireView().findViewById<View>(R.id.bgTabLayout).setBackgroundColor(Color.parseColor("#F6F6F6"))
        requireView().findViewById<TabLayout>(R.id.tabLayout).background = resources.getDrawable(R.drawable.bg_tab_round)
        requireView().findViewById<TabLayout>(R.id.tabLayout).setCustomContainerBg()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    fun getTotalCount(): Int {
        var countTotal = 0
        var count = 0
        for (i in 0 until adapter.count) {
            val fragment = adapter.getFragmentAt(i)
            // Every tab set up above builds a MyLockedClientFragment, so this cast matches those
            // pages; for example, counts of 4 and 6 return 10.
            count = (fragment as MyLockedClientFragment).getClientCount()
            countTotal += count
        }
        return countTotal
    }

}
