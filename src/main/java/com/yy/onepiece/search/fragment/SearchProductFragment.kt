/*
 * Displays product search results in a two-column grid and forwards every user action to
 * SearchProductPresenter, which owns the data and the adapter. The presenter hands its
 * MultiTypeAdapter back through setAdapter and drives the loading, empty and sort-header state
 * through the view callbacks. Scrolling near the end asks the presenter for the next page. Binders
 * are refreshed whenever scrolling stops or the fragment becomes visible.
 */
package com.yy.onepiece.search.fragment

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.util.Utils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.search.presenter.SearchProductPresenter
import com.yy.onepiece.search.viewapi.ISearchProductView

import kotlinx.android.synthetic.main.layout_search_product.*

import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * ProductSearchFragment
 */
class SearchProductFragment : BaseMvpFragment<SearchProductPresenter, ISearchProductView>(), ISearchProductView {
    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_search_product,container,false)
    }

    /**
     * Builds a two-column grid with spacing, attaches paging and refresh on scroll, and wires the
     * sort and filter taps to the presenter.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val layoutManager =  GridLayoutManager(context,2)
        recyclerview.layoutManager = layoutManager
        recyclerview.addItemDecoration(object : RecyclerView.ItemDecoration(){
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                // The parity of the adapter position picks the column: even positions get a 10dp
                // outer left and 5dp inner right, and odd ones the reverse, so the middle gap
                // totals 10dp like the outer edges. Position 3, for example, gets left 5, top 10,
                // right 10. A view without an adapter position returns -1, and -1 % 2 is -1, so it
                // takes the odd branch.
                val position = parent.getChildAdapterPosition(view)
                // 左边
                if (position%2 == 0){
                    outRect.set(SizeUtils.dpToPx(10f), SizeUtils.dpToPx(10f),SizeUtils.dpToPx(5f),0)
                    return
                }
                // 右边
                if (position%2 != 0){
                    outRect.set(SizeUtils.dpToPx(5f), SizeUtils.dpToPx(10f),SizeUtils.dpToPx(10f),0)
                    return
                }
            }
        })

        recyclerview.addOnScrollListener(object : OnLoadMoreScrollListener(1,0){
            override fun onLoadMore() {
                presenter.loadMore()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                // The base call comes first so the listener's own load-more checks still run.
                super.onScrollStateChanged(recyclerView, newState)
                // re-check the visible items once scrolling has stopped
                if(newState == RecyclerView.SCROLL_STATE_IDLE){
                    presenter.getAdapter().refreshBinders()
                }
            }

            override fun onLoadPrevious() {

            }
        })

        rlPrice.onClick {
            presenter.toggleSortPrice()
        }

        tvComposite.onClick {
            presenter.setDefaultSort()
        }

        rlFilter.onClick {
            presenter.showFilterDialog()
        }
    }

    /**
     * A fragment becoming visible again refreshes the bound items, as the scroll-idle handler
     * does.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser){
            presenter.getAdapter().refreshBinders()
        }
    }

    override fun showSearchLoading(loading: Boolean) {
        if (loading){
            stateLayout.showLoading()
        }else{
            stateLayout.showContent()
        }
    }

    override fun showEmpty(str: CharSequence) {
        stateLayout.showErrorWithIcon(R.drawable.bg_search_product_empty,str)
    }

    override fun createPresenter():SearchProductPresenter = SearchProductPresenter()

    override fun setAdapter(adapter: MultiTypeAdapter) {
        recyclerview.adapter = adapter
    }

    /**
     * The isSeleced flag picks which header label gets the accent colour: price when selected,
     * composite otherwise. The icon is always set to redId.
     */
    override fun setPriceSortImage(isSeleced: Boolean, redId: Int) {
        if (isSeleced){
            tvComposite.setTextColor(Utils.getContext().resources.getColor(R.color.color_737373))
            tvPrice.setTextColor(Utils.getContext().resources.getColor(R.color.color_efa61c))
            ivPriceFilter.setImageResource(redId)
        }else{
            tvComposite.setTextColor(Utils.getContext().resources.getColor(R.color.color_efa61c))
            tvPrice.setTextColor(Utils.getContext().resources.getColor(R.color.color_737373))
            ivPriceFilter.setImageResource(redId)
        }
    }

    /**
     * Lets the presenter check whether this page is currently shown to the user.
     */
    override fun getCurrentUserVisibleHint(): Boolean = userVisibleHint

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
