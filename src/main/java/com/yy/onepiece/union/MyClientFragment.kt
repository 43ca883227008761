/*
 * Shows a two-tab pager of bound and unbound clients under a title bar that has back and help
 * actions. The pager adapter builds each page when it is asked for one and records it in fragments
 * by position. The bus handler onBindStateChanged uses that record to find the page named by an
 * event's vpIndex and writes the page's total count into the matching tab title. initViews closes
 * the host activity when the fragment was given no arguments.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.util.SparseArray
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.cynelix.core.consts.ApiUrls
import com.yy.common.ui.widget.SimpleRightTextTitleBar
import com.yy.common.ui.widget.setupCustomIndicator
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.union.presenter.MyLockedClientPresenter
import com.yy.onepiece.utils.NavigationUtils

/**
 * 我的客户
 */
class MyClientFragment : BaseFragment() {
    companion object {
        private const val TAG = "MyClientFragment"
    }

    /**
     * Maps each pager position to the page the adapter created for it. It is filled only in
     * getItem, so an event for a position whose page was never built finds nothing and leaves that
     * tab's title as it is.
     */
    private val fragments = SparseArray<Fragment>()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater!!.inflate(R.layout.layout_simple_tab_list, container, false)
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        // With no arguments the host activity is finished and no views are set up.
        if (arguments == null) {
            activity?.finish()
            return
        }
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setTitle("绑定的粉丝")
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setLeftBtnWithListener(R.drawable.ico_return_nor, object: View.OnClickListener {
            override fun onClick(v: View) {
                activity?.finish()
            }
        })
        // The right title action opens the explanation web page whose URL comes from ApiUrls.
        requireView().findViewById<SimpleRightTextTitleBar>(R.id.title_bar).setRightTextWithListener("绑定说明", object : View.OnClickListener {
            override fun onClick(v: View) {
                NavigationUtils.openWebPageSimple(context, ApiUrls.specialBlockCdnPageFiUrl)
            }
        })
        val vp = requireView().findViewById<ViewPager>(R.id.vp)
        // The adapter uses childFragmentManager, so both pages are nested inside this fragment
        // rather than in the activity.
        vp.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getItem(position: Int): Fragment {
                val fragment: Fragment
                // Position 0 is the bound list; the else branch covers every other position, which
                // with a count of 2 means only position 1.
                if (position == 0) {
                    fragment = BoundClientFragment()
                    fragments.put(position, fragment)
                } else {
                    fragment = MyLockedClientFragment.newInstance(2)
                    fragments.put(position, fragment)
                }
                return fragment
            }

            override fun getCount(): Int = 2

            override fun getPageTitle(position: Int): CharSequence {
                val title = when(position) {
                    0 -> "已绑定"
                    else -> "已解绑"
                }
                return title
            }
        }
        // setupWithViewPager makes one tab per page, titled from getPageTitle. Tabs show bare
        // titles until count events arrive, and the custom indicator is applied only after the
        // tabs exist.
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupWithViewPager(requireView().findViewById<ViewPager>(R.id.vp))
        requireView().findViewById<TabLayout>(R.id.tabLayout).setupCustomIndicator(R.layout.layout_tablayout_custom_view_bottom_line)
    }

    /**
     * The label is chosen by the page's type, not by the index itself. For example, an event with
     * vpIndex 0 whose page is a BoundClientFragment reporting 5 turns tab 0 into "已绑定（5）". Any
     * other page type leaves the tab untouched.
     */
    @BusEvent
    fun onBindStateChanged(event: MyLockedClientPresenter.UpdateClientCountEvent) {
        val fragment = fragments[event.vpIndex]
        if (fragment is BoundClientFragment) {
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(event.vpIndex)
            tab?.text = "已绑定（${fragment.getTotalCount()}）"
        } else if (fragment is MyLockedClientFragment) {
            val tab = requireView().findViewById<TabLayout>(R.id.tabLayout).getTabAt(event.vpIndex)
            tab?.text = "已解绑（${fragment.getTotalCount()}）"
        }
    }
    
    override fun onDestroyView() {
        super.onDestroyView()
    }
    
}
