/*
 * A ranking screen. It reads a type and a title from its arguments, asks its ChartTabProvider
 * presenter for that type's tabs, and shows one RankSubFragment per tab in a ViewPager with a tab
 * strip. The radio group does not filter here: RankCheckListener broadcasts its changes to
 * observers. Type 1 hides the "total" option and preselects the 7-day option.
 */
package com.yy.onepiece.datacenter.customer

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented
import com.yy.common.ui.widget.PagerSlidingTabStrip
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.datacenter.DataCenterPagerAdapter
import com.yy.onepiece.statistic.EventStatisticReporter

class RankFragment : BaseMvpFragment<BasePresenter<*>, PresenterView>() , PresenterView{

    /**
     * Publicly readable but set only in onCreate from KEY_TYPE. It defaults to 0.
     */
    var type: Int = 0
        private set
    private var pagerAdapter: DataCenterPagerAdapter? = null

    override fun createPresenter(): BasePresenter<*> {
        return createRankPresenter()
    }

    protected fun createRankPresenter(): ChartTabProvider {
        return ChartTabProvider()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // type is assigned before super.onCreate. Missing arguments or a missing key give 0.
        type = arguments?.getInt(KEY_TYPE) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun onCreateContentView(inflater: LayoutInflater?, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_data_center_rank, group, false)
    }

    override fun onBackPressed(): Boolean {
        // Reports a statistic event and then hands back handling to the base fragment.
        EventStatisticReporter.reportKeyOnly("3")
        return super.onBackPressed()
    }

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        val fragmentManager = childFragmentManager
        // The cast holds because createPresenter always returns a ChartTabProvider.
        val list = (presenter as ChartTabProvider).getTabItems(type)

        // childFragmentManager is used because the pages are nested inside this fragment. Each
        // page is created from this fragment's type and the page's tab.
        pagerAdapter = DataCenterPagerAdapter(fragmentManager, list, object : DataCenterPagerAdapter.FragmentCreator {
            override fun createFragment(info: DataCenterPagerAdapter.PageInfo): Fragment {
                return RankSubFragment.newInstance(type, info.tab)
            }
        })

        requireView().findViewById<ViewPager>(R.id.viewPager).adapter = pagerAdapter

        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setUnderlineColor(Color.parseColor("#FFFCC968"))
        // The tab strip is bound to the pager after the adapter has been set, then populateTabs is
        // called.
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).setViewPager(requireView().findViewById(R.id.viewPager))
        requireView().findViewById<PagerSlidingTabStrip>(R.id.tabStrip).populateTabs()

        // A missing KEY_TITLE passes a null title.
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setTitle(arguments?.getString(KEY_TITLE))
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).setLeftBtnWithListener(
                R.drawable.ico_return_selsctor, object : View.OnClickListener {
            @SensorsDataInstrumented
            override fun onClick(clickedView: View?) {
                activity?.onBackPressed()
                SensorsDataAutoTrackHelper.trackViewOnClick(clickedView)
            }
        })

        // All RankFragment instances share this singleton listener, so checked changes reach
        // observers through NotificationCenter rather than through this fragment.
        requireView().findViewById<RadioGroup>(R.id.radio_group).setOnCheckedChangeListener(RankCheckListener)

        // Checking day7 here happens after the listener is attached, so it also sends an
        // onCheckedChange broadcast during initViews.
        if(type == 1){
            requireView().findViewById<RadioButton>(R.id.total).visibility = View.GONE
            requireView().findViewById<RadioButton>(R.id.day7).isChecked = true
        }
    }


    /**
     * Keys for the argument Bundle that onCreate and initViews read: an Int type and a String
     * title.
     */
    companion object {
        const val KEY_TITLE = "key_title"
        const val KEY_TYPE = "key_type"

    }
}
