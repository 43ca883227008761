package com.yy.onepiece.product;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * What ProductDetailPopupPresenter asks of the product page.
 */
public interface IProductDetailPopupView extends PresenterView {

    void notifyItemRangeChanged(int index);

    void notifyItemInserted(int index);

    void notifyItemRemoved(int index);

    void showShareTip();

    void updateToCouponPay();

    void showViewLoading();

    void dismissLoading();

    void showToast(String msg);

    void showEarnMoneyInfo(long shareEarnMoney, long skuNum);

    void shopOwenSubscribe(long userId, boolean isSubscribed);

    void checkFansRestrictionMsg(String msg);
}
