package com.yy.onepiece.watchlive.component.presenterapi;

import com.yy.onepiece.base.mvp.PresenterView;

/**
 * The view of BuyerOrderInfoPresenter.
 */
public interface IBuyerOrderInfoView extends PresenterView {
}
