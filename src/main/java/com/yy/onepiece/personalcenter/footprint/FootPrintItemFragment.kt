/*
 * Shows one footprint list whose type comes from the newInstance arguments, and hands loading to a
 * FootPrintPresenter. initViews shows the loading state and passes the arguments to the presenter.
 * It then wires pull-to-refresh and scroll-driven paging to presenter calls. The presenter answers
 * through the view methods: it supplies the list adapter, reports a finished refresh or an empty
 * result, and sends toast messages.
 */
package com.yy.onepiece.personalcenter.footprint

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.personalcenter.presenter.FootPrintPresenter
import com.yy.onepiece.personalcenter.presenterview.IFootPrintItemView
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlin.jvm.JvmStatic

class FootPrintItemFragment : BaseMvpFragment<FootPrintPresenter, IFootPrintItemView>() ,IFootPrintItemView {

    override fun createPresenter(): FootPrintPresenter {
        return FootPrintPresenter()
    }

    /**
     * Returns null when no inflater is given; attachToRoot is false, so the parent is used only
     * for layout params.
     */
    override fun onCreateContentView(inflater: LayoutInflater?, parent: ViewGroup?, savedInstanceState: Bundle?): View? = inflater?.inflate(R.layout.fragment_item_foot_print, parent , false)

    override fun initViews(contentView: View?, savedInstanceState: Bundle?) {
        super.initViews(contentView, savedInstanceState)
        // The loading state stays until refreshComplete or showDataEmpty replaces it.
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        try {
            presenter.initArguments(arguments)
        }catch (e:Exception){
            println(e)
        }
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initRefreshLayout() {
        // Pulling down starts presenter.refresh; the indicator stops only when refreshComplete
        // runs.
        requireView().findViewById<SimplePtrFrameLayout>(R.id.refreshLayout).setPtrHandler(object : PtrDefaultHandler(){
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                presenter.refresh()
            }
        })
    }

    override fun showToast(msg: String) {
        this?.toast(msg)
    }

    private fun initRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.footPrintList).layoutManager = LinearLayoutManager(activity)
        // Each onLoadMore callback from the scroll listener asks the presenter for the next page.
        requireView().findViewById<RecyclerView>(R.id.footPrintList).addOnScrollListener(object : OnLoadMoreScrollListener() {
            override fun onLoadMore() {
                presenter?.loadMore()
            }
        })
    }

    companion object Factory {
        @JvmStatic
        fun newInstance(type: Int): FootPrintItemFragment {
            val args = Bundle()
            args.putInt("type", type)
            val fragment = FootPrintItemFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Ends the pull-to-refresh animation and replaces the loading or empty state with the list.
     */
    override fun refreshComplete() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.refreshLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent();
    }

    /**
     * Swaps the state layout to an icon and message when the presenter finds no records.
     */
    override fun showDataEmpty() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showEmptyWithIcon(R.drawable.bg_search_product_empty,
            "还没有您的浏览记录哦～\n快点去看看吧！");
    }

    /**
     * The presenter supplies the adapter; the layout manager was already set in initRecyclerView.
     */
    override fun setAdapter(adatper: MultiTypeAdapter) {
        requireView().findViewById<RecyclerView>(R.id.footPrintList).adapter = adatper
    }
}
