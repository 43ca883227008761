/*
 * Shows a centred coupon-list popup for a BigFansReceiveCouponList handed in through newInstance.
 * The list travels in the fragment arguments under "pass_param": newInstance writes it, and
 * initViews reads it back through bindCouponList and passes it to the layout's container view. One
 * button closes the dialog and opens the coupon profile web page; the other only closes it. The
 * full-screen style set in onCreate and the window settings in onCreateDialog make a transparent,
 * animated popup that is 280.toDp() wide and as tall as its content.
 */
package com.yy.onepiece.watchlive.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import com.cynelix.core.bigfans.model.BigFansReceiveCouponList
import com.cynelix.core.consts.ApiUrls
import com.yy.common.mLog.LogHelper
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseDialogFragment
import com.yy.onepiece.utils.NavigationUtils
import kotlinx.android.synthetic.main.dialog_fragment_big_fans_coupon_list.*

class BigFansCouponLiDialog : BaseDialogFragment() {

    // The style is set in onCreate because it has to be in place before onCreateDialog builds the
    // dialog with it.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.Dialog_Fullscreen)
    }

    override fun initViews(root: View?, savedInstanceState: Bundle?) {
        super.initViews(root, savedInstanceState)
        bindCouponList()
        bindClickListeners()
    }

    private fun bindCouponList() {
        // Without arguments the method returns early and the container gets no data, but the
        // dialog still shows.
        val arguments = arguments ?: return
        try {
            // If the value is missing or is not a BigFansReceiveCouponList, the cast yields null
            // and the method returns, for example when the dialog was built with the plain
            // constructor instead of newInstance.
            val couponList = arguments.getSerializable("pass_param")
                    .let { if (it is BigFansReceiveCouponList) it else null } ?: return

            container.setDataSource(couponList)
        } catch (e: Throwable) {
            LogHelper.logVerbose("strong", "dialog error ${e.message}")
        }
    }

    private fun bindClickListeners() {
        jumpToCoupon.setOnClickListener {
            // The dialog closes before the coupon profile page opens, so the popup does not stay
            // behind the page.
            dismissAllowingStateLoss()
            NavigationUtils.openWebPageWithOption(context, ApiUrls.couponProfileUrl)
        }

        dismiss.setOnClickListener {
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.dialog_fragment_big_fans_coupon_list, container, false)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setCanceledOnTouchOutside(true)
        // A window feature has to be requested before the dialog gets its content, so this stays
        // straight after the dialog is created.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.window?.apply {
            setBackgroundDrawableResource(R.color.transparent)
            setWindowAnimations(R.style.DialogAnimation)
            setGravity(Gravity.CENTER)

            setLayout(280.toDp(), ViewGroup.LayoutParams.WRAP_CONTENT)
        }

        return dialog
    }

    companion object {

        @JvmStatic
        fun newInstance(param: BigFansReceiveCouponList) = BigFansCouponLiDialog().apply {
            val bundle = Bundle()
            bundle.putSerializable("pass_param", param)
            this.arguments = bundle
        }

    }

}
