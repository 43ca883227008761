/*
 * Shows the coupon management web page inside a bottom popup dialog. initViews places a
 * WebViewFragment that loads the coupon management address into the layout's fragment container.
 * The page's finish callback closes the popup through hide.
 */
package com.yy.onepiece.mobilelive.template.component.popup

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import com.cynelix.core.consts.UriProvider
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.mobilelive.template.component.presenterapi.ISendCouponPopupView
import com.yy.onepiece.web.WebViewFragment

/**
 * 授予优惠券
 */
class CouponManagePopupComponent: PopupComponent<BasePresenter<*>?>(), ISendCouponPopupView {

    companion object {
        private const val TAG: String = "CouponManagePopupComponent"
    }

    /**
     * No presenter is created, so the popup has no presenter logic of its own.
     */
    override fun createPresenter(): BasePresenter<*>? {
        return null
    }

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.layout_one_fragment, container, false)
    }

    /**
     * Makes the dialog a full-width bottom sheet 507dp tall, with the background dimmed to 40%.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.window?.setGravity(Gravity.BOTTOM)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, SizeUtils.dpToPx(507f))
        dialog.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        // The attributes are read, changed and assigned back so that the dim amount is applied to
        // the window.
        val attributes = dialog.window?.attributes
        attributes?.dimAmount = 0.4f
        dialog.window?.attributes = attributes
        return dialog
    }

    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        val fragment = WebViewFragment.newInstance(UriProvider.couponManageUrl)
        fragment.setFinishCallback(object : WebViewFragment.FinishCallback {
            override fun finishWeb() {
                hide()
            }
        })

        // The commit tolerates state loss, so the transaction is still made if the state was
        // already saved.
        childFragmentManager.beginTransaction().replace(R.id.fragment, fragment).commitAllowingStateLoss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
