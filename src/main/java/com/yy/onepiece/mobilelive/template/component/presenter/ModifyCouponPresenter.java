/*
 * Presenter for the coupon-editing view, with behaviour only from TemplatePresenter.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IModifyCouponView;

public class ModifyCouponPresenter
        extends TemplatePresenter<IModifyCouponView> {
}
