/*
 * Shows the winners of one welfare task in a centered dialog. The list comes either from the
 * arguments or, if that list is empty, from paged calls to ShopWelfareCore. The winningUsers list
 * is the adapter's backing list: every query result is written into it before the adapter is
 * notified, and updateStateLayout then chooses between the content and the empty state based on
 * the adapter's item count. If auto dismiss was requested and the viewer is neither a live host
 * nor a seller, a five second countdown on the bottom button closes the dialog.
 */
package com.yy.onepiece.marketingtools

import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.mobilelive.MobileLiveCoreImpl
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.AwardRecordInfo
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.vb.WinningUserVb
import com.yy.onepiece.ui.widget.SimpleStateLayout
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * 中奖名单
 */
class WinningUserListDialogFragment : BaseFullDialogFragment() {

    companion object {
        /**
         * If winningUsers is null or empty, the dialog fetches page 1 itself. Otherwise it shows
         * the given list and never queries. taskType is stored as a String and read back with
         * getString.
         */
        fun newInstance(
            taskId: Long,
            taskType: String,
            winningUsers: ArrayList<AwardRecordInfo>? = null,
            winningUserJoinCount: Bundle? = null,
            autoDismiss: Boolean = false,
            showNotWin: Boolean = false
        ): WinningUserListDialogFragment {
            return WinningUserListDialogFragment().apply {
                arguments = bundleOf(
                    EXTRA_LONG_TASK_ID to taskId,
                    EXTRA_INT_TASK_TYPE to taskType,
                    EXTRA_SERIALIZABLE_WINNING_USER_LIST to winningUsers,
                    EXTRA_WINNING_USER_JOIN_COUNT to winningUserJoinCount,
                    EXTRA_BOOL_AUTO_DISMISS to autoDismiss,
                    EXTRA_BOOL_SHOW_NOT_WIN to showNotWin
                )
            }
        }

        // 任务ID
        private const val EXTRA_LONG_TASK_ID = "EXTRA_LONG_TASK_ID"
        // 任务类型
        private const val EXTRA_INT_TASK_TYPE = "EXTRA_INT_TASK_TYPE"
        // 传入的中奖名单
        private const val EXTRA_SERIALIZABLE_WINNING_USER_LIST = "EXTRA_SERIALIZABLE_WINNING_USER_LIST"
        // 是否自动关闭
        private const val EXTRA_BOOL_AUTO_DISMISS = "EXTRA_BOOL_AUTO_DISMISS"
        // 是否显示未中奖提示
        private const val EXTRA_BOOL_SHOW_NOT_WIN = "EXTRA_BOOL_SHOW_NOT_WIN"
        // 中奖用户参与信息
        private const val EXTRA_WINNING_USER_JOIN_COUNT = "EXTRA_WINNING_USER_JOIN_COUNT"
    }

    // 任务ID
    private var taskId: Long = 0
    // 任务类型
    private var taskType: String = "0"
    // 是否自动关闭
    private var autoDismiss = false
    // 是否显示未中奖提示
    private var showNotWin = false
    // 翻页
    private var hasNext = false
    /**
     * Page 1 replaces the list and later pages append to it. Each request asks for pageSize
     * records.
     */
    private var page = 1
    private val pageSize = 10

    private lateinit var adapter: MultiTypeAdapter
    /**
     * setupRecyclerView hands this same list to the adapter through setItems, so any change to it
     * must be followed by a notify call. Only AwardRecordInfo items have a registered binder.
     */
    private val winningUsers = ArrayList<Any>()

    // 中奖用户参与信息
    private var joinCountBundle: Bundle? = null
    // 自动关闭计时器
    private var countdownDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // When a key is missing, each read falls back to the field's current value, so the field
        // initializers act as the defaults. A null or non-ArrayList winner list adds nothing.
        arguments?.apply {
            taskId = getLong(EXTRA_LONG_TASK_ID, taskId)
            taskType = getString(EXTRA_INT_TASK_TYPE, taskType)
            autoDismiss = getBoolean(EXTRA_BOOL_AUTO_DISMISS, autoDismiss)
            showNotWin = getBoolean(EXTRA_BOOL_SHOW_NOT_WIN, showNotWin)
            joinCountBundle = getBundle(EXTRA_WINNING_USER_JOIN_COUNT)
            val serializable = getSerializable(EXTRA_SERIALIZABLE_WINNING_USER_LIST)
            if (serializable is ArrayList<*>) {
                winningUsers.addAll(serializable)
            }
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_winning_user_list, container, false)
    }

    /**
     * Dims what is behind the dialog, centers it and fixes its width to the common dialog
     * dimension, with the height wrapping the content.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.apply {
            addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            // 中心对齐
            setGravity(Gravity.CENTER)
            // 固定宽度
            setLayout(resources.getDimensionPixelSize(R.dimen.common_center_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return dialog
    }

    @SuppressLint("SetTextI18n")
    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        // This must run first because queryWinningRecords and updateStateLayout both use the
        // lateinit adapter.
        setupRecyclerView()

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            goBack()
        }
        requireView().findViewById<TextView>(R.id.btnBottom).setOnClickListener {
            goBack()
        }

        // 如果传过来的中奖名单为空，查询中奖名单
        if (winningUsers.isEmpty()) {
            // Shows loading until the first query answers. In the else branch the title counts the
            // passed list and hasNext stays false, so scrolling never loads more.
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout).showLoading()
            queryWinningRecords()
        } else {
            requireView().findViewById<TextView>(R.id.tvTitle).text = "中奖名单(${winningUsers.size})"
            updateStateLayout()
        }

        // 设置自动关闭
        if (autoDismiss && !isSellerOrLiveHost()) {
            // Sellers and live hosts keep the dialog open until they close it themselves.
            startAutoDismissCountdown()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Disposing here stops the completion callback from calling dismissAllowingStateLoss after
        // the fragment is destroyed.
        countdownDisposable?.apply {
            if (!isDisposed) {
                dispose()
            }
        }
        super.onDestroy()
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter().apply {
            register(AwardRecordInfo::class.java, WinningUserVb(taskType, joinCountBundle))
            this.setItems(winningUsers)
            requireView().findViewById<RecyclerView>(R.id.recyclerView).let { recyclerView ->
                recyclerView.layoutManager = LinearLayoutManager(context)
                recyclerView.adapter = this
                // 翻页
                recyclerView.addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
                    override fun onLoadMore() {
                        // page is raised before the query so that the error handler can step it
                        // back if the request fails.
                        if (hasNext) {
                            page += 1
                            queryWinningRecords()
                        }
                    }
                })
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun startAutoDismissCountdown() {
        // Emits 0 through 5, the first at once and then one per second, so the button counts down
        // from 5s to 0s; for example, time 2 shows "知道了 3s". Completion follows the last value,
        // roughly five seconds after start, and closes the dialog.
        countdownDisposable = Observable.intervalRange(0, 6, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ time ->
                    // time:0,1,2,3,4,5
                    requireView().findViewById<TextView>(R.id.btnBottom).text = "知道了 ${5 - time}s"
                }, {
                    LogHelper.logError(this, "auto dismiss error!", it)
                }, {
                    dismissAllowingStateLoss()
                })
    }

    private fun queryWinningRecords() {
        // The result is handled on the main thread, and bindToLifecycle ties the subscription to
        // the fragment's lifecycle.
        ShopWelfareCore.instance
                .queryBuyerAwardRecord(taskId, page, pageSize, true)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({
                    // A missing hasNext is treated as false, which stops further page loads.
                    hasNext = it.data?.hasNext ?: false
                    // The title shows the server's total, not how many rows are loaded so far.
                    requireView().findViewById<TextView>(R.id.tvTitle).text = "中奖名单(${it.data?.total ?: 0L})"
                    it.data?.list?.apply {
                        // For example, with 10 rows loaded, a page 2 reply of 10 calls
                        // notifyItemRangeInserted(10, 10). On page 1 the list is replaced and
                        // fully refreshed instead.
                        if (page == 1) {
                            winningUsers.clear()
                            winningUsers.addAll(this)
                            adapter.notifyDataSetChanged()
                        } else {
                            val oldSize = winningUsers.size
                            winningUsers.addAll(this)
                            adapter.notifyItemRangeInserted(oldSize, this.size)
                        }
                    }
                    // Runs even when the reply has no list, so the loading state is still
                    // replaced.
                    updateStateLayout()
                }, {
                    LogHelper.logWarn(this, "queryBuyerAwardRecord error! $it")
                    // 翻页失败，回退页码以便重新加载
                    if (page > 1) {
                        // The next onLoadMore then asks for the same page again. For example, a
                        // failed page 2 drops back to 1, and the next scroll requests 2.
                        page -= 1
                    }
                    // 查询出错，刷新状态布局
                    updateStateLayout()
                })
    }

    private fun updateStateLayout() {
        // If the list is empty, the empty state is shown and the tip is hidden. If it has rows,
        // the not-win tip appears only when showNotWin was passed and the viewer is not a seller
        // or live host.
        if (adapter.itemCount > 0) {
            // 有中奖名单
            requireView().findViewById<TextView>(R.id.tvNotWinningTips).visibility =
                if (showNotWin && !isSellerOrLiveHost()) View.VISIBLE else View.GONE
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout)
                    .showContent()
        } else {
            // 没有人中奖
            requireView().findViewById<TextView>(R.id.tvNotWinningTips).visibility = View.GONE
            requireView().findViewById<SimpleStateLayout>(R.id.stateLayout)
                    .showErrorWithIcon(R.drawable.ic_empty_2, "无人获奖")
        }
    }

    /**
     * 是否是卖家或者正在直播的主播
     */
    private fun isSellerOrLiveHost(): Boolean {
        // The live host check comes first, and the seller flag is read only when it fails.
        return if (MobileLiveCoreImpl.getInstance().isLoginUserMobileLive) {
            // 正在直播的主播
            true
        } else if (AssistantCore.getInstance().is2Seller.is2Seller.is2Seller) {
            // 卖家
            true
        } else {
            false
        }
    }

}
