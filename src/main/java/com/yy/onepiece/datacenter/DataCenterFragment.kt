/*
 * Hosts the data-center tabs. The presenter supplies the list of PageInfo tabs, and a
 * DataCenterPagerAdapter turns each one into a DataCenterSubFragment through FragmentCreatorImpl.
 * A PagerSlidingTabStrip is bound to the same ViewPager, and the presenter can later switch tabs
 * through setCurrentTab.
 */
package com.yy.onepiece.datacenter

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.tagview.DensityUtil
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.overview.DataCenterSubFragment

class DataCenterFragment : BaseMvpFragment<BasePresenter<*>, DataCenterView>(), DataCenterView {
    override fun createPresenter(): BasePresenter<*>? {
        return newPresenter()
    }

    override fun setCurrentTab(index: Int) {
        // Smooth-scrolls to the page; requireView makes it throw if called while the fragment has
        // no view.
        requireView().findViewById<ViewPager>(R.id.viewPager).setCurrentItem(index, true)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_data_center, container, false)
    }

    protected open fun newPresenter(): DataCenterPresenter {
        return DataCenterPresenter()
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        // The child fragment manager ties the tab pages to this fragment; the cast assumes the
        // presenter is a DataCenterPresenter.
        adapter = DataCenterPagerAdapter(childFragmentManager, (presenter as DataCenterPresenter).getTabItems(), FragmentCreatorImpl())
        val viewPager: ViewPager = requireView().findViewById(R.id.viewPager)
        // Keeps up to four pages on each side of the current one alive, so moving between nearby
        // tabs does not rebuild them.
        viewPager.offscreenPageLimit = 4
        viewPager.adapter = adapter
        val tabStrip: PagerSlidingTabStrip = requireView().findViewById(R.id.tabStrip)
        tabStrip.setUnderlineColor(Color.parseColor("#FFFCC968"))
        val paddingSpace = DensityUtil.dip2px(context, 16f)
        tabStrip.setTabPaddingLeftRight(paddingSpace)
        // The adapter is set first so the strip binds to a pager that already has its pages.
        tabStrip.setViewPager(viewPager)
        tabStrip.populateTabs()

        val titleBar: SimpleTitleBar = requireView().findViewById(R.id.titleBar)
        titleBar.setTitle(getString(R.string.str_data_center))
        titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
            var activity = activity
            activity?.onBackPressed()
        })
    }

    companion object {}

    /**
     * Assigned only in initViews; reading it before then throws.
     */
    lateinit var adapter: DataCenterPagerAdapter

    override fun onDestroyView() {
        super.onDestroyView()
    }

    class FragmentCreatorImpl internal constructor() : DataCenterPagerAdapter.FragmentCreator {
        override fun createFragment(info: DataCenterPagerAdapter.PageInfo): Fragment {
            // Only the tab number reaches the sub fragment; the title reaches the tab strip
            // through getPageTitle instead.
            return DataCenterSubFragment.Factory.newInstance(info.tab)
        }
    }

}
