/*
 * Shows the user's discount list in a pull-to-refresh RecyclerView, with the data supplied by
 * DiscountPresenter through the IDiscountView callbacks. onCreate sets up the back button, a help
 * popup, the list's layout manager and load-more listener, and the refresh handler, then puts the
 * state layout into loading. A pull calls presenter.refresh(), and the scroll listener's
 * onLoadMore calls presenter.loadMore(). The presenter answers through setAdapter, refreshComplete
 * or showDataEmpty, and these switch the state layout away from loading.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.personalcenter.presenter.DiscountPresenter
import com.yy.onepiece.personalcenter.presenterview.IDiscountView
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.utils.PopupWebViewUtils
import com.yy.onepiece.web.model.WebViewPopupParam
import com.yy.onepiece.web.model.WebViewPositionInfo
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class DiscountActivity : BaseMvpActivity<IDiscountView, DiscountPresenter>(), IDiscountView {

    override fun createPresenter(): DiscountPresenter = DiscountPresenter()
    override fun onInit(bundle: Bundle?) {
        setContentView(R.layout.activity_discount)
    }

    /**
     * The findViewById calls below need the layout set in onInit to be in place once
     * super.onCreate returns.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initClickListeners()
        initRecyclerView()
        initRefresh()
        // Loading stays visible until the presenter calls refreshComplete (content) or
        // showDataEmpty (empty).
        findViewById<SimpleStateLayout>(R.id.state_layout).showLoading()
    }

    fun initRefresh() {
        findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                (presenter as DiscountPresenter).refresh()
            }
        })
    }

    fun initRecyclerView() {
        findViewById<RecyclerView>(R.id.discountList).run {
            val linearLayoutManager = LinearLayoutManager(this@DiscountActivity)
            layoutManager = linearLayoutManager
        }

        // The scroll listener only forwards onLoadMore to the presenter, and any paging state
        // stays there.
        findViewById<RecyclerView>(R.id.discountList).addOnScrollListener(object : OnLoadMoreScrollListener(){
            override fun onLoadMore() {
                (presenter as DiscountPresenter).loadMore()
            }
        })
    }

    fun initClickListeners() {
        findViewById<ImageView>(R.id.dicountBack).setOnClickListener {  finish() }
        findViewById<TextView>(R.id.discoutDes).setOnClickListener {
            val param = WebViewPopupParam()
            param.url = "https://static.example/cms/help/issue/deduction.html"
            val portrait = WebViewPositionInfo()
            // Portrait values are fractions: width 1.0 and height 0.4, and with marginY 0.6 the
            // height and margin sum to 1.0.
            portrait.aspectRatioHeight = 0.4
            portrait.aspectRatioWidth = 1.0
            portrait.marginY = 0.6
            param.portraitInfo = portrait
            PopupWebViewUtils.showPopupWebView(this@DiscountActivity,param)
        }
    }

    override fun setAdapter(adatper: MultiTypeAdapter) {
        // The adapter comes from the presenter, so the list only shows items after this call.
        findViewById<RecyclerView>(R.id.discountList)?.adapter = adatper
    }

    /**
     * This both ends the pull indicator and leaves the loading or empty state, so it runs after a
     * first load as well as after a pull.
     */
    override fun refreshComplete() {
        findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout)?.refreshComplete()
        findViewById<SimpleStateLayout>(R.id.state_layout)?.showContent()
    }

    override fun showDataEmpty() {
        findViewById<SimpleStateLayout>(R.id.state_layout).showEmpty()
    }
}
