/*
 * Marker view contract for the unpaid-order notice; it adds nothing to PresenterView.
 */
package com.yy.onepiece.watchlive.unpaid;

import com.yy.onepiece.base.mvp.PresenterView;

public interface IOrderUnpaidNoticeView extends PresenterView {
}
