/*
 * Shows a paged product list supplied by its presenter, with pull-to-refresh, load-more on scroll
 * and a tappable empty view. The presenter gets the fragment's arguments from initViews, including
 * the boolean "CPS_PROMOTE_IS_SELECT" that newInstance stores. It hands back an adapter through
 * setAdapter, which wires the refresh handler, the list and the empty-view click. The fragment
 * also follows the host activity's app bar offset, from onActivityCreated until onDestroyView, so
 * that a pull only starts a refresh while that bar is fully expanded. A pull, a tap on the empty
 * view, refresh() and a product-change notification all reload the first page.
 */
package com.yy.onepiece.productcps

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.appbar.AppBarLayout
import com.cynelix.core.product.IProductNotify
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.productcps.presenter.CpsPromoteItemPresenter
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.fragment_cps_promote_item.*

class CpsPromoteItemFragment : BaseMvpFragment<CpsPromoteItemPresenter, ICpsPromteItemView>(), ICpsPromteItemView {
    // Last offset reported by the host's app bar, where 0 means fully expanded and negative values
    // mean it is collapsing; it stays 0 when the host has no appBarLayout.
    private var verticalOffset = 0
    private var appBar: AppBarLayout? = null
    private var appBarListener: AppBarLayout.OnOffsetChangedListener? = null

    override fun createPresenter() = CpsPromoteItemPresenter()

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_cps_promote_item, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        dispatchArguments()
    }

    // Passes nothing to the presenter when the fragment was created without arguments.
    private fun dispatchArguments() {
        this.arguments?.let { bundle ->
            presenter?.onArguments(bundle)
        }
    }

    /** Loads the list again from its first page (after the promoted products changed). */
    fun refresh() {
        presenter.loadFirstPage()
    }

    override fun refreshComplete() {
        ptrLayout.refreshComplete()
    }

    // Shows either the empty view or the refreshable list, never both; for example, isEmtpy = true
    // shows cpsNoData and hides ptrLayout.
    override fun showData(isEmtpy: Boolean) {
        if (isEmtpy) {
            cpsNoData.visibility = View.VISIBLE
            ptrLayout.visibility = View.GONE
        } else {
            cpsNoData.visibility = View.GONE
            ptrLayout.visibility = View.VISIBLE
        }
    }

    // This is the only place that sets up the refresh handler, the layout manager, the decoration,
    // the scroll listener and the empty click, so none of them work until the presenter calls it.
    override fun setAdapter(adatper: MultiTypeAdapter) {
        setupRefresh()
        initialList(adatper)
        bindEmptyClick()
    }

    private fun bindEmptyClick() {
        cpsNoData.setOnClickListener {
            presenter?.loadFirstPage()
        }
    }

    override fun showToast(str: String) {
        toast(str)
    }

    private fun setupRefresh() {
        ptrLayout.setPtrHandler(object : PtrDefaultHandler() {
            override fun checkCanDoRefresh(frame: PtrFrameLayout?, content: View?, header: View?): Boolean {
                // pull-to-refresh only while the app bar is fully expanded
                return verticalOffset == 0 && super.checkCanDoRefresh(frame, content, header)
            }

            // Starts a reload of the first page; the pull header stays shown until
            // refreshComplete() is called on this view.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                presenter.loadFirstPage()
            }
        })
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Looks up the app bar by id in the activity's layout; if it is not there, no listener is
        // added and refresh is gated only by the default content check.
        activity?.findViewById<AppBarLayout>(R.id.appBarLayout)?.let {
            val listener = object : AppBarLayout.OnOffsetChangedListener {
                override fun onOffsetChanged(appBar: AppBarLayout, offset: Int) {
                    verticalOffset = offset
                }
            }
            it.addOnOffsetChangedListener(listener)
            appBar = it
            appBarListener = listener
        }
    }

    private fun initialList(adapter: MultiTypeAdapter) {
        cpsItemList.layoutManager = LinearLayoutManager(activity)
        cpsItemList.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // The first item gets 2dp above it and every item gets 10dp below it; for example,
            // position 0 gets top 2dp and bottom 10dp, and position 3 gets top 0 and bottom 10dp.
            private val topSpacing = 2.toDp()
            private val bottomSpacing = 10.toDp()
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                super.getItemOffsets(outRect, view, parent, state)
                outRect.top = if (parent.getChildAdapterPosition(view) == 0) topSpacing else 0
                outRect.bottom = bottomSpacing
            }
        })
        cpsItemList.adapter = adapter
        cpsItemList.addOnScrollListener(object : OnLoadMoreScrollListener(4, 0) {
            override fun onLoadMore() {
                presenter?.loadNextPage()
            }
        })
    }

    // Subscribed through IProductNotify, so any reported product change reloads the list from its
    // first page.
    @Observe(cls = IProductNotify::class)
    fun onProductChanged() {
        presenter?.loadFirstPage()
    }

    override fun onDestroyView() {
        // The activity's app bar outlives this fragment's view, so the listener, which captures
        // this fragment, is removed and both references are cleared before the view goes away.
        appBarListener?.let { appBar?.removeOnOffsetChangedListener(it) }
        appBar = null
        appBarListener = null
        super.onDestroyView()
    }


    companion object Factory {
        /**
         * Builds the fragment with its mode in the arguments bundle, where true is the select
         * screen and false is the promote page.
         */
        fun newInstance(isSelect: Boolean) = CpsPromoteItemFragment().apply {
            arguments = Bundle().apply {
                putBoolean("CPS_PROMOTE_IS_SELECT", isSelect)
            }
        }
    }
}
