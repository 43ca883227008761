/*
 * Shows a seller's golden lucky draw records as a paged list, with pull-to-refresh, load-more on
 * scroll, and a button for creating a new draw. The SHOW_IN_TAB argument picks one of two modes.
 * In tab mode the view sits inside a parent dialog, so it is shorter, shows the instruction tip
 * instead of the title bar, and closes the parent rather than itself. The fields page, hasNext,
 * isLoadingMore and records are shared by the scroll listener, the refresh handler and
 * queryRecords, and they keep track of which page to fetch next. Bus events for a successful open
 * or a finished draw close the dialog.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.SellerLuckyDrawRecordListBean
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.AppUrls
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.common.ui.widget.shapeview.ShapeFrameLayout
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.toast.showToast
import com.yy.common.util.asFragmentActivity
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.basicchanneltemplate.ChannelTemplate
import com.yy.onepiece.marketingtools.bean.SellerEndGoldenLuckyDrawEvent
import com.yy.onepiece.marketingtools.bean.SellerOpenResultEvent
import com.yy.onepiece.marketingtools.control.GoldenLuckyDrawController
import com.yy.onepiece.marketingtools.vb.GoldenLuckyDrawListVb
import com.yy.onepiece.mobilelive.template.behavior.IMobileLiveShelfComponentBehavior
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent
import com.yy.onepiece.ui.widget.SimplePtrFrameLayout
import com.yy.onepiece.ui.widget.SimpleStateLayout
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.popup.BigFansInstructionDialog
import `in`.srain.cube.views.ptr.PtrDefaultHandler
import `in`.srain.cube.views.ptr.PtrFrameLayout
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Read by createLuckyDraw. It stays false until queryBigFansStatus returns, so a tap before then
 * is treated as the big fans feature being off.
 */
class SellerGoldenLuckyDrawListDialogFragment: BaseFullDialogFragment() {
    private var hasNext: Boolean = false
    var channelTemplate: ChannelTemplate? = null
    //  是否打开大哥团
    private var bigFansOpen: Boolean = false

    /**
     * Backing list handed to the adapter in setupAdapter; queryRecords changes it in place and
     * then notifies the adapter.
     */
    private val records: MutableList<SellerLuckyDrawRecordListBean> = mutableListOf()
    private val adapter = MultiTypeAdapter()
    /**
     * One-based page number for the next request. It is reset to 1 on refresh, incremented by
     * load-more and rolled back when a request fails.
     */
    private var page = 1
    /**
     * Stops a second load-more request while one is still in flight; both result callbacks clear
     * it.
     */
    private var isLoadingMore = false

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_golden_lucky_draw, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.let {
            // In tab mode the height is the shared dimension minus 11dp; otherwise it is the full
            // dimension.
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, if (isShowInTab()) {
                resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height) - 11.toDp()
            } else {
                resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height)
            })
        }

        return dialog
    }

    private fun isShowInTab(): Boolean {
        // Defaults to false when there are no arguments, for example when the fragment was built
        // without newInstance.
        return arguments?.getBoolean("SHOW_IN_TAB", false) ?: false
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // The loading state is shown first; the first queryRecords result replaces it through
        // refreshEmptyState.
        showLoadingState()
        queryBigFansStatus()
        setupAdapter()
        setupRecyclerView()
        setupInstructionTip()
        // Runs after the adapter and RecyclerView are set up, so the first page has somewhere to
        // land.
        queryRecords()
        requireView().findViewById<ShapeTextView>(R.id.tvBottomCreate).setOnClickListener {
            createLuckyDraw()
        }
        requireView().findViewById<TextView>(R.id.tvPlayRules).setOnClickListener {
            context?.asFragmentActivity()?.let {
                NavigationUtils.openWebPageSimple(it, AppUrls.getSpecialBlockSixUrl())
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }
    }


    private fun setupInstructionTip() {
        // Tab mode shows the tip and hides the title bar; standalone mode does the reverse.
        if (isShowInTab()) {
            requireView().findViewById<TextView>(R.id.tipInstruction).visibility = View.VISIBLE
            requireView().findViewById<ShapeFrameLayout>(R.id.layoutTitle).visibility = View.GONE
        } else {
            requireView().findViewById<TextView>(R.id.tipInstruction).visibility = View.GONE
            requireView().findViewById<ShapeFrameLayout>(R.id.layoutTitle).visibility = View.VISIBLE
        }
        requireView().findViewById<TextView>(R.id.tipInstruction).setOnClickListener {
            context?.asFragmentActivity()?.let {
                GoldenLuckyDrawInstructionDialog().show(it.supportFragmentManager, "")
            }
        }
    }

    private fun setupAdapter() {
        adapter.register(SellerLuckyDrawRecordListBean::class.java, GoldenLuckyDrawListVb())
        adapter.items = records
    }

    private fun setupRecyclerView() {
        requireView().findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter = adapter
        requireView().findViewById<RecyclerView>(R.id.recyclerView).addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
            override fun onLoadMore() {
                // The page is only advanced when the last response said more pages exist and no
                // request is pending.
                if (hasNext && !isLoadingMore) {
                    isLoadingMore = true
                    page += 1
                    queryRecords()
                }
            }
        })

        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).setPtrHandler(object: PtrDefaultHandler() {
            override fun onRefreshBegin(frame: PtrFrameLayout?) {
                // Refresh restarts at page 1, so queryRecords replaces the list instead of
                // appending to it.
                page = 1
                queryRecords()
            }
        })
    }

    private fun queryRecords() {
        BigFansCoreImpl.instance
                .getGoldenLuckyDrawListBySeller(page)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // An empty page leaves hasNext, the list and the shelf count unchanged.
                    if (it.list.isNotEmpty()) {
                        this.hasNext = it.hasNext
                        val total = it.total
                        val records = it.list
                        if (page == 1) {
                            // The shelf component's count is only refreshed from the total on the
                            // first page.
                            channelTemplate?.getBehavior(IMobileLiveShelfComponentBehavior::class.java)?.refreshGoldenLuckyDrawCount(total.toInt())
                            this.records.clear()
                            this.records.addAll(records)
                            adapter.notifyDataSetChanged()
                        } else {
                            // Appends at the old end. For example, with 20 rows and 10 new ones,
                            // notifyItemRangeInserted(20, 10) is called.
                            val start = this.records.size
                            this.records.addAll(records)
                            adapter.notifyItemRangeInserted(start, records.size)
                        }
                    }
                    isLoadingMore = false
                    refreshEmptyState()
                }, {
                    isLoadingMore = false
                    // Undoes the increment from onLoadMore, so the next scroll asks for the same
                    // page again. For example, if page 3 fails, page goes back to 2, and the next
                    // load-more requests 3.
                    if (page > 1) page -= 1
                    refreshEmptyState()
                    LogHelper.error("SellerGoldenLuckyDrawListDialogFragment", "getGoldenLuckyDrawListBySeller error is ${it.message}")
                })
    }

    private fun refreshEmptyState() {
        // Pull-to-refresh stops either way. With at least one row, show content; otherwise hide the
        // state layout and show the empty layout.
        if (adapter.itemCount > 0) {
            finishRefreshing()
        } else {
            showEmptyState()
        }
    }


    private fun showLoadingState() {
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
    }

    /**
     * Used only when the adapter has no rows.
     */
    private fun showEmptyState() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.emptyLayout).visibility = View.VISIBLE
    }

    private fun finishRefreshing() {
        requireView().findViewById<SimplePtrFrameLayout>(R.id.ptrLayout).refreshComplete()
        requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showContent()
    }

    private fun dismissParentDialog() {
        // Only acts when the parent fragment is a DialogFragment; otherwise nothing is closed.
        parentFragment?.let {
            (it as? DialogFragment)?.dismissAllowingStateLoss()
        }
    }

    private fun createLuckyDraw() {
        // In tab mode, creating a draw is handed to the send-order popup at page index 3 after the
        // parent dialog closes.
        if (isShowInTab()) {
            dismissParentDialog()
            channelTemplate?.getComponent(MobileSendOrderPopupComponent::class.java)?.showWithPageIndex(3)
        } else {
            // In standalone mode, creation is gated first on the big fans status, then on the
            // channel not being official.
            if (bigFansOpen) {
                if (isOfficialChannel()) {
                    // In an official channel a toast is shown and nothing opens.
                    showToast("该直播间是官频,无法创建元宝抽奖")
                } else {
                    dismissAllowingStateLoss()
                    // This dialog is dismissed before the create fragment is shown on the same
                    // fragment manager, which the !! requires to be attached.
                    CreateGoldenLuckyDrawFragment().show(getFragmentManager()!!, "")
                }
            } else {
                //  显示弹窗提示
                showBigFansRules()
            }
        }


    }

    private fun isOfficialChannel(): Boolean {
        return ChannelCore.getInstance().isCurrentOfficialChannel
    }

    private fun queryBigFansStatus() {
        // Uses the current channel's anchor uid. A failure is only logged and leaves bigFansOpen
        // false.
        var currentChannelAnchorUid = ChannelCore.getInstance().currentChannelAnchorUid
        BigFansCoreImpl.instance.queryAnchorBigFansStatus(currentChannelAnchorUid)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    bigFansOpen = it.isOpen
                }, {
                    LogHelper.error("SellerGoldenLuckyDrawListDialogFragment", "queryBigFansInfo ${it.message}")
                })
    }

    private fun showBigFansRules(){
        // Two-button dialog explaining that the feature needs big fans enabled. The first button
        // leads to the big fans instructions and the second just closes the prompt.
        dialogManager.showOkCancelTwoButtonDialog(
                "元宝抽奖玩法当前仅对开启大哥团玩法的店铺开启",
                "查看大哥团",
                "知道了",
                object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        // Opens the instruction dialog and then dismisses this list, but only
                        // while a FragmentActivity context is available.
                        context?.asFragmentActivity()?.let {
                            //  打开弹窗
                            BigFansInstructionDialog().show(it.supportFragmentManager, "")
                            dismissAllowingStateLoss()
                        }
                    }

                    override fun cancel() {
                    }
                },true)
    }

    @BusEvent
    fun onOpenResult(type: SellerOpenResultEvent) {
        // Only the open-success result closes the dialog; any other result is ignored.
        if(type.result == GoldenLuckyDrawController.OpenLuckyDrawResult.OPEN_SUCESS.type) {
            // Tab mode closes the parent dialog that contains this view; standalone mode closes
            // this dialog.
            if (isShowInTab()) {
                dismissParentDialog()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    @BusEvent
    fun onLuckyDrawEnd(type: SellerEndGoldenLuckyDrawEvent) {
        // Events with isEnd false are ignored.
        if(type.isEnd) {
            if (isShowInTab()) {
                dismissParentDialog()
            } else {
                dismissAllowingStateLoss()
            }
        }
    }

    companion object Factory {
        /**
         * Stores the mode flag under the SHOW_IN_TAB key that isShowInTab reads.
         */
        fun newInstance(showInTab: Boolean): SellerGoldenLuckyDrawListDialogFragment {
            val f = SellerGoldenLuckyDrawListDialogFragment()
            val bundle = Bundle()
            bundle.putBoolean("SHOW_IN_TAB", showInTab)
            f.arguments = bundle
            return f
        }
    }
}
