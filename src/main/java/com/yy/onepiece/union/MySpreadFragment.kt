/*
 * Shows direct and indirect promotion lists as two tabs under a title bar with a back button.
 * initViews finishes the host activity when there are no arguments. Otherwise it attaches a pager
 * adapter that creates a new page for each position it is asked for, then lets the TabLayout take
 * its titles from that adapter. Unlike the client screen, no page references are kept here.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment

/**
 * 我的推广
 */
class MySpreadFragment : BaseFragment() {
    companion object {
        private const val TAG = "MySpreadFragment"
    }
    
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_tab_list, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        if (arguments == null) {
            activity?.finish()
            return
        }
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setTitle("我的推广")
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor, object: View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })
        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                // Position 0 gets a SpreadDirectFragment built without newInstance, so it carries
                // no uid argument. Every other position gets a SpreadIndirectFragment.
                return if (position == 0) {
                    SpreadDirectFragment()
                } else {
                    SpreadIndirectFragment()
                }
            }

            override fun getCount(): Int = 2

            override fun getPageTitle(position: Int): CharSequence {
                val title = when(position) {
                    0 -> "直接推广"
                    else -> "间接推广"
                }
                return title
            }
        }
        // Tabs are created from getPageTitle first, and only then is the custom bottom-line
        // indicator applied to them.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp))
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom_line)
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
}
