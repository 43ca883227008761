/*
 * Shows a paged list of users invited for a task inside a centered dialog, with the total count in
 * the title. onCreate reads the task id and type from the arguments, and initViews builds the
 * list, loads the first page and reports an event. Each loadInvitedList call asks ShopWelfareCore
 * for the current page and handles the result on the main thread, bound to the fragment's
 * lifecycle. Page 1 replaces the shared items list and later pages are appended to it. The scroll
 * listener only advances the page while the last response reported more pages.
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
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.bean.InvitedUserInfo
import com.cynelix.core.yyp.PageableRes
import com.yy.common.mLog.LogHelper
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.ui.widget.recyclerview.OnLoadMoreScrollListener
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.marketingtools.vb.InvitedUserDetailVb
import io.reactivex.android.schedulers.AndroidSchedulers
import kotlinx.android.synthetic.main.fragment_dialog_invited_user_list.*

class InvitedUserListDialogFragment : BaseFullDialogFragment() {

    companion object Factory {

        private const val EXTRA_LONG_TASK_ID = "EXTRA_LONG_TASK_ID"
        private const val EXTRA_INT_TASK_TYPE = "EXTRA_INT_TASK_TYPE"

        fun newInstance(taskId: Long, taskType: Int) = InvitedUserListDialogFragment().apply {
            arguments = bundleOf(EXTRA_LONG_TASK_ID to taskId, EXTRA_INT_TASK_TYPE to taskType)
        }
    }

    // These defaults stay in place when the arguments lack the matching key.
    private var taskId: Long = 0L
    private var taskType: Int = 2

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            taskId = getLong(EXTRA_LONG_TASK_ID, taskId)
            taskType = getInt(EXTRA_INT_TASK_TYPE, taskType)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_invited_user_list, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            window?.run {
                addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                setGravity(Gravity.CENTER)
                // The width comes from a shared dimension resource and the height wraps the list
                // content.
                setLayout(resources.getDimensionPixelSize(com.yy.onepiece.R.dimen.common_center_dialog_width), ViewGroup.LayoutParams.WRAP_CONTENT)
            }
        }
    }

    private lateinit var adapter: MultiTypeAdapter
    // The adapter holds this same list object, so every change to it must be followed by one of
    // the adapter's notify calls.
    private val items: MutableList<Any> = ArrayList()
    // page starts at 1 and only goes up through onLoadMore; hasNext stays false until a response
    // says otherwise.
    private var page: Int = 1
    private var pageSize: Int = 10
    private var hasNext: Boolean = false

    @SuppressLint("SetTextI18n")
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        setupRecyclerView()
        ivClose.setOnClickListener { goBack()}
        btnBottom.setOnClickListener { goBack() }
        loadInvitedList()
        // The event is reported with the task id each time the views are built.
        EventReporter.reportActionWithValue("22", taskId)
    }

    private fun setupRecyclerView() {
        adapter = MultiTypeAdapter().apply {
            // The task type is passed to the row binder, which can then draw rows differently for
            // each type.
            register(InvitedUserInfo::class.java, InvitedUserDetailVb(taskType))
        }
        adapter.items = items
        with(recyclerView) {
            layoutManager = LinearLayoutManager(this@InvitedUserListDialogFragment.context)
            adapter = this@InvitedUserListDialogFragment.adapter
            addOnScrollListener(object : OnLoadMoreScrollListener(2, 0) {
                override fun onLoadMore() {
                    if (hasNext) {
                        page++
                        loadInvitedList()
                    }
                }
            })
        }
    }

    private fun loadInvitedList() {
        ShopWelfareCore.instance
                .queryInvitedList(taskId, page, pageSize)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe({ resp: BaseHttpRespBody<PageableRes<InvitedUserInfo>> ->
                    val data: PageableRes<InvitedUserInfo>? = resp.data
                    // A response with no data counts as the last page with a total of 0.
                    hasNext = if (data == null) false else data.hasNext
                    setTitleCount(data?.total ?: 0)
                    if (data != null && data.list != null) {
                        // When pages are appended, only the new range is announced: with 10 items
                        // already shown and a page of 10 more, the call is
                        // notifyItemRangeInserted(10, 10).
                        if (page == 1) {
                            items.clear()
                            items.addAll(data.list!!)
                            adapter.notifyDataSetChanged()
                        } else {
                            val oldSize = items.size
                            items.addAll(data.list!!)
                            adapter.notifyItemRangeInserted(oldSize, data.list!!.size)
                        }
                    }
                    // The empty state is checked after both success and failure, so a failed first
                    // load still swaps the loading view for the empty state.
                    updateEmptyState()
                }, { throwable: Throwable ->
                    LogHelper.logWarn(this@InvitedUserListDialogFragment,"queryInvitedList error! $throwable")
                    // On failure the items already loaded are kept and page is left as it was.
                    updateEmptyState()
                })
    }

    @SuppressLint("SetTextI18n")
    private fun setTitleCount(total: Long) {
        // The count shown is the server's total, not the number of rows loaded so far.
        tvTitle.text = "好友助力记录 (" + total + ")"
    }

    private fun updateEmptyState() {
        // Content is shown as soon as any row exists. When there are none, task type 1 shows a
        // prompt to invite friends, and other types pass an empty message.
        if (adapter.itemCount > 0) {
            stateLayout.showContent()
        } else {
            stateLayout.showErrorText(if (taskType == 1) "快去邀请好友提升中奖率吧" else "")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
