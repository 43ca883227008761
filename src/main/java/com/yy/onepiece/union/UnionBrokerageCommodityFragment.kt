/*
 * Shows commission-eligible goods and live items under a total-sales header, fed by
 * BrokerageCommodityPresenter through the BrokerageCommodityView callbacks. The list starts in a
 * loading state and switches to content, or to an error or empty state, as results arrive. It asks
 * the presenter for the next page when the load-more listener fires. refreshLayout tells
 * HomeLayoutManager about idle scrolling on resume, on stop, on every scroll-state change and
 * after new items are set.
 */
package com.yy.onepiece.union

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.ToastUtil
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.datacenter.PaginationLoadDelegate
import com.yy.onepiece.home.HomeLayoutManager
import com.yy.onepiece.union.api.BrokerageCommodityBean
import com.yy.onepiece.union.api.BrokerageLiveBean
import com.yy.onepiece.union.presenter.BrokerageCommodityPresenter
import com.yy.onepiece.union.presenterview.BrokerageCommodityView
import com.yy.onepiece.union.vb.BrokerageCommodityVb
import com.yy.onepiece.union.vb.BrokerageLiveVb
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.fragment_union_brokerage_commodity.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class UnionBrokerageCommodityFragment : BaseMvpFragment<BrokerageCommodityPresenter, BrokerageCommodityView>(), BrokerageCommodityView {

    override fun createPresenter(): BrokerageCommodityPresenter {
        return BrokerageCommodityPresenter()
    }
    private var adapter = MultiTypeAdapter()
    override fun updateTotalDistributeSaleAmount(amount: Price) {
        total_number.text = amount.toMoneyText()
    }
    /**
     * A non-empty list replaces all items. An empty list only switches to the error state and
     * leaves earlier items in the adapter.
     */
    override fun updateCommodityResponse(list: List<Any>) {
        if (list.isNotEmpty()) {
            adapter.setItems(list)
            adapter.notifyDataSetChanged()
            simpleStateLayout.showContent()
            // Posted so the idle check runs on a later main-thread message, after the new items
            // have been handed to the RecyclerView.
            recycler_view.post {
                refreshLayout(false)
            }
        } else {
            simpleStateLayout.showError()
        }
    }
    override fun showError() {
        // With nothing loaded, the failure is shown as a full empty state. With items already
        // shown, it only toasts, so the list stays visible.
        simpleStateLayout.showContent()
        if (adapter.items.size == 0) {
            simpleStateLayout.showEmptyWithClick("网络异常", null)
        } else {
            ToastUtil.showToast("网络异常")
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_union_brokerage_commodity, container, false)
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        title_bar.setLeftBtnWithListener(R.drawable.ico_return_selsctor, View.OnClickListener { activity?.onBackPressed() })
        title_bar.setTitle("公会可分佣商品")
        middle_container.onClick { NavigationUtils.openUnionBrokerageDetail(activity) }
        recycler_view.addOnScrollListener(object : OnLoadMoreScrollListener() {


            override fun onLoadMore() {
                super.onLoadMore()
                // Paging happens only if the presenter implements IPaginationLoadContainer;
                // otherwise this callback does nothing.
                if (presenter is PaginationLoadDelegate.IPaginationLoadContainer) {
                    (presenter as PaginationLoadDelegate.IPaginationLoadContainer).loadNextPage()
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Called on every state change, but refreshLayout acts only once the state is
                // idle.
                refreshLayout(true)
            }
        })


        adapter.apply {
            register(BrokerageCommodityBean::class.java, BrokerageCommodityVb())
            register(BrokerageLiveBean::class.java, BrokerageLiveVb())
        }
        recycler_view.adapter = adapter
        // context!! throws if the fragment is not attached when views are initialised.
        recycler_view.layoutManager = HomeLayoutManager(context!!, 2, adapter) {
            recycler_view
        }
        // Stays in the loading state until the presenter calls updateCommodityResponse or
        // showError.
        simpleStateLayout.showLoading()
    }

    private fun refreshLayout(isScrollChanged:Boolean) {
        val recyclerView = recycler_view
        // Skipped while dragging or settling. The cast assumes the layout manager set in initViews
        // is still a HomeLayoutManager.
        if(recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
            (recyclerView.layoutManager as HomeLayoutManager).onIdleState(isResume(), isScrollChanged)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        refreshLayout(false)
    }

    override fun onStop() {
        super.onStop()
        refreshLayout(false)
    }
}
