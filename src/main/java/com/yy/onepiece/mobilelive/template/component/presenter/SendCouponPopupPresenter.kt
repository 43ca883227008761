/*
 * Opens the coupon popup next to a given view, using the fragment manager taken from the attached
 * view.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.content.Context
import android.view.View

import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISendCouponPopupView
import com.yy.onepiece.watchlive.component.weiget.CouponPopupWindow

class SendCouponPopupPresenter : TemplatePresenter<ISendCouponPopupView>(){

    fun showCouponPopup(context: Context, anchorView: View){
        // Builds a new popup window on every call, and needs an attached view to supply the
        // fragment manager.
        CouponPopupWindow(context, view.getFragmentManager())
                .showNearView(anchorView)
    }
}
