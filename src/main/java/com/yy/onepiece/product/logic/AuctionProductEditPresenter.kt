/*
 * Runs the edit screen for an existing auction product: it loads the product's details, shows them
 * in a set of component fragments, then checks the edited values, uploads media and sends the
 * update. handleIntent must run before refreshState, because the detail query uses the productSeq
 * and skuSeq it reads from the Intent. The components live in one SparseArray group and are
 * reached through findFragment(0, interface); each getter falls back to 0, an empty value or false
 * when its component is not found. productInfo is the shared state: refreshState fills it from the
 * server, fillAllFields copies it into the views, and saveProductInfo overwrites it from the views
 * before ProductCore sends the update. The update result arrives on the bus in
 * onUpdateAuctionProduct, which hides the loading indicator and closes the screen on success.
 */
package com.yy.onepiece.product.logic

import android.content.Intent
import android.util.SparseArray
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.ProductProtocols
import com.cynelix.core.product.bean.AuctionEndTimeInfo
import com.cynelix.core.product.bean.AuctionProductInfo
import com.cynelix.core.product.bean.QueryProductException
import com.cynelix.core.product.property.ProductPropertyControl
import com.yy.common.mLog.LogHelper
import com.yy.common.util.ToastUtil
import com.yy.common.util.price.Price
import com.yy.onepiece.R
import com.yy.onepiece.annotation.bus.BusEvent
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.certificate.bean.IdentifyBean
import com.yy.onepiece.certificate.bean.ValuationBean
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.component.IProductView
import com.yy.onepiece.product.component.OnShelveSettingComponent
import com.yy.onepiece.product.component.ProductAuctionSelectTimeComponent
import com.yy.onepiece.product.component.ProductCategoryComponent
import com.yy.onepiece.product.component.ProductCertificateComponent
import com.yy.onepiece.product.component.ProductDesComponent
import com.yy.onepiece.product.component.ProductExpressAndDepositComponent
import com.yy.onepiece.product.component.ProductMarketPriceComponent
import com.yy.onepiece.product.component.ProductPriceAndIncreaseComponent
import com.yy.onepiece.product.component.ProductPropertyComponent
import com.yy.onepiece.product.component.ProductPublishComponent
import com.yy.onepiece.product.component.ProductRefundPolicyComponent
import com.yy.onepiece.product.component.ProductTitleComponent
import com.yy.onepiece.product.component.ProductTitlePhotoComponent
import com.yy.onepiece.product.component.view.IOnShelveSettingView
import com.yy.onepiece.product.component.view.IProductAuctionSelectTimeView
import com.yy.onepiece.product.component.view.IProductCategoryView
import com.yy.onepiece.product.component.view.IProductCreateTitlePhotoView
import com.yy.onepiece.product.component.view.IProductDesView
import com.yy.onepiece.product.component.view.IProductExpressAndDeposit
import com.yy.onepiece.product.component.view.IProductMarketPriceVIew
import com.yy.onepiece.product.component.view.IProductPolicyView
import com.yy.onepiece.product.component.view.IProductPriceAndIncreaseView
import com.yy.onepiece.product.component.view.IProductPropertyView
import com.yy.onepiece.product.component.view.IProductPublishView
import com.yy.onepiece.product.component.view.IProductTitleView
import com.yy.onepiece.product.component.view.ProductCertificateView
import com.yy.onepiece.product.createproduct.widget.ProductCommissionFragment
import com.yy.onepiece.product.createproduct.widget.presenter.ProductCommissionPresenter
import org.json.JSONException

/**
 * @Description 编辑拍卖商品
 */
open class AuctionProductEditPresenter(val productView: IProductView) : BaseProductLogic<IProductView>(productView) {
    /**
     * 商品id
     */
    var productSeq = ""
        /**
         * Only handleIntent writes this; other classes can read it but not change it.
         */
        private set

    /**
     * skuseq
     */
    private var skuSeq = ""
    /**
     * Built once and kept as a field, because fillCommission, publishProduct and saveProductInfo
     * call it directly; buildComponents puts this same instance into the group instead of creating
     * a new one.
     */
    val commissionFragment = ProductCommissionFragment.newInstance(false, "", 0L, 0L, true)

    /**
     * 通过产品Id获取到的产品详情
     */
    open val productInfo = AuctionProductInfo()

    /**
     * 组建构建
     */
    private fun buildComponents(): SparseArray<BaseFragment> {
        // Each key is the id of the layout container that holds the component; this array becomes
        // group 0, the group every findFragment(0, ...) call searches.
        return SparseArray<BaseFragment>().apply {
            put(R.id.edit_auction_title, ProductTitleComponent())
            put(R.id.edit_auction_title_photo, ProductTitlePhotoComponent())
            put(R.id.edit_auction_category, ProductCategoryComponent())
            put(R.id.edit_auction_price_increase, ProductPriceAndIncreaseComponent())
            put(R.id.edit_auction_express_deposit, ProductExpressAndDepositComponent())
            put(R.id.edit_auction_time, ProductAuctionSelectTimeComponent())
            put(R.id.edit_auction_commission,commissionFragment)
            put(R.id.edit_auction_area, ProductPropertyComponent())
            put(R.id.edit_auction_guest_price, ProductMarketPriceComponent())
            put(R.id.edit_auction_certificate, ProductCertificateComponent.createInstance(true))
            put(R.id.edit_auction_policy, ProductRefundPolicyComponent())
            put(R.id.edit_auction_desc, ProductDesComponent())
            put(R.id.edit_auction_onShelf, OnShelveSettingComponent())
            put(R.id.editAuctionPublish, ProductPublishComponent())
        }
    }

    /**
     * Reads the ids that refreshState passes to queryProductDetail, so this has to run first.
     */
    override fun handleIntent(intent: Intent) {
        productSeq = intent.getStringExtra("KEY_PRODUCT_SEQ")
        skuSeq = intent.getStringExtra("KEY_SKU_SEQ")
    }

    override fun refreshState() {
        // doFinally hides the loading indicator after both success and error, and bindLifecycle
        // ties the subscription to the view's lifecycle.
        ProductCore.getInstance().queryProductDetail(productSeq, skuSeq, true)
                .doFinally {
                    view.dimissLoading()
                }
                .`as`(bindLifecycle())
                .subscribe({
                    // The server detail is copied into productInfo first, because every fill
                    // method reads from productInfo, not from the raw response.
                    productInfo.fromProductDetail(it)
                    fillAllFields()
                }, {
                    LogHelper.logError(this, "queryProductDetail error!", it)
                    // A deleted product shows the server's message, or a default text when that
                    // message is null or empty; any other error shows a generic failure toast.
                    if (it is QueryProductException) {
                        if (it.isDeleted) {//已删除
                            if (it.msg.isNullOrEmpty()) {
                                ToastUtil.showErrorToast("该商品已被删除")
                            } else {
                                ToastUtil.showErrorToast(it.msg)
                            }
                        } else {
                            ToastUtil.showErrorToast("查询商品信息失败，请稍后再试")
                        }
                    } else {
                        ToastUtil.showErrorToast("查询商品信息失败，请稍后再试")
                    }
                    // Every error path closes the screen, so the user never edits a form that was
                    // not filled.
                    view.goFinish()
                })
    }

    /**
     * 填充各类属性
     */
    private fun fillAllFields() {
        // bindPublish is only called here, so the publish button gets its click handler only after
        // the detail has loaded without error.
        fillProductName()
        fillProductDesc()
        fillVideoAndPics()
        fillCategory()
        fillPriceAndIncrease()
        fillProperty()
        fillMarketPrice()
        fillCertificate()
        fillRefundPolicy()
        fillDescList()
        fillExpressAndDeposit()
        fillShelfSettings()
        bindPublish()
        fillAuctionTime()
        fillCommission()
    }

    private fun fillCommission() {
        // The local skuSeq hides the field of the same name and holds the value from the loaded
        // detail, not the value from the Intent.
        val skuSeq = productInfo.skuSeq
        commissionFragment.setSkuPriceAndPost(skuSeq,productInfo.productPrice, productInfo.expressFee)
    }

    /**
     * These steps do not depend on product data, so they can run before refreshState returns.
     */
    override fun setup() {
        bindTitle()
        disableEditableViews()
        watchPriceChange()
        hideShelfSettings()
    }

    /**
     * Each change to the auction price is passed to the certificate controller with false, so
     * certificate options follow the price the user types; nothing happens if either component is
     * missing.
     */
    private fun watchPriceChange() = findFragment(0, IProductPriceAndIncreaseView::class.java)?.watchAuctionPriceChange { price -> certificateController?.onPriceChanged(price, false) }

    /**
     * 禁用掉应该禁用的视图（如标题、类目等）
     */
    open fun disableEditableViews() {
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setEnable()
        // The category picker is turned off, so an edit keeps the loaded category.
        findFragment(0, IProductCategoryView::class.java)?.setEnable(false)
        findFragment(0, IProductDesView::class.java)?.setEnable()
    }

    /**
     * 隐藏上架设置与店铺按钮
     */
    private fun hideShelfSettings() {
        // Both calls look up the component again; if it is missing, neither call does anything.
        findFragment(0, IOnShelveSettingView::class.java)?.setUpShelfVisible(false)
        findFragment(0, IOnShelveSettingView::class.java)?.goneShopButton()
    }

    /**
     * 绑定商品发布事件
     */
    private fun bindPublish() {
        findFragment(0, IProductPublishView::class.java)?.publishOnClick {
            publishProduct()
        }
    }

    /**
     * 发布商品
     */
    private fun publishProduct() {
        // Checks run in order and only the first failure is shown. For example, an empty title
        // with category 0 shows only the title message. When every check passes, commission
        // validation runs, and its goNext callback opens the certificate dialog.
        when {
            getTitle().isEmpty() -> view.showToast("请输入商品名称")
            getTitle().isNullOrEmpty() -> view.showToast("请输入商品名称")
            getCategoryId() == 0L -> view.showToast("请选择商品分类")
            getRefundPolicy().refundCode == 0 -> view.showToast("请选择退货政策")
            // This check guarantees that ProductUploadCallback can read imgList[0] without an
            // index error.
            getSelectImgList().isEmpty() -> view.showToast("拍卖商品请至少上传1张图片")
            // isPropertyCorrect returns false when the property component is missing, which blocks
            // publishing; isAuctionTimeEmpty returns false in that case, which does not block it.
            !isPropertyCorrect() -> view.showToast("请填写必填的商品属性")
            isAuctionTimeEmpty() -> view.showToast("请选择拍卖结束时间")
            else -> {
                commissionFragment.validateCommission(object : ProductCommissionPresenter.ICommissionCallBack {
                    override fun goNext() {
                        showCertificateDialog()
                    }

                })
            }
        }
    }

    /**
     * 显示证书选择提示
     */
    private fun showCertificateDialog() {
        // With no certificate controller the safe call skips everything, so no dialog opens and no
        // upload starts.
        certificateController?.showCreateTipIfNeeded(view.getContext(), ProductUploadCallback(this))
    }

    /**
     * A nested, not inner, class that keeps an explicit presenter reference; its callBack starts
     * the media upload, and on completion it hands the uploaded lists to saveProductInfo.
     */
    class ProductUploadCallback(private val presenter: AuctionProductEditPresenter) : SelectCertificateDialogController.ICreateTipCallBack {
        override fun callBack() {
            // The loading indicator shown here is hidden by uiThreadCallback if the upload fails,
            // or later by onUpdateAuctionProduct.
            presenter.view.showLoading()
            ProductPublisher(
                    uiThreadCallback = {
                        presenter.view.dimissLoading()
                        presenter.view.showToast("上传视频或图片失败")
                    },
                    completeCallback = { imgList, descList, videoPath ->
                        presenter.saveProductInfo(imgList, descList, videoPath)
                    },
                    lifecycleOwner = presenter.productView
            ).run {
                val imgList = presenter.getSelectImgList()
                val descList = presenter.getDescList()
                // If the first item is a video, its path is sent as the video and the rest as
                // pictures; for [video, a, b], publishVideo gets the video path and [a, b].
                if (imgList[0].isVideo) {//第一个为视频
                    val picList = ArrayList<String>().apply {
                        imgList.forEachIndexed { index, info ->
                            if (index != 0) {
                                add(info.path)
                            }
                        }
                    }
                    val descPicList = ArrayList<String>().apply {
                        descList.forEach {
                            add(it.path)
                        }
                    }
                    publishVideo(imgList[0].path, picList, descPicList)
                } else {
                    // With no leading video, an empty video path is sent and every item's path
                    // counts as a picture.
                    publishImages("", imgList.map { it.path }.toMutableList(), descList.map { it.path }.toMutableList())
                }
            }
        }
    }

    /**
     * 保存商品信息为成员属性
     * @param picList 商品图片列表
     * @param des 商品描述图片列表
     */
    open fun saveProductInfo(picList: MutableList<String>, des: MutableList<String>, videoPath: String) {
        // Every field written here replaces the value loaded by refreshState, so the update always
        // sends what the views currently show; stock is fixed at 1.
        var valuation = false
        productInfo.run {
            productDesc = getProduceDesc()
            expressFee = getExpressCost()
            productName = getTitle()
            productPrice = getAuctionPrice()
            refundPolicy = getRefundPolicy().refundCode
            // The owner is set to the signed-in user, not taken from the loaded detail.
            ownerId = AuthCore.getInstance().userId
            pic.clear()
            // The presenter's productSeq has to be named with the label, because inside run an
            // unqualified productSeq means productInfo's own property.
            productSeq = this@AuctionProductEditPresenter.productSeq
            pic.addAll(picList)
            descPic.clear()
            descPic.addAll(des)
            categoryId = getCategoryId()
            isShowCase = isAddToShop()
            video = videoPath
            stock = 1L
            isShowCase = isAddToShop()
            deposit = getDepositCents()
            increasePrice = getIncreaseRate()
            estimatePrice = Price(getMarketPrice())
            // Inside this inner run, startType and the other names refer to the
            // AuctionEndTimeInfo, so the labelled receiver is needed to write them into
            // productInfo.
            getAuctionEndTimeInfo().run {
                this@AuctionProductEditPresenter.productInfo.startType = startType
                this@AuctionProductEditPresenter.productInfo.startTime = this.startTime
                this@AuctionProductEditPresenter.productInfo.timeDelayType = timeDelayType
                this@AuctionProductEditPresenter.productInfo.timeDelayDate = timeDelayDate
                this@AuctionProductEditPresenter.productInfo.timeDelaySecond = timeDelaySecond
            }
            // With no controller or no selected certificate, the id falls back to the controller's
            // default id and the type falls back to 0.
            certificateId = certificateController?.run {
                getSelectedCertificate()?.certificateId
            } ?: SelectCertificateDialogController.getDefaultCertificateId()
            certificateType = certificateController?.run {
                getSelectedCertificate()?.type
            } ?: 0
            valuation = certificateController?.run {
                isValuationSelected()
            } ?: false //是否选择鉴定估值

            this.extend.run {
                // The extend map gets "1" only when identify is selected; a null controller counts
                // as "0".
                put("HAS_JDBAO", if (certificateController?.isIdentifySelected() == true) "1" else "0")
            }
        }
        // The update is sent with the commission and the valuation flag; its result comes back
        // through onUpdateAuctionProduct.
        ProductCore.getInstance().updateAuctionProductInner(productInfo, commissionFragment!!.getCommission(), valuation)
    }

    @Throws(JSONException::class)
    private fun getPropertyJson(): String {
        // Returns an empty string when the property component is missing; a JSONException from the
        // component is passed on to the caller.
        return findFragment(0, IProductPropertyView::class.java)?.getPropertyJson() ?: ""
    }

    @BusEvent
    @Throws(JSONException::class)
    fun onUpdateAuctionProduct(res: ProductProtocols.UpdateAuctionProductRes) {
        view.dimissLoading()
        // Only a result of 0 counts as success: the property JSON is saved under the product's seq
        // and the screen closes. Any other result shows the server message, or a default text when
        // that message is empty.
        if (res.result.toInt() == 0) {
            ToastUtil.showToast("商品修改成功")
            ProductPropertyControl.saveProductValuesAlt(productInfo.productSeq, getPropertyJson())
            view.goFinish()
        } else {
            ToastUtil.showToast(if (res.msg.isNullOrEmpty()) "更新失败" else res.msg)
        }
    }


    /**
     * 填充拍卖时间
     */
    open fun fillAuctionTime() {
        findFragment(0, IProductAuctionSelectTimeView::class.java)?.run {
            setTime(productInfo.startType, productInfo.startTime, productInfo.timeDelayType, productInfo.timeDelayDate, productInfo.timeDelaySecond)
        }
    }

    /**
     * 获取证书选择插件
     */
    val certificateController: SelectCertificateDialogController?
        get() = findFragment(0, ProductCertificateView::class.java)?.getCertificateController()

    /**
     * 拍卖结束时间信息
     */
    fun getAuctionEndTimeInfo(): AuctionEndTimeInfo {
        // When no time component is found, this returns a new AuctionEndTimeInfo, so
        // saveProductInfo copies that object's defaults.
        return findFragment(0, IProductAuctionSelectTimeView::class.java)?.getAuctionSelect() ?: AuctionEndTimeInfo()
    }

    /**
     * addPrice
     */
    fun getIncreaseRate(): Long {
        return findFragment(0, IProductPriceAndIncreaseView::class.java)?.getIncreaseRate() ?: 0L
    }

    fun getDepositCents(): Long {
        return findFragment(0, IProductExpressAndDeposit::class.java)?.getDepositPrice() ?: 0L
    }

    fun getExpressCost(): Long {
        return findFragment(0, IProductExpressAndDeposit::class.java)?.getExrpessCost() ?: 0L
    }

    open fun getAuctionPrice(): Long {
        return findFragment(0, IProductPriceAndIncreaseView::class.java)?.getAuctionPrice() ?: 0L
    }

    /**
     * 是否加入店铺
     */
    fun isAddToShop(): Boolean {
        // Returns false when the shelf component is missing.
        return findFragment(0, IOnShelveSettingView::class.java)?.getIsAddToShop() ?: false
    }

    /**
     * 判断商品属性是否已填写完整
     */
    private fun isPropertyCorrect(): Boolean {
        return findFragment(0, IProductPropertyView::class.java)?.checkProductPropertyIsCorrect() ?: false
    }

    /**
     * 判断拍卖时间是否未选择
     */
    private fun isAuctionTimeEmpty(): Boolean {
        return findFragment(0, IProductAuctionSelectTimeView::class.java)?.checkEndTimeEmpty() ?: false
    }

    private fun getDescList(): List<ProductImgInfo> {
        return findFragment(0, IProductDesView::class.java)?.getProductDestList() ?: emptyList()
    }

    /**
     * 获取当前选择的图片视频列表
     */
    private fun getSelectImgList(): List<ProductImgInfo> {
        // Returns an empty list when the photo component is missing; publishProduct then rejects
        // the publish for having no image.
        return findFragment(0, IProductCreateTitlePhotoView::class.java)?.getSelectImgList() ?: mutableListOf()
    }

    /**
     * 商品退货政策
     */
    open fun getRefundPolicy(): RefundPolicyInfo {
        // publishProduct rejects any policy whose refundCode is 0, including one returned here
        // when the component is missing.
        return findFragment(0, IProductPolicyView::class.java)?.getSelectrefundPolicy() ?: RefundPolicyInfo()
    }

    /**
     * 商品类别
     */
    fun getCategoryId(): Long {
        return findFragment(0, IProductCategoryView::class.java)?.getProductCategoryId() ?: 0L
    }

    /**
     * 获取标题
     */
    open fun getTitle(): String {
        return findFragment(0, IProductCreateTitlePhotoView::class.java)?.getTitlteValue() ?: ""
    }

    /**
     * 设置货架与店铺
     */
    private fun fillShelfSettings() {
        findFragment(0, IOnShelveSettingView::class.java)?.setShelfAndShop(productInfo.isUpShelve, productInfo.isShowCase)
    }

    /**
     * 填充商品描述列表
     */
    private fun fillDescList() {
        // A null descPic is replaced by an empty list before it reaches the view.
        findFragment(0, IProductDesView::class.java)?.setProductDestList(productInfo.descPic ?: arrayListOf())
    }

    /**
     * 填充证书、是否鉴定等
     */
    private fun fillCertificate() {
        //是否已鉴宝
        when {
            // Priority order: a product with hasJdbao selects identify, then one with hasValuation
            // selects valuation, and only otherwise is a certificate rebuilt from the saved id,
            // amount, type and name.
            productInfo.hasJdbao -> {
                certificateController?.assignSelectedItem(IdentifyBean())
            }
            productInfo.productDetail?.hasValuation == true -> {//是否估价
                certificateController?.assignSelectedItem(ValuationBean())
            }
            else -> {//选择证书
                certificateController?.assignSelectedItem(CertificateBean().apply {
                    certificateId = productInfo.certificateId
                    certificatePrice = productInfo.certificateAmount
                    type = productInfo.certificateType
                    certificateName = productInfo.certificateName
                })
            }
        }
        // Passes the loaded price to the controller so its options match the loaded price, then
        // redraws the certificate view.
        certificateController?.onPriceChanged(productInfo.productPrice,false)
        certificateController?.refreshCertificateView()
    }

    /**
     * 填充参考价
     */
    private fun fillMarketPrice() {
        findFragment(0, IProductMarketPriceVIew::class.java)?.setMarketPrice(productInfo.estimatePrice.price)
    }

    private fun getMarketPrice(): Long {
        return findFragment(0, IProductMarketPriceVIew::class.java)?.getMarketPrice() ?: 0L
    }

    /**
     * 填充运费和保证金
     */
    private fun fillExpressAndDeposit() {
        findFragment(0, IProductExpressAndDeposit::class.java)?.setExpressCost(productInfo.expressFee)
        findFragment(0, IProductExpressAndDeposit::class.java)?.setDepositPrice(productInfo.deposit)
    }

    /**
     * 填充商品属性
     */
    private fun fillProperty() {
        // The component receives productSeq, or an empty string when it is null.
        findFragment(0, IProductPropertyView::class.java)?.queryProductPropertyByCategorySeq(productInfo?.productSeq ?: "")
    }

    /**
     * 填充起拍价和加价幅度
     */
    private fun fillPriceAndIncrease() {
        findFragment(0, IProductPriceAndIncreaseView::class.java)?.setAuctionPrice(productInfo.productPrice)
        findFragment(0, IProductPriceAndIncreaseView::class.java)?.setIncreaseRate(productInfo.increasePrice)
    }

    /**
     * 填充分类
     */
    private fun fillCategory() {
        // Only the category id is given; the name is passed as an empty string.
        findFragment(0, IProductCategoryView::class.java)?.setProductCategory(productInfo.categoryId, "")
    }

    /**
     * 填充视频和图片
     */
    private fun fillVideoAndPics() {
        // A null or blank video is passed as an empty string, so the view gets a non-null path.
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setSelectPicLIst(if (productInfo.video.isNullOrBlank()) "" else productInfo.video, productInfo.pic)
    }

    /**
     * 填充商品名称
     */
    private fun fillProductName() {
        // A null or blank name becomes an empty string.
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setTitleValue(if (productInfo.productName.isNullOrBlank()) "" else productInfo.productName)
    }

    /**
     * 填充商品描述
     */
    private fun fillProductDesc() {
        // A null or blank description becomes an empty string.
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setDescValue(if (productInfo.productDesc.isNullOrBlank()) "" else productInfo.productDesc)
    }

    /**
     * 商品描述
     */
    open fun getProduceDesc(): String {
        return findFragment(0, IProductCreateTitlePhotoView::class.java)?.getProduceDesTxt() ?: ""
    }

    /**
     * 填充退货政策
     */
    private fun fillRefundPolicy() {
        findFragment(0, IProductPolicyView::class.java)?.setfundPolicy(productInfo.refundPolicy)
    }

    /**
     * 设置标题文字与返回事件
     */
    private fun bindTitle() {
        findFragment(0, IProductTitleView::class.java)?.setBackLisnter { productView.goFinish() }
        findFragment(0, IProductTitleView::class.java)?.setTitleTxt("编辑商品")
    }

    /**
     * One layout is returned, which matches the single group built in getFragmentGroups.
     */
    override fun getSlotHours(): List<Int> {
        return listOf(R.layout.fragment_edit_auction)
    }

    /**
     * Each call builds fresh component instances, except commissionFragment, which is reused; the
     * resulting list is passed to cacheFragmentGroups.
     */
    override fun getFragmentGroups(): MutableList<SparseArray<BaseFragment>> {
        return mutableListOf<SparseArray<BaseFragment>>().apply {
            add(buildComponents())
        }.apply {
            cacheFragmentGroups(this)
        }
    }
}
