/*
 * A bottom-sheet dialog fragment where the seller picks which users a coupon is aimed at.
 * newInstance stores the SendCouponWrapper in the arguments, and initViews reads it back into
 * couponInfo. Each of the three options then writes a TargetType into userLimit, invokes callback
 * and dismisses. The caller has to set callback before the user taps; with no callback, an option
 * only closes the dialog and userLimit stays unchanged.
 */
package com.yy.onepiece.coupon

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.cynelix.core.coupon.bean.SendCouponWrapper
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.yy.common.ui.widget.button.TintImageButton
import com.yy.common.util.toDp
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFullDialogFragment

class SelectTargetOfCouponComponent : BaseFullDialogFragment() {

    companion object {
        @JvmStatic
        fun newInstance(couponInfo: SendCouponWrapper): SelectTargetOfCouponComponent {
            val component = SelectTargetOfCouponComponent()
            val bundle = Bundle()
            bundle.putSerializable("EXTRA_COUPON_INFO", couponInfo)
            component.arguments = bundle
            return component
        }
    }

    /**
     * Assigned only in initViews from the arguments; the caller can read userLimit from it once
     * callback fires.
     */
    var couponInfo: SendCouponWrapper? = null
       private set

    /**
     * Invoked after userLimit has been written, so the listener can already see the chosen target.
     */
    var callback: (()->Unit)? = null


    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(activity, theme)
        dialog.window!!.setDimAmount(0.55f)//设置窗口背景为暗
        dialog.setCanceledOnTouchOutside(true)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        val window: Window? = dialog.window
        if (null != window) {
            // Translucent status, a transparent background and bottom gravity turn the dialog into
            // a full-width sheet, 507 dp high, pinned to the bottom edge.
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS,
                    WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
            window.setBackgroundDrawableResource(R.color.transparent)
            window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            window.setWindowAnimations(R.style.DialogAnimation)

            window.setGravity(Gravity.BOTTOM)
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, 507.toDp())
        }
        return dialog
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.fragment_select_target_of_coupon, container, false)
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        // Back only dismisses: userLimit is left untouched and callback is not called.
        requireView().findViewById<TintImageButton>(R.id.btnBack).setOnClickListener {
            // Allowing state loss lets the dismiss go through even after the host's state has been
            // saved.
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
        // The cast is non-null, so the fragment must be created through newInstance for this line
        // to succeed.
        couponInfo = arguments?.getSerializable("EXTRA_COUPON_INFO") as SendCouponWrapper

        // The userLimit update sits inside the callback check, so without a callback the choice is
        // dropped and the dialog just closes.
        requireView().findViewById<TextView>(R.id.AllUserContainer).setOnClickListener {
            callback?.let { func ->
                couponInfo?.userLimit = SendCouponWrapper.TargetType.ALL_USER
                func.invoke()
            }
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Same flow as above, but selects PLATFORM_NEW.
        requireView().findViewById<LinearLayout>(R.id.platformNew).setOnClickListener {
            callback?.let { func ->
                couponInfo?.userLimit = SendCouponWrapper.TargetType.PLATFORM_NEW
                func.invoke()
            }
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }

        // Same flow as above, but selects SHOP_NEW.
        requireView().findViewById<LinearLayout>(R.id.shopNew).setOnClickListener {
            callback?.let { func ->
                couponInfo?.userLimit = SendCouponWrapper.TargetType.SHOP_NEW
                func.invoke()
            }
            dismissAllowingStateLoss()
            SensorsDataAutoTrackHelper.trackViewOnClick(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
