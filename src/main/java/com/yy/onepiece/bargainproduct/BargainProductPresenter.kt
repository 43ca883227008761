/*
 * Runs the detail screen for a bargain product. Attaching a view loads the product detail and the
 * featured bargain list, and wires the bargain button's callbacks. A successful detail load sets
 * ownerId and seller, then starts the owner-dependent loads. One of these is the bargain activity
 * load, whose button logic reads seller, so it must run after the detail arrives. Login or
 * assistant-relation changes repeat both top-level loads, and raw response bodies are parsed with
 * org.json.
 */
package com.yy.onepiece.bargainproduct

import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.AssistantRelateInfo
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductDetail
import com.cynelix.core.product.bean.QueryProductException
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.level.UserLevelCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import io.reactivex.functions.Consumer
import org.json.JSONObject

class BargainProductPresenter(private val skuSeq: String, val productSeq: String) : BasePresenter<IBargainProductDetail>() {

    /**
     * Set only by applyBargainState when groupStatus is 2, and stays empty until then.
     */
    var orderSeq: String = ""
        private set
    /**
     * Written on each successful detail load and not read inside this class.
     */
    var ownerId: Long = 0
    /**
     * True when the current user owns the product or is the related seller of the owner; it picks
     * the seller branch in applyBargainState.
     */
    var seller: Boolean = false

    override fun attachView(baseView: IBargainProductDetail?) {
        super.attachView(baseView)
        loadProductDetail()
        loadBeautifulBargainList()
        // The safe call means no callback is attached if the view returns no button.
        view.getBargainButton()?.mCallback = object : BargainButtonView.ClickCallback {
            override fun onBargain() {
                // On a success flag the detail is reloaded, so the button state is rebuilt from
                // fresh activity data. Missing reducePrice, groupRanking or rankingExceedPercent
                // fall back to 0, 0 and empty. A false flag shows the server message, and
                // transport errors go to NetworkErrorConsumer.
                ProductCore.getInstance().biddingBargainForMyself(productSeq).
                    observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
                    `as`(bindToLifecycle())
                    .subscribe(
                        Consumer {
                            val json = JSONObject(it.string())
                            if (json.getBoolean("success")) {
                                ToastUtil.showToast("砍价成功")
                                val data = json.optJSONObject("data")
                                loadProductDetail()
                                view.showBargainSuccess(data.optLong("reducePrice", 0), data.optInt("groupRanking", 0), data.optString("rankingExceedPercent", ""))
                            } else {
                                ToastUtil.showToast(json.getString("message"))
                            }
                        }
                        , NetworkErrorConsumer
                    )
            }

            override fun onShare(shareType: Int) {
                view.share(shareType)
            }

            override fun onPay() {
                view.payOrder()
            }

            override fun onViewOrder() {
                view.viewOrder()
            }

            override fun onShowTips() {
                view.showTips()
            }

            override fun onHideTips() {
                view.hideTips()
            }

            override fun onUnbargain() {
                view.showUnbargain()
            }
        }
    }

    /**
     * A changed relation can change the seller result, so the detail and featured list are fetched
     * again.
     */
    @Observe(cls = IAssistantNotify::class)
    fun onAssistantRelateChanged(
        isXiaoer: AssistantRelateInfo) {
        loadProductDetail()
        loadBeautifulBargainList()
    }

    private fun loadProductDetail() {
        val requestCache = ProductCore.getInstance().queryProductDetail(productSeq, skuSeq, true)
        requestCache.`as`(bindToLifecycle())
            .subscribe(Consumer<ProductDetail> { t ->
                view.showProductDetailInfo(t)
                ownerId = t.ownerId
                // The current user is the owner, or is linked to the owner as seller
                seller = t.ownerId == AuthCoreImpl.getInstance().userId || AssistantCore.getInstance().is2Seller().is2Seller.relateAnchorUid == t.ownerId
                // Called only after seller is assigned, because applyBargainState and
                // showXiaoerOrSeller read it.
                loadBargainActivity()
                loadShopInfo(t.ownerId)
                loadSellerLevel(t.ownerId.toString())
                SubscribeCore.getInstance().getFansCount(t.ownerId)
                loadBargainProductList(t.ownerId)
            }, Consumer<Throwable> { t ->
                LogHelper.logError(this, "requestProductDetail error!", t)
                // Deleted products and other failures get different toasts, but the view is
                // dismissed in both cases.
                if (t is QueryProductException && t.isDeleted) {
                    ToastUtil.showToast("该商品已被删除")
                } else {
                    ToastUtil.showLongToast("查询商品信息失败，请稍后再试")
                }
                view.dissmiss()
            })
    }

    fun loadSellerLevel(userId : String){
        UserLevelCore.instance.querySellerLevels(userId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                // Only the first level entry is used, and an empty list changes nothing;
                // sellerType 1 or 3 also shows the shop icon.
                if(it.isNotEmpty()){
                    val sellerLevel = it[0]
                    view.setSellerLevelIcon(sellerLevel.smallPic)
                    if(sellerLevel.sellerType ==1 || sellerLevel.sellerType == 3)
                        view.setShopIcon()
                }
            }, { t -> LogHelper.logError(this, "querySellerLevels error!", t) })
    }

    private fun loadBargainActivity() {
        ProductCore.getInstance().getBargainActivityDetailInfo(productSeq)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).
            `as`(bindToLifecycle())
            .subscribe(
                Consumer {
                    val json = JSONObject(it.string())
                    if (json.getBoolean("success")) {
                        view.showBargainInfo(json.getJSONObject("data"))
                        applyBargainState(json.getJSONObject("data"))
                        view.showXiaoerOrSeller(seller)
                    } else {
                        ToastUtil.showToast(json.getString("message"))
                    }
                }
                ,
                Consumer {
                    LogHelper.logWarn(this, it.message)
                    ToastUtil.showToast("网络异常")
                }
            )
    }

    /**
     * Branches are tried in order: not logged in, then activityStatus 0 (not started), then the
     * non-seller flow, else the seller flow. For example, a logged-in non-seller with
     * activityStatus 1 and biddingCountInGroup 2 gets showFindBargain with groupReducePrice, and
     * then showMyBargain.
     */
    private fun applyBargainState(datas: JSONObject) {
        val activityStatus = datas.getInt("activityStatus")
        val groupStatus = datas.getInt("groupStatus")
        // Despite its name, this holds the bid count within the group, defaulting to 0 when
        // absent.
        val bargainStatus = datas.optInt("biddingCountInGroup", 0)
        if (!AuthCoreImpl.getInstance().isLogined) {
            view.getBargainButton()?.showUnloginBargain()
        } else if (activityStatus == 0) {
            view.getBargainButton()?.showNotStarted()
        } else if (!seller) {
            if (activityStatus == 1 && bargainStatus == 0) {
                view.getBargainButton()?.showBargain()
            } else if (activityStatus == 1 && bargainStatus != 0) {
                view.getBargainButton()?.showFindBargain(datas.optLong("groupReducePrice", 0))
            } else if (groupStatus == 1) {
                view.getBargainButton()?.showBargainFail()
            } else if (groupStatus == 2) {
                // Needs a second request, so the button is set asynchronously after this method
                // returns.
                orderSeq = datas.optString("orderSeq")
                ProductCore.getInstance().queryOrderStatus(orderSeq)
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe(Consumer {
                        // Status mapping: 100 or 150 is unpaid, 200 through 600 or 800 and above
                        // is paid, and 702 shows the order. Any other code, such as 700, also
                        // shows paid.
                        if (it == 100 || it == 150) {
                            view.getBargainButton()?.showBargainUnpaid()
                        } else if (it in 200..600 || it >= 800) {
                            view.getBargainButton()?.showBargainPaid()
                        } else if (it == 702) {
                            view.getBargainButton()?.showOrder()
                        } else {
                            view.getBargainButton()?.showBargainPaid()
                        }
                    }, OrderStatusErrorConsumer)
            } else if (activityStatus == 2) {
                view.getBargainButton()?.showBargainEnd()
            }
            // Runs whichever button branch was taken, including before the async order-status
            // result arrives.
            if (bargainStatus > 0) {
                view.showMyBargain()
            }
        } else {
            // For the seller only an ended activity changes the button; every other status offers
            // sharing.
            if (activityStatus == 2) {
                view.getBargainButton()?.showBargainEnd()
            } else {
                view.getBargainButton()?.showShare()
            }
        }
    }

    private fun loadShopInfo(ownerId: Long) {
        OrderManager.getInstance().queryShopInfo(ownerId)
    }

    private fun loadBargainProductList(ownerId: Long) {
        ProductCore.getInstance().getBargainProductList(ownerId)
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                val json = JSONObject(it.string())
                if (json.optBoolean("success", false)) {
                    // Elements are nullable because optJSONObject yields null for non-object
                    // entries, and those nulls are still added.
                    val datas = ArrayList<JSONObject?>()
                    val lists = json.optJSONObject("data").optJSONArray("list")
                    for (i in 0 until lists.length()) {
                        val item = lists.optJSONObject(i)
                        datas.add(item)
                    }
                    // Replaces the adapter's items and then refreshes the whole list.
                    view.getShopProductAdapter().setItems(datas)
                    view.getShopProductAdapter().notifyDataSetChanged()
                } else {
                    ToastUtil.showToast(json.optString("message", ""))
                }
            }, Consumer<Throwable> { t -> LogHelper.logError(this, "queryMoreProduct error!", t) }
            )
    }

    /**
     * Not tied to an owner, so it is called directly from attachView and the notify handlers
     * rather than from the detail load.
     */
    private fun loadBeautifulBargainList() {
        ProductCore.getInstance().getBeautifulBargainList()
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer {
                val json = JSONObject(it.string())
                if (json.optBoolean("success", false)) {
                    val datas = ArrayList<JSONObject?>()
                    val lists = json.optJSONObject("data").optJSONArray("list")
                    for (i in 0 until lists.length()) {
                        val item = lists.optJSONObject(i)
                        datas.add(item)
                    }
                    view.getBeautifulProductAdapter().setItems(datas)
                    view.getBeautifulProductAdapter().notifyDataSetChanged()
                } else {
                    ToastUtil.showToast(json.optString("message", ""))
                }
            }, Consumer<Throwable> { t -> LogHelper.logError(this, "queryMoreProduct error!", t) }
            )
    }

    /**
     * Login state drives the first branch of applyBargainState and the seller test, so both loads
     * are repeated.
     */
    @Observe(cls = IAuthNotify::class)
    fun onAuthChanged(oldUid: Long, newUid: Long) {
        loadProductDetail()
        loadBeautifulBargainList()
    }

}
