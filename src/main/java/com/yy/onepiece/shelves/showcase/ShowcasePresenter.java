/*
 * Loads the user's showcase in pages of 20 items, from the auction list or the product list
 * depending on auctionMode, and passes the accumulated items to the view. A first-page load sets
 * pageNumber to 1 and, on success, replaces showcaseItems; a next-page load increments pageNumber
 * and appends. hasMore doubles as an in-flight guard: it is cleared before each request, set from
 * hasNextPage on success, and set back to true after a failed next page. Event handlers that
 * report ret == 0 reload the first page. Each request is bound through bindToLifecycle2.
 */
package com.yy.onepiece.shelves.showcase;

import com.cynelix.core.auth.AuthCoreImpl;
import com.cynelix.core.product.IProductNotify;
import com.cynelix.core.product.ProductCore;
import com.cynelix.core.product.ProductProtocols;
import com.cynelix.core.product.bean.ProductRecord;
import com.yy.common.mLog.LogHelper;
import com.yy.common.util.StringUtils;
import com.yy.common.util.ToastUtil;
import com.yy.onepiece.annotation.Observe;
import com.yy.onepiece.base.mvp.BasePresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 橱窗页面业务逻辑处理
 */
public class ShowcasePresenter extends BasePresenter<IShowcaseFragment> {

    /**
     * 是否为拍卖橱窗
     */
    public boolean auctionMode;
    /**
     * 当前页码
     */
    public int pageNumber = 1;

    /**
     * 是否有下一页
     */
    public boolean hasMore = true;

    /**
     * 上一次的数据
     */
    public List<ProductRecord> showcaseItems = new ArrayList<>();


    /**
     * Adds nothing to the base behaviour; it only delegates.
     */
    @Override
    public void attachView(IShowcaseFragment iView) {
        super.attachView(iView);
    }

    /**
     * Same as loadFirstPage.
     */
    public void refresh() {
        loadFirstPage();
    }

    /**
     * Both modes share pageNumber, hasMore and showcaseItems, so a mode switch takes effect
     * through this reset path.
     */
    public void loadFirstPage() {
        if (auctionMode) {
            loadAuctionShowcase();
        } else {
            loadProductShowcase();
        }
    }

    /**
     * Does nothing while hasMore is false, which includes while a request is still pending.
     */
    public void loadNextPage() {
        if (auctionMode) {
            loadMoreAuctions();
        } else {
            loadMoreProducts();
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // event handler
    ///////////////////////////////////////////////////////////////////////////

    @Observe(cls = IProductNotify.class)
    public void onEmptyEvent(int ret, String msg) {
    }

    @Observe(cls = IProductNotify.class)
    public void onShowcaseRemoved(int ret, String msg) {
        // Non-zero results are ignored here, without any message.
        if (ret == 0) {
            // remove showcase successfully, that should refresh now.
            getView2().showToast("移除橱窗成功");
            loadFirstPage();
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onShowcaseChanged(int ret, String msg) {
        // Any change that succeeds drops the paged state and reloads from page 1.
        if (ret == 0) {
            loadFirstPage();
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductListChanged(int ret, String msg) {
        if (ret == 0) {
            loadFirstPage();
        }
    }

    @Observe(cls = IProductNotify.class)
    public void onProductAddResult(int ret, String msg) {
        // On failure the server message is shown; when it is null or empty the fixed fallback text
        // is used.
        if (ret == 0) {
            loadFirstPage();
        } else {
            ToastUtil.show(StringUtils.isEmpty(msg) ? "加入失败" : msg);
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // product showcase
    ///////////////////////////////////////////////////////////////////////////
    private void loadProductShowcase() {
        // hasMore is false until the reply arrives, so loadNextPage cannot fire a page-2 request
        // before page 1 has answered.
        pageNumber = 1;
        hasMore = false;
        // 开始请求
        ProductCore.getInstance().queryProductShowcaseListWithResult(AuthCoreImpl.getInstance().getUserId(), 0L, System.currentTimeMillis(), 1, 20)
                .as(bindToLifecycle2())
                .subscribe(res -> onProductPageLoaded(res),
                        e -> onProductPageError(e));
    }

    /**
     * A non-zero result keeps the old items on screen but shows the error view, and sets hasMore
     * back to true so loadNextPage is allowed again.
     */
    private void onProductPageLoaded(ProductProtocols.QueryProductShowcaseListRes res) throws Exception {
        LogHelper.logVerbose("ShowcasePresenter", "queryProductShowcaseListWithResult " + res.productList.toString());
        if (res.result.intValue() == 0) {
            hasMore = res.hasNextPage;
            showcaseItems.clear();
            showcaseItems.addAll(res.productList);
            // The same list object is passed on every call, so the view always receives the full
            // accumulated list, not just the new page.
            getView2().addData(showcaseItems, res.productRecord, res.total.longValue());
        } else {
            hasMore = true;
            getView2().showError();
        }
    }

    /**
     * Unlike the result-code branch, hasMore stays false here, so paging stays blocked until
     * another first-page load.
     */
    private void onProductPageError(Throwable t) throws Exception {
        LogHelper.logError("ShowcasePresenter", "queryProductShowcaseListWithResult error", t, new Object[0]);
        getView2().showError();
        showcaseItems.clear();
    }

    private void loadMoreProducts() {
        // pageNumber is incremented before the request and is decremented again when the
        // request fails.
        if (hasMore) {
            // Clearing the flag first stops a second scroll event from sending a duplicate
            // request. For example, after page 1 has loaded, pageNumber goes from 1 to 2 and page
            // 2 is requested.
            hasMore = false;
            // 开始请求
            ProductCore.getInstance()
                    .queryProductShowcaseListWithResult(AuthCoreImpl.getInstance().getUserId(), 0L, System.currentTimeMillis(), ++pageNumber, 20)
                    .as(bindToLifecycle2())
                    .subscribe(res -> onProductMorePageLoaded(res),
                            e -> onProductMoreError(e));
        }
    }

    /**
     * Appends to the existing list; two full pages hand the view 40 items.
     */
    private void onProductMorePageLoaded(ProductProtocols.QueryProductShowcaseListRes res) throws Exception {
        LogHelper.logVerbose("ShowcasePresenter", "queryProductShowcaseListWithResult " + res.productList.toString());
        if (res.result.intValue() == 0) {
            hasMore = res.hasNextPage;
            showcaseItems.addAll(res.productList);
            getView2().addData(showcaseItems, res.productRecord, res.total.longValue());
        } else {
            // Going back to the previous page number makes the next loadNextPage request the same
            // page again.
            pageNumber--;
            hasMore = true;
        }
    }

    private void onProductMoreError(Throwable t) throws Exception {
        LogHelper.logError("ShowcasePresenter", "queryProductShowcaseListWithResult error", t, new Object[0]);
        // Same rollback as a non-zero result, so a transport error can also be retried by
        // scrolling.
        pageNumber--;
        hasMore = true;
    }


    ///////////////////////////////////////////////////////////////////////////
    // auction showcase
    ///////////////////////////////////////////////////////////////////////////
    private void loadAuctionShowcase() {
        // Mirrors loadProductShowcase, but calls the auction query.
        pageNumber = 1;
        hasMore = false;
        // 开始请求
        ProductCore.getInstance().queryAuctionShowcaseList(AuthCoreImpl.getInstance().getUserId(), 0L, System.currentTimeMillis(), 1, 20)
                .as(bindToLifecycle2())
                .subscribe(res -> onAuctionPageLoaded(res),
                        e -> onAuctionPageError(e));
    }

    /**
     * Same flow as the product page, except the view receives res.productInfo instead of
     * productRecord.
     */
    private void onAuctionPageLoaded(ProductProtocols.QueryAuctionShowcaseListRes res) throws Exception {
        LogHelper.logVerbose("ShowcasePresenter", "queryAuctionShowcaseList " + res.productList.toString());
        if (res.result.intValue() == 0) {
            hasMore = res.hasNextPage;
            showcaseItems.clear();
            showcaseItems.addAll(res.productList);
            getView2().addData(showcaseItems, res.productInfo, res.total.longValue());
        } else {
            hasMore = true;
            getView2().showError();
        }
    }

    private void onAuctionPageError(Throwable t) throws Exception {
        LogHelper.logError("ShowcasePresenter", "queryAuctionShowcaseList error", t, new Object[0]);
        // The items are cleared after the error view is shown, and hasMore stays false.
        getView2().showError();
        showcaseItems.clear();
    }

    /**
     * The same guard as loadMoreProducts: hasMore is cleared before the request, and pageNumber
     * goes back on failure.
     */
    private void loadMoreAuctions() {
        if (hasMore) {
            hasMore = false;
            // 开始请求
            ProductCore.getInstance().queryAuctionShowcaseList(AuthCoreImpl.getInstance().getUserId(), 0L, System.currentTimeMillis(), ++pageNumber, 20)
                    .as(bindToLifecycle2())
                    .subscribe(res -> onAuctionMorePageLoaded(res),
                            e -> onAuctionMoreError(e));
        }
    }

    /**
     * Appends like onProductMorePageLoaded; a non-zero result rolls back pageNumber and reopens
     * paging.
     */
    private void onAuctionMorePageLoaded(ProductProtocols.QueryAuctionShowcaseListRes res) throws Exception {
        LogHelper.logVerbose("ShowcasePresenter", "queryAuctionShowcaseList " + res.productList.toString());
        if (res.result.intValue() == 0) {
            hasMore = res.hasNextPage;
            showcaseItems.addAll(res.productList);
            getView2().addData(showcaseItems, res.productInfo, res.total.longValue());
        } else {
            pageNumber--;
            hasMore = true;
        }
    }

    private void onAuctionMoreError(Throwable t) throws Exception {
        LogHelper.logError("ShowcasePresenter", "queryAuctionShowcaseList error", t, new Object[0]);
        // A failed request restores page and flag, so the page is fetched again on the next
        // loadNextPage.
        pageNumber--;
        hasMore = true;
    }
}
