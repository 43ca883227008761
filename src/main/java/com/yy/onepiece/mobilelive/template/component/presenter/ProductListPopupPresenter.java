/*
 * Presents the seller's product showcase list in a popup and reacts to product results that arrive
 * as IProductNotify callbacks. loadData asks ProductCore for one page, and the answer comes back
 * later through onProductListResult, which converts each ProductRecord to ProductInfo for the
 * view. The add, remove, recommend and quick-update callbacks show a toast and, on some outcomes,
 * restart from page one through reloadFirstPage, which also resets the view's page counter.
 * onProductInfoReceived passes the chosen product to the batch-order popup and hides this one.
 */
package com.yy.onepiece.mobilelive.template.component.presenter;

import android.os.Bundle;
import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.ProductUtils;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.FP;
import com.yy.common.util.StringUtils;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.TemplatePresenter;
import com.yy.onepiece.mobilelive.template.component.SendBatchOrderPopupComponent;
import com.yy.onepiece.mobilelive.template.component.presenterapi.IProductListPopupView;

import java.util.ArrayList;
import java.util.List;

public class ProductListPopupPresenter extends TemplatePresenter<IProductListPopupView> {

    /**
     * Set from each list result, whatever its code.
     */
    private long totalCount;

    @Override
    public void detachView() {
        super.detachView();
    }

    @Override
    public void attachView(IProductListPopupView view) {
        super.attachView(view);
    }

    /**
     * 请求商品列表
     */
    public void loadData(int pageNum, boolean isRecommend) {
        LogHelper.logDebug(this, "loadData  pageNum =" + pageNum);
        // The loading indicator appears only for page 1 with isRecommend true, so reloadFirstPage,
        // which passes false, refreshes without it.
        if (pageNum == 1 && isRecommend) {
            getView().showLoading();
        }
        // Passes the current user id, 0L, the current time in milliseconds, the requested page and
        // a fixed 40.
        ProductCore.getInstance().queryProductShowcaseList(AuthCoreImpl.getInstance().getUserId(), 0L, System.currentTimeMillis(), pageNum, 40);
    }

    @Observe(cls = IProductNotify.class)
    public void onProductListResult(int code, String desc,
                                    List<ProductRecord> productInfos,
                                    ProductRecord addTitle,
                                    boolean isLast, long total, ProductRecord hotTitle) {
        LogHelper.logDebug(this, " result="+code
                + " msg=" + desc
                + " hasNextPage=" + isLast
                + " total=" + total);
        totalCount = total;
        // Code 0 delivers the page. Code 1 delivers an empty page. Any other code only updates
        // totalCount and logs, and the view is left unchanged.
        if (code == 0) {
            List<ProductInfo> list = new ArrayList<>();
            // When the size check gives zero, the view still gets a new empty list rather than the
            // incoming value.
            if (FP.size(productInfos) > 0) {
                for (ProductRecord item : productInfos) {
                    list.add(ProductUtils.toProductInfo(item));
                }
            }
            // The last argument is the inverse of isLast: for example, isLast false gives true,
            // and isLast true gives false.
            getView().onGetProductListData(list, ProductUtils.toProductInfo(addTitle),
                    ProductUtils.toProductInfo(hotTitle), total, !isLast);
        } else if (code == 1) { //无数据
            ArrayList<ProductInfo> emptyList = new ArrayList<>();
            // Unlike the code 0 path, this always passes true as the last argument, whatever
            // isLast holds.
            getView().onGetProductListData(emptyList, ProductUtils.toProductInfo(addTitle),
                    ProductUtils.toProductInfo(hotTitle), total, true);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductIntroduce(int result, String msg) {
        LogHelper.logVerbose("ProductListPopupPresenter", "onGetProductIntroduce result=" + result + " msg=" + msg);
    }

    /**
     * 产品信息
     */
    @Observe(cls = IProductNotify.class)
    public void onProductInfoReceived(ProductInfo productInfo) {
        // The batch-order popup opens only when a template exists and has that component; the
        // product travels in the Bundle under key_productInfo.
        if (template != null && template.getComponent(SendBatchOrderPopupComponent.class) != null) {
            Bundle args = new Bundle();
            args.putSerializable("key_productInfo", productInfo);
            template.getComponent(SendBatchOrderPopupComponent.class).show(args);
        }
        // This popup is hidden even when no batch-order component was found.
        getView().hide();
    }

    /**
     * 添加热推商品
     *
     * @param result 值
     * @param msg    消息
     */
    @Observe(cls = IProductNotify.class)
    public void onRecommendProduct(int result, String msg) {
        // Results are ignored while this popup is not visible to the user, so no toast or reload
        // happens then.
        if (getView().isVisableToUser()) {
            LogHelper.logVerbose("ProductListPopupPresenter", " onRecommendProduct result=" + result + " msg=" + msg);
            if (result == 0) {
                Toast.makeText(getView().getContext(), "加入热推成功", Toast.LENGTH_SHORT).show();
                reloadFirstPage();
            } else {
                Toast.makeText(getView().getContext(), StringUtils.isEmpty(msg) ? "加入热推失败" : msg, Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * 添加商品到橱窗结果
     *
     * @param result 值
     * @param msg    值
     */
    @Observe(cls = IProductNotify.class)
    public void onAddShowcase(int result, String msg) {
        LogHelper.logVerbose("ProductListPopupPresenter", " onAddShowcase result=" + result + " msg=" + msg);
        if (result == 0) {
            Toast.makeText(getView().getContext(), "加入橱窗成功", Toast.LENGTH_SHORT).show();
            // On success, the product count is requested again before the list is reloaded.
            ProductCore.getInstance().getMyProductCount();
            //刷新数据
            reloadFirstPage();
        } else {
            Toast.makeText(getView().getContext(), StringUtils.isEmpty(msg) ? "加入橱窗失败" : msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 移除橱窗
     */
    @Observe(cls = IProductNotify.class)
    public void onRemoveShowcase2(int result, String msg) {
        // On success, the item is removed in the view without a reload. On failure, page one is
        // reloaded with no toast, so the list again matches the server.
        if (getView().isVisableToUser()) {
            LogHelper.logVerbose("ProductListPopupPresenter", " onRemoveShowcase result=" + result + " msg=" + msg);
            if (result == 0) {
                Toast.makeText(getView().getContext(), "移除橱窗成功", Toast.LENGTH_SHORT).show();
                ProductCore.getInstance().getMyProductCount();
                getView().onRemoveShowcase();
            } else {
                reloadFirstPage();
            }
        }
    }

    /**
     * 快速更新
     */
    @Observe(cls = IProductNotify.class)
    public void onQuickUpdateProduct(int result, String msg) {
        LogHelper.logVerbose("ProductListPopupPresenter", " onQuickUpdateProduct result=" + result + " msg=" + msg);
        if (result == 0) {
            Toast.makeText(getView().getContext(), "更新成功", Toast.LENGTH_SHORT).show();
        } else {
            reloadFirstPage();
        }
    }

    /**
     * 移除热推
     */
    @Observe(cls = IProductNotify.class)
    public void onRemoveRecommendProduct(int result, String msg) {
        // A successful removal reloads page one; a failure toasts the server message, or a default
        // text when that message is empty.
        if (getView().isVisableToUser()) {
            LogHelper.logVerbose("ProductListPopupPresenter", " onRemoveRecommendProduct result=" + result + " msg=" + msg);
            if (result == 0) {
                Toast.makeText(getView().getContext(), "移除热推成功", Toast.LENGTH_SHORT).show();
                //刷新数据
                reloadFirstPage();
            } else {
                Toast.makeText(getView().getContext(), StringUtils.isEmpty(msg) ? "移除热推失败" : msg, Toast.LENGTH_SHORT).show();
            }
        }
    }


    /** private method **/
    private void reloadFirstPage() {
        getView().setPageNum(1);
        loadData(1, false);
    }
}
