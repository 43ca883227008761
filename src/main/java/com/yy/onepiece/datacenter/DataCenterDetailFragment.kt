/*
 * Shows one data-center detail page whose content depends on an integer type taken from the
 * fragment arguments. The type picks the presenter in newSubPresenter. In initViews that presenter
 * gets the date container for its picker and the shared MultiTypeAdapter for its row binders. It
 * then drives the page through the SubFragView callbacks for loading, the empty state and data.
 * The same type chooses which statistics key is reported on back press and when the page becomes
 * visible. Pages are built either for a tab pager through newInstance or as a standalone screen
 * through start.
 */
package com.yy.onepiece.datacenter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.onepiece.OneFragmentActivity
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.customer.CustomerDealChartPresenter
import com.yy.onepiece.datacenter.customer.CustomerDealPresenter
import com.yy.onepiece.datacenter.customer.FansChartPresenter
import com.yy.onepiece.datacenter.income.IncomeChartPresenter
import com.yy.onepiece.datacenter.income.PayChannelFragment
import com.yy.onepiece.datacenter.income.RefundPresenter
import com.yy.onepiece.datacenter.income.TradeDealPresenter
import com.yy.onepiece.datacenter.income.TradePayPresenter
import com.yy.onepiece.datacenter.live.AnchorDurationPanel
import com.yy.onepiece.datacenter.live.AvgViewDurationDelegate
import com.yy.onepiece.datacenter.live.ClickRatePanel
import com.yy.onepiece.datacenter.live.FiveMinsViewersChartFragment
import com.yy.onepiece.datacenter.live.PayPersonsPanel
import com.yy.onepiece.datacenter.live.ReviewersChartFragment
import com.yy.onepiece.datacenter.live.ViewBuyerRateChartDelegate
import com.yy.onepiece.datacenter.live.ViewersChartFragment
import com.yy.onepiece.datacenter.service.NewRefundStatPresenter
import com.yy.onepiece.datacenter.service.PendingRefundStatPresenter
import com.yy.onepiece.datacenter.service.RefundRateStatPresenter
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.NavigationUtils

open class DataCenterDetailFragment : BaseMvpFragment<BasePresenter<*>, SubFragView>(), SubFragView {
    private var type: Int = 0
    /**
     * Shared by the presenter, which registers its item binders on it in initViews, and by the
     * RecyclerView that displays it.
     */
    private val adapter = MultiTypeAdapter()

    override fun createPresenter(): BasePresenter<*>? {
        return newSubPresenter()
    }

    /**
     * An empty result uses the layout's error state; this page has no separate empty view.
     */
    override fun showEmpty() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showError()
    }

    override fun onDataLoaded(datas: List<Any>) {
        // Each load replaces the whole list and redraws every row, with no item diffing.
        adapter.setItems(datas)
        adapter.notifyDataSetChanged()
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showLoading()
    }

    override fun hideLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showContent()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_data_center_sub, container, false)
    }

    override fun onBackPressed(): Boolean {
        // Each group of types maps to one report key; types 10 and 14 to 19 report nothing on
        // back.
        when (type){
            0, 1, 2, 3, 4 ->
                EventStatisticReporter.reportKeyOnly("2")
            5, 6, 7  ->
                EventStatisticReporter.reportKeyOnly("3")
            8, 9  ->
                EventStatisticReporter.reportKeyOnly("4")
            11, 12, 13  ->
                EventStatisticReporter.reportKeyOnly("5")
        }

        return super.onBackPressed()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Only the chart types 14 to 19 report here, each with its own key, and only when the page
        // turns visible, not when it is hidden.
        if (isVisibleToUser){
            when(type){
                14->
                    EventStatisticReporter.reportKeyFlagOne("3_3_1")
                15->
                    EventStatisticReporter.reportKeyFlagOne("3_3_2")
                16->
                    EventStatisticReporter.reportKeyFlagOne("3_3_4")
                17->
                    EventStatisticReporter.reportKeyFlagOne("3_3_6")
                18->
                    EventStatisticReporter.reportKeyFlagOne("3_3_3")
                19->
                    EventStatisticReporter.reportKeyFlagOne("3_3_5")
            }
        }

    }


    protected open fun newSubPresenter(): DataCenterBaseFragment? {
        // Type 10 has no case and, like any other unmatched value, falls through to else, so type
        // 10 shows the same TradePayPresenter as type 0.
        return when (type) {
            0 -> TradePayPresenter()
            1 -> TradeDealPresenter()
            2 -> RefundPresenter()
            3 -> IncomeChartPresenter()
            4 -> PayChannelFragment()
            5 -> FansChartPresenter()
            6 -> CustomerDealPresenter()
            7 -> CustomerDealChartPresenter()
            8 -> AnchorDurationPanel()
            9 -> ClickRatePanel()
            11 -> PendingRefundStatPresenter()
            12 -> NewRefundStatPresenter()
            13 -> RefundRateStatPresenter()
            14 -> ViewersChartFragment()
            15 -> ReviewersChartFragment()
            16 -> AvgViewDurationDelegate()
            17 -> FiveMinsViewersChartFragment()
            18 -> ViewBuyerRateChartDelegate()
            19 -> PayPersonsPanel()
            else -> {
                TradePayPresenter()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so type already holds the argument if the base class creates
        // the presenter during that call; missing arguments give type 0.
        type = arguments?.getInt(KEY_TYPE) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)

        // The cast throws if the presenter is not a DataCenterBaseFragment, while a null presenter
        // skips picker and binder setup entirely.
        presenter?.let {
            presenter as DataCenterBaseFragment
        }?.apply {
            val view = requireView().findViewById<View>(R.id.date_container)
            initPicker(view)
            registerItemViews(adapter)
        }

        val recyclerView: RecyclerView = requireView().findViewById(R.id.recyclerView)
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        var title: String? = arguments?.getString(KEY_TITLE)
        // newInstance stores no title, so pages created through it always take the else branch and
        // hide the title bar.
        if (title != null) {
            val titleBar: SimpleTitleBar = requireView().findViewById(R.id.titleBar)
            titleBar.setTitle(title)
            titleBar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener {
                activity?.onBackPressed()
            })
        } else {
            val titleBar: SimpleTitleBar = requireView().findViewById(R.id.titleBar)
            titleBar.visibility = View.GONE
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        private const val KEY_TYPE = "key_type"
        private const val KEY_TITLE = "key_title"


        /**
         * Only info.tab is kept; the PageInfo title is not passed on.
         */
        fun newInstance(info: DataCenterPagerAdapter.PageInfo): DataCenterDetailFragment {
            val fragment = DataCenterDetailFragment()
            val bundle = Bundle()
            bundle.putInt(KEY_TYPE, info.tab)
            fragment.arguments = bundle
            return fragment
        }

        @JvmStatic
        fun start(context: Context, type: Int, title: String) {
            var intent: Intent = Intent(context, OneFragmentActivity::class.java)
            intent.putExtra("fragment_class_name", DataCenterDetailFragment::class.java)
            intent.putExtra(KEY_TITLE, title)
            intent.putExtra(KEY_TYPE, type)
            NavigationUtils.startWithSlideAnim(context, intent)
        }
    }
}
