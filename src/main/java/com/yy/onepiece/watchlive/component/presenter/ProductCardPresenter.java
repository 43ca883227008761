/*
 * Sends a product-detail query and shows the matching product in the popup view when the
 * notification arrives with request id 0.
 */
package com.yy.onepiece.watchlive.component.presenter;

import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.bean.ProductInfo;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.watchlive.component.presenterapi.IProductCardPopupView;

import java.util.Map;

public class ProductCardPresenter extends TemplatePresenter<IProductCardPopupView> {

    public void queryProduct(String productId) {
        // This only sends the request; the result comes back later through onProductNotify.
        ProductCore.getInstance().queryProductDetail(productId);
    }

    @Observe(cls = IProductNotify.class)
    public void onProductNotify(int requestId,String errMsg, ProductInfo productInfo, Map<String,String> params) {
        // Only request id 0 updates the view; any other value is ignored.
        if (requestId == 0) {
            getView().setData(productInfo);
        }
    }
}
