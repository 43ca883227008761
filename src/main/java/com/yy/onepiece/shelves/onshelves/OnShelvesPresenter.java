/*
 * Drives the on-shelf product list screen. It picks a list type from the view's stock type,
 * requests pages of products from ProductCore and feeds the rows into the view's adapter. Normal
 * lists arrive later as IProductNotify callbacks, delivered through OnShelvesRxRegister, while the
 * auction list comes back directly as an Rx stream; both paths end in showProducts. pageIndex is
 * shared by request and response: each request sends the current page and advances it, and a
 * response checks that counter to decide whether to clear the list. The delete, shelve, showcase
 * and recommend callbacks report the outcome and ask the view to reload.
 */
package com.yy.onepiece.shelves.onshelves;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.Toast;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.ProductProtocols;
import com.cynelix.core.product.bean.ProductInfo;
import com.cynelix.core.product.bean.ProductRecord;
import com.yy.common.ui.widget.ToastHelperHolder;
import com.yy.common.util.AppUtils;
import com.yy.common.util.StringUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.R;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;
import com.yy.onepiece.ui.widget.dialog.DialogManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 宝贝 上架列表
 */
public class OnShelvesPresenter extends BasePresenter<IOnShelvesFragment> {
    /**
     * Page number the next request will ask for. It is advanced right after each request is sent,
     * so while a first-page response is pending it equals 2.
     */
    int pageIndex = 1;
    /**
     * Set from each successful list response. loadMoreProducts does nothing while it is false,
     * including before any response has arrived.
     */
    boolean hasMore;
    /**
     * First argument to queryProductList, fixed once in attachView.
     */
    int listType;

    @Override
    public void attachView(IOnShelvesFragment view) {
        super.attachView(view);

        // stock type 3 is the auction list, 1 the own product list
        if (getView().getStockType() == 3
                || getView().getStockType() == 1) {
            // Stock types 3 and 1 share list type 1. For type 3 the value goes unused, because
            // both loading paths send that type through loadAuctionProducts.
            listType = 1;
        } else {
            // Every other stock type, including unknown values, gets list type 2.
            listType = 2;
        }
    }

    public void loadProducts() {
        // A full reload always restarts from page 1, so the response that follows clears the shown
        // rows in showProducts.
        pageIndex = 1;
        if (getView().getStockType() == 3) {
            loadAuctionProducts();
        } else {

            // Requests page 1 and leaves pageIndex at 2. The rows come back later through the
            // IProductNotify list callbacks, not as a return value.
            ProductCore.getInstance().queryProductList(listType, AuthCoreImpl.getInstance().getUserId(), 0, System.currentTimeMillis(),
                    pageIndex++, 20);
            if (getView().getStockType() == 1) {
                // The own product list also asks for its count, which onProductCountNotify passes
                // to the view.
                ProductCore.getInstance().getMyProductCount();
            }
        }
    }

    public void loadMoreProducts() {
        // Stops paging once the last successful response said no further page exists.
        if (!hasMore) {
            return;
        }
        if (getView().getStockType() == 3) {
            loadAuctionProducts();
        } else {
            // Requests whatever page pageIndex holds and advances it, so the rows are appended
            // rather than replacing the list.
            ProductCore.getInstance().queryProductList(listType, AuthCoreImpl.getInstance().getUserId(), 0, System.currentTimeMillis(),
                    pageIndex++, 20);
        }
    }

    private void loadAuctionProducts() {
        // When the view does not ask for auction products, nothing is requested and pageIndex
        // stays where it was.
        if (getView().getIsAddAuctionProduct()) {
            ProductCore.getInstance().queryAuctionProductNotShowcaseList(AuthCoreImpl.getInstance().getUserId()
                    , 0, System.currentTimeMillis(), pageIndex++, 20)
                    .as(bindToLifecycle2())
                    .subscribe(this::onAuctionProductsLoaded, throwable -> {
                        // Failures reach the view's error state only while a view is still
                        // attached.
                        if (view != null) {
                            view.showError();
                        }
                    });
        }
    }

    private void onAuctionProductsLoaded(ProductProtocols.QueryAuctionProductNotShowcaseListRes res) throws Exception {
        // A nonzero result or a missing list changes nothing, and hasMore keeps its previous
        // value.
        if (res.result.intValue() == 0 && res.productList != null) {
            List<ProductRecord> records = new ArrayList<>();
            records.addAll(res.productList);
            showProducts(records);
            hasMore = res.hasNextPage;
        }
    }

    private void showProducts(List<ProductRecord> records) {
        if (view != null) {
            // the first page replaces what is shown
            if (pageIndex == 2) {
                // Because the counter moved on when the request was sent, a value of 2 marks the
                // first page. loadProducts sends page 1 and sets 2, so its answer clears the old
                // rows; a load-more then sends page 2 and sets 3, so its answer is appended.
                view.getAdapter().getItems().clear();
                view.getAdapter().notifyDataSetChanged();
            }

            view.addData(records);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductListNotify(int code, String msg, List<ProductRecord> records, boolean hasMore, long totalCount,
                                    Map<String, String> extend) {
        // Shows the rows and copies the server's hasMore flag. A failure code or a null list
        // switches the view to its error state.
        if (code == 0 && records != null) {
            showProducts(records);
            this.hasMore = hasMore;
        } else {
            getView().showError();
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onMyProductListNotify(int code, String msg, List<ProductRecord> records, boolean hasMore, long totalCount,
                                      Map<String, String> extend) {
        // Unlike onProductListNotify, a failure here leaves the list and hasMore as they were.
        if (code == 0 && records != null) {
            showProducts(records);
            this.hasMore = hasMore;
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onDeleteResult(int code, String msg) {
        // On success the whole list is reloaded through the view. On failure the server message is
        // shown, or a fixed failure text when the message is empty; the shelve and showcase
        // handlers follow the same pattern.
        if (code == 0) {
            Toast.makeText(getView().getContext(), "删除成功", Toast.LENGTH_SHORT).show();
            getView().refreshData();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(msg) ? "删除失败" : msg);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onShelveUpResult(int code, String msg) {
        if (code == 0) {
            // The success text comes from a string resource rather than a literal.
            ToastHelperHolder.makeText(AppUtils.getContext().getString(R.string.str_up_shelve_success_toast)).show();
            getView().refreshData();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(msg) ? "上架失败" : msg);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onShelveDownResult(int code, String msg) {
        if (code == 0) {
            Toast.makeText(getView().getContext(), "下架成功", Toast.LENGTH_SHORT).show();
            getView().refreshData();
        } else {
            ToastUtil.showToast(TextUtils.isEmpty(msg) ? "下架失败" : msg);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onAddToShowcaseResult(int code, String msg) {
        if (code == 0) {
            Toast.makeText(getView().getContext(), "加入橱窗成功", Toast.LENGTH_SHORT).show();
            getView().refreshData();
        } else {
            Toast.makeText(getView().getContext(), (StringUtils.isEmpty(msg) ? "加入橱窗失败" : msg), Toast.LENGTH_SHORT).show();
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductCountNotify(int code, String msg, long emptyCount, long notEmptyCount) {
        if (code == 0) {
            // Only the first count is shown; the second count is ignored.
            view.showProductCount(emptyCount);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductUpdated(ProductInfo product) {
        // The updated product is not inspected; any update reloads the whole list.
        getView().refreshData();
    }

    @Observe(cls = IProductNotify.class)
    public void onProductMapNotify(int code, String msg, Map<String, String> extend) {
        if (code == 0) {
            getView().refreshData();
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onAddToRecommendResult(int code, String msg) {
        if (code == 0) {
            getView().refreshData();
            getView().showToast("添加成功");
        } else {
            // Failures appear in a modal dialog with a single confirm button instead of a toast.
            DialogManager dialogManager = new DialogManager(getView().getContext());
            dialogManager.showOkDialogColored(TextUtils.isEmpty(msg) ? "添加失败" : msg, "知道了", Color.parseColor("#fac200"), false, null);
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onRemoveFromRecommendResult(int code, String msg) {
        if (code == 0) {
            getView().refreshData();
            getView().showToast("移除选品推荐成功");
        } else {
            // Failure always shows a fixed text; msg is not used here.
            getView().showToast("移除选品推荐失败");
        }
    }

}
