/*
 * Shows the coupon grant records in a bottom popup dialog with a back button and a title bar.
 * create stores an optional task type in the arguments. initViews sets up the header, then puts a
 * CouponRecordsFragment into the content container. That fragment is built with the task type when
 * the key is present and with the no-argument constructor otherwise.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.coupon.CouponRecordsFragment
import com.yy.onepiece.mobilelive.template.component.presenter.CouponRecordsPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ICouponRecordsPopupView
import kotlinx.android.synthetic.main.fragment_coupon_records_popup.*
import org.jetbrains.anko.sdk19.coroutines.onClick

class CouponRecordsPopupComponent : PopupComponent<BasePresenter<*>>(), ICouponRecordsPopupView {
    companion object {
        /**
         * Both create and initViews look up the task type under this key, so it must hold the
         * same value at both times.
         */
        var taskTypeKey = "FANS_TASK_TYPE"

        /**
         * Builds the popup with the task type stored under taskTypeKey, which selects the records
         * fragment variant in initViews.
         */
        fun create(taskType: Int): CouponRecordsPopupComponent {
            val component = CouponRecordsPopupComponent()
            with(Bundle()) {
                putInt(taskTypeKey, taskType)
                component.arguments = this
            }
            return component
        }
    }

    /**
     * A CouponRecordsPresenter is created for this popup even though the records list itself lives
     * in the child fragment.
     */
    override fun createPresenter(): BasePresenter<*> {
        return CouponRecordsPresenter()
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_coupon_records_popup, container, false)
    }

    /**
     * Uses the same window setup as the other bottom popups: full width, 507dp tall, anchored to
     * the bottom and dimmed to 40%.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(507f))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        val attributes = dialog.window?.attributes
        attributes?.dimAmount = 0.4f
        dialog.window?.attributes = attributes
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initView()
        // Returning here stops the default fragment below from replacing the task-typed one. A
        // component made without create, or with null arguments, falls through to the default.
        arguments?.let {
            if(it.containsKey(taskTypeKey)) {
                var taskType = it.getInt(taskTypeKey)
                var fragment = CouponRecordsFragment.newInstance(taskType)
                childFragmentManager.beginTransaction().replace(R.id.flContent, fragment)
                    .commitAllowingStateLoss()
                return
            }
        }
        childFragmentManager.beginTransaction()
            .replace(R.id.flContent, CouponRecordsFragment()).commitAllowingStateLoss()
    }

    /**
     * The back button only hides the popup, and the right-side text view is hidden.
     */
    private fun initView() {
        btnBack.onClick {
            hide()
        }
        tvTitle.text = getString(R.string.str_grant_record)
        tvRight.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
