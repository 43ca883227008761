/*
 * Drives a seller's auction-showcase list, elapsed-seconds timer and sale actions for a live room.
 * Paged queries go to ProductCore with the current user id. Page 1 goes to the view's
 * RefreshCallBack and later pages go to loadMoreCallBack. A successful query also disposes the
 * timer that startTimer runs. Sell, recommend and remove requests go to ProductCore as well.
 * IProductNotify observer methods report add and remove outcomes, and they touch the view only
 * while it says it is visible to the user.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import android.text.TextUtils
import android.widget.Toast
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ShelvesAuctionProductInfo
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.TemplatePresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.IMobileLiveSellView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class MobileLiveSellPresenter : TemplatePresenter<IMobileLiveSellView>() {

    /**
     * Counts ticks since the last startTimer call. It is reset to 0 there and raised by one on
     * each tick.
     */
    var secondsElapsed = 0
    /**
     * Kept so that startTimer can dispose an earlier timer before it starts a new one, and so a
     * successful list query can stop it. Only this class can replace it.
     */
    var timerDisposable: Disposable? = null
        private set
    /**
     * Sent as the page size with every query, so each page asks for up to 30 items.
     */
    private val pageSize = 30

    fun loadFirstPage() {
        queryAuctionShowcase(1)
    }

    /**
     * Any page other than 1 is handed to loadMoreCallBack, so a full refresh must go through
     * loadFirstPage.
     */
    fun loadPage(page: Int) {
        queryAuctionShowcase(page)
    }

    private fun queryAuctionShowcase(page: Int) {
        // The arguments are the current user id, 0, the current time in milliseconds, the page and
        // pageSize. A result of 0 counts as success; any other result, or a thrown error, ends in
        // requestDataError.
        ProductCore.getInstance().queryAuctionShowcaseList(AuthCoreImpl.getInstance().userId, 0, System.currentTimeMillis(), page, pageSize)
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    if (it.result.toInt() == 0) {
                        // A successful response stops the elapsed-seconds timer, whatever page was
                        // loaded.
                        timerDisposable?.dispose()
                        val recommend = it.productInfo
                        val list = it.productList
                        // 有推荐商品时置于列表首位
                        if (page == 1 && recommend.productSeq.isNotEmpty()) {
                            // This runs only for page 1.
                            list.add(0, recommend)
                        }
                        val hasNextPage = it.hasNextPage
                        val total = it.total.toInt()
                        // Example: page 1 with a recommended product reaches RefreshCallBack with
                        // that product first, while page 3 reaches loadMoreCallBack with the list
                        // as received.
                        if (page == 1) {
                            view.RefreshCallBack(list, total, hasNextPage)
                        } else {
                            view.loadMoreCallBack(list, total, hasNextPage)
                        }
                    } else {
                        view.requestDataError()
                    }
                }, Consumer {
                    view.requestDataError()
                })
    }

    fun startTimer() {
        secondsElapsed = 0
        // The first tick comes one second after start, so the view shows 1, then 2, 3 and so on.
        // Calling this again restarts the count at 0 after disposing the earlier subscription.
        timerDisposable?.dispose()
        // Ticks are moved to the main thread before the counter changes, so secondsElapsed and
        // updateTime are only touched there.
        timerDisposable = Observable.interval(1, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    secondsElapsed++
                    view.updateTime(secondsElapsed)
                })
    }

    fun startSell(productSeq:String){
        ProductCore.getInstance().auctionProductStartOnSell(productSeq, AuthCoreImpl.getInstance().userId)
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    // Only a result of 0 counts as a sale started; any other result and any error
                    // both call onSellFail.
                    if (it.result.toInt() == 0) {
                        view.onSellSucess()
                    } else {
                        view.onSellFail()
                    }
                }, Consumer {
                    view.onSellFail()
                })
    }

    fun removeRecommend(productSeq: String){
        ProductCore.getInstance().removeRecommendProduct(productSeq, AuthCoreImpl.getInstance().userId, true)
    }
    fun addRecommend(productSeq: String){
        ProductCore.getInstance().recommendProduct(AuthCoreImpl.getInstance().userId,productSeq, true)
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    // Unlike the list and sell calls, success here is code 1, not result 0. The
                    // returnType in extend then picks the reaction. Any other returnType or code
                    // does nothing beyond dismissing loading.
                    if (it.code.toInt() == 1) {
                        if (it.extend["returnType"].equals("0")) {
                            view.showToast("保存至货架成功")
                        } else if (it.extend["returnType"].equals("5")) { //校验：当前热拍商品离结束不足5分钟，无法移除或替换 拒绝直接滚蛋
                            view.showToast("当前热拍商品离结束不足5分钟，无法移除或替换")
                            view.closeQucikCreatAuction()
                        } else if (it.extend["returnType"].equals("6")) { //降价大作战进行中，暂时无法设置热拍
                            view.showToast("降价大作战进行中，暂时无法设置热拍")
                            view.closeQucikCreatAuction()
                        } else if (it.extend["returnType"].equals("4")) { //呼起确认弹窗
                            view.showSetAuctionConfimDialog(productSeq)
                        }
                    }
                    // Loading is dismissed on every success path, and the error consumer below
                    // does the same, so no outcome leaves it showing.
                    view.dismissLoading()
                }, Consumer {
                    view.dismissLoading()
                })
    }

    fun confirmRecommend(productSeq: String){
        ProductCore.getInstance().confirmRecommendAuctionProduct(AuthCoreImpl.getInstance().userId, productSeq)
    }

    /**
     * Removes just this one product, using the item's own ownerId and isAuction flag rather than
     * the current user id.
     */
    fun removeFromShowcase(item: ShelvesAuctionProductInfo){
        ProductCore.getInstance().removeShowcase(listOf(item.productSeq), item.ownerId, item.isAuction)
    }


    @Observe(cls = IProductNotify::class)
    fun onAddProductResult(code: Int, msg: String) {
        // While the view is hidden nothing happens, not even dismissLoading. A nonzero code shows
        // no message and only dismisses loading.
        if (view.isVisableToUser()) {
            if (code == 0) {
                Toast.makeText(view.context, "加入热拍成功", Toast.LENGTH_SHORT).show()
                view.refreshUpdate(false)
            }
            view.dismissLoading()
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onRemoveProductResult(code: Int, msg: String) {
        // A failure shows msg as given, while onRemoveProductNotify swaps an empty msg for a fixed
        // failure text.
        if (view.isVisableToUser()) {
            if (code == 0) {
                Toast.makeText(view.context, "移除成功", Toast.LENGTH_SHORT).show()
                view.refreshUpdate(false)
            } else {
                view.showToast(msg)
            }
            view.dismissLoading()
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onRemoveProductNotify(code: Int, msg: String) {
        // Same flow as onRemoveProductResult, but loading is left untouched and an empty msg
        // becomes a fixed failure text.
        if (view.isVisableToUser()) {
            if (code == 0) {
                view.showToast("移除成功")
                view.refreshUpdate(false)
            } else {
                view.showToast(if (TextUtils.isEmpty(msg)) "移除失败" else msg)
            }
        }
    }

}
