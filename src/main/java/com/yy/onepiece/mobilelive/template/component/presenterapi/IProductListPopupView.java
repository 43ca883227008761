/*
 * Product list popup view. The presenter delivers pages of products, tracks the page number,
 * checks visibility and switches loading status or toasts.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi;

import com.cynelix.core.product.bean.ProductInfo;
import com.yy.onepiece.base.mvp.PresenterView;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import java.util.List;

/**
 * 商品列表
 */
public interface IProductListPopupView extends PresenterView {

    /**
     * Delivers one page together with the top, replace-push and publicity product markers. hasMore
     * tells whether another page can be requested.
     */
    void onGetProductListData(List<ProductInfo> data, ProductInfo topProduct, ProductInfo replacePushProduct, long seasonPublicityProductId, boolean hasMore);

    void setPageNum(int pageNum);

    boolean isVisableToUser();

    void hide();

    void showLoading();

    void hideStatus();

    void toast(CharSequence str);

    void onRemoveShowcase();

    @Override
    DialogManager getDialogManager();

}
