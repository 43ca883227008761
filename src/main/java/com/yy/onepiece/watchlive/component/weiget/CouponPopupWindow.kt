/*
 * Shows a small transparent popup with two actions, one for coupon claim records and one for
 * coupon management. Each action opens a dialog component through the supplied FragmentManager, or
 * falls back to a navigation page when none is given, then dismisses the popup. The content is
 * measured once at construction so that showNearView can use its width to right-align the popup
 * near an anchor view.
 */
package com.yy.onepiece.watchlive.component.weiget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.PopupWindow
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.cynelix.core.consts.UriProvider
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ScreenUtils
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.template.component.popup.CouponManagePopupComponent
import com.yy.onepiece.mobilelive.template.component.popup.CouponRecordsPopupComponent
import com.yy.onepiece.utils.NavigationUtils

/**
 *  <pre>
 *  历史优惠券管理
 *  </pre>
 */

class CouponPopupWindow constructor(context: Context, fragmentManager: FragmentManager? = null) : PopupWindow(context) {

    private val contentView: View = LayoutInflater.from(context).inflate(R.layout.layout_coupon_tip, null, false)

    init {
        contentView.layoutParams = ViewGroup.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
        // Zero specs are UNSPECIFIED, so this yields the layout's natural size before it is shown;
        // showNearView relies on measuredWidth being set here.
        contentView.measure(0, 0)
        setContentView(contentView)

        setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT)
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
        isTouchable = true
        isOutsideTouchable = false
        isFocusable = true


        // Without a FragmentManager there is no host for the dialog, so the records screen is
        // opened by navigation instead.
        contentView.findViewById<TextView>(R.id.tvRecoard)!!.setOnClickListener {
            //领取记录
            if (fragmentManager == null) {
                NavigationUtils.openCouponRecords(context)
            } else {
                CouponRecordsPopupComponent().show(fragmentManager, "")
            }
            // Dismisses after either branch, so the popup never stays open behind the page or
            // dialog it launched.
            dismiss()
        }

        contentView.findViewById<TextView>(R.id.tvManage)!!.setOnClickListener {
            //进入管理页面
            if (fragmentManager == null) {
                NavigationUtils.openWebPageSimple(context, UriProvider.couponManageUrl)
            } else {
                CouponManagePopupComponent().show(fragmentManager, "")
            }
            dismiss()
        }
    }

    /**
     * A null view shows nothing. Otherwise x puts the popup's right edge 10dp from the screen
     * edge, e.g. 1080 − 300 − 30 = 750 on a 3x screen, and y is the anchor's top in window
     * coordinates plus 29dp.
     */
    fun showNearView(view: View?) {
        view?.let {
            val location = IntArray(2)
            view.getLocationInWindow(location)
            LogHelper.logVerbose(TAG, "getLocationInWindow  x = " + location[0] + " y = " + location[1])
            showAtLocation(view, Gravity.TOP or Gravity.START,
                    ScreenUtils.getScreenWidth(it.context) - contentView.measuredWidth - SizeUtils.dpToPx(10f),
                    location[1] + SizeUtils.dpToPx(29f))
        }
    }

    companion object {
        private const val TAG = "CouponPopupWindow"
    }
}
