/*
 * Hosts a titled, tabbed pager of six data-center detail pages on audience viewing behavior.
 * initViews builds the PageInfo list and hands it to DataCenterPagerAdapter with
 * LiveAudienceFragmentCreator, which turns each PageInfo into a DataCenterDetailFragment. It then
 * wires up the ViewPager, the tab strip and the title bar. No presenter is created, and statistic
 * keys are reported when the views are set up and on back press.
 */
package com.yy.onepiece.datacenter.live

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.DataCenterDetailFragment
import com.yy.onepiece.datacenter.DataCenterPagerAdapter
import com.yy.onepiece.statistic.EventStatisticReporter

class LiveAudienceBehaviorFragment: BaseMvpFragment<BasePresenter<PresenterView>, PresenterView>() {



    /**
     * When the inflater is null, nothing is inflated and null is returned.
     */
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_data_center, container, false)
    }

    /**
     * The key is reported before deferring to the base class, so it is sent whether or not the
     * base consumes the press.
     */
    override fun onBackPressed(): Boolean {
        EventStatisticReporter.reportKeyOnly("4")
        return super.onBackPressed()
    }

    private var pagerAdapter: DataCenterPagerAdapter? = null;

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // Each number is passed unchanged inside PageInfo to the detail fragment, and list order
        // is tab order.
        val data = listOf(
                DataCenterPagerAdapter.PageInfo(14, "观看数"),
                DataCenterPagerAdapter.PageInfo(15, "回访数"),
                DataCenterPagerAdapter.PageInfo(18, "有效观看"),
                DataCenterPagerAdapter.PageInfo(16, "观看时长"),
                DataCenterPagerAdapter.PageInfo(19, "直播成交"),
                DataCenterPagerAdapter.PageInfo(17, "转化率")
        )
        pagerAdapter = DataCenterPagerAdapter(childFragmentManager, data, LiveAudienceFragmentCreator())


        // With six pages, a limit of 5 keeps every other page alive, so switching tabs doesn't
        // recreate detail fragments.
        requireView().findViewById<ViewPager>(R.id.viewPager).offscreenPageLimit = 5

        // The adapter is attached before setViewPager and populateTabs, so the strip binds to a
        // pager that already has its pages.
        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setUnderlineColor(Color.parseColor("#FFFCC968"))
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).populateTabs()

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle("客户观看行为")
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(R.drawable.ico_return_selsctor,
                View.OnClickListener {
                    activity?.onBackPressed()
                })

        EventStatisticReporter.reportKeyFlagOne("3_3_1")
    }

    /**
     * Returning null means this screen runs without a presenter.
     */
    override fun createPresenter(): BasePresenter<PresenterView>? {
        return null
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }



    /**
     * It holds no state, and each call returns a new fragment built from the given PageInfo.
     */
    class LiveAudienceFragmentCreator(): DataCenterPagerAdapter.FragmentCreator {
        override fun createFragment(info: DataCenterPagerAdapter.PageInfo): Fragment {
            return DataCenterDetailFragment.newInstance(info)
        }
    }
}
