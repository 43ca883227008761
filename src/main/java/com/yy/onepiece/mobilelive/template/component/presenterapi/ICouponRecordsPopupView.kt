package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

/**
 * <p>优惠券记录view </p>
 *
 */
interface ICouponRecordsPopupView : PresenterView
