/*
 * Marker view for coupon editing that declares nothing beyond the presenter view.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IModifyCouponView extends PresenterView {
}
