/*
 * Runs a two-page form that creates a fixed-price product and saves it through ProductCore.
 * getFragmentGroups builds the component fragments for each page, refreshState fills them from the
 * intent's selections and from values cached after the last successful creation, and setup wires
 * navigation between the pages and publishing. Publishing goes from checkAndConfirm through the
 * certificate controller into CreateFixPriceTipCallBack, which uploads media with ProductPublisher
 * and then calls fillProductInfoAndSave. The server's answer arrives in onProductNotify, which
 * returns the product as the activity result, rewrites the draft cache and closes the page. The
 * getters read component state only when called, through findFragment, and fall back to default
 * values when a component is not found.
 */
package com.yy.onepiece.product.logic

import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.property.ProductPropertyControl
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.MimeUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.component.IProductView
import com.yy.onepiece.product.component.OnShelveSettingComponent
import com.yy.onepiece.product.component.ProductBuyRestrictionComponent
import com.yy.onepiece.product.component.ProductCategoryComponent
import com.yy.onepiece.product.component.ProductCertificateComponent
import com.yy.onepiece.product.component.ProductDesComponent
import com.yy.onepiece.product.component.ProductNextPageComponent
import com.yy.onepiece.product.component.ProductPricePostStockComponent
import com.yy.onepiece.product.component.ProductPropertyComponent
import com.yy.onepiece.product.component.ProductPublishComponent
import com.yy.onepiece.product.component.ProductRefundPolicyComponent
import com.yy.onepiece.product.component.ProductTitleComponent
import com.yy.onepiece.product.component.view.IOnShelveSettingView
import com.yy.onepiece.product.component.view.IProductBuyRestriction
import com.yy.onepiece.product.component.view.IProductCategoryView
import com.yy.onepiece.product.component.view.IProductCreateTitlePhotoView
import com.yy.onepiece.product.component.view.IProductDesView
import com.yy.onepiece.product.component.view.IProductNextPageView
import com.yy.onepiece.product.component.view.IProductPolicyView
import com.yy.onepiece.product.component.view.IProductPricePostStockView
import com.yy.onepiece.product.component.view.IProductPropertyView
import com.yy.onepiece.product.component.view.IProductPublishView
import com.yy.onepiece.product.component.view.IProductTitleView
import com.yy.onepiece.product.component.view.ProductCertificateView
import com.yy.onepiece.product.createproduct.widget.ProductCommissionFragment
import com.yy.onepiece.product.createproduct.widget.presenter.ProductCommissionPresenter
import java.util.ArrayList
import java.util.HashMap

/**
 * @Description: 一口价商品创建逻辑
 */
open class CreateFixPriceProductLogic(v: IProductView) : BaseCreateProductLogic<IProductView>(v) {

    private val logTag3 = "CreateFixPriceProductLogic"

    /**
     * The two page layouts, in the same order as the fragment groups, so the layout at index 0
     * holds the first page's containers.
     */
    override fun getSlotHours(): List<Int> = listOf(R.layout.fragment_create_fix_price_one, R.layout.fragment_create_fix_price_two)

    /**
     * One instance is shared by the whole flow: fillProductInfoAndSave fills it before saving, and
     * onProductNotify adds productSeq and skuSeq before returning it as the activity result.
     */
    private val productInfo = ProductInfo()

    override fun getFragmentGroups(): List<SparseArray<BaseFragment>> {
        val array = ArrayList<SparseArray<BaseFragment>>()
        array.add(createFirstPageFragments())
        array.add(createSecondPageFragments())
        // Index 0 is the first page and 1 the second, which every findFragment(0 or 1, ...) call
        // depends on. Only the first call's components are cached for findFragment.
        cacheFragmentGroups(array)
        return array
    }

    /**
     * The first page's container ids mapped to their components. The commission entry is the
     * shared commissionFragment field rather than a new instance, so the price watcher in setup
     * and the commission read at save time both use the fragment that is on screen.
     */
    private fun createFirstPageFragments(): SparseArray<BaseFragment> {
        val array = SparseArray<BaseFragment>()
        array.put(R.id.titlePhotoContainer, createTitlePhotoComponent())
        array.put(R.id.productCategoryView, ProductCategoryComponent())
        array.put(R.id.productPrice, ProductPricePostStockComponent())
        array.put(R.id.productTitle, ProductTitleComponent())
        array.put(R.id.productCommission, commissionFragment)
        array.put(R.id.productFixPriceNextPage, ProductNextPageComponent())
        return array
    }

    /**
     * The second page has its own title component, so findFragment(1, IProductTitleView) reaches
     * this one while findFragment(0, ...) reaches the first page's.
     */
    private fun createSecondPageFragments(): SparseArray<BaseFragment> {
        val array = SparseArray<BaseFragment>()
        array.put(R.id.product_fix_price_title, ProductTitleComponent())
        array.put(R.id.fix_price_property, ProductPropertyComponent())
        array.put(R.id.fix_price_certificate, ProductCertificateComponent.Factory.createInstance(false))
        array.put(R.id.fix_price_buy_limit, ProductBuyRestrictionComponent())
        array.put(R.id.fix_price_policy, ProductRefundPolicyComponent())
        array.put(R.id.fix_price_desc, ProductDesComponent())
        array.put(R.id.fix_price_onShelf, OnShelveSettingComponent())
        array.put(R.id.fix_price_publish, ProductPublishComponent())
        return array
    }

    /**
     * Restores the form from the same CommonPreferences keys that saveDraftToCache writes. When
     * nothing has been saved yet, stock and express cost default to -1.
     */
    override fun refreshState() {
        super.refreshState()
        val stock = CommonPreferences.getInstance().getLong("stock", -1L)
        val express = CommonPreferences.getInstance().getLong("EXPRESS_COST", -1L)
        findFragment(0, IProductPricePostStockView::class.java)?.setProductStockExpressPrice(stock, express, 0L)
        refreshTitleAndPics()

        val certId = CommonPreferences.getInstance().getLong("FIX_CERTIFICATE_ID", -1L)
        val certName = CommonPreferences.getInstance().getString("FIX_CERTIFICATE_VALUE", "")
        findFragment(1, ProductCertificateView::class.java)?.setProdcutCErtificate(certId, certName)
        restoreBuyLimit()
        // A default of 0 is the refund code that checkAndConfirm treats as no policy chosen, so
        // until a creation succeeds the user has to pick a policy.
        val refundCode = CommonPreferences.getInstance().getInt("FIX_POLICY_CODE", 0)
        findFragment(1, IProductPolicyView::class.java)?.setfundPolicy(refundCode)

        // Both shelf switches default to on when no earlier value exists.
        val onShelf = CommonPreferences.getInstance().getBoolean("FIX_ON_SHELVE", true)
        findFragment(1, IOnShelveSettingView::class.java)?.isSetShelf(onShelf)
        val onShop = CommonPreferences.getInstance().getBoolean("FIX_ON_SHOP", true)
        findFragment(1, IOnShelveSettingView::class.java)?.isAddToShop(onShop)
    }

    /**
     * Open, so a subclass may override how the buy limit is restored. Both the code and the count
     * default to 0.
     */
    open fun restoreBuyLimit() {
        val limitCode = CommonPreferences.getInstance().getInt("FXI_BUY_LIMINT_CODE", 0)
        val limitNum = CommonPreferences.getInstance().getInt("FIX_BUY_LIMINT_NUM", 0)
        findFragment(1, IProductBuyRestriction::class.java)?.setBuyREstriction(limitCode, limitNum)
    }

    /**
     * Filled by handleIntent. The picture list may also hold a video path, which
     * refreshTitleAndPics removes.
     */
    private var selectedPicList: MutableList<String> = ArrayList()
    private var selectedVideo: String = ""

    /**
     * Created once for each logic instance and shared by the first page, the price watcher and
     * fillProductInfoAndSave.
     */
    val commissionFragment = ProductCommissionFragment.newInstance(true, "", 0L, 0L, false)

    /**
     * Takes the first video path out of the picture list. If a small video was passed, it is shown
     * with an empty picture list. Otherwise the removed video path, or "" if there is none, goes
     * to the photo view with the remaining pictures. Example: [a.jpg, v.mp4, b.jpg] with no small
     * video gives setSelectPicLIst("v.mp4", [a.jpg, b.jpg]). The removal changes selectedPicList
     * itself, so a later call finds no video and passes "".
     */
    private fun refreshTitleAndPics() {
        val firstVideo = selectedPicList.firstOrNull { MimeUtils.isVideo(it) }
        if (firstVideo != null && firstVideo.isNotEmpty()) {
            selectedPicList.remove(firstVideo)
        }
        if (selectedVideo.isNotBlank()) {
            findFragment(0, IProductCreateTitlePhotoView::class.java)
                ?.setSelectSmallVideoPicLIst(selectedVideo, ArrayList<String>())
        } else {
            findFragment(0, IProductCreateTitlePhotoView::class.java)?.setSelectPicLIst(firstVideo ?: "", selectedPicList)
        }
    }

    /**
     * These getters read the components' current values each time they are called. When no
     * component is found they fall back to 0 for the category, -1 for price, fee and stock, and
     * empty or false values otherwise, and the validation checks reject those fallbacks.
     */
    private fun getCategoryId(): Long {
        return findFragment(0, IProductCategoryView::class.java)?.getProductCategoryId() ?: 0L
    }

    private fun getPrice(): Long {
        return findFragment(0, IProductPricePostStockView::class.java)?.getProductsPrice() ?: -1L
    }

    private fun getExpressFee(): Long {
        return findFragment(0, IProductPricePostStockView::class.java)?.getProductExpressFee() ?: -1L
    }

    private fun getStock(): Long {
        return findFragment(0, IProductPricePostStockView::class.java)?.getProductStock() ?: -1L
    }

    private fun getRefundPolicy(): RefundPolicyInfo {
        return findFragment(1, IProductPolicyView::class.java)?.getSelectrefundPolicy() ?: RefundPolicyInfo()
    }

    private fun getDescImages(): List<ProductImgInfo> {
        return findFragment(1, IProductDesView::class.java)?.getProductDestList() ?: emptyList()
    }

    /**
     * The description text comes from the first page's title/photo component. The second page's
     * description component supplies only the images.
     */
    private fun getDescText(): String {
        return findFragment(0, IProductCreateTitlePhotoView::class.java)?.getProduceDesTxt() ?: ""
    }

    private fun isAddToShop(): Boolean {
        return findFragment(1, IOnShelveSettingView::class.java)?.getIsAddToShop() ?: false
    }

    private fun isUpToShelf(): Boolean {
        return findFragment(1, IOnShelveSettingView::class.java)?.isUpToShelf() ?: false
    }

    private fun getCertificateController(): SelectCertificateDialogController? {
        return findFragment(1, ProductCertificateView::class.java)?.getCertificateController()
    }

    private fun getBuyRestriction(): BuyRestriction {
        return findFragment(1, IProductBuyRestriction::class.java)?.getProductBuyRestriction() ?: BuyRestriction()
    }

    private fun getTitle(): String {
        return findFragment(0, IProductCreateTitlePhotoView::class.java)?.getTitlteValue() ?: ""
    }

    private fun getSelectedImages(): List<ProductImgInfo> {
        return findFragment(0, IProductCreateTitlePhotoView::class.java)?.getSelectImgList() ?: ArrayList<ProductImgInfo>()
    }

    private fun getPropertyJson(): String {
        return findFragment(1, IProductPropertyView::class.java)?.getPropertyJson() ?: ""
    }

    private fun isPropertyValid(): Boolean {
        return findFragment(1, IProductPropertyView::class.java)?.checkProductPropertyIsCorrect() ?: false
    }

    /**
     * Checks the first page in order: title, then at least one non-video image with a non-empty
     * path, then category, price and stock above zero. The first failure shows a toast and stops.
     * Example: a cover video with no pictures filters to an empty list, so the user is asked to
     * choose images.
     */
    private fun isInputValid(): Boolean {
        val title = getTitle()
        if (title.isEmpty()) {
            view.showToast("请输入商品标题")
            return false
        }
        val images = getSelectedImages().filter { !it.isVideo && !TextUtils.isEmpty(it.path) }
        if (images.isEmpty()) {
            view.showToast("请选择商品图片")
            return false
        }
        if (getCategoryId() <= 0) {
            view.showToast("请选择商品类目")
            return false
        }
        if (getPrice() <= 0L) {
            view.showToast("请填写商品价格")
            return false
        }
        if (getStock() <= 0L) {
            view.showToast("请填写商品库存")
            return false
        }
        return true
    }

    /**
     * The same object as the constructor's view. It is kept as a property so lambdas can use it
     * and so it can be passed to ProductPublisher.
     */
    val productView: IProductView = v

    /**
     * Replaces both selections. A missing video extra becomes "", which refreshTitleAndPics treats
     * as no small video.
     */
    override fun handleIntent(i: Intent) {
        selectedPicList = i.getSerializableExtra("SELECT_PIC_LIST") as MutableList<String>
        selectedVideo = i.getStringExtra("SELECT_SMALL_VIDEO") ?: ""
    }

    override fun setup() {
        findFragment(0, IProductTitleView::class.java)?.setBackLisnter({ productView.goFinish() })
        findFragment(0, IProductTitleView::class.java)?.setTitleTxt("新建商品(1/2)")
        // Back on the second page returns to the first page instead of finishing the activity.
        findFragment(1, IProductTitleView::class.java)?.setBackLisnter({ view.jumpToIndexPage(0) })
        findFragment(1, IProductTitleView::class.java)?.setTitleTxt("新建商品(2/2)")

        // The watcher delivers (postage, price) while setPriceAndPost takes (price, postage), so
        // the lambda swaps the order.
        findFragment(0, IProductPricePostStockView::class.java)?.watchProductPriceAndExpressChange { postage, price ->
            commissionFragment.setPriceAndPost(price, postage)
        }

        findFragment(0, IProductPricePostStockView::class.java)?.watchProductPriceAndExpressChange { postage, price ->
            commissionFragment.setPriceAndPost(price, postage)
        }

        // Page navigation happens only after local input validation and then the commission
        // fragment's own validation call goNext. At that point the auto-video option's visibility
        // is set from needsVideoGeneration and the certificate controller gets the current price.
        findFragment(0, IProductNextPageView::class.java)?.nextPageBtnClick {
            if (isInputValid()) {
                commissionFragment.validateCommission(object : ProductCommissionPresenter.ICommissionCallBack {
                    override fun goNext() {
                        findFragment(1, IOnShelveSettingView::class.java)?.setAutoToVideoVisiable(if (needsVideoGeneration()) View.VISIBLE else View.GONE)
                        view.jumpToIndexPage(1)
                        getCertificateController()?.onPriceChanged(getPrice(), true)
                    }
                })
            }
        }

        findFragment(1, IProductPublishView::class.java)?.publishOnClick {
            checkAndConfirm()
        }

        // Passes category changes on to the second page's property component, so the properties it
        // asks for follow the chosen category.
        findFragment(0, IProductCategoryView::class.java)?.categoryIdHasChange { categoryId ->
            findFragment(1, IProductPropertyView::class.java)?.setCategoryId(categoryId)
        }
    }

    /**
     * Validation before publishing. A refund code of 0 means no policy was chosen and goes
     * straight to the else toast. Otherwise price, stock and required properties are checked. The
     * last step asks the certificate controller to show its creation tip, which continues in
     * CreateFixPriceTipCallBack. If no certificate component is found, nothing is published.
     */
    private fun checkAndConfirm() {
        if (getCategoryId() == 0L) {
            view.showToast("请选择商品分类")
            return
        }
        if (getRefundPolicy().refundCode != 0) {
            if (getPrice() <= 0L) {
                view.showToast("请输入商品价格")
                return
            }
            if (getStock() <= 0L) {
                view.showToast("请输入商品库存")
                return
            }
            if (!isPropertyValid()) {
                view.showToast("请填写必填的商品属性")
                return
            }
            getCertificateController()?.showCreateTipIfNeeded(view.getContext(), CreateFixPriceTipCallBack())
        } else {
            view.showToast("请选择退货政策")
        }
    }


    /**
     * Receives the save result through the Observe annotation for IProductNotify. Code 0 means
     * success; any other code only shows the message, or a default failure text, and leaves the
     * page open.
     */
    @Observe(cls = IProductNotify::class)
    fun onProductNotify(code: Int, msg: String, extend: Map<String, String>) {
        view.dimissLoading()
        if (code == 0) {
            if (!TextUtils.isEmpty(msg)) {
                ToastHelperHolder.makeText(msg).show()
            } else {
                ToastHelperHolder.makeText("商品创建成功").show()
            }
            // The product result is returned only when the response carries both productSeq and
            // sku. The property values are stored under that productSeq, and the view must be a
            // FragmentActivity for setResult.
            if (extend.containsKey("productSeq") && extend.containsKey("sku")) {
                productInfo.productSeq = extend["productSeq"]
                productInfo.skuSeq = extend["sku"]
                if (getPropertyJson().isNotEmpty()) {
                    ProductPropertyControl.saveProductValues(productInfo.productSeq, getPropertyJson())
                }
                val intent = Intent()
                intent.putExtra("EXTRA_IS_AUCTION", false)
                intent.putExtra("EXTRA_PRODUCT_INFO", productInfo)
                (view as FragmentActivity).setResult(9547, intent)
            }
            // The draft cache is written on every success, even when the response lacks the
            // product keys.
            saveDraftToCache()
            view.goFinish()
        } else {
            ToastUtil.show(if (TextUtils.isEmpty(msg)) "新建商品失败" else msg)
        }
    }

    /**
     * Called only after a successful creation. It stores the values that refreshState restores
     * next time. The certificate keys are written only when a certificate is selected, so
     * otherwise the earlier choice stays in the cache.
     */
    private fun saveDraftToCache() {
        CommonPreferences.getInstance().putLong("EXPRESS_COST", getExpressFee())
        CommonPreferences.getInstance().putLong("stock", getStock())

        val cert = getCertificateController()?.getSelectedCertificate()
        if (cert != null) {
            CommonPreferences.getInstance().putLong("FIX_CERTIFICATE_ID", cert.certificateId)
            CommonPreferences.getInstance().putString("FIX_CERTIFICATE_VALUE", cert.certificateName)
        }

        val buyLimit = getBuyRestriction()
        CommonPreferences.getInstance().putInt("FXI_BUY_LIMINT_CODE", buyLimit.type.code)
        CommonPreferences.getInstance().putInt("FIX_BUY_LIMINT_NUM", buyLimit.buyLimitNum)
        CommonPreferences.getInstance().putInt("FIX_POLICY_CODE", getRefundPolicy().refundCode)
        CommonPreferences.getInstance().putBoolean("FIX_ON_SHOP", isAddToShop())
        CommonPreferences.getInstance().putBoolean("FIX_ON_SHELVE", isUpToShelf())
    }

    /**
     * An inner class, so it can read the page components and productInfo when the certificate
     * tip's callback fires.
     */
    inner class CreateFixPriceTipCallBack : SelectCertificateDialogController.ICreateTipCallBack {
        override fun callBack() {
            view.showLoading()
            // The failure callback hides the loading indicator and shows a toast. The success
            // callback hands the uploaded image list, description list and video path to
            // fillProductInfoAndSave.
            val productPublisher = ProductPublisher({
                view.dimissLoading()
                view.showToast("上传视频或图片失败")
            }, { imgList, descList, videoPath ->
                fillProductInfoAndSave(imgList, descList, videoPath)
            }, productView)

            val images = getSelectedImages()
            val descImages = getDescImages()
            // The first selected item is the cover. When it is a video, the items after it are
            // treated as pictures. Example: [video, p1, p2] gives picPathList [p1.path, p2.path],
            // and with only the video, the range 1..0 is empty. A small video also has its origin
            // path published. A picture cover goes to generateVideo instead.
            if (images[0].isVideo) {
                if (images[0].mIsSmallVideo) {
                    productPublisher.publishVideoSource(images[0].mOriginPath)
                }
                val picPathList = mutableListOf<String>()
                for (idx in 1..images.lastIndex) {
                    picPathList.add(images[idx].path)
                }
                val descPath = mutableListOf<String>()
                descImages.forEach {
                    descPath.add(it.path)
                }
                productPublisher.publishVideo(images[0].path, picPathList, descPath)
            } else {
                generateVideo(images, productPublisher, descImages)
            }

        }
    }

    /**
     * Reads every field from the components at the moment the uploads finish, not when the user
     * pressed publish. pic and descPic are cleared before filling, so the shared productInfo never
     * keeps images from an earlier attempt.
     */
    private fun fillProductInfoAndSave(imgList: List<String>, descList: List<String>, videoPath: String) {
        productInfo.productDesc = getDescText()
        productInfo.expressFee = getExpressFee()
        productInfo.productName = getTitle()
        productInfo.productPrice = getPrice()
        productInfo.stock = getStock()
        productInfo.refundPolicy = getRefundPolicy().refundCode
        productInfo.ownerId = AuthCore.getInstance().userId
        productInfo.pic.clear()
        productInfo.pic.addAll(imgList)
        productInfo.descPic.clear()
        productInfo.descPic.addAll(descList)
        productInfo.categoryId = getCategoryId()
        productInfo.isShowCase = isAddToShop()
        productInfo.video = videoPath

        // The server flags are sent as "1"/"0" strings. When no certificate controller is present,
        // both valuation and identification count as not selected.
        val extraMap = HashMap<String, String>()
        extraMap["IS_UP_SHELVE"] = if (isUpToShelf()) "1" else "0"
        extraMap["CREATE_FROM"] = "1"

        val isValuation = getCertificateController()?.isValuationSelected() == true
        extraMap["HAS_JDBAO"] = if (getCertificateController()?.isIdentifySelected() == true) "1" else "0"

        // Uses the selected certificate's id, or the controller's static default when none is
        // selected or no controller exists.
        val certificateId = getCertificateController()?.getSelectedCertificate()?.certificateId ?: SelectCertificateDialogController.getDefaultCertificateId()
        ProductCore.getInstance().saveProduct(productInfo, certificateId, getBuyRestriction(), 0L, commissionFragment.getCommission(), extraMap, isValuation)
    }
}
