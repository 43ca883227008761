/*
 * Builds the screen for creating or editing a bargain product: stock, original and lowest price,
 * category, duration, start time, certificate, refund policy and postage. Each field opens a
 * keyboard, picker or dialog from its click handler and writes the result into the presenter,
 * which acts as the single store of form state. Prices are held there in fen (1/100 yuan) and
 * shown in yuan. In edit mode, initEditMode copies the passed ProductDetail into the presenter
 * before anything else. populateDetail then writes it onto the views once the refund-policy
 * buttons exist. The apply button hands the collected state to presenter.submit.
 */
package com.yy.onepiece.product.fragment

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import androidx.fragment.app.FragmentManager
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.order.OrderManager
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.bean.ProductCertificate
import com.cynelix.core.product.bean.ProductDetail
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.NumberPickerView
import com.yy.common.util.SizeUtils
import com.yy.common.util.TimeFormatter
import com.yy.common.util.ToastUtil
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BaseMvpFragment
import com.yy.onepiece.certificate.CertificateSelectDialog
import com.yy.onepiece.product.CreateBargainPresenter
import com.yy.onepiece.product.ICreateBargainView
import com.yy.onepiece.product.bean.ProductImgInfo
import com.yy.onepiece.product.bean.ProductImgUploadState
import com.yy.onepiece.product.createauction.AuctionTimeSelector
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.picker.PickerItem
import com.yy.onepiece.watchlive.component.popup.OnPickerCallback
import com.yy.onepiece.watchlive.component.popup.SelectCategoryPopup
import kotlinx.android.synthetic.main.fragment_create_bargain.*
import org.jetbrains.anko.sdk19.coroutines.onClick

/**
 * 创建或编辑砍价商品
 */
class CreateOrEditBargainFragment : BaseMvpFragment<CreateBargainPresenter, ICreateBargainView>(), ICreateBargainView {

    companion object

    private var rootView: View? = null

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The layout is inflated without a parent, so root layout_ attributes are not resolved
        // against a container.
        rootView = LayoutInflater.from(context).inflate(R.layout.fragment_create_bargain, null)
        return rootView
    }

    override fun createPresenter(): CreateBargainPresenter = CreateBargainPresenter()

    /**
     * initEditMode runs first so the presenter already holds edit data during base setup.
     * populateDetail runs last because selectRefundPolicy needs the radio buttons built by
     * initRefundPolicies, and its texts overwrite whatever the init steps set.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        initEditMode()
        super.initViews(view, savedInstanceState)
        initStock()
        initOriginalPrice()
        initActualPrice()
        initCategory()
        initActivityTime()
        initStartTime()
        initCertificate()
        initRefundPolicies()
        initPostCost()
        initBargainApplyButton()
        populateDetail()
    }

    @SuppressLint("SetTextI18n")
    private fun populateDetail() {
        // Nothing is filled in when edit is false or productDetail is null, so create mode keeps
        // the layout defaults.
        if (presenter.edit) {
            presenter.productDetail?.let { data ->
                stockTv.text = data.stock.toString()
                presenter.stock = data.stock.toInt()

                // Integer division drops fractional yuan before formatting: a price of 12345 fen
                // is shown as 123, while presenter.price keeps the full 12345.
                originalPrice.text = presenter.formatPriceText(data.price.toInt() / 100)
                labelOrigianlPrice.text = presenter.formatPriceText(data.price.toInt() / 100)
                presenter.price = data.price.toInt()

                actualPrice.text = presenter.formatPriceText(data.bargainInfo.productLowestPrice.toInt() / 100)
                labelActualPrice.text = presenter.formatPriceText(data.bargainInfo.productLowestPrice.toInt() / 100)
                presenter.lowestPrice = data.bargainInfo.productLowestPrice.toInt()

                presenter.categoryId = data.categoryId

                // startType 1 is the immediate start used by initStartTime (index 0 + 1); any
                // other value shows the stored beginTime.
                startTimeTxt.text = if (data.bargainInfo.startType == 1) {
                    "立即开始"
                } else {
                    TimeFormatter.format(data.bargainInfo.beginTime, "mon月day日 hour:min")
                }
                presenter.startType = data.bargainInfo.startType
                presenter.startTypeTime = data.bargainInfo.beginTime

                periodTime.text = "${data.bargainInfo.endTypeDelay}小时"
                presenter.endTypeDelay = data.bargainInfo.endTypeDelay

                postCostTxt.text = presenter.formatPriceText(data.expressFee.toInt() / 100)
                presenter.expressFee = data.expressFee.toInt()

                // Only checks a button whose tag has this refund code; if none matches, the
                // default chosen in initRefundPolicies stays checked.
                selectRefundPolicy(data.refundPolicy)

                CertificateTxt.text = if (!data.certificateName.isNullOrBlank()) data.certificateName else "不提供"
                // These two fields are written into the existing presenter.certificate object
                // rather than replacing it.
                presenter.certificate.certificateId = data.certificateId
                presenter.certificate.certificatePrice = data.certificateAmount

                refreshBargainSubTip()
            }
        }
    }

    private fun initBargainApplyButton() {
        // The button only delegates; every value submit uses comes from the presenter fields
        // written by the handlers in this class.
        bargainApply.onClick {
            presenter.submit()
        }
    }

    /**
     * The button text changes whenever IS_EDIT is true, but presenter.edit and the product data
     * are set only when BARGAIN_INFO is also present.
     */
    private fun initEditMode() {
        arguments?.let { args ->
            val isEdit = args.getBoolean("IS_EDIT", false)
            if (isEdit) {
                bargainApply.text = "编辑砍价"
                args.getSerializable("BARGAIN_INFO")?.let {
                    val mediaList = arrayListOf<ProductImgInfo>()
                    val data = it as ProductDetail
                    data.pic.forEach {
                        // Existing pictures are wrapped with progress 100 and
                        // STATE_UPLOAD_COMPLETE, and the non-video flag, so the presenter treats
                        // them as already uploaded media.
                        mediaList.add(ProductImgInfo(it, 100, false, ProductImgUploadState.STATE_UPLOAD_COMPLETE))
                    }
                    presenter.productDetail = data
                    presenter.videoInfo = ProductImgInfo(data.video, 100, true, ProductImgUploadState.STATE_UPLOAD_COMPLETE)
                    presenter.mediaList = mediaList
                    presenter.productName = data.skuName
                    presenter.productDesc = data.productDesc
                    presenter.categoryId = data.categoryId
                    presenter.edit = true
                }
            }
        }
    }

    private fun initPostCost() {
        postCostContainer.onClick {
            val origin = presenter.formatCentsToYuan(presenter.expressFee)
            // Postage is capped at 500 yuan. The callback keeps only the fen value, and
            // postCostTxt is passed as the keyboard's target view.
            presenter.showPriceKeyboard(
                    postCostTxt,
                    origin,
                    "",
                    "邮费不能超过500元",
                    "邮费",
                    500.0,
                    -1.0,
                    false
            ) { fen, _ ->
                presenter.expressFee = fen
            }
        }
    }

    private fun initCertificate() {
        CertificateContainer.onClick {
            // The view reference is captured when the click happens, and the listener later writes
            // the chosen certificate name into it.
            val tmpCertificate = CertificateTxt
            CertificateSelectDialog()
                    .setListener(object : CertificateSelectDialog.SelectCertificateListener {
                        override fun onSelect(certificate: ProductCertificate) {
                            presenter.certificate = certificate
                            tmpCertificate.text = certificate.certificateName
                        }
                    })
                    .setSelectedCertificate(presenter.certificate)
                    .show(childFragmentManager, "")

        }
    }

    /**
     * Receives the IProductNotify certificate callback. Code 0 replaces the presenter's
     * certificate and label, and any other code shows the server message or a fallback toast.
     */
    @Observe(cls = IProductNotify::class)
    fun onCertificateResult(code: Int, msg: String, certificate: ProductCertificate) {
        if (code == 0) {
            presenter.certificate = certificate
            CertificateTxt.text = certificate.certificateName
        } else {
            ToastUtil.show(if (msg.isNotEmpty()) msg else "获取默认证书失败")
        }
    }

    private fun initStartTime() {
        val tmpStartTime = startTimeTxt
        startTimeContainer.onClick {
            val auctionTimeSelector = AuctionTimeSelector()
            auctionTimeSelector.setOnSelectListener(object : AuctionTimeSelector.SelectAuctionTimeListener {
                override fun onSelect(i: Int, timeStamp: Long) {
                    // A negative index means nothing was chosen, so the current start type and
                    // time stay unchanged.
                    if (i < 0) {
                        return
                    }
                    // Index 0 maps to startType 1 (immediate) and index 1 to startType 2 with the
                    // picked timestamp. Any other index still becomes i + 1 but shows the
                    // immediate text and keeps the old startTypeTime.
                    presenter.startType = i + 1
                    if (i == 1) {
                        presenter.startTypeTime = timeStamp
                        tmpStartTime.text = TimeFormatter.format(timeStamp, "mon月day日 hour:min")
                    } else {
                        tmpStartTime.text = "立即开始"
                    }
                }
            })
            // The current type and time are passed in along with fragmentManager, the fragment's
            // own manager, not childFragmentManager.
            auctionTimeSelector.showTimedStart(fragmentManager, presenter.startType, presenter.startTypeTime)
        }
    }

    private fun initActivityTime() {
        activityTimeContainer.onClick {
            // Durations of 1–24 hours map to picker indices 0–23, so 24 hours preselects index 23.
            val selectIndex = presenter.endTypeDelay - 1
            DialogManager(activity!!).showMultiPickerDialog(object : DialogManager.IMultiPickerControl {

                // Kept so getSelectedJson can read the first column after the dialog closes.
                var pickerView: NumberPickerView? = null

                override fun setPickerView(picker1: NumberPickerView?, picker2: NumberPickerView?, picker3: NumberPickerView?) {
                    this.pickerView = picker1
                    // Only the first column is used; the other two are hidden.
                    picker2?.visibility = View.GONE
                    picker3?.visibility = View.GONE

                    // 1 到 24 小时的可选时长
                    ArrayList<NumberPickerView.Item>().apply {
                        (1..24).forEach {
                            add(object : NumberPickerView.Item {
                                override fun name(): String = "$it 小时"
                            })
                        }
                        picker1?.setDisplayedValues(this.toTypedArray())
                        picker1?.setMinAndMaxValue(0, this.size - 1)
                        picker1?.setPickedIndexRelativeToRaw(selectIndex)
                    }
                }

                // Despite the name, this returns the display text of the current item, for example
                // "12 小时", or an empty string if no picker was set.
                override fun getSelectedJson(): String {
                    var json = ""
                    pickerView?.let {
                        json = it.contentByCurrValue.name()
                    }
                    return json
                }

                // Every picker value is a valid duration, so the dialog never rejects a selection.
                override fun checkDataValid(): Boolean {
                    return true
                }

            }, object : DialogManager.OnMultiPickerCallback {
                override fun onSelected(json: String) {
                    try {
                        periodTime.text = json
                        // 去掉末尾的 " 小时"
                        val baseString = json.substring(0, json.length - 3)
                        presenter.endTypeDelay = Integer.parseInt(baseString)
                        refreshBargainSubTip()
                    } catch (ignored: Exception) {
                    }
                }
            })
        }
    }

    private fun initCategory() {
        categoryContainer.onClick {
            // Clicks do nothing until the presenter holds a non-empty category list.
            if (presenter.categories.isNotEmpty()) {
                activity?.let {
                    // The popup reads the category list from ProductCore's cache and preselects categoryId.
                    SelectCategoryPopup.newInstance(false, object : OnPickerCallback {
                        override fun onResult(categoryItem: PickerItem) {
                            presenter.categoryId = categoryItem.id()
                            setCategoryName(categoryItem.name())
                        }
                    }).apply { arguments?.putLong("SELECTED_CATEGORY_ID", this@CreateOrEditBargainFragment.presenter.categoryId) }.show(it.supportFragmentManager, "")
                }
            }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun initActualPrice() {
        actualPriceContainer.onClick {
            // A lowest price can only be set after the original price. When computeBargainFloor is
            // not positive, no keyboard opens and the lowest price is forced to 0.
            if (presenter.hasPrice()) {
                if (presenter.computeBargainFloor() > 0.0) {
                    presenter.showPriceKeyboard(
                            actualPrice,
                            presenter.formatCentsToYuan(presenter.lowestPrice),
                            "底价不能低于0元",
                            "底价不能高于${presenter.formatExpectedPrice()}元",
                            "底价",
                            presenter.computeBargainFloor(),
                            0.0,
                            false) { fen, yuan ->
                        presenter.lowestPrice = fen
                        // Only the label is set here; actualPrice is handed to showPriceKeyboard
                        // as its target view.
                        labelActualPrice.text = yuan
                    }
                } else {
                    presenter.lowestPrice = 0
                    actualPrice.text = "¥" + String.format("%.2f", 0.0)
                    labelActualPrice.text = "¥" + String.format("%.2f", 0.0)
                }
            } else {
                toast("请设置原价")
            }
        }
    }

    private fun initOriginalPrice() {
        originalPriceContainer.onClick {
            // The original price must lie between 50 and 200000 yuan. After storing it,
            // updateAuctualPrice lets the presenter refresh the lowest-price texts through
            // setAuctualPriceValue and setLabelAuctualPriceValue.
            presenter.showPriceKeyboard(
                    originalPrice,
                    presenter.formatCentsToYuan(presenter.price),
                    "原价不能少于50元",
                    "原价不能高于200000元",
                    "原价",
                    200000.0,
                    50.0,
                    false) { fen, yuan ->
                presenter.price = fen
                presenter.updateAuctualPrice()
                labelOrigianlPrice.text = yuan
            }
        }
    }

    /**
     * Called by the presenter through ICreateBargainView to show a recalculated lowest price.
     */
    override fun setAuctualPriceValue(price: String) {
        actualPrice.text = price
    }

    override fun setLabelAuctualPriceValue(price: String) {
        labelActualPrice.text = price
    }

    private fun initStock() {
        stockContainer.onClick {
            // Stock ranges from 1 to 999. It is the only keyboard opened with the final flag set
            // to true, and the callback's fen value is stored as an item count.
            presenter.showPriceKeyboard(
                    stockTv,
                    presenter.stock.toString(),
                    "库存最小不能小于1",
                    "库存最大不能超过999",
                    "库存",
                    999.0,
                    1.0,
                    true) { fen, _ ->
                presenter.stock = fen
                refreshBargainSubTip()
            }
        }
    }

    @SuppressLint("SetTextI18n")
    fun refreshBargainSubTip() {
        // With endTypeDelay 24 and stock 5, the tip says the 5 users with the most bargaining can
        // buy after 24 hours.
        bargainSubTip.text = "${presenter.endTypeDelay}小时后，砍价最多的${presenter.stock}名用户可以购买"
    }

    /**
     * Returns null while the fragment is not attached to a manager.
     */
    override fun getAcFragmentManager(): FragmentManager? {
        return fragmentManager
    }

    /**
     * 初始化退货策略选项
     */
    fun initRefundPolicies() {
        // 获取退货策略
        val policys = OrderManager.getInstance().sellerRefundPolicyControl.refundPolicies
        // With no policies, no buttons are created; getCheckedRefundPolicy then returns null and
        // selectRefundPolicy returns at once.
        if (policys.isNotEmpty()) {
            var defaultRefundPolicy: RadioButton? = null
            for (i in 0 until policys.size) {
                // Each policy is built inside its own try, so a bad entry is logged and skipped
                // while the rest still appear.
                try {
                    val refundPolicyInfo = policys[i]
                    val radioButton = LayoutInflater.from(context)
                            ?.inflate(R.layout.rb_refund_policy, BargainPolicyGroup, false) as RadioButton
                    radioButton.text = refundPolicyInfo.refundName
                    val selectorDrawable = StateListDrawable()

                    // checked.
                    var selectedDrawable = GradientDrawable()
                    // Color.parseColor throws on a malformed color string, and the catch below
                    // then drops that button.
                    selectedDrawable.setColor(Color.parseColor(refundPolicyInfo.color))
                    selectedDrawable.cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    selectorDrawable.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)

                    // unselected.
                    selectedDrawable = GradientDrawable()
                    selectedDrawable.setColor(Color.parseColor("#ffffff"))
                    selectedDrawable.cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    selectedDrawable.setStroke(1, Color.parseColor("#dcdcdc"))
                    selectorDrawable.addState(intArrayOf(-android.R.attr.state_checked), selectedDrawable)
                    radioButton.background = selectorDrawable
                    // The tag is the only link from a button back to its policy;
                    // selectRefundPolicy and getCheckedRefundPolicy both cast it.
                    radioButton.tag = refundPolicyInfo
                    if (refundPolicyInfo.isDefault) {
                        defaultRefundPolicy = radioButton
                    }
                    BargainPolicyGroup.addView(radioButton)
                } catch (e: Throwable) {
                    LogHelper.logError(this, "initRefundPolicyView error!", e)
                }
            }
            // Checked after every button is in the group. If several policies are marked default,
            // the last one wins.
            defaultRefundPolicy?.isChecked = true
        }
    }

    fun selectRefundPolicy(refundCode: Int) {
        val radioGroup = BargainPolicyGroup
        // This holds the last child index, so an empty group gives -1 and returns early.
        val childCount = radioGroup.childCount - 1
        if (childCount < 0) {
            return
        }
        for (i in 0..childCount) {
            val child = BargainPolicyGroup.getChildAt(i)
            // Every child must carry a RefundPolicyInfo tag, which holds for the buttons added by
            // initRefundPolicies.
            val rb = child.tag as RefundPolicyInfo
            if (rb.refundCode == refundCode) {
                (BargainPolicyGroup.getChildAt(i) as RadioButton).isChecked = true
                return
            }
        }
    }

    override fun getCheckedRefundPolicy(): RefundPolicyInfo? {
        val refundPolicyGroup = BargainPolicyGroup
        // RadioGroup reports -1 when nothing is checked, and gives added children generated ids,
        // so the checked id finds the button.
        val checkedId = refundPolicyGroup.checkedRadioButtonId
        if (checkedId >= 0) {
            val radioButton = BargainPolicyGroup.findViewById<View>(checkedId) as RadioButton
            if (radioButton != null) {
                val refundPolicyInfo = radioButton.tag as RefundPolicyInfo
                return refundPolicyInfo
            }
        }
        return null
    }

    override fun showTipToast(str: String) {
        toast(str)
    }

    override fun setCategoryName(name: String) {
        categoryTxt.text = name
    }

    /**
     * Exposes the base fragment's handler through the view interface.
     */
    override fun getHandler(): Handler {
        return super.getHandler()
    }

}
