/*
 * Shows a full-width, fixed-height dialog for one welfare task type (1 or 2) and puts a
 * SellerShopWelfareTaskListPagerFragment with status 0 into R.id.fragment to render the list.
 * During setup it asks ShopWelfareCore whether a task of this type already exists. If the answer
 * is an explicit no, it runs the same can-create check as the throttled bottom button, and that
 * check opens the matching create page unless the server returns a refusal reason. When a
 * CreateResp arrives on the bus, it opens a share dialog for the new task. With activityStyle set,
 * that share dialog is added to the host activity; otherwise it is displayed and this dialog
 * dismisses itself.
 */
package com.yy.onepiece.marketingtools

import com.jakewharton.rxbinding3.view.clicks
import android.annotation.SuppressLint
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.shopwelfare.CanCreateResp
import com.cynelix.core.shopwelfare.CreateResp
import com.cynelix.core.shopwelfare.ShopWelfareCore
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.ui.widget.ToastHelperHolder.ToastUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFullDialogFragment
import com.yy.onepiece.utils.NavigationUtils

import io.reactivex.android.schedulers.AndroidSchedulers

import java.util.concurrent.TimeUnit

class SellerShopWelfareTaskListDialogFragment : BaseFullDialogFragment() {

    companion object {
        fun newInstance(taskType: Int): SellerShopWelfareTaskListDialogFragment {
            val fragment = SellerShopWelfareTaskListDialogFragment()
            // onCreate reads the type back with this same key, so the two strings must stay
            // identical.
            fragment.arguments = bundleOf("EXTRA_INT_TASK_TYPE" to taskType)
            return fragment
        }
    }

    /**
     * Stays 1 when the fragment is created without arguments.
     */
    private var taskType = 1
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.run {
            taskType = getInt("EXTRA_INT_TASK_TYPE", taskType)
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_dialog_seller_shop_welfare_task_list, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Only the height is fixed, from a dimension resource; the width fills the parent.
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT,
                resources.getDimensionPixelSize(R.dimen.lucky_draw_dialog_height))
        return dialog
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        initViews()
        // Status 0 is passed explicitly; the pager falls back to 100 only when it receives no
        // status argument.
        val fragment = SellerShopWelfareTaskListPagerFragment
                .newInstance(taskType, 0, activityStyle)
        childFragmentManager.beginTransaction()
                .replace(R.id.fragment, fragment)
                .commitAllowingStateLoss()
        // Runs on every view setup, so the create flow can open by itself as soon as the dialog
        // appears.
        queryHasCreated()
    }

    fun initViews() {
        val tvTitle = requireView().findViewById<TextView>(R.id.tvTitle)
        tvTitle.text = getTitle()

        val tvPlayRules = requireView().findViewById<TextView>(R.id.tvPlayRules)
        tvPlayRules.text = if (taskType == 1)  "抽奖玩法攻略" else "玩法说明"

        requireView().findViewById<TextView>(R.id.tvPlayRules).setOnClickListener {
            // Any type other than 1 or 2 leaves this click with no effect.
            when (taskType) {
                1 -> NavigationUtils.openEmptyWeb(context)
                2 -> NavigationUtils.openFreeBuyState(context)
            }
        }

        requireView().findViewById<ImageView>(R.id.ivClose).setOnClickListener {
            dismissAllowingStateLoss()
        }

        // throttleFirst ignores taps for 2 seconds after a handled tap, so rapid taps send one
        // can-create query, and the lifecycle binding ends the subscription with the view.
        requireView().findViewById<ShapeTextView>(R.id.tvBottomCreate).clicks()
                .throttleFirst(2, TimeUnit.SECONDS)
                .`as`(bindToLifecycle<Unit>())
                .subscribe {
                    queryCanCreate()
                }

        if (activityStyle) {
            val tvPlayRules = requireView().findViewById<TextView>(R.id.tvPlayRules)
            (tvPlayRules.layoutParams as FrameLayout.LayoutParams).gravity = Gravity.END or Gravity.CENTER_VERTICAL
        }
    }

    /**
     * Opens the create page when the reply succeeds with canCreate true. If there is any other
     * reply with a non-empty reason, it only shows that reason as a toast. A reply with no reason,
     * an error or a timeout still opens the create page. For example, a failed reply with reason
     * null goes straight to openCreatePage.
     */
    private fun queryCanCreate() {
        ShopWelfareCore.instance
                .queryCanCreate(taskType)
                .timeout(2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<BaseHttpRespBody<CanCreateResp>>())
                .subscribe({
                    if (it.success() && it.data?.canCreate == true) {
                        openCreatePage()
                        return@subscribe
                    }
                    if (!it.data?.reason.isNullOrEmpty()) {
                        it.data?.reason?.run {
                            ToastUtils.showToast(this)
                        }
                    } else {
                        openCreatePage()
                    }

                }, {
                    openCreatePage()
                })
    }

    /**
     * Types other than 1 and 2 open nothing.
     */
    private fun openCreatePage() {
        when (taskType) {
            1 -> CreateLuckyDrawPagerFragment().display(context, activityStyle)
            2 -> CreateFreeBuyPagerFragment().display(context, activityStyle)
        }
    }

    /**
     * Opens the create flow right away when no task of this type exists yet.
     */
    @SuppressLint("CheckResult")
    private fun queryHasCreated() {
        ShopWelfareCore.instance
                .queryHasCreated(taskType)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle<BaseHttpRespBody<Boolean>>())
                .subscribe({
                    // Only an explicit false triggers the check; true, null data, a failed reply
                    // or an error leaves the dialog as is.
                    if (it.success() && it.data == false) {
                        queryCanCreate()
                    }
                }, {
                    LogHelper.logWarn(this, "queryHasCreated error! $it")
                })
    }


    /**
     * Unknown types get an empty title.
     */
    private fun getTitle(): String {
        return when (taskType) {
            1 -> "福利抽奖"
            2 -> "0元购"
            else -> ""
        }
    }

    @BusEvent
    fun onCreateResult(createResp: CreateResp) {
        LogHelper.logDebug(this, "onEvent $createResp")

        // The uid passed to the share dialog is read from the current AssistantCore state at the
        // moment the event arrives.
        val is2Seller = AssistantCore.getInstance().is2Seller.is2Seller
        val uid = is2Seller.relateUid

        if (activityStyle) {
            // With activityStyle, the share dialog is added on top with an empty tag and this
            // dialog stays open.
            activity?.supportFragmentManager?.beginTransaction()
                    ?.add(ShopWelfareShareDialogFragment
                            .newInstance(createResp.taskId, createResp.taskType, uid, true), "")
                    ?.commitAllowingStateLoss()
        } else {
            ShopWelfareShareDialogFragment
                    .newInstance(createResp.taskId, createResp.taskType, uid, true)
                    .display(context, false)
            // Dismisses only after the share dialog has been handed off for display.
            dismissAllowingStateLoss()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
