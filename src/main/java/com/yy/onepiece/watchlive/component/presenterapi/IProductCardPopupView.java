package com.yy.onepiece.watchlive.component.presenterapi;

import com.cynelix.core.product.bean.ProductInfo;
import com.yy.onepiece.base.mvp.PresenterView;

/**
 * What ProductCardPresenter asks of its view.
 */
public interface IProductCardPopupView extends PresenterView {

    void setData(ProductInfo productInfo);
}
