package com.yy.onepiece.watchlive.component.presenter;

import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IBuyerOrderInfoView;

/**
 * The presenter of BuyerOrderInfoPopupComponent, which shows nothing yet and asks nothing of it.
 */
public class BuyerOrderInfoPresenter extends TemplatePresenter<IBuyerOrderInfoView> {
}
