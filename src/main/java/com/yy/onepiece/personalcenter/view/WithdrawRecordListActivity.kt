/*
 * Lists withdrawal records with pull-to-refresh and load-more on scroll, and hands all data
 * loading to WithdrawRecordListPresenter. The presenter reports back through the view methods to
 * attach its adapter, end a refresh, or show the empty state. onInit shows the loading state first
 * and then wires up the title bar, the refresh layout and the list.
 */
package com.yy.onepiece.personalcenter.view

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.base.mvp.BaseMvpActivity
import com.yy.onepiece.personalcenter.presenter.WithdrawRecordListPresenter
import com.yy.onepiece.personalcenter.presenterview.WithdrawRecordListView
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import kotlinx.android.synthetic.main.activity_cps_record_list.*

class WithdrawRecordListActivity : BaseMvpActivity<WithdrawRecordListView, WithdrawRecordListPresenter>(), WithdrawRecordListView {

    companion object {
        private const val TAG = "WithdrawRecordListActivity"
    }

    override fun createPresenter(): WithdrawRecordListPresenter {
        // This goes through the protected factory below rather than building the presenter here.
        return createWithdrawPresenter()
    }

    override fun onInit(savedInstanceState: Bundle?) {
        setContentView(R.layout.activity_cps_record_list)
        // The loading state stays up until refreshComplete switches the layout to content.
        stateLayout.showLoading()
        initTitleBar()
        initRefreshLayout()
        initRecyclerView()
    }

    private fun initTitleBar() {
        titleBar.setLeftBtnWithListener(R.drawable.ico_white_return_seletor, object : View.OnClickListener {
            override fun onClick(v: View) {
                finish()
            }
        })
        titleBar.setTitle("提现记录")
    }

    protected fun createWithdrawPresenter(): WithdrawRecordListPresenter {
        return WithdrawRecordListPresenter()
    }

    private fun initRefreshLayout() {
        cpsRefreshLayout.setPtrHandler(object : PtrDefaultHandler() {
            // A pull gesture asks the presenter to reload from the start.
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                (presenter as WithdrawRecordListPresenter).refresh()
            }
        })
    }

    private fun initRecyclerView() {
        cpsRecordList.layoutManager = LinearLayoutManager(context)
        cpsRecordList.addOnScrollListener(object : OnLoadMoreScrollListener() {
            // The scroll listener triggers this when the list nears its end, and the presenter
            // fetches the next page.
            override fun onLoadMore() {
                (presenter as WithdrawRecordListPresenter).loadMore()
            }
        })
    }

    /**
     * 停止刷新
     */
    override fun refreshComplete() {
        // This both stops the pull-to-refresh indicator and swaps the loading state for the
        // content.
        cpsRefreshLayout.refreshComplete()
        stateLayout.showContent()
    }

    /**
     * 显示空界面
     */
    override fun showEmpty() {
        // An empty result is shown with the state layout's error view.
        stateLayout.showError()
    }

    /**
     * 填充适配器
     */
    override fun fillAdapter(adapter: MultiTypeAdapter) {
        // The presenter owns and fills the adapter; the activity only attaches it to the list.
        cpsRecordList.adapter = adapter
    }
}
