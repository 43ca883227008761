/*
 * Presenter for the coupon records popup view, adding no behavior beyond TemplatePresenter.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ICouponRecordsPopupView

class CouponRecordsPresenter : TemplatePresenter<ICouponRecordsPopupView>() {
}
