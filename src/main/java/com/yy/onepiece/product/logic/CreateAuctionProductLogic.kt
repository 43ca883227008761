/*
 * Runs a two-page form that creates an auction product. Page 0 collects the title and photos,
 * category, price and increase, express fee and deposit, end time, and commission. Page 1 collects
 * properties, market price, certificate, refund policy, description and shelf options. Each getter
 * reads its value from a component found with findFragment(page, interface) and returns a default
 * when that component is absent. A next-page click runs checkFields, then commission validation,
 * then jumpToSecondPage. A publish click runs submitProduct, then the certificate tip, then
 * CreateTipCallback, which uploads media before fillProductInfo sends productInfo to ProductCore.
 * The observed onCreateAuctionProduct handles the reply, and refreshState restores the choices
 * cached by saveAuctionCache.
 */
package com.yy.onepiece.product.logic

import android.content.Intent
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.AuctionEndTimeInfo
import com.cynelix.core.product.bean.AuctionProductInfo
import com.cynelix.core.product.property.ProductPropertyControl
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.MimeUtils
import com.yy.common.util.StringUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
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
import com.yy.onepiece.product.component.ProductNextPageComponent
import com.yy.onepiece.product.component.ProductPriceAndIncreaseComponent
import com.yy.onepiece.product.component.ProductPropertyComponent
import com.yy.onepiece.product.component.ProductPublishComponent
import com.yy.onepiece.product.component.ProductRefundPolicyComponent
import com.yy.onepiece.product.component.ProductTitleComponent
import com.yy.onepiece.product.component.view.IOnShelveSettingView
import com.yy.onepiece.product.component.view.IProductAuctionSelectTimeView
import com.yy.onepiece.product.component.view.IProductCategoryView
import com.yy.onepiece.product.component.view.IProductCreateTitlePhotoView
import com.yy.onepiece.product.component.view.IProductDesView
import com.yy.onepiece.product.component.view.IProductExpressAndDeposit
import com.yy.onepiece.product.component.view.IProductMarketPriceVIew
import com.yy.onepiece.product.component.view.IProductNextPageView
import com.yy.onepiece.product.component.view.IProductPolicyView
import com.yy.onepiece.product.component.view.IProductPriceAndIncreaseView
import com.yy.onepiece.product.component.view.IProductPropertyView
import com.yy.onepiece.product.component.view.IProductPublishView
import com.yy.onepiece.product.component.view.IProductTitleView
import com.yy.onepiece.product.component.view.ProductCertificateView
import com.yy.onepiece.product.createproduct.widget.ProductCommissionFragment
import com.yy.onepiece.product.createproduct.widget.presenter.ProductCommissionPresenter
import org.json.JSONException
import java.io.Serializable

/**
 * The view is cast to FragmentActivity when the success result is set, so the IProductView passed
 * in has to be an activity for that path to work.
 */
class CreateAuctionProductLogic(val v: IProductView) : BaseCreateProductLogic<IProductView>(v) {

    private val logTag = "CreateAuctionProductLogic"

    /**
     * Holds the media paths taken from the launching intent. refreshSelectedMedia removes the
     * first video path from this list before handing the rest to the title-photo component.
     */
    private var picList: MutableList<String> = ArrayList<String>()
    /**
     * An empty value means no small video was chosen. When it is non-blank, it takes precedence
     * over picList in refreshSelectedMedia.
     */
    private var smallVideoPath = ""
    /**
     * This one instance is written by fillProductInfo at submit time. onCreateAuctionProduct then
     * adds the returned product and sku sequences to it and puts it into the result intent.
     */
    private var productInfo = AuctionProductInfo()

    /**
     * This one instance is placed in the page-0 group, validated by the next-page handler, and
     * asked for getCommission in fillProductInfo, so all three see the same state.
     */
    private var commissionFragment: ProductCommissionFragment = ProductCommissionFragment.newInstance(false, "", 0L, 0L, false)

    /**
     * The SELECT_PIC_LIST extra must be present, because casting a null extra to the non-null
     * MutableList type throws. A missing SELECT_SMALL_VIDEO extra becomes an empty string.
     */
    override fun handleIntent(intent: Intent) {
        picList = intent.getSerializableExtra("SELECT_PIC_LIST") as MutableList<String>
        smallVideoPath = intent.getStringExtra("SELECT_SMALL_VIDEO") ?: ""
    }

    /**
     * Receives the create reply. The loading dialog is dismissed in both cases. A result of 0
     * means success: a toast shows either msg or a default text, the result intent is possibly
     * set, the choices are cached, and the screen finishes. Any other result toasts msg or a
     * default failure text and leaves the form open for another attempt.
     */
    @Observe(cls = IProductNotify::class)
    @Throws(JSONException::class)
    fun onCreateAuctionProduct(result: Int, msg: String, extend: Map<String, String>) {
        view.dimissLoading()
        if (result == 0) {
            if (msg.isEmpty()) {
                ToastHelperHolder.makeText("商品创建成功").show()
            } else {
                ToastHelperHolder.makeText(msg).show()
            }
            // Both keys must be present. If only one is returned, no result intent is set, but the
            // cache is still saved and the screen still finishes.
            if (extend.containsKey("productSeq") && extend.containsKey("sku")) {
                productInfo.productSeq = extend["productSeq"]
                productInfo.skuSeq = extend["sku"]
                // Property values are saved under the new product sequence only when the page-1
                // property component yields non-empty JSON. A JSONException from it propagates out
                // of this observer, as its @Throws declares.
                if (getPropertyJson().isNotEmpty()) {
                    ProductPropertyControl.saveProductValues(productInfo.productSeq, getPropertyJson())
                }
                val intent = Intent()
                intent.putExtra("EXTRA_IS_AUCTION", true)
                intent.putExtra("EXTRA_PRODUCT_INFO", productInfo as Serializable)
                intent.putExtra("ExTRA_ESTIMATE_PRICE", productInfo.estimatePrice as Serializable)
                (view as FragmentActivity).setResult(9547, intent)
            }
            // Caching happens only on success, so the next form is prefilled from the last product
            // that was actually created.
            saveAuctionCache()
            view.goFinish()
        } else {
            ToastUtil.show(if (StringUtils.isEmpty(msg)) "添加失败" else msg)
        }
    }

    /**
     * find returns the first video. For [a.jpg, b.mp4, c.jpg], videoPath is b.mp4 and picList
     * becomes [a.jpg, c.jpg]. A non-blank smallVideoPath sends only that path and an empty list;
     * otherwise the video path (or "") and the remaining pictures are sent.
     */
    private fun refreshSelectedMedia() {
        var videoPath = picList.find { MimeUtils.isVideo(it) }
        videoPath?.also {
            if (it.isNotEmpty()) {
                picList.remove(it)
            }
        }
        if (smallVideoPath.isNotBlank()) {
            findFragment(0, IProductCreateTitlePhotoView::class.java)?.setSelectSmallVideoPicLIst(smallVideoPath, ArrayList())
        } else
            findFragment(0, IProductCreateTitlePhotoView::class.java)?.setSelectPicLIst(videoPath?.let { it } ?: "", picList)
    }

    /**
     * Titles and listeners are bound first, then the policy agreement is shown on the page-0
     * next-page component. Any component that is not found is skipped silently through the safe
     * calls.
     */
    override fun setup() {
        setupTitles()
        bindClickListeners()
        findFragment(0, IProductNextPageView::class.java)?.showPolicyAgreement()
    }

    /**
     * The layouts are returned in page order. Their positions match the group indexes built in
     * getFragmentGroups.
     */
    override fun getSlotHours(): List<Int> {
        return listOf(R.layout.fragment_create_auction_one, R.layout.fragment_create_auction_two)
    }

    /**
     * The keys are container ids in the first page layout. These components are looked up with
     * page index 0.
     */
    private fun createFirstPageComponents(): SparseArray<BaseFragment> {
        val components = SparseArray<BaseFragment>()
        components.put(R.id.create_auction_one_title, ProductTitleComponent())
        components.put(R.id.create_auction_one_title_photo, createTitlePhotoComponent())
        components.put(R.id.create_auction_one_category, ProductCategoryComponent())
        components.put(R.id.create_auction_one_price, ProductPriceAndIncreaseComponent())
        components.put(R.id.create_auction_one_express_deposit, ProductExpressAndDepositComponent())
        components.put(R.id.create_auction_one_time, ProductAuctionSelectTimeComponent())
        components.put(R.id.create_auction_one_commission, commissionFragment)
        components.put(R.id.create_auction_one_next_page, ProductNextPageComponent())
        return components
    }

    /**
     * The keys are container ids in the second page layout, looked up with page index 1. The
     * certificate component is created with the factory flag set to true.
     */
    private fun createSecondPageComponents(): SparseArray<BaseFragment> {
        val components = SparseArray<BaseFragment>()
        components.put(R.id.create_auction_two_title, ProductTitleComponent())
        components.put(R.id.create_auction_two_area, ProductPropertyComponent())
        components.put(R.id.create_auction_two_guest_price, ProductMarketPriceComponent())
        components.put(R.id.create_auction_two_certificate, ProductCertificateComponent.Factory.createInstance(true))
        components.put(R.id.create_auction_two_policy, ProductRefundPolicyComponent())
        components.put(R.id.create_auction_two_desc, ProductDesComponent())
        components.put(R.id.create_auction_two_onShelf, OnShelveSettingComponent())
        components.put(R.id.create_auction_two_publish, ProductPublishComponent())
        return components
    }

    /**
     * The add order fixes the page indexes used by every findFragment call: 0 for the first group,
     * 1 for the second. The same list is passed to cacheFragmentGroups before it is returned.
     */
    override fun getFragmentGroups(): MutableList<SparseArray<BaseFragment>> {
        val groups = mutableListOf<SparseArray<BaseFragment>>()
        groups.add(createFirstPageComponents())
        groups.add(createSecondPageComponents())
        cacheFragmentGroups(groups)
        return groups
    }

    /**
     * Moving to page 1 needs checkFields to pass and then the commission callback's goNext.
     * Publishing always goes through submitProduct. A category change on page 0 is pushed to the
     * page-1 property component so the properties follow the new category.
     */
    private fun bindClickListeners() {
        findFragment(0, IProductNextPageView::class.java)?.nextPageBtnClick {
            if (checkFields()) {
                loadSelectedImages().validateCommission(object : ProductCommissionPresenter.ICommissionCallBack {
                    override fun goNext() {
                        jumpToSecondPage()
                    }
                })
            }
        }

        findFragment(1, IProductPublishView::class.java)?.publishOnClick {
            submitProduct()
        }

        findFragment(0, IProductCategoryView::class.java)?.categoryIdHasChange { newCategoryId ->
            findFragment(1, IProductPropertyView::class.java)?.setCategoryId(newCategoryId)
        }
    }

    /**
     * Returns the shared commissionFragment. The next-page handler calls validateCommission on it.
     */
    fun loadSelectedImages(): ProductCommissionFragment {
        return commissionFragment
    }

    /**
     * Checks page 0 in this order: title, at least one non-video image with a non-empty path, a
     * positive category id, and an end time. The first failure toasts and returns false. A
     * selection holding only a video fails at the image check.
     */
    private fun checkFields(): Boolean {
        if (this.getProductTitle().isEmpty()) {
            view.showToast("请输入商品标题")
            return false
        }
        val selectImgs = this.getSelectImgList()
        val picturesOnly = selectImgs.filter { !it.isVideo && it.path.isNotEmpty() }
        if (picturesOnly.size <= 0) {
            view.showToast("拍卖商品请至少上传1张图片")
            return false
        }
        if (this.getCategoryId() <= 0) {
            view.showToast("请选择商品类目")
            return false
        }
        if (this.getCategoryId() <= 0) {
            view.showToast("请选择商品类目")
            return false
        }
        // isEndTimeEmpty returns false when the time component is missing, so that case passes
        // this check.
        if (isEndTimeEmpty()) {
            view.showToast("请选择拍卖结束时间")
            return false
        }
        return true
    }

    //提交商品
    private fun submitProduct() {
        // These checks differ from checkFields. Category is compared with 0 only, and the image
        // check counts videos too. A missing property component makes checkPropertyCorrect false,
        // which blocks publishing.
        if (this.getProductTitle().isNullOrEmpty()) {
            view.showToast("请输入商品名称")
            return
        }
        if (this.getCategoryId() == 0L) {
            view.showToast("请选择商品分类")
            return
        }
        // A null policy or a refundCode of 0 is treated as no policy chosen.
        if ((this.getRefundPolicy()?.refundCode ?: 0) == 0) {
            view.showToast("请选择退货政策")
            return
        }
        if (this.getSelectImgList().isEmpty()) {
            view.showToast("拍卖商品请至少上传1张图片")
            return
        }
        if (!this.checkPropertyCorrect()) {
            view.showToast("请填写必填的商品参数")
            return
        }
        //鉴定弹窗提示
        getCertificateController()
                ?.showCreateTipIfNeeded(view.getContext(), CreateTipCallback())
    }

    /**
     * Called by ProductPublisher's success lambda with the uploaded picture list, description list
     * and video. pic and descPic are cleared before being filled, so a repeated publish does not
     * pile up entries. stock is fixed at 1. The reply arrives later in onCreateAuctionProduct.
     */
    private fun fillProductInfo(picList: List<String>, descPicList: List<String>, video: String) {
        productInfo.productDesc = this.getProductDesc()
        productInfo.expressFee = this.getExpressCost()
        productInfo.productName = this.getProductTitle()
        productInfo.productPrice = this.getAuctionPrice()
        productInfo.refundPolicy = this.getRefundPolicy()?.refundCode ?: 0
        productInfo.ownerId = AuthCore.getInstance().getUserId()
        productInfo.pic.clear()
        productInfo.pic.addAll(picList)
        productInfo.descPic.clear()
        productInfo.descPic.addAll(descPicList)
        productInfo.categoryId = this.getCategoryId()
        productInfo.isShowCase = this.isAddToShop()
        productInfo.video = video
        productInfo.stock = 1
        productInfo.isShowCase = isAddToShop()
        productInfo.deposit = this.getDepositPrice()
        productInfo.increasePrice = this.getIncreaseRate()
        productInfo.estimatePrice.price = this.getMarketPrice()
        // A default AuctionEndTimeInfo is used when the time component is missing.
        val auctionEndTimeInfo = this.getAuctionEndTimeInfo()
        productInfo.startType = auctionEndTimeInfo.startType
        productInfo.startTime = auctionEndTimeInfo.startTime
        productInfo.timeDelayType = auctionEndTimeInfo.timeDelayType
        productInfo.timeDelayDate = auctionEndTimeInfo.timeDelayDate
        productInfo.timeDelaySecond = auctionEndTimeInfo.timeDelaySecond
        // Falls back to the default certificate id from SelectCertificateDialogController when
        // none is selected or the controller is absent. certificateType falls back to 0 in the
        // same cases.
        productInfo.certificateId = getCertificateController()?.getSelectedCertificate()?.let {
            it.certificateId
        } ?: let {
            SelectCertificateDialogController.getDefaultCertificateId()
        }
        productInfo.certificateType = getCertificateController()?.getSelectedCertificate()?.let {
            it.type
        } ?: let {
            0
        }
        //是否上架 0 否 1 是
        productInfo.extend.put("IS_UP_SHELVE", if (isUpToShelf()) "1" else "0")
        // needCertificate comes from the valuation selection and is passed to
        // createAuctionProduct. HAS_JDBAO is set to "1" or "0" from the identify selection.
        val needCertificate = getCertificateController()?.isValuationSelected() ?: false
        productInfo.extend.put("HAS_JDBAO", if (getCertificateController()?.isIdentifySelected() == true) "1" else "0")
        ProductCore.getInstance().createAuctionProduct(productInfo, commissionFragment.getCommission(), needCertificate)
    }

    /**
     * Back on page 0 finishes the screen. Back on page 1 returns to page 0 without finishing.
     */
    private fun setupTitles() {
        findFragment(0, IProductTitleView::class.java)?.setBackLisnter {
            v.goFinish()
        }
        findFragment(0, IProductTitleView::class.java)?.setTitleTxt("新建拍品(1/2)")
        findFragment(1, IProductTitleView::class.java)?.setBackLisnter {
            view.jumpToIndexPage(0)
        }
        findFragment(1, IProductTitleView::class.java)?.setTitleTxt("新建拍品(2/2)")
    }

    //Next page
    private fun jumpToSecondPage() {
        // Switches page first, then updates page 1. The up-shelf option is shown only when
        // startType is 2, and the auto-video row follows needsVideoGeneration. The current auction
        // price is passed to the certificate controller with false.
        view.jumpToIndexPage(1)
        findFragment(1, IOnShelveSettingView::class.java)
                ?.setUpShelfVisible(getAuctionEndTimeInfo().startType == 2)
        findFragment(1, IOnShelveSettingView::class.java)
                ?.setAutoToVideoVisiable(if (needsVideoGeneration()) View.VISIBLE else View.GONE)
        getCertificateController()?.onPriceChanged(getAuctionPrice(), false)
    }

    //获取每个 fragment 内的值

    private fun isAddToShop(): Boolean {
        val data = findFragment(1, IOnShelveSettingView::class.java)
                ?.getIsAddToShop()
        return if (data == null) false else data
    }

    private fun getExpressCost(): Long {
        val data = findFragment(0, IProductExpressAndDeposit::class.java)
                ?.getExrpessCost()
        return if (data == null) 0 else data
    }

    private fun setExpressCost(cost: Long) {
        findFragment(0, IProductExpressAndDeposit::class.java)?.setExpressCost(cost)
    }

    private fun setCategory(categoryId: Long, categoryName: String) {
        findFragment(0, IProductCategoryView::class.java)?.setProductCategory(categoryId, categoryName)
    }

    private fun setIncreaseRate(rate: Long) {
        findFragment(0, IProductPriceAndIncreaseView::class.java)?.setIncreaseRate(rate)
    }

    /**
     * Returns a new RefundPolicyInfo when the policy component is absent, so this getter never
     * actually yields null.
     */
    private fun getRefundPolicy(): RefundPolicyInfo? {
        val data = findFragment(1, IProductPolicyView::class.java)
                ?.getSelectrefundPolicy()
        return if (data == null) RefundPolicyInfo() else data
    }

    private fun getDepositPrice(): Long {
        val data = findFragment(0, IProductExpressAndDeposit::class.java)
                ?.getDepositPrice()
        return if (data == null) 0 else data
    }

    /**
     * Reads the title from the page-0 title-photo component, not from the title-bar component.
     */
    private fun getProductTitle(): String {
        val data = findFragment(0, IProductCreateTitlePhotoView::class.java)
                ?.getTitlteValue()
        return if (data == null) "" else data
    }

    private fun getProductDesc(): String {
        val data = findFragment(0, IProductCreateTitlePhotoView::class.java)
                ?.getProduceDesTxt()
        return if (data == null) "" else data
    }

    private fun getAuctionPrice(): Long {
        val data = findFragment(0, IProductPriceAndIncreaseView::class.java)
                ?.getAuctionPrice()
        return if (data == null) 0 else data
    }

    private fun getIncreaseRate(): Long {
        val data = findFragment(0, IProductPriceAndIncreaseView::class.java)
                ?.getIncreaseRate()
        return if (data == null) 0 else data
    }

    private fun getCategoryId(): Long {
        val data = findFragment(0, IProductCategoryView::class.java)
                ?.getProductCategoryId()
        return if (data == null) 0 else data
    }

    /**
     * A JSONException from the property component is passed on to the caller.
     */
    @Throws(JSONException::class)
    private fun getPropertyJson(): String {
        return findFragment(1, IProductPropertyView::class.java)
                ?.getPropertyJson()
                ?: ""
    }

    private fun getCategoryName(): String {
        return findFragment(0, IProductCategoryView::class.java)
                ?.getProductCategoryName()
                ?: ""
    }

    private fun getMarketPrice(): Long {
        return findFragment(1, IProductMarketPriceVIew::class.java)
                ?.getMarketPrice()
                ?: 0
    }

    /**
     * Returns an empty list when the component is missing. CreateTipCallback indexes [0], relying
     * on submitProduct having rejected an empty list.
     */
    private fun getSelectImgList(): List<ProductImgInfo> {
        val imgSltInfo = findFragment(0, IProductCreateTitlePhotoView::class.java)?.getSelectImgList()
        return if (imgSltInfo == null) ArrayList() else imgSltInfo
    }

    private fun getProductDescList(): List<ProductImgInfo> {
        return findFragment(1, IProductDesView::class.java)?.getProductDestList()
                ?: emptyList<ProductImgInfo>()
    }

    private fun getAuctionEndTimeInfo(): AuctionEndTimeInfo {
        return findFragment(0, IProductAuctionSelectTimeView::class.java)?.getAuctionSelect()
                ?: AuctionEndTimeInfo()
    }

    private fun isUpToShelf(): Boolean {
        return findFragment(1, IOnShelveSettingView::class.java)?.isUpToShelf()
                ?: false
    }

    /**
     * A null result stops the certificate tip in submitProduct, so nothing is published.
     */
    private fun getCertificateController(): SelectCertificateDialogController? {
        return findFragment(1, ProductCertificateView::class.java)?.getCertificateController()
    }

    private fun checkPropertyCorrect(): Boolean {
        return findFragment(1, IProductPropertyView::class.java)
                ?.checkProductPropertyIsCorrect()
                ?: false
    }

    private fun isEndTimeEmpty(): Boolean {
        return findFragment(0, IProductAuctionSelectTimeView::class.java)
                ?.checkEndTimeEmpty()
                ?: false
    }

    //缓存
    private fun saveAuctionCache() {
        this.getCategoryId()?.let { CommonPreferences.getInstance().put("AUCTION_CATEGORY_ID", it) }
        this.getCategoryName()?.let { CommonPreferences.getInstance().put("AUCTION_CATEGORY_NAME", it) }
        this.getIncreaseRate()?.let { CommonPreferences.getInstance().put("AUCTION_INCREASE_RATE", it) }
        getCertificateController()?.getSelectedCertificate()?.let {
            CommonPreferences.getInstance().put("AUCTION_CERTIFICATE_ID", it.certificateId)
            CommonPreferences.getInstance().put("AUCTION_CERTIFICATE_VALUE", it.certificateName)
        }
        this.getExpressCost()?.let { CommonPreferences.getInstance().put("AUCTION_EXPRESS", it) }
        this.isAddToShop()?.let { CommonPreferences.getInstance().put("AUCTION_ON_SHOP", it) }
    }

    //刷新
    override fun refreshState() {
        // super.refreshState runs first, then the media is reloaded, then cached values are
        // applied. When no cache exists, the defaults are: category -1, increase rate 3000,
        // certificate id -1, express -1, add-to-shop true.
        super.refreshState()
        refreshSelectedMedia()
        var CACHE_KEY_AUCTION_CATEGORY_ID = CommonPreferences.getInstance().getLong("AUCTION_CATEGORY_ID", -1L)
        var name = CommonPreferences.getInstance().getString("AUCTION_CATEGORY_NAME", "")
        setCategory(CACHE_KEY_AUCTION_CATEGORY_ID, name)
        // The cached category is also pushed to the page-1 property component, the same way
        // categoryIdHasChange does for live changes.
        findFragment(1, IProductPropertyView::class.java)
                ?.setCategoryId(CACHE_KEY_AUCTION_CATEGORY_ID)
        var CACHE_KEY_AUCTION_INCREASE_RATE = CommonPreferences.getInstance().getLong("AUCTION_INCREASE_RATE", 3000L)
        setIncreaseRate(CACHE_KEY_AUCTION_INCREASE_RATE)
        var CACHE_KEY_AUCTION_CERTIFICATE_ID = CommonPreferences.getInstance().getLong("AUCTION_CERTIFICATE_ID", -1L)
        var certificateName = CommonPreferences.getInstance().getString("AUCTION_CERTIFICATE_VALUE", "")
        findFragment(1, ProductCertificateView::class.java)
                ?.setProdcutCErtificate(CACHE_KEY_AUCTION_CERTIFICATE_ID, certificateName)
        var CACHE_KEY_AUCTION_EXPRESS = CommonPreferences.getInstance().getLong("AUCTION_EXPRESS", -1L)
        setExpressCost(CACHE_KEY_AUCTION_EXPRESS)
        var CACHE_KEY_AUCTION_ON_SHOP = CommonPreferences.getInstance().getBoolean("AUCTION_ON_SHOP", true)
        findFragment(1, IOnShelveSettingView::class.java)
                ?.isAddToShop(CACHE_KEY_AUCTION_ON_SHOP)
    }

    /**
     * Runs after the certificate tip. Loading is shown here and dismissed either by the failure
     * lambda or by onCreateAuctionProduct after the success lambda submits.
     */
    inner class CreateTipCallback : SelectCertificateDialogController.ICreateTipCallBack {

        override fun callBack() {
            view.showLoading()
            val productPublisher = ProductPublisher(
                    {
                        view.dimissLoading()
                        view.showToast("上传视频或图片失败")
                    },
                    { imgList, descList, videoPath ->
                        fillProductInfo(imgList, descList, videoPath)
                    }, v)
            val picList = getSelectImgList()
            val descList = getProductDescList()
            // If the first item is a video, it is uploaded as the video; it is marked as a small
            // video when flagged. The other items become images. For [video, p1, p2], publish
            // receives video.path, [p1, p2] and the description paths.
            if (picList[0].isVideo) {
                if (picList[0].mIsSmallVideo) {
                    productPublisher.setSmallVideo(picList[0].mOriginPath)
                }
                val singleImgList = mutableListOf<String>()
                for (i in 0..picList.size - 1) {
                    val img = picList.get(i)
                    if (i != 0) {
                        singleImgList.add(img.path)
                    }
                }
                val descPicList = mutableListOf<String>()
                for (i in descList) {
                    descPicList.add(i.path)
                }
                productPublisher.publish(picList[0].path, singleImgList, descPicList)

            } else {
                //视频制作
                generateVideo(picList, productPublisher, descList)

            }
        }
    }

    //针对销毁的变量重置
    override fun release() {
        // Parent cleanup runs first. Then videoTask is reset and cleared, so a second release
        // skips the reset.
        super.release()
        videoTask?.reset()
        videoTask = null
    }

    companion object {
    }
}
