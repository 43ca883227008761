/*
 * Hosts one data-center tab: a list of overview rows whose presenter is chosen by the tab index
 * stored in the fragment arguments. newInstance writes the index, onCreate reads it back before
 * the base class runs, and createPresenter uses it to pick among five presenters. initViews hands
 * the date container to presenters that accept one and registers four row binders for
 * OverviewItem; ItemClassLinker chooses one binder per row by type. The presenter pushes results
 * through onDataLoaded and the loading and empty callbacks.
 */
package com.yy.onepiece.datacenter.overview

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.ClassLinker
import com.yy.common.multitype.ItemViewBinder
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.IPickerContainer
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.statistic.EventStatisticReporter
import kotlinx.android.synthetic.main.fragment_data_center_sub.*

class DataCenterSubFragment : BaseMvpFragment<BasePresenter<SubFragView>, SubFragView>(), SubFragView {

    private val adapter: MultiTypeAdapter = MultiTypeAdapter()
    // Tab index read from the arguments; it stays 0 until onCreate runs.
    private var tab: Int = 0

    override fun showEmpty() {
        // The empty state reuses the layout's error view.
        simpleStateLayout.showError()
    }

    override fun showLoading() {
        simpleStateLayout.showLoading()
    }

    override fun hideLoading() {
        simpleStateLayout.showContent()
    }

    override fun onDataLoaded(datas: List<Any>) {
        // Replaces the whole list and redraws every row, so each load fully supersedes the
        // previous one.
        adapter.setItems(datas)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_data_center_sub, parent, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so tab is already set if the base class creates the presenter
        // there. A missing argument means tab 0.
        tab = arguments?.getInt(KEY_TAB) ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            // Tab n reports key n + 1 each time it becomes visible; indexes outside 0 to 4 report
            // nothing.
            when (tab) {
                0 -> EventStatisticReporter.reportKeyOnly("1")
                1 -> EventStatisticReporter.reportKeyOnly("2")
                2 -> EventStatisticReporter.reportKeyOnly("3")
                3 -> EventStatisticReporter.reportKeyOnly("4")
                4 -> EventStatisticReporter.reportKeyOnly("5")
            }
        }
    }

    override fun createPresenter(): BasePresenter<SubFragView> {
        // Any index outside 0 to 4 falls back to the same presenter as tab 0.
        return when (tab) {
            0 -> GeneralOverviewPresenter()
            1 -> SummaryOverviewPresenter()
            2 -> OverviewPresenter()
            3 -> DataCenterOverviewPresenter()
            4 -> RefundOverviewPresenter()
            else -> GeneralOverviewPresenter()
        }
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)

        // Widened to Any? so the IPickerContainer check compiles even though the presenter's
        // declared type does not include that interface. Only presenters implementing it receive
        // the date container.
        val presenter: Any? = this.presenter
        if (presenter is IPickerContainer) {
            presenter.initPicker(date_container)
        }

        // One item class maps to four binders and ItemClassLinker decides per row. HelpItemVb
        // needs the child fragment manager and tab to open its popup.
        adapter.register(OverviewItem::class.java).to(OverviewItemVb(),
                HelpItemVb(childFragmentManager, tab),
                EntranceItemVb(), SubTitleItemVb()).withClassLinker(ItemClassLinker)

        titleBar.visibility = View.GONE
        recyclerView.adapter = adapter
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private object ItemClassLinker : ClassLinker<OverviewItem> {
        override fun index(position: Int, t: OverviewItem): Class<out ItemViewBinder<OverviewItem, *>> {
            return classFor(position, t)
        }

        /**
         * Types 3, 4 and 5 select the entrance, help and subtitle binders. Every other type,
         * including 2, goes to OverviewItemVb, and position is not consulted.
         */
        fun classFor(position: Int, data: OverviewItem): Class<out ItemViewBinder<OverviewItem, *>> {
            return when (data.type) {
                3 -> EntranceItemVb::class.java // entrance
                4 -> HelpItemVb::class.java // help
                5 -> SubTitleItemVb::class.java
                else -> OverviewItemVb::class.java
            }
        }
    }

    companion object Factory {
        const val KEY_TAB = "key_tab"

        /**
         * The tab goes into the arguments, which the framework restores along with the fragment,
         * rather than into a field.
         */
        @JvmStatic
        fun newInstance(tab: Int): DataCenterSubFragment {
            val fragment = DataCenterSubFragment()
            val args = Bundle()
            args.putInt(KEY_TAB, tab)
            fragment.arguments = args
            return fragment
        }
    }
}
