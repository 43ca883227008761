/*
 * Presenter for the unpaid-order notice; it adds no behaviour beyond BasePresenter.
 */
package com.yy.onepiece.watchlive.unpaid;

import com.yy.onepiece.base.mvp.BasePresenter;

public class OrderUnpaidNoticePresenter extends BasePresenter<IOrderUnpaidNoticeView> {
}
