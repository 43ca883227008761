/*
 * Opens the template's send-coupon popup component if there is one, hides this popup, then reports
 * the click, in that order. The hide and the report run even when the template or the component is
 * missing.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.coupon.CouponReporter
import com.yy.onepiece.mobilelive.template.component.popup.SendCouponPopupComponent
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMarketingToolsPopupView

/**
 * <p> 营销工具弹窗Presenter </p>
 *
 */
class MarketingToolsPopupPresenter : TemplatePresenter<IMarketingToolsPopupView>() {

    fun showSendCouponPopup() {
        template?.getComponent(SendCouponPopupComponent::class.java)?.show(null)
        view.hide()
        CouponReporter.onSendCouponClick()
    }
}
