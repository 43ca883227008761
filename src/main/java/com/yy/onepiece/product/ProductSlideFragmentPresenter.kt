/*
 * Drives one page of a product slide pager. On attach it queries the product detail, binds it to
 * the view, and then asks for seller info, live status and the logged-in user's collect and
 * subscribe state. Most of those answers arrive later through the @Observe callbacks, which are
 * filtered by ownerUid or productSeq so that events for other products are ignored. productInfo,
 * ownerUid and the channel ids are state shared with the click handlers, and several of those
 * handlers skip their work while productInfo is still null. The image download chain runs
 * download, storage-permission request, copy to a public directory and media scan, in that order.
 */
package com.yy.onepiece.product

import android.app.Activity
import androidx.fragment.app.Fragment
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.CoreError
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.QueryProductException
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.cynelix.core.subscribe.ISubscribeNotify
import com.cynelix.core.subscribe.SubscribeCore
import com.cynelix.core.user.IUserNotify
import com.cynelix.core.user.UserCoreImpl
import com.cynelix.core.user.bean.UserInfo
import com.yy.common.http.HttpManager
import com.yy.common.http.retry.HttpRetryHandler
import com.yy.common.mLog.LogHelper
import com.yy.common.util.AppUtils
import com.yy.common.util.BasicConfig
import com.yy.common.util.Md5Utils
import com.yy.common.util.ToastUtil
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.permission.PermissionUtils
import com.yy.onepiece.statistic.StatisticReporter
import com.yy.onepiece.umeng.analytics.UmengAnalytics
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.utils.PopupWebViewUtils
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import java.io.File
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 商品页滑动页面的presenter
 *
 */
class ProductSlideFragmentPresenter(
        private val skuSeq: String,
        val fromType: Int
) : BasePresenter<IProductSlideFragment>() {

    /**
     * 商品详情
     */
    private var productInfo: ProductInfo? = null
    /**
     * Seller uid of the bound product, 0 until bindProductInfo runs. The seller, live and
     * subscribe notifications are all matched against it.
     */
    private var ownerUid: Long = 0

    /**
     * Channel ids are set only by a successful onLivingStateChanged for this seller; until then
     * enterLiveRoom passes 0 for both.
     */
    private var channelId: Long = 0
    private var subChannelId: Long = 0

    /**
     * 当前商品被删除
     */
    private var deleted = false

    /**
     * 首屏曝光只有在加载出商品后，且页面展示了，才能上报。
     */
    private var statisticsReported = false

    /**
     * 当前页面是否展示
     */
    private var shown = false

    /**
     * Loading starts as soon as a view is attached, because the load callbacks use the view.
     */
    override fun attachView(view: IProductSlideFragment?) {
        super.attachView(view)
        loadProductDetail()
    }

    private fun loadProductDetail() {

        ProductCore
                .getInstance()
                .queryProductDetail("", skuSeq, true)
                .`as`(bindToLifecycle())
                .subscribe(
                        Consumer {
                            // The raw detail is converted to a ProductInfo, and bindProductInfo
                            // then stores it and triggers the seller, live and user-state queries.
                            val productInfo = ProductInfo().fromProductDetail(it)
                            bindProductInfo(productInfo)
                        },
                        Consumer {
                            when {
                                // If the page is hidden, the deletion is only remembered;
                                // onVisibilityChanged finishes the activity once the page becomes
                                // visible. Any other failure shows an error toast.
                                it is QueryProductException && it.isDeleted -> {
                                    deleted = true
                                    if (view!!.isUserVisible()) {
                                        finishDeletedProduct()
                                    }
                                }
                                else -> {
                                    ToastUtil.showError("")
                                }
                            }
                        }
                )
    }

    /**
     * 页面展示时调用
     */
    fun onPageShown() {

        shown = true
        // 首次上报
        if (!statisticsReported) {
            // Before the detail has loaded nothing can be reported here; the one-second timer in
            // bindProductInfo covers that case once the product arrives.
            productInfo?.let {
                statisticsReported = true
                StatisticReporter.reportEvent0401First(it.productSeq, it.skuSeq, it.isAuction, fromType)
            }
        }
    }

    fun bindProductInfo(info: ProductInfo) {
        // view已解绑时直接返回
        if (view == null) {
            return
        }
        // productInfo must be set before the timer or onPageShown can report, and before
        // refreshUserState reads it.
        productInfo = info

        // 首次曝光上报
        Single
                .timer(1, TimeUnit.SECONDS)
                .`as`(bindToLifecycle())

                .subscribe(
                        Consumer {
                            // One second after binding, first exposure is reported only if the
                            // page is visible and onPageShown has not already done it. The shared
                            // statisticsReported flag keeps this to a single report across both
                            // paths.
                            if (!statisticsReported && view!!.isUserVisible()) {
                                statisticsReported = true
                                StatisticReporter.reportEvent0401First(info.productSeq, info.skuSeq, info.isAuction, fromType)
                            }
                        },
                        IgnoreErrorConsumer
                )

        // ownerUid is set before the view block, so the live-status request, the user-info lookup
        // and later notifications all refer to this seller.
        ownerUid = info.ownerId

        view!!.apply {

            setProductInfo(info)
            setCollectCount(info.collectCount)
            // The live status comes back through onLivingStateChanged, which also stores the
            // channel ids.
            ShopCore.getInstance().getAnchorLivingInfo(ownerUid)

            // Cached seller info is shown at once; otherwise the requested info is applied when
            // onSellerInfoChanged reports this uid.
            val userInfo = UserCoreImpl.getInstance().getCacheUserInfoByUid(ownerUid)
            if (userInfo != null) {
                // 更新用户信息
                setSellerInfo(userInfo)
            } else {
                // 缓存没找到才请求用户信息
                UserCoreImpl.getInstance().requestDetailUserInfo(ownerUid, true)
            }
        }

        // 查询登录用户的一些状态
        refreshUserState()
    }

    /**
     * Navigation runs even before the product loads, using whatever channel ids
     * onLivingStateChanged last stored.
     */
    fun enterLiveRoom() {
        UmengAnalytics.onEvent(AppUtils.getContext(), "")
        NavigationUtils.openWatchLiveFromSeller(view!!.context, channelId, subChannelId, ownerUid, 10)
        // Notifying ProductCore and reporting the visit both need the product sequence, so they
        // run only once the product is loaded.
        productInfo?.let {
            // 进入直播间
            ProductCore.getInstance().toLiveRoomFromProductDetail(channelId, subChannelId, it.productSeq, skuSeq)
            // 商品详情页，进入直播间
            StatisticReporter.reportEvent0701(
                    it.productSeq,
                    channelId.toString(),
                    subChannelId.toString(),
                    ownerUid.toString())
        }
    }

    /**
     * 发起聊天
     */
    fun startChat() {

        UmengAnalytics.onEvent(AppUtils.getContext(), "")

        // When logged out, checkLogin may show the login popup and the chat is skipped.
        if (!checkLogin()) {
            return
        }
        // The seller is compared with the logged-in uid to block chatting with one's own shop.
        if (ownerUid == AuthCoreImpl.getInstance().userId) {
            ToastUtil.show("不能和自己聊天")
            return
        }
        // 电子秘书
        NavigationUtils.openChatWithAssistant(
                view!!.context,
                ownerUid,
                productInfo
        )
    }

    /**
     * 打开商品详情页
     */
    fun openDetailPage() {

        UmengAnalytics.onEvent(AppUtils.getContext(), "")

        if (!checkLogin()) {
            return
        }
        // Auction products go to openAuctionPage, which records a second analytics event of its
        // own. Other products open the stock detail popup.
        productInfo?.let {
            if (it.isAuction) {
                openAuctionPage()
            } else {
                PopupWebViewUtils.openStockDetail(view!!.getActivity(), it.productSeq, skuSeq)
            }
        }
    }


    /**
     * 点击收藏
     *
     * @param favor true 收藏， false 取消收藏
     */
    fun toggleCollect(favor: Boolean) {

        UmengAnalytics.onEvent(AppUtils.getContext(), "")

        if (!checkLogin()) {
            return
        }

        // favor true collects the product. false removes it through the list-based API, passing a
        // one-element list.
        productInfo?.let { info ->
            when {
                favor -> ProductCore.getInstance().collectProduct(info.productSeq)
                else -> ProductCore.getInstance().removeCollectProductList(listOf(info.productSeq))
            }
        }
    }

    /**
     * 跳转竞拍详情
     */
    fun openAuctionPage() {
        productInfo?.let {
            UmengAnalytics.onEvent(AppUtils.getContext(), "")
            NavigationUtils.openProductDetailBasic(view!!.context, it.productSeq, skuSeq, "", 6)
        }
    }

    /**
     * 跳转到商品编辑页
     */
    fun openBuyPage() {
        UmengAnalytics.onEvent(AppUtils.getContext(), "")
        productInfo?.let {
            // The view is cast to Fragment to reach its host activity, so the view implementation
            // must be a Fragment or this throws ClassCastException.
            ProductEditLauncher.openProductEdit(
                    (view as Fragment).activity as Activity,
                    it,
                    it.productSeq,
                    skuSeq,
                    "",
                    it.isAuction,
                    0
            )
        }
    }

    /**
     * 订阅主播
     */
    fun subscribeSeller() {
        // Login is checked first. The subscribe state on screen changes only through the subscribe
        // notifications below, not here.
        if (!checkLogin()) {
            return
        }
        SubscribeCore.getInstance().subscribe(ownerUid)
    }

    /**
     * 显示下载菜单
     */
    fun showDownloadMenu() {
        UmengAnalytics.onEvent(AppUtils.getContext(), "")

        // With no images there is nothing to download, so no menu is shown.
        if (view!!.getAdapter().count == 0) {
            return
        }

        // The menu has two items. The current image's URL is read from the pager position now,
        // when the menu opens, not at click time.
        val items = ArrayList<ButtonItem>()

        // 当前图片
        val current = view!!.getAdapter().getUrl(view!!.getViewPager().currentItem)

        items.add(
                ButtonItem(
                        "下载当前图片",
                        object : ButtonItem.OnClickListener {
                            override fun onClick() {
                                // Subscribing shows a loading dialog with a DisposeOnDismiss
                                // listener, so dismissing it cancels the download. Completion
                                // closes the dialog.
                                downloadImage(current)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe { view!!.dialogManager.showPayingDialogWithListener("", false, true, DisposeOnDismiss(it)) }
                                        .doOnComplete { view!!.dialogManager.dismissDialog() }
                                        .`as`(bindToLifecycle())
                                        .subscribe(
                                                Consumer {
                                                    LogHelper.logDebug(this@ProductSlideFragmentPresenter, "download success")
                                                    ToastUtil.show("已下载到相册")
                                                },
                                                Consumer {
                                                    LogHelper.logError(this@ProductSlideFragmentPresenter, "download error!", it)
                                                    ToastUtil.show("")
                                                }
                                        )
                            }
                        }
                )
        )
        items.add(
                ButtonItem("下载全部图片（" + view!!.getAdapter().count + "",
                        object : ButtonItem.OnClickListener {
                            override fun onClick() {
                                // Each URL gets its own download Observable, and each one emits
                                // its saved path once.
                                val observables = view!!.getAdapter().getAllUrls().map {
                                    downloadImage(it)
                                }
                                // zip waits until every download has emitted and fails as soon as
                                // any of them fails. AllTrueFunction discards the paths, so for
                                // example three URLs give one onNext after the third file is
                                // saved.
                                Observable
                                        .zip(observables, AllTrueFunction)
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .doOnSubscribe { view!!.dialogManager.showPayingDialogWithListener("", false, true, DisposeOnDismissAll(it)) }
                                        .doOnComplete { view!!.dialogManager.dismissDialog() }
                                        .`as`(bindToLifecycle())
                                        .subscribe(
                                                Consumer {
                                                    LogHelper.logDebug(this@ProductSlideFragmentPresenter, "download all success")
                                                    ToastUtil.show("已下载到相册")
                                                },
                                                Consumer {
                                                    LogHelper.logError(this@ProductSlideFragmentPresenter, "download error!", it)
                                                    ToastUtil.show("")
                                                }
                                        )
                            }
                        }
                )
        )

        view!!.dialogManager.showPopupDialogWithFooter(items, "")
    }

    /**
     * 下载一个图片，返回下载好的图片地址
     */
    private fun downloadImage(url: String): Observable<String> {
        // The temporary name is the current millis followed by the URL's digest, with no
        // extension. The timestamp makes repeated downloads of the same URL land in different
        // files.
        val path = BasicConfig.getInstance().savedDir.absolutePath + File.separator + System.currentTimeMillis() + Md5Utils.digestString(url)
        // Permission is requested only after the download, and the copy and scan run on io only
        // after permission is granted. retryWhen resubscribes the whole upstream, including the
        // download and the permission request, under HttpRetryHandler(3).
        return HttpManager
                .getInstance()
                .download(url, path)
                .flatMap { createPermissionObservable(it) }     // 请求 绑定权限
                .observeOn(Schedulers.io())
                .map(ImageSavePathMapper)                       // 从缓存拷贝到公共目录
                .map(MediaScanMapper)                           // 扫描到相册
                .retryWhen(HttpRetryHandler(3))
                .subscribeOn(Schedulers.io())
    }

    private fun createPermissionObservable(savedPath: String): Observable<String> {
        // Emits the path and completes once all storage permissions are granted; a denial errors
        // with IllegalStateException. The request is subscribed on the main thread. If there is no
        // activity, neither callback runs and nothing is emitted.
        return Observable.create<String> {
            view!!.getActivity()?.let { current ->
                PermissionUtils.requestPermissions(current, PermissionUtils.STORAGE_PERMISSIONS, object : PermissionUtils.PermissionCallback() {
                    override fun onAllGranted() {
                        it.onNext(savedPath)
                        it.onComplete()
                    }

                    override fun onDenied(deniedPermissions: Array<String>): Boolean {
                        it.onError(IllegalStateException("permission refused"))
                        return super.onDenied(deniedPermissions)
                    }
                })
            }
        }.subscribeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 返回上一页
     */
    fun goBack() {
        view!!.getActivity()?.onBackPressed()
    }

    /**
     * 供fragment调用
     */
    fun onVisibilityChanged(isVisibleToUser: Boolean) {

        // 退回第一张
        if (!isVisibleToUser && view!!.getAdapter().count > 0) {
            // Hidden pages reset to the first image, so returning to this product starts at image
            // 0.
            view!!.getViewPager().currentItem = 0
        }

        // 控制大图的状态
        val currentFragment = view!!.getAdapter().getPrimaryFragment()
        // Visibility is forwarded to the image fragment currently shown. This is skipped when the
        // adapter has no primary fragment.
        currentFragment?.userVisibleHint = isVisibleToUser

        // 页面展示时，提示商品已被删除
        if (isVisibleToUser && deleted) {
            // Completes the deletion that loadProductDetail deferred while the page was hidden.
            finishDeletedProduct()
        }
        // 页面展示时，上报一次
        if (isVisibleToUser) {
            // Each time the page becomes visible, the first-exposure check runs again;
            // statisticsReported keeps the report to one.
            onPageShown()
        }
    }

    /**
     * Returns true when logged in. Otherwise it shows the login popup only if the host is a
     * BaseActivity, and returns false.
     */
    private fun checkLogin(): Boolean {
        if (AuthCoreImpl.getInstance().isLogined) {
            return true
        }
        val activity = view!!.getActivity()
        if (activity is BaseActivity) {
            (activity as BaseActivity).showLoginPopup()
        }
        return false
    }

    /**
     * Runs after binding and again on login, and does nothing while logged out. For the seller's
     * own product the state is set to subscribed directly; for others the answer comes through
     * onSubscribed.
     */
    private fun refreshUserState() {

        if (AuthCoreImpl.getInstance().isLogined) {
            if (productInfo != null) {
                // 查询是否收藏了商品
                ProductCore.getInstance().requestIsCollectProduct(productInfo!!.productSeq)
            }

            // ownerUid > 0 skips the subscribe lookup while no product is bound.
            if (ownerUid > 0) {
                if (AuthCoreImpl.getInstance().userId == ownerUid) {
                    // 不能订阅自己
                    view!!.setSubscribeState(true)
                } else {
                    // 查询订阅状态
                    SubscribeCore.getInstance().hasSubscribed(ownerUid)
                }
            }
        }
    }

    private fun finishDeletedProduct() {

        ToastUtil.show("该商品已被删除")
        view!!.getActivity()?.finish()
    }


    @Observe(cls = IUserNotify::class)
    fun onSellerInfoChanged(
            uid: Long,
            info: UserInfo,
            hitCache: Boolean,
            error: CoreError?
    ) {
        // Seller info for other uids is ignored, so only this page's seller is shown.
        if (view != null && uid == ownerUid) {
            view!!.setSellerInfo(info)
        }
    }

    @Observe(cls = IShopNotify::class)
    fun onLivingStateChanged(
            code: Int,
            living: Boolean?,
            anchorUid: Long,
            anchorAvatar: String,
            nickname: String,
            newChannelId: Long,
            newSubChannelId: Long,
            channelName: String,
            livingCover: String,
            fp: Int
    ) {
        if (view == null) {
            return
        }
        // Updates are applied only when code is 0, the anchor is this seller and living is known.
        // The channel ids kept here are what enterLiveRoom uses.
        if (code == 0 && anchorUid == ownerUid && living != null) {
            view!!.setLivingState(living)
            channelId = newChannelId
            subChannelId = newSubChannelId
        }
    }

    /**
     * 查询订阅状态的返回。
     */
    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribed(success: Boolean, uid: Long) {
        // Only a positive answer is applied; a failure or a not-subscribed answer leaves the view
        // unchanged.
        if (view != null
                && uid == ownerUid
                && success
        ) {
            // 订阅状态
            view!!.setSubscribeState(true)
        }
    }

    /**
     * 订阅接口直接添加订阅时的回调
     */
    @Observe(cls = ISubscribeNotify::class)
    fun onSubscribeAdded(success: Boolean, uid: Long) {
        if (view != null && uid == ownerUid && success) {
            // 订阅状态
            view!!.setSubscribeState(true)
        }
    }

    @Observe(cls = ISubscribeNotify::class)
    fun onUnsubscribed(success: Boolean, uid: Long) {
        // Only a successful unsubscribe for this seller clears the subscribed state.
        if (view != null && uid == ownerUid && success) {
            // 订阅状态
            view!!.setSubscribeState(false)
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductCollectChanged(retCode: Int, msg: String, isCollect: Boolean, productSeq: String) {
        if (view == null) {
            return
        }
        // Failed results are dropped before the seq is compared.
        if (retCode != 0) {
            return
        }
        // While productInfo is null, its seq is null and never equals the non-null productSeq, so
        // nothing changes.
        if (productSeq == productInfo?.productSeq) {
            view!!.setCollectState(isCollect)
        }
    }

    /**
     * 收藏商品
     */
    @Observe(cls = IProductNotify::class)
    fun onCollectResult(retCode: Int, msg: String, productSeq: String) {
        if (view == null) {
            return
        }
        // 消息需要判断seq
        if (productSeq == productInfo?.productSeq) {
            // On success the count is raised locally instead of reloading, e.g. 5 becomes 6, and
            // the collect state is queried again. A toast shows on visible pages whatever the
            // retCode.
            val collected = retCode == 0
            if (collected) {
                // 查询收藏状态
                productInfo?.let {
                    ProductCore.getInstance().requestIsCollectProduct(it.productSeq)
                    // 收藏数量加1
                    it.collectCount++
                    view!!.setCollectCount(it.collectCount)
                }
            }
            if (view!!.isUserVisible()) {
                ToastUtil.show("")
            }
        }
    }

    /**
     * 取消收藏商品
     */
    @Observe(cls = IProductNotify::class)
    fun onCollectListResult(retCode: Int, msg: String, productSeqList: List<String>) {

        if (view == null) {
            return
        }
        // Only retCode 0 gets past here, so the success branch and the success toast below always
        // apply.
        if (retCode != 0) {
            return
        }
        // With productInfo null, contains searches for null, and no String entry in the list
        // matches it.
        if (productSeqList.contains(productInfo?.productSeq)) {
            val collected = retCode == 0
            if (collected) {
                // The count is lowered locally, e.g. 6 becomes 5, and the collect state is queried
                // again to confirm.
                productInfo?.let {
                    // 查询收藏状态
                    ProductCore.getInstance().requestIsCollectProduct(it.productSeq)
                    // 收藏数量减1
                    it.collectCount--
                    view!!.setCollectCount(it.collectCount)
                }
            }
            if (view!!.isUserVisible()) {
                ToastUtil.show(if (retCode == 0) "取消收藏成功" else "")
            }
        }
    }

    @Observe(cls = IProductNotify::class)
    fun onProductChanged(code: Int, msg: String, productSeq: String) {

        if (view == null) {
            return
        }

        // The full detail is reloaded only for a successful change to the product already loaded.
        // loadProductDetail then rebinds through bindProductInfo, which also resets the exposure
        // timer.
        if (code != 0) {
            return
        }

        if (productSeq != productInfo?.productSeq) {
            return
        }
        if (productInfo == null) {
            return
        }

        loadProductDetail()
    }

    /**
     * 订阅 用户登录成功通知
     */
    @Observe(cls = IAuthNotify::class)
    fun onLogin(uid: Long) {
        // After login, the collect and subscribe states that were skipped while logged out are
        // queried again.
        refreshUserState()
    }
}
