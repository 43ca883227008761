/*
 * Hosts the sales record list. createPresenter gets a SellRecordPresenter through newPresenter.
 * initViews then runs setupList, which registers a binder for each item type on that presenter's
 * adapter, puts the adapter on the recycler view, and asks the presenter for the next page when
 * scrolling reaches the end. The presenter shows or hides the list through setListIsVisible. The
 * same recycler view is handed to the outer container as the scrollable view.
 */
package com.yy.onepiece.consignor.sellrecord

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.vendor.bean.SalesRecord
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.consignor.ConsignorAppointmentPresenter
import kotlinx.android.synthetic.main.fragment_sell_record.*

class SellRecordFragment : BaseMvpFragment<BasePresenter<*>, ISellRecord>(), ConsignorAppointmentPresenter.ScrollableContainerEx, ISellRecord {

    override fun createPresenter(): BasePresenter<*> {
        return newPresenter()
    }

    override fun getScrollableView(): View {
        return getRecyclerView();
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_sell_record, container, false)
    }


    open protected fun newPresenter(): SellRecordPresenter {
        return SellRecordPresenter()
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupList()
    }

    // The casts rely on createPresenter having returned a SellRecordPresenter. Both binders are
    // registered before the adapter is set, so every item type has a binder when the first row
    // binds.
    private fun setupList() {
        (presenter as SellRecordPresenter).adapter.register(SalesRecord::class.java, SellRecordVB())
        (presenter as SellRecordPresenter).adapter.register(String::class.java, ListHeadVB())

        rv_list.layoutManager = LinearLayoutManager(context)
        rv_list.adapter = (presenter as SellRecordPresenter).adapter


        rv_list.addOnScrollListener(object : OnLoadMoreScrollListener() {

            override fun onLoadMore() {
                (presenter as SellRecordPresenter).loadNextPage()
            }

            override fun onLoadPrevious() {
                // do nothing
            }
        })

    }

    open fun getRecyclerView(): RecyclerView {
        return rv_list
    }

    override fun onScrollY(distance: Int) {
    }

    override fun setListIsVisible(show: Boolean) {
        // GONE takes the list out of the layout, rather than leaving an empty gap as INVISIBLE
        // would.
        rv_list.visibility = if (show) View.VISIBLE else View.GONE
    }
}
