/*
 * Shows commission detail records in a vertical list fed by BrokerageDetailPresenter through
 * updateDetailList. It asks the presenter for the next page when the load-more listener fires.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.union.api.DistributionRecordConfig
import com.yy.onepiece.union.presenter.BrokerageDetailPresenter
import com.yy.onepiece.union.presenterview.BrokerageDetailView
import com.yy.onepiece.union.vb.BrokerageDetailVB
import kotlinx.android.synthetic.main.fragment_union_brokerage_detail.*

class UnionBrokerageDetailFragment : BaseMvpFragment<BrokerageDetailPresenter, BrokerageDetailView>(), BrokerageDetailView {
    override fun createPresenter(): BrokerageDetailPresenter {
        return BrokerageDetailPresenter()
    }
    private val adapter = MultiTypeAdapter()
    // A non-empty list replaces all rows and shows the content. An empty list switches to the
    // error state but leaves previous rows in the adapter.
    override fun updateDetailList(list: List<Any>) {
        if (list.isNotEmpty()) {
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
            simpleStateLayout.showContent()
        } else {
            simpleStateLayout.showError()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_union_brokerage_detail, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener { activity?.onBackPressed() } )
        title_bar.setTitle("分佣明细")
        // DistributionRecordConfig.Data.InnerData is the only type registered, so lists passed to
        // updateDetailList are expected to hold just that type.
        adapter.register(DistributionRecordConfig.Data.InnerData::class.java, BrokerageDetailVB())
        recycler_view.layoutManager = LinearLayoutManager(this.context,LinearLayoutManager.VERTICAL,false)

        recycler_view.addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                super.onLoadMore()
                // Pages load only if the presenter implements IPaginationLoadContainer; otherwise
                // the callback does nothing.
                if (presenter is PaginationLoadDelegate.IPaginationLoadContainer) {
                    (presenter as PaginationLoadDelegate.IPaginationLoadContainer).loadNextPage()
                }
            }

        })

        // Attached after the binder is registered, so the first bind already finds
        // BrokerageDetailVB.
        recycler_view.adapter = adapter
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
