/*
 * Runs the edit screen for an existing fixed-price product. handleIntent takes the product and SKU
 * sequences, and refreshState loads the product detail into productInfo and pushes its fields into
 * UI components looked up by interface. On publish, the edited values are read back from those
 * components and checked in order, and the commission fragment validates them. A certificate tip
 * dialog follows, media is uploaded through ProductPublisher, and ProductCore.updateProduct is
 * called. The outcome arrives in onUpdateProductResult. That method closes the screen on success
 * and broadcasts the updated productInfo.
 */
package com.yy.onepiece.product.logic

import android.content.Intent
import android.text.TextUtils
import android.util.SparseArray
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.product.bean.ProductInfo
import com.cynelix.core.product.bean.QueryProductException
import com.cynelix.core.product.property.ProductPropertyControl
import com.yy.common.notification.NotificationCenter
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.certificate.bean.IdentifyBean
import com.yy.onepiece.certificate.bean.ValuationBean
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.component.IProductView
import com.yy.onepiece.product.component.OnShelveSettingComponent
import com.yy.onepiece.product.component.ProductBuyRestrictionComponent
import com.yy.onepiece.product.component.ProductCategoryComponent
import com.yy.onepiece.product.component.ProductCertificateComponent
import com.yy.onepiece.product.component.ProductDesComponent
import com.yy.onepiece.product.component.ProductPricePostStockComponent
import com.yy.onepiece.product.component.ProductPropertyComponent
import com.yy.onepiece.product.component.ProductPublishComponent
import com.yy.onepiece.product.component.ProductRefundPolicyComponent
import com.yy.onepiece.product.component.ProductTitleComponent
import com.yy.onepiece.product.component.ProductTitlePhotoComponent
import com.yy.onepiece.product.component.view.IOnShelveSettingView
import com.yy.onepiece.product.component.view.IProductBuyRestriction
import com.yy.onepiece.product.component.view.IProductCategoryView
import com.yy.onepiece.product.component.view.IProductCreateTitlePhotoView
import com.yy.onepiece.product.component.view.IProductDesView
import com.yy.onepiece.product.component.view.IProductPolicyView
import com.yy.onepiece.product.component.view.IProductPricePostStockView
import com.yy.onepiece.product.component.view.IProductPropertyView
import com.yy.onepiece.product.component.view.IProductPublishView
import com.yy.onepiece.product.component.view.IProductTitleView
import com.yy.onepiece.product.component.view.ProductCertificateView
import com.yy.onepiece.product.createproduct.widget.ProductCommissionFragment
import com.yy.onepiece.product.createproduct.widget.presenter.ProductCommissionPresenter
import io.reactivex.functions.Consumer

/**
 * productView keeps the constructor argument typed as IProductView, so the title bar and the
 * upload callback can call goFinish on it and hand it to ProductPublisher.
 */
class EditFixPriceProductLogic(v: IProductView) : BaseProductLogic<IProductView>(v) {

    /**
     * Both sequences are set only in handleIntent, so handleIntent has to run before refreshState
     * for the detail query to target the right product and SKU.
     */
    private var productSeq: String = ""
    private var skuSeq: String = ""
    /**
     * A single instance serves the whole screen: fromProductDetail fills it on load, updateProduct
     * overwrites the edited fields before sending it, and onUpdateProductResult broadcasts it.
     */
    val productInfo = ProductInfo()

    val productView: IProductView = v

    /**
     * Created eagerly because the same instance is placed in the fragment group and is also used
     * by setupCommission, watchPriceChange, validateAndSubmit and updateProduct.
     */
    val commissionFragment = ProductCommissionFragment.newInstance(true, "", 0, 0, true)

    override fun handleIntent(intent: Intent) {
        productSeq = intent.getStringExtra("KEY_PRODUCT_SEQ")
        skuSeq = intent.getStringExtra("KEY_SKU_SEQ")
    }

    /**
     * doFinally hides the loading indicator after both success and error, and as(bindLifecycle())
     * ties the subscription to the lifecycle. For a QueryProductException with isDeleted set, the
     * error branch shows the server message, or a default one when that message is empty. Any
     * other error gets a generic failure toast.
     */
    override fun refreshState() {
        view.showLoading()
        ProductCore.getInstance().queryProductDetail(productSeq, skuSeq, true)
            .doFinally {
                view.dimissLoading()
            }
            .`as`(bindLifecycle())
            .subscribe(Consumer {
                productInfo.fromProductDetail(it)
                // Must come after fromProductDetail, since every fill method reads productInfo.
                initViews()
            }, Consumer {
                LogHelper.logError(this@EditFixPriceProductLogic, "queryProductDetail error!", it)
                if (it is QueryProductException && it.isDeleted) {
                    if (!TextUtils.isEmpty(it.msg)) ToastUtil.show(it.msg) else ToastUtil.show("该商品已被删除")
                } else ToastUtil.show("查询商品信息失败，请稍后再试")
            })
    }
    /**
     * setupPublishButton is reached only from here, so publishing cannot start until the product
     * detail has loaded and the components are filled.
     */
    private fun initViews() {
        fillTitle()
        fillDesc()
        fillVideo()
        fillCategory()
        fillPriceExpressStock()
        fillProperty()
        fillCertificate()
        fillRefundPolicy()
        fillDescList()
        setupPublishButton()
        setupCommission()
        setupBuyRestriction()
    }

    /**
     * Seeds the commission fragment with the loaded SKU, price and express fee. An isCpsPromote
     * value of 1 is treated as promoted, and any other value is not.
     */
    private fun setupCommission() {
        commissionFragment.setSkuPriceAndPost(productInfo.skuSeq, productInfo.productPrice, productInfo.expressFee)
        commissionFragment.showPromoteContainer()
        commissionFragment.setIsCpsPrmote(productInfo.isCpsPromote == 1)
    }

    /**
     * Unlike initViews, this wiring does not depend on the loaded data: the title bar, the locked
     * category and the price watcher are set up before the query returns.
     */
    override fun setup() {
        setupTitleBar()
        //fill data complete so can not edit again！！！！！！！！
        disableCategory()
        watchPriceChange()
        hideShelfSettings()
    }

    /**
     * The on-shelf component stays in the layout, but its up-shelf setting and shop button are
     * hidden on this edit screen.
     */
    private fun hideShelfSettings() {
        findFragment(0, IOnShelveSettingView::class.java)?.run {
            setUpShelfVisible(false)
        }
        findFragment(0, IOnShelveSettingView::class.java)?.run {
            goneShopButton()
        }
    }

    /**
     * The watcher hands over express first and price second, and setPriceAndPost receives them the
     * other way round. The certificate controller is told of the new price with true here, whereas
     * fillCertificate passes false for the loaded price.
     */
    private fun watchPriceChange() {
        findFragment(0, IProductPricePostStockView::class.java)?.run {
            watchProductPriceAndExpressChange { express, price ->
                commissionFragment.setPriceAndPost(price, express)
                certificateController?.onPriceChanged(price, true)
            }
        }
    }

    private fun disableCategory() {
        findFragment(0, IProductCategoryView::class.java)?.run {
            setEnable(false)
        }
    }

    /**
     * Only one layout is listed, and getFragmentGroups returns a single group, which is why every
     * findFragment call in this class uses group index 0.
     */
    override fun getSlotHours(): List<Int> {
        return listOf(
            R.layout.fragment_edit_product_fix_price)
    }

    /**
     * Maps each container id in the layout to the component that fills it. The commission slot
     * reuses the shared commissionFragment rather than a new instance.
     */
    override fun getFragmentGroups(): List<SparseArray<BaseFragment>> {
        val arrays = SparseArray<BaseFragment>().apply {
            put(R.id.edit_fix_title, ProductTitleComponent())
            put(R.id.edit_fix_title_photo, ProductTitlePhotoComponent())
            put(R.id.edit_fix_category, ProductCategoryComponent())
            put(R.id.edit_fix_price_express, ProductPricePostStockComponent())
            put(R.id.edit_fix_commission, commissionFragment)
            put(R.id.edit_fix_property, ProductPropertyComponent())
            put(R.id.edit_fix_certificate, ProductCertificateComponent.createInstance(false))
            put(R.id.edit_fix_buyLimit, ProductBuyRestrictionComponent())
            put(R.id.edit_fix_policy, ProductRefundPolicyComponent())
            put(R.id.edit_fix_desc, ProductDesComponent())
            put(R.id.edit_fix_on_shelf, OnShelveSettingComponent())
            put(R.id.edit_fix_publish, ProductPublishComponent())
        }
        return mutableListOf(arrays).also { cacheFragmentGroups(it) }
    }

    /**
     * The back button finishes the screen through productView without any save prompt.
     */
    private fun setupTitleBar() {
        findFragment(0, IProductTitleView::class.java)?.run {
            setBackLisnter {
                productView.goFinish()
            }
        }
        findFragment(0, IProductTitleView::class.java)?.run {
            setTitleTxt("编辑商品")
        }
    }

    private fun setupPublishButton() {
        findFragment(0, IProductPublishView::class.java)?.run {
            publishOnClick {
                validateAndSubmit()
            }
        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows its toast and returns. The order is
     * name, images, category, refund policy, price, stock, then required properties. Only when all
     * of them pass does commission validation run, and its goNext continues to the certificate
     * dialog.
     */
    private fun validateAndSubmit() {
        if (productName.isEmpty()) {
            view.showToast("请输入商品名称")
            return
        }

        if (selectImgList.isEmpty()) {
            view.showToast("请添加商品图片")
            return
        }

        if (categoryId == 0L) {
            view.showToast("请选择商品分类")
            return
        }

        val p = refundPolicy
        if (p == null || p.refundCode == 0) {
            view.showToast("请选择退货政策")
            return
        }

        // The price and stock getters return -1 when their component is missing, so these checks
        // reject that case as well as zero.
        if (price <= 0) {
            view.showToast("请输入商品价格")
            return
        }

        if (stock <= 0) {
            view.showToast("请输入商品库存")
            return
        }

        // checkPropertyCorrect yields false when the property component is not found, so
        // submission stops there in that case.
        if (!checkPropertyCorrect()) {
            view.showToast("请填写必填的商品属性")
            return
        }

        commissionFragment.validateCommission(object : ProductCommissionPresenter.ICommissionCallBack {
            override fun goNext() {
                showCertificateDialog()
            }
        })
    }

    /**
     * If no certificate component is present, certificateController is null, nothing happens and
     * the submit silently stops here.
     */
    private fun showCertificateDialog() {

        certificateController?.showCreateTipIfNeeded(view.getContext(), UploadCallBack(this))

    }

    /**
     * A nested class holding its owner explicitly; Kotlin lets it read the owner's private
     * members. Loading is shown before the upload and hidden only by the publisher's failure
     * lambda or later in onUpdateProductResult. On success, the lambda passes the image list,
     * description list and video path it gets back to updateProduct.
     */
    class UploadCallBack(private val owner: EditFixPriceProductLogic) : SelectCertificateDialogController.ICreateTipCallBack {
        override fun callBack() {
            owner.view.showLoading()
            ProductPublisher({
                owner.view.dimissLoading()
                owner.view.showToast("上传视频或图片失败")
            }, { imgList, descList, video ->
                owner.updateProduct(imgList, descList, video)
            }, owner.productView).also { publisher ->
                val mTitle = owner.selectImgList
                val mDesc = owner.productDestList
                // Indexing [0] relies on validateAndSubmit having rejected an empty image list. If
                // the first title item is a video, it goes out as the video path and only the rest
                // count as images. For example, [video, a, b] publishes video with images [a, b].
                // Otherwise every path is an image and the video argument is empty.
                if (mTitle[0].isVideo) {
                    val list = ArrayList<String>()
                    for (i in 0 until mTitle.size) {
                        val p = mTitle[i]
                        if (i != 0) {//除了拿标题图的
                            list.add(p.path)
                        }
                    }
                    val descList = ArrayList<String>()
                    mDesc.forEach {
                        descList.add(it.path)
                    }
                    publisher.publishWithVideo(mTitle[0].path, list, descList)

                } else {
                    val list = mTitle.map { it.path }
                    val descList = ArrayList<String>()
                    mDesc.forEach {
                        descList.add(it.path)
                    }
                    publisher.publishImages("", list, descList)
                }
            }
        }
    }

    /**
     * Falls back to an empty list when the description component is missing.
     */
    private val productDestList: List<ProductImgInfo>
        get() = findFragment(0, IProductDesView::class.java)?.getProductDestList() ?: emptyList()

    private val selectImgList: List<ProductImgInfo>
        get() = findFragment(0, IProductCreateTitlePhotoView::class.java)?.getSelectImgList() ?: ArrayList()

    /**
     * Copies the current component values onto productInfo. The picture lists are replaced with
     * the lists handed back by ProductPublisher, and ownerId is set to the current user. When
     * nothing is selected or the controller is absent, the certificate id falls back to
     * SelectCertificateDialogController.tipSequence. The CPS flag is sent as 1 or 0. The result
     * arrives through onUpdateProductResult, not as a return value.
     */
    private fun updateProduct(pics: List<String>, descPics: List<String>, video: String) {
        productInfo.productDesc = productDesc
        productInfo.expressFee = expressFee
        productInfo.productName = productName
        productInfo.productPrice = price
        productInfo.stock = stock
        productInfo.refundPolicy = refundPolicy?.refundCode ?: 0
        productInfo.ownerId = AuthCore.getInstance().getUserId()
        productInfo.pic.clear()
        productInfo.pic.addAll(pics)
        productInfo.categoryId = categoryId
        productInfo.video = video        //4.修改视频地址
        productInfo.descPic.clear()
        productInfo.descPic.addAll(descPics) //5.修改描述图片地址
        // Valuation and identify selections are sent as separate booleans, and both default to
        // false without a controller.
        val hasValuation = certificateController?.isValuationSelected() ?: false
        val certificateId = certificateController?.getSelectedCertificate()?.certificateId ?: SelectCertificateDialogController.tipSequence
        val hasJdbao = certificateController?.isIdentifySelected() ?: false

        ProductCore.getInstance().updateProduct(
            productInfo,
            certificateId,
            productBuyRestriction,
            commissionFragment.getCommission(),
            if (commissionFragment.getIsSetAsCpsPromote()) 1 else 0,
            hasValuation,
            hasJdbao)
    }

    /**
     * Used only after a successful update, to save the edited property values under the product
     * sequence.
     */
    private fun getPropertyJson(): String {
        return (findFragment(0, IProductPropertyView::class.java)?.getPropertyJson()) ?: ""
    }

    /**
     * Like the getters below, this reads live component state on every access, with nothing
     * cached. It returns a fresh BuyRestriction when the component is missing.
     */
    private val productBuyRestriction: BuyRestriction
        get() = (findFragment(0, IProductBuyRestriction::class.java)?.getProductBuyRestriction() ?: BuyRestriction())

    /**
     * Returns -1 when the price component is missing. updateProduct copies whatever value this
     * returns.
     */
    private val expressFee: Long
        get() = findFragment(0, IProductPricePostStockView::class.java)?.getProductExpressFee() ?: -1

    private val productDesc: String
        get() = findFragment(0, IProductCreateTitlePhotoView::class.java)?.getProduceDesTxt() ?: ""

    private fun checkPropertyCorrect(): Boolean {
        return findFragment(0, IProductPropertyView::class.java)?.checkProductPropertyIsCorrect() ?: false
    }

    private val stock: Long
        get() = findFragment(0, IProductPricePostStockView::class.java)?.getProductStock() ?: -1

    private val price: Long
        get() = findFragment(0, IProductPricePostStockView::class.java)?.getProductsPrice() ?: -1

    /**
     * Never actually null here, because a missing component yields a new RefundPolicyInfo;
     * validateAndSubmit still checks for null and for refundCode 0.
     */
    private val refundPolicy: RefundPolicyInfo?
        get() = (findFragment(0, IProductPolicyView::class.java)?.getSelectrefundPolicy() ?: RefundPolicyInfo())

    private val productName: String
        get() = (findFragment(0, IProductCreateTitlePhotoView::class.java)?.getTitlteValue()) ?: ""

    /**
     * Returns 0 when the category component is missing, which validateAndSubmit treats as no
     * category chosen.
     */
    private val categoryId: Long
        get() = findFragment(0, IProductCategoryView::class.java)?.getProductCategoryId() ?: 0


    /**
     * This method and the next two normalise a null or blank value to an empty string before
     * handing it to the title-photo component.
     */
    private fun fillTitle() {
        val productName = productInfo.productName
        val str = if (productName.isNullOrBlank()) "" else productName
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setTitleValue(str)
    }

    private fun fillDesc() {
        val desc = productInfo.productDesc
        val str = if (desc.isNullOrBlank()) "" else desc
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setDescValue(str)
    }

    /**
     * Sends the video string and productInfo.pic together in one call, so the component receives
     * the whole title media set at once.
     */
    private fun fillVideo() {
        val video = productInfo.video
        val videoStr = if (video.isNullOrBlank()) "" else video
        findFragment(0, IProductCreateTitlePhotoView::class.java)?.setSelectPicLIst(
            videoStr,
            productInfo.pic)
    }

    private fun fillCategory() {
        findFragment(0, IProductCategoryView::class.java)?.run {
            setProductCategory(productInfo.categoryId, "")
        }
    }

    private fun fillPriceExpressStock() {
        findFragment(0, IProductPricePostStockView::class.java)?.run {
            setProductStockExpressPrice(productInfo.stock, productInfo.expressFee, productInfo.productPrice)
        }
    }

    private fun fillProperty() {
        findFragment(0, IProductPropertyView::class.java)?.run {
            // Queries the properties with productInfo.productSeq, the product's own sequence, and
            // not with its category id.
            queryProductPropertyByCategorySeq(productInfo.productSeq)
        }
    }

    /**
     * Exactly one bean is assigned to the controller. It is an IdentifyBean if hasJdbao is set,
     * else a ValuationBean if the detail has a valuation, else a CertificateBean built from the
     * stored certificate fields, with a null name becoming empty.
     */
    private fun fillCertificate() {
        // hasJdbao has priority
        if (productInfo.hasJdbao) {
            certificateController?.assignSelectedItem(IdentifyBean())
        } else if (productInfo.productDetail?.hasValuation == true) {
            certificateController?.assignSelectedItem(ValuationBean())
        } else {
            certificateController?.assignSelectedItem(
                CertificateBean().apply {
                    certificateId = productInfo.certificateId
                    certificatePrice = productInfo.certificateAmount
                    type = productInfo.certificateType
                    certificateName = productInfo.certificateName ?: ""
                })
        }
        // The loaded price is pushed before refreshCertificateView, so the refreshed view already
        // reflects it. The false flag contrasts with the true sent by the price watcher.
        certificateController?.onPriceChanged(productInfo.productPrice, false)
        certificateController?.refreshCertificateView()
    }

    private fun fillRefundPolicy() {
        findFragment(0, IProductPolicyView::class.java)?.run {
            setfundPolicy(productInfo.refundPolicy)
        }
    }

    private fun fillDescList() {
        findFragment(0, IProductDesView::class.java)?.run {
            setProductDestList(productInfo.descPic)
        }
    }

    /**
     * Looked up anew on each access and null when the certificate component is missing, so every
     * use in this class goes through a safe call.
     */
    private val certificateController: SelectCertificateDialogController?
        get() = findFragment(0, ProductCertificateView::class.java)?.getCertificateController()

    /**
     * Passes the stored restriction together with the per-buyer limit number to the buy-limit
     * component.
     */
    private fun setupBuyRestriction() {
        val buyRestriction = productInfo.buyRestriction
        val productBuyRestriction = findFragment(0, IProductBuyRestriction::class.java)
        productBuyRestriction?.setBuyREstriction(productInfo.buyRestriction, productInfo.buyLimitNum)
    }


    /**
     * Receives update results through the IProductNotify observer. On result 0, it shows a success
     * toast, finishes the screen and broadcasts productInfo through onUpdateProductInfo. It then
     * saves the property JSON under productSeq. Any other result shows the server message, or a
     * default failure text when that message is empty.
     */
    @Observe(cls = IProductNotify::class)
    fun onUpdateProductResult(result: Int, msg: String) {
        view.dimissLoading()
        LogHelper.logVerbose("EditFixPriceProductLogic", "onUpdateProduct result=$result msg=$msg")
        if (result == 0) {
            if (productInfo?.isUpShelve == true) {
                ToastHelperHolder.makeText("商品编辑成功").show()
            } else ToastHelperHolder.makeText("商品编辑成功").show()
            view.goFinish()
            NotificationCenter.getObserver(IProductNotify::class.java).onUpdateProductInfo(productInfo)
            ProductPropertyControl.saveProductValuesAlt(productInfo.productSeq, getPropertyJson())
        } else ToastUtil.showMessage(if (TextUtils.isEmpty(msg)) "更新商品失败" else msg)
    }

    companion object

}
