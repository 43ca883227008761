/*
 * Shows a seller's auction products in a pull-to-refresh list, with live countdowns, paging and
 * actions that start a sale or change recommendations. Data comes from refreshUpdate or a scroll
 * to the bottom, goes through the presenter, and returns in RefreshCallBack or loadMoreCallBack.
 * Both callbacks feed updateProductList, which fills the adapter and calls the presenter's
 * startTimer. updateTime redraws visible countdowns from the elapsed seconds and reloads the first
 * page every tenth tick. dataSource, pageNum, noMoreData and the adapter's secondsElapsed are
 * shared by these paths. The view, adapter and loading dialog must be set up before the first
 * load.
 */
package com.yy.onepiece.mobilelive.template.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveShelfComponentBehavior
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.mobilelive.template.component.presenter.MobileLiveSellPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveSellView
import com.yy.onepiece.mobilelive.template.component.vb.LiveAuctionProductVb
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.ViewUtils
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo

import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout

class MobileLiveSellComponent : Component<MobileLiveSellPresenter>(), ISubFragmentCallBack, IMobileLiveSellView {
    /**
     * The list's data and the countdown clock are both kept here, and the clock is reset to 0
     * whenever the list changes.
     */
    private val adapter = MultiTypeAdapter()
    /**
     * This holds the very list object passed on a refresh, and later pages are appended into it.
     * It stays uninitialized until the first non-empty result arrives.
     */
    private lateinit var dataSource: MutableList<ShelvesAuctionProductInfo>
    private lateinit var mAcutionListVb: LiveAuctionProductVb
    /**
     * Set from the last page result. While true, reaching the bottom of the list requests nothing.
     */
    private var noMoreData: Boolean = false
    /**
     * The last page that was loaded. A refresh resets it to 1 and each load-more adds 1, so the
     * next scroll request asks for pageNum + 1.
     */
    private var pageNum = 1
    /**
     * Assigned in onComponentViewCreated. showLoading and dismissLoading throw if they are called
     * before that.
     */
    lateinit var showLoadingDialog: DialogManager
    private var userVisible = true

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        userVisible = isVisibleToUser
    }

    override fun isVisableToUser(): Boolean {
        return userVisible
    }

    override fun onCreateComponentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_mobile_live_sell, container, false)
    }

    /**
     * The RecyclerView and adapter are set up before refreshUpdate(true), so the first result has
     * a list to fill. The dialog is created before any list click can call showLoading.
     */
    override fun onComponentViewCreated(view: View?, savedInstanceState: Bundle?) {
        super.onComponentViewCreated(view, savedInstanceState)

        initRecyclerView()
        initCreateLotButton()
        initPullToRefresh()
        showLoadingDialog = DialogManager(context)
        refreshUpdate(true)
    }

    fun initPullToRefresh() {
        // A pull reloads only the first page, without the full loading state, because the list
        // stays on screen.
        view!!.findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout).setPtrHandler(object : PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                refreshUpdate(false)
            }
        })
    }

    /**
     * time counts seconds since the last list update. Ticks 10, 20, 30 and so on reload the first
     * page. Tick 0 also matches because 0 % 10 == 0.
     */
    override fun updateTime(time: Int) {
        // Any exception thrown in this tick, such as view being null after the view is destroyed,
        // is silently dropped. The rest of the tick is skipped.
        try {
            LogHelper.logVerbose(TAG, "index " + time)

            if (time % 10 == 0) {
                LogHelper.logVerbose(TAG, "index " + time + " refresh")
                refreshUpdate(false)
            }
            adapter.secondsElapsed = time
            val llm = view!!.findViewById<RecyclerView>(R.id.moblieShelfList).layoutManager as LinearLayoutManager
            val lastVisibleItem = llm.findLastVisibleItemPosition()
            // Only visible rows are updated in place, without notifying the adapter. Adapter
            // position i indexes dataSource directly, so the two must stay in the same order.
            for (i in (view!!.findViewById<RecyclerView>(R.id.moblieShelfList).layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()..lastVisibleItem) {
                val holder = view!!.findViewById<RecyclerView>(R.id.moblieShelfList).findViewHolderForAdapterPosition(i)
                if (holder != null) {
                    val h = holder as LiveAuctionProductVb.ViewHolder
                    val data = dataSource[i]
                    var showTime: Long = 0
                    // For status 1, the remaining time is surplusEndTime − time·1000 ms, clamped
                    // at 0. For example, 65000 at tick 5 gives 60000. Status 0 with startType 3
                    // counts down to the start the same way. Every other case leaves the timer
                    // text as it is.
                    if (data.auctionStatus == 1) {
                        val endTime: Long = data.surplusEndTime
                        showTime = endTime - time * 1000L
                        showTime = if (showTime > 0) showTime else 0
                        h.timer.text = ViewUtils.formatDuration(showTime) + " 后结束"
                    } else if (data.auctionStatus == 0) {
                        if (data.startType == 3) {
                            val startTime = data.surplusStartTime
                            showTime = startTime - time * 1000L
                            showTime = if (showTime > 0) showTime else 0
                            h.timer.text = ViewUtils.formatDuration(showTime) + " 后开始"
                        }
                    }
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Loading always restarts from the first page. Nothing is loaded when the presenter is null.
     */
    override fun refreshUpdate(isRefresh: Boolean) {//isRefresh 为true时显示loading界面
        if (isRefresh)
            view!!.findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
        val sellPresenter = presenter
        sellPresenter?.loadFirstPage()
    }

    override fun requestDataError() {
        // The pull indicator is stopped on every failure, whether it was running or not.
        view!!.findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout).refreshComplete()
        // A failure while no items are loaded shows the full error screen. Later failures only
        // toast and keep the loaded items.
        if (adapter.itemCount == 0)
            view!!.findViewById<SimpleStateLayout>(R.id.stateLayout).showError()
        else {
            Toast.makeText(context, "加载数据失败", Toast.LENGTH_SHORT).show()
        }
    }

    fun initCreateLotButton() {
        // The create-lot bar is hidden while the quick-shelf fragment covers the list.
        // handleBackPressed and onClose show it again.
        view!!.findViewById<Button>(R.id.createLot).setOnClickListener {
            EventStatisticReporter.reportClickSimple("15_9")
            openQuickShelfFragment()
            view!!.findViewById<LinearLayout>(R.id.createLotContainer).visibility = View.GONE
        }
    }

    /**
     * Returns true only when back was used to pop the child fragment.
     */
    fun handleBackPressed(): Boolean {
        if (childFragmentManager.backStackEntryCount > 0) {
            childFragmentManager.popBackStack()
            view!!.findViewById<LinearLayout>(R.id.createLotContainer).visibility = View.VISIBLE
            return true
        } else
            return false
    }

    /**
     * The fragment is added to the back stack so that popping it closes it.
     * commitAllowingStateLoss lets the commit go through after the state is saved, at the risk of
     * losing the commit on restore.
     */
    private fun openQuickShelfFragment() {
        val supportFragmentManager = childFragmentManager
        val transaction = supportFragmentManager.beginTransaction()
        val fragment = LiveQuickShelfSellComponent()
        fragment.setTemplate(template)
        transaction.add(R.id.shelfContainer, fragment)
        transaction.addToBackStack("")
        transaction.commitAllowingStateLoss()

    }

    /**
     * An empty first page shows the error state rather than an empty list. The sell count is not
     * updated, but startTimer is still called, as on the non-empty path.
     */
    override fun RefreshCallBack(data: MutableList<ShelvesAuctionProductInfo>, totalNum: Int, hasnextPage: Boolean) {
        pageNum = 1
        if (data.isEmpty() && pageNum == 1) {
            view!!.findViewById<SimpleStateLayout>(R.id.stateLayout).showError()
            view!!.findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout).refreshComplete()
            presenter?.startTimer()
            return
        }
        updateProductList(data, true, hasnextPage)
        updateSellCount(totalNum)
    }

    /**
     * The received data is assumed to be the page right after pageNum.
     */
    override fun loadMoreCallBack(data: MutableList<ShelvesAuctionProductInfo>, totalNum: Int, hasnextPage: Boolean) {
        pageNum += 1
        updateProductList(data, false, hasnextPage)
    }

    /**
     * The total is sent to the template's shelf behavior and skipped when there is no template.
     */
    private fun updateSellCount(totalNum: Int) {
        if (template != null) {
            template.getBehavior(IMobileLiveShelfComponentBehavior::class.java).refreshSellCount(totalNum)
        }
    }

    /**
     * Empty data leaves the list unchanged. It still updates noMoreData, stops the pull indicator
     * and shows the content state.
     */
    fun updateProductList(data: MutableList<ShelvesAuctionProductInfo>, isRefresh: Boolean, hasnextPage: Boolean) {
        noMoreData = !hasnextPage
        // Counting restarts at 0 because updateTime subtracts elapsed seconds from the new item's
        // surplus times.
        adapter.secondsElapsed = 0
        if (data.isNotEmpty()) {
            if (isRefresh) {
                dataSource = data
                adapter.setItems(data)
                adapter.notifyDataSetChanged()
            } else {
                dataSource.addAll(data)
                adapter.setItems(dataSource)
                adapter.notifyDataSetChanged()
            }
        }
        view!!.findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout).refreshComplete()
        view!!.findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
        presenter?.startTimer()
    }

    fun initRecyclerView() {
        view!!.findViewById<RecyclerView>(R.id.moblieShelfList).layoutManager = LinearLayoutManager(context)
        val callback = object : LiveAuctionProductVb.IAuctionOnClickCallBack {
            // position is an action code, not a row index. Codes 1 to 3 show the loading dialog,
            // scroll to the top and call the presenter. onSellSucess and onSellFail dismiss the
            // dialog.
            override fun onClick(position: Int, item: ShelvesAuctionProductInfo) {
                val productSeq = item.productSeq
                when (position) {
                    1 -> {
                        showLoading()
                        view?.findViewById<RecyclerView>(R.id.moblieShelfList)?.smoothScrollToPosition(0)
                        presenter?.startSell(productSeq)
                    }
                    2 -> {
                        showLoading()
                        view?.findViewById<RecyclerView>(R.id.moblieShelfList)?.smoothScrollToPosition(0)
                        presenter?.addRecommend(productSeq)
                    }
                    3 -> {
                        showLoading()
                        view?.findViewById<RecyclerView>(R.id.moblieShelfList)?.smoothScrollToPosition(0)
                        presenter?.removeRecommend(productSeq)
                    }
                    // Code 4 only opens the product detail page and shows no loading dialog.
                    4 -> NavigationUtils.openProductDetailBasic(context, item.productSeq, item.skuSeq, "", 4)
                }
            }

            override fun onRemoveClick(item: ShelvesAuctionProductInfo) {
                EventStatisticReporter.reportClickSimple("15_8")
                presenter?.removeFromShowcase(item)
            }
        }
        // Needs the fragment to be attached to an activity, because activity!! throws otherwise.
        mAcutionListVb = LiveAuctionProductVb(callback, activity!!)
        adapter.register(ShelvesAuctionProductInfo::class.java, mAcutionListVb)
        view!!.findViewById<RecyclerView>(R.id.moblieShelfList).adapter = adapter
        view!!.findViewById<RecyclerView>(R.id.moblieShelfList).addOnScrollListener(object : RecyclerView.OnScrollListener() {
            // The last visible row is stored while scrolling so the idle callback can check it.
            // onScrollStateChanged does not give it.
            private var lastVisiblePosition: Int = 0
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                lastVisiblePosition = (recyclerView.layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // With 20 items and last visible index 19, 19 + 1 == 20, so page pageNum + 1 is
                // requested. No request is made during a pull refresh or after the last page.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val visibleItemCount = lastVisiblePosition + 1
                    val totalItemCount = view!!.findViewById<RecyclerView>(R.id.moblieShelfList).adapter?.itemCount
                    if (totalItemCount != null && visibleItemCount == totalItemCount) {
                        val isRefreshing = view!!.findViewById<SimplePtrFrameLayout>(R.id.pull_to_refresh_layout).isRefreshing()
                        if (!isRefreshing && !noMoreData) {
                            presenter?.loadPage(pageNum + 1)
                        }
                    }
                }
            }
        })
    }

    override fun createPresenter(): MobileLiveSellPresenter {
        return MobileLiveSellPresenter()
    }

    /**
     * Closes the quick-shelf fragment, shows the create bar again and reloads the list without the
     * loading screen.
     */
    override fun onClose() {
        val manager = childFragmentManager
        manager?.popBackStack()
        view!!.findViewById<LinearLayout>(R.id.createLotContainer).visibility = View.VISIBLE

        refreshUpdate(false)
    }

    /**
     * After a successful action, the first page is reloaded to show the new states.
     */
    override fun onSellSucess() {
        dismissLoading()
        refreshUpdate(false)
    }

    override fun onSellFail() {
        dismissLoading()
        showToast("操作失败")
    }

    override fun showToast(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }

    /**
     * OK keeps the loading dialog up while confirmRecommend runs. Cancel goes through onClose,
     * which also pops the child stack and reloads.
     */
    override fun showSetAuctionConfimDialog(productSeq: String) {
        DialogManager(context).showOkCancelDialog("当前有拍品正在热拍中，请确认是否替换?",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        showLoading()
                        presenter?.confirmRecommend(productSeq)
                    }

                    override fun cancel() {
                        onClose()
                    }
                }, false)
    }

    /**
     * Takes the same path as cancelling the replace dialog.
     */
    override fun closeQucikCreatAuction() {
        onClose()
    }

    /**
     * Throws UninitializedPropertyAccessException before the first non-empty refresh.
     */
    override fun getDataList(): MutableList<ShelvesAuctionProductInfo> {
        return this.dataSource
    }

    override fun showLoading() {
        // The check stops a second loading dialog from opening on top of the first.
        if (!showLoadingDialog.isDialogShowing)
            showLoadingDialog.showPayingDialogDefault("")
    }

    override fun dismissLoading() {
        showLoadingDialog.dismissDialog()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        /**
         * The tag for the verbose tick logs in updateTime.
         */
        private var TAG: String = "MobileLiveSellComponent"
    }

}
