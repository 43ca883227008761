/*
 * Shows one ranking list inside a tab and picks the customer rank presenter or the refund reason
 * rank presenter from the arguments that newInstance sets. The presenter pushes whole lists
 * through onDataLoaded and changes the state layout through showEmpty, showLoading and
 * hideLoading. A load-more scroll listener asks the presenter for the next page, but only when the
 * presenter supports paging.
 */
package com.yy.onepiece.datacenter.customer

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.datacenter.SubFragView
import com.yy.onepiece.datacenter.api.customer.CustomerRankConfig
import com.yy.onepiece.datacenter.api.service.RefundReasonRankConfig
import com.yy.onepiece.datacenter.service.RefundReasonRankItemVb
import com.yy.onepiece.datacenter.service.RefundReasonRankPresenter
import com.yy.onepiece.ui.widget.SimpleStateLayout
import kotlin.jvm.JvmStatic

class RankSubFragment : BaseMvpFragment<BasePresenter<SubFragView>, SubFragView>(), SubFragView {

    private var type: Int = 0
    private var tab: Int = 0
    private val adapter = MultiTypeAdapter()

    override fun showEmpty() {
        // Empty results are shown with the state layout's error state.
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showError()
    }

    override fun showLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showLoading()
    }

    override fun hideLoading() {
        requireView().findViewById<SimpleStateLayout>(R.id.simpleStateLayout).showContent()
    }

    override fun onDataLoaded(datas: List<Any>) {
        // The adapter's items are replaced and fully refreshed each time, which fits presenters
        // that pass their whole accumulated list.
        adapter.setItems(datas)
        adapter.notifyDataSetChanged()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, bundle: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_data_center_sub, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // createPresenter reads type, so arguments are read before super.onCreate; missing
        // arguments give 0, which selects the customer rank.
        this.type = arguments?.getInt("key_type") ?: 0
        this.tab = arguments?.getInt("key_tab") ?: 0
        super.onCreate(savedInstanceState)
    }

    override fun createPresenter(): BasePresenter<SubFragView> =
            if (type == 0) CustomerRankPresenter(tab) else RefundReasonRankPresenter(tab)

    override fun initViews(view: View?, bundle: Bundle?) {
        super.initViews(view, bundle)
        // Both row binders are registered whatever the type, and the adapter chooses one by each
        // item's class.
        adapter.register(CustomerRankConfig.CustomerRankConfigData.RankDetail::class.java, CustomerRankItemVb())
        adapter.register(RefundReasonRankConfig.RefundReasonRankConfigData::class.java, RefundReasonRankItemVb())

        requireView().findViewById<View>(R.id.date_container).visibility = View.GONE

        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).apply {
            visibility = View.GONE
        }
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)

        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter
        recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                super.onLoadMore()
                val presenter = presenter
                // A presenter without the paging interface simply ignores load-more scrolling.
                if (presenter is PaginationLoadDelegate.IPaginationLoadContainer) {
                    presenter.loadNextPage()
                }

            }
        })
    }

    companion object {

        @JvmStatic
        fun newInstance(type: Int, tab: Int): RankSubFragment {
            val fragment = RankSubFragment()
            val args = Bundle()
            // These keys must match the ones read in onCreate.
            args.putInt("key_tab", tab)
            args.putInt("key_type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
