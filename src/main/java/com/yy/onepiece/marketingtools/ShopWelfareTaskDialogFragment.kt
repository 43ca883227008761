/*
 * A full-screen dialog for one shop welfare task, identified by task and seller id. It loads the
 * task info from ShopWelfareCore and binds it to shopWelfareTaskView. Each view callback reports
 * an action code with the task id and dismisses the dialog. The loaded task type decides which
 * codes are reported when the info arrives and on the finish click. Bus events carrying the same
 * task id either dismiss the dialog or reload its info.
 */
package com.yy.onepiece.marketingtools

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.core.os.bundleOf
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.cynelix.core.shopwelfare.ShopWelfareProtocol
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFullDialogFragment
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import kotlinx.android.synthetic.main.fragment_dialog_shop_welfare_task.*

class ShopWelfareTaskDialogFragment : BaseFullDialogFragment() {

    private var taskId: Long = 0
    private var sellerId: Long = 0
    // Set only after a successful load, so a finish click before then reports the non-type-1 code.
    private var isTaskTypeOne = false

    companion object {
        private const val EXTRA_LONG_TASK_ID = "EXTRA_LONG_TASK_ID"
        private const val EXTRA_LONG_SELLER_ID = "EXTRA_LONG_SELLER_ID"

        /**
         * Both ids go into the arguments bundle that onCreate reads back.
         */
        fun newInstance(taskId: Long, sellerId: Long) : ShopWelfareTaskDialogFragment {
            val activity = ShopWelfareTaskDialogFragment()
            activity.arguments = bundleOf(EXTRA_LONG_TASK_ID to taskId, EXTRA_LONG_SELLER_ID to sellerId)
            return activity
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            // The field's current value, 0, serves as the default when a key is absent.
            this@ShopWelfareTaskDialogFragment.taskId = this.getLong(EXTRA_LONG_TASK_ID, taskId)
            this@ShopWelfareTaskDialogFragment.sellerId = this.getLong(EXTRA_LONG_SELLER_ID, sellerId)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_shop_welfare_task, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        val window = dialog.window
        // Adds dimming behind the dialog window on top of the base dialog.
        window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        return dialog
    }

    override fun initViews(rootView: View?, savedInstanceState: Bundle?) {
        super.initViews(rootView, savedInstanceState)
        // The load is asynchronous, so the handlers below are in place before its result arrives.
        // A successful result then replaces timeRecodeFinish.
        loadTaskInfo()
        shopWelfareTaskView.toFinishClick = {
            if (isTaskTypeOne) {
                EventReporter.reportActionWithValue(
                        "9", taskId
                )
            } else {
                EventReporter.reportActionWithValue(
                        "16", taskId
                )
            }
            dismissAllowingStateLoss()
        }

        shopWelfareTaskView.onLottery = {
            EventReporter.reportActionWithValue(
                    "20", taskId
            )
            dismissAllowingStateLoss()
        }

        shopWelfareTaskView.onReceiveAward = {
            EventReporter.reportActionWithValue(
                    "21", taskId
            )
            dismissAllowingStateLoss()
        }

        // Until task info loads, the end of the countdown dismisses the dialog unconditionally.
        shopWelfareTaskView.timeRecodeFinish = {
            dismissAllowingStateLoss()
        }
    }

    private fun loadTaskInfo() {
        // Runs again on every matching refresh event. Each success rebinds the view, reassigns the
        // countdown handler and reports the show code again. Failures are only logged, and the
        // view keeps whatever was bound before.
        ShopWelfareCore.instance.queryTaskInfo(taskId, sellerId)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer { res ->
                    if (res.success() && res.data != null) {
                        // Replaces the default countdown handler, so a task already finished stays
                        // open when the countdown ends.
                        shopWelfareTaskView.timeRecodeFinish = {
                            if (!res.data!!.taskFinished()) {
                                // 倒计时结束任务没有完结，自动关闭
                                dismissAllowingStateLoss()
                            }
                        }
                        shopWelfareTaskView.bindTaskInfo(res.data!!)
                        // Type 1 selects codes 8 and 9. Any other type selects 14 and 16.
                        isTaskTypeOne = res.data!!.taskType == 1
                        if (isTaskTypeOne) {
                            EventReporter.reportActionWithValue(
                                    "8", taskId
                            )
                        } else {
                            EventReporter.reportActionWithValue(
                                    "14", taskId
                            )
                        }
                    }
                }, Consumer { t ->
                    LogHelper.logWarn(this, "queryTaskInfo error! " + t)
                })
    }

    @BusEvent
    fun onTaskFinishEvent(bc: ShopWelfareProtocol.TaskFinishBc) {
        // Events for other tasks are ignored. For this task, the dialog is dismissed only when
        // activityStyle is false.
        if (taskId == bc.taskId) {
            if (!activityStyle) {
                dismissAllowingStateLoss()
            }
        }
    }

    @BusEvent
    fun onTaskRefreshEvent(bc: ShopWelfareProtocol.UserStatusChangeBc) {
        // A status change for this task re-queries and rebinds the info.
        if (taskId == bc.taskId) {
            loadTaskInfo()
        }
    }
}
