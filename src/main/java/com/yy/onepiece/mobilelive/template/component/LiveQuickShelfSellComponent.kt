/*
 * Builds the panel for quickly putting an auction item on sale during a mobile live stream. Each
 * field's click handler writes its value into the auction product bean held by
 * QuickAuctionPresenter. Price, increment, deposit and postage are typed into a number keyboard
 * popup, and its confirm callback sends the text to the presenter and then redraws the label from
 * the bean. Certificate choice lives in a SelectCertificateDialogController that is synced with a
 * cached default certificate and read back when saving. Saving checks the form, copies the rest of
 * the UI state into the bean, shows a loading dialog and asks the presenter to upload and save,
 * and the presenter reports back through the ILiveQuickShelfSellView overrides.
 */
package com.yy.onepiece.mobilelive.template.component

import android.annotation.SuppressLint
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.preference.PreferenceManager
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.OrderManager
import com.cynelix.core.product.ProductCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.R
import com.yy.onepiece.basicchanneltemplate.component.Component
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.glide.GlideApp
import com.yy.onepiece.mobilelive.template.behavior.ISubFragmentCallBack
import com.yy.onepiece.mobilelive.template.component.controller.HotSellPrefs.HotSellPreference
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.mobilelive.template.component.presenter.QuickAuctionPresenter
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveQuickShelfSellView
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.ui.widget.picker.PickerItem
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.popup.OnPickerCallback
import com.yy.onepiece.watchlive.component.popup.SelectCategoryPopup
import kotlinx.android.synthetic.main.component_live_quick_shelf_sell.*
import java.util.ArrayList

/**
 * Fragment component whose presenter owns the product bean; the view keeps only transient UI state
 * (hot-sell toggle, selected refund radio, certificate controller) until save copies it across.
 */
class LiveQuickShelfSellComponent : Component<QuickAuctionPresenter>(), ILiveQuickShelfSellView {

    /**
     * Created only inside the save callback and used by dismissLoadingDialog, so before the first
     * save it is null and dismissing is a no-op.
     */
    private var dialogManager: DialogManager? = null

    /**
     * Public so the presenter can reach it through getCerSelectController; its views and callback
     * are set in initCertificateController and its query is disposed in onDestroyView.
     */
    val certificateController = SelectCertificateDialogController()

    /**
     * Guards presenter.captureCurrentScreen so it runs once, whether the trigger is
     * startLoadIfVisible at view creation or a later setUserVisibleHint(true).
     */
    private var visibleDataLoaded = false

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null instead of a view when no inflater is supplied.
        return inflater?.inflate(R.layout.component_live_quick_shelf_sell, container, false)
    }

    override fun createPresenter() = QuickAuctionPresenter()


    /**
     * The certificate controller gets its views and select callback before the presenter starts
     * loading, so the callback is already set when the load runs. The listeners are bound after
     * that.
     */
    override fun initViews(view: View?, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        initCertificateController()
        presenter?.loadQuickCreateInfo()
        initListeners()
    }

    private fun initListeners() {
        // The certificate dialog is hosted by the child fragment manager, so it belongs to this
        // component rather than to the activity.
        CertificateContainer.setOnClickListener {
            certificateController.showSelectDialog(childFragmentManager)
        }
        // Captures the screen right away if the component is already visible when its views are
        // built; otherwise setUserVisibleHint does it later.
        startLoadIfVisible()
        bindShelfCover()
        bindPriceContainers()
        bindEnsurePriceTip()
        bindEndTimeTip()
        bindSellDelay()
        bindHotSellToggle()
        bindEnsureMoney()
        bindPostCost()
        initRefundPolicyViews()
        bindCategoryContainer()
        // Restores the hot-sell toggle to what was saved last time; the save callback writes
        // HotSellPreference.lastHotSellSelected back.
        shelfSetHotSell.isSelected = HotSellPreference.lastHotSellSelected
        bindAgreePolicy()
        ivPreviewPic.setOnClickListener { presenter?.openScreenshotPreview() }
        bindSaveButton()
        ivPreviewPic.setOnClickListener { presenter?.showScreenshotPreview() }
        initOptionalLayout()
        et_order_name.hint = LiveSendOrderComponent.buildProductNameHint()
    }

    /**
     * Whenever the controller fires selectCallback, applyCachedCertificate re-syncs the bean, the
     * cached default certificate and the price label.
     */
    private fun initCertificateController() {
        certificateController.setCertificateViews(true, certificateTxt, certificate_tip)
        certificateController.selectCallback = {
            applyCachedCertificate()
        }
    }

    private fun initOptionalLayout() {
        // The flag defaults to true, so on the first entry the optional section is toggled once
        // and the flag is written false with commit(), which writes synchronously, so later
        // entries skip this block.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("is_first_enter_live_create_auction", true)) {
            PreferenceManager.getDefaultSharedPreferences(context)
                    .edit().putBoolean("is_first_enter_live_create_auction", false).commit()
            optional_content.visibility = if (optional_content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            // Each toggle turns the arrow half a turn, e.g. 0 → 180 → 0, keeping it within 0..359
            // and in step with the section's visibility.
            ivOptional.rotation = (ivOptional.rotation + 180) % 360
        }
        // A tap flips the optional section between VISIBLE and GONE and turns the arrow with it.
        optionalLayout.setOnClickListener {
            optional_content.visibility = if (optional_content.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            ivOptional.rotation = (ivOptional.rotation + 180) % 360
        }
    }

    /**
     * Presenter callback that shows the last used values. A missing bean falls back to an
     * increment of 500 and a deposit of 0.
     */
    override fun fillHistoryData() {
        shelfIncreasePrice?.run {
            text = presenter!!.formatPrice(presenter?.getAuctionProductBean()?.increasePrice ?: 500L)
        }
        ensureMoneyTxt?.run {
            text = presenter!!.formatPrice(presenter?.getAuctionProductBean()?.deposit ?: 0L)
        }
        // Only 30, 60, 120, 180, 300 and 600 seconds have a label; any other value leaves the
        // end-time text as it was.
        val timeSend = presenter!!.getAuctionProductBean().timeDelayScond
        if (timeSend == 30L) {
            shelfEndTime.text = "开始后30秒"
        } else if (timeSend == 60L) {
            shelfEndTime.text = "开始后60秒"
        } else if (timeSend == 120L) {
            shelfEndTime.text = "开始后2分钟"
        } else if (timeSend == 180L) {
            shelfEndTime.text = "开始后3分钟"
        } else if (timeSend == 300L) {
            shelfEndTime.text = "开始后5分钟"
        } else if (timeSend == 600L) {
            shelfEndTime.text = "开始后10分钟"
        }

        // Reads the category name that the save callback stores under the same key; the default is
        // an empty string, so the label starts blank.
        val auctionCategory = CommonPreferences.getInstance().getString("QUICK_CREATE_AUCTION_CATE_NAME", "")
        categoryTxt.run { text = auctionCategory }
        // A missing bean or fee shows as a fee of 0 formatted by PriceUtils.formatYuan.
        postCostText.text = PriceUtils.formatYuan(presenter?.getAuctionProductBean()?.expressFee ?: 0L)
    }

    /**
     * The save tap validates in order, then hands the writes to the certificate tip callback.
     */
    private fun bindSaveButton() {
        auctionProductSave.setOnClickListener {
            val productName = et_order_name.text.toString()
            if (productName.isEmpty()) {
                showToast("请输入商品名称")
                return@setOnClickListener
            }
            if (presenter?.getCoverFile() == null) {
                showToast("请添加封面")
                return@setOnClickListener
            }
            // A zero increment does not stop the save: it is set to 500, the same fallback
            // fillHistoryData shows.
            if (presenter!!.getAuctionProductBean().increasePrice == 0L) {
                presenter!!.getAuctionProductBean().increasePrice = 500L
            }
            if (presenter!!.getAuctionProductBean().timeDelayScond == 0L) {
                showToast("请输入结束时间")
                return@setOnClickListener
            }
            if (presenter!!.getAuctionProductBean()?.categoryId == -1L) {
                showToast("请选择分类")
                return@setOnClickListener
            }
            // Nothing is written to the product until showCreateTipIfNeeded invokes callBack. The
            // checks above run first, and the empty name, missing cover, zero end time and unset
            // category (-1) each stop the save.
            context?.let {
                certificateController.showCreateTipIfNeeded(it, object : SelectCertificateDialogController.ICreateTipCallBack {
                    override fun callBack() {
                        // Every bean field is set before uploadScreenshot and saveQuickCreateInfo
                        // below, so the save sees the name, refund policy, hot-sell flag, owner
                        // and certificate.
                        presenter?.setProductName(productName)
                        // With no refund radio checked, no refund policy is set on the product.
                        getSelectedRefundPolicy()?.let {
                            presenter?.setRefundPolicy(it.refundCode)
                        }
                        presenter?.setRecommend(shelfSetHotSell.isSelected)
                        presenter?.setOwnerId(AuthCore.getInstance().userId)
                        HotSellPreference.lastHotSellSelected = shelfSetHotSell.isSelected
                        // The two flags go into the extend map as strings: "true"/"false" for
                        // valuation and "1"/"0" for identification. If extend is null, nothing is
                        // written.
                        val isEnsureMoney = certificateController.isValuationSelected()
                        val hasJDBao = if (certificateController.isIdentifySelected()) "1" else "0"
                        presenter?.getAuctionProductBean()?.extend?.put("HAS_VALUATION_SERVER", isEnsureMoney.toString())
                        presenter?.getAuctionProductBean()?.extend?.put("HAS_JDBAO", hasJDBao)
                        presenter?.getAuctionProductBean()?.apply {
                            // With no selected certificate, the id falls back to
                            // SelectCertificateDialogController.tipSequence. Amount and type fall
                            // back to 0 and the name to null.
                            certificateId = certificateController.getSelectedCertificate()?.certificateId
                                    ?: SelectCertificateDialogController.tipSequence
                        }
                        presenter?.getAuctionProductBean()?.apply {
                            certificateAmount = certificateController.getSelectedCertificate()?.certificatePrice ?: 0L
                        }
                        presenter?.getAuctionProductBean()?.apply {
                            certificateType = certificateController.getSelectedCertificate()?.type ?: 0
                        }
                        presenter?.getAuctionProductBean()?.apply {
                            certificateName = certificateController.getSelectedCertificate()?.certificateName
                        }

                        // A new DialogManager is made on each save and replaces the field, so
                        // dismissLoadingDialog closes the latest loading dialog.
                        dialogManager = DialogManager(context)
                        dialogManager?.showPayingDialogDefault("加载中")

                        presenter?.uploadScreenshot()
                        presenter?.saveQuickCreateInfo()
                        // The category name is stored right after the save is requested, without
                        // waiting for its result, and is read back by fillHistoryData.
                        CommonPreferences.getInstance().putString("QUICK_CREATE_AUCTION_CATE_NAME", categoryTxt.text.toString())
                    }

                })
            }
        }
    }

    /**
     * Called by the presenter when upload or save finishes, to close the loading dialog opened in
     * the save callback.
     */
    override fun dismissLoadingDialog() {
        dialogManager?.dismissDialog()
    }

    /**
     * checkedRadioButtonId is -1 when nothing is checked, which gives null. Otherwise the
     * RefundPolicyInfo stored as the button's tag in initRefundPolicyViews is returned.
     */
    fun getSelectedRefundPolicy(): RefundPolicyInfo? {
        val selectedId = qucikShelfPolicyGroup.checkedRadioButtonId
        if (selectedId >= 0) {
            val selectedRb = qucikShelfPolicyGroup.findViewById<View>(selectedId) as RadioButton
            if (selectedRb != null) {
                return selectedRb.tag as RefundPolicyInfo
            }
        }
        return null
    }


    /**
     * The category popup opens with the bean's current categoryId, or 0 when there is no bean. The
     * pick updates both the label and the presenter, which clears the -1 "unset" check in save.
     */
    private fun bindCategoryContainer() {
        categoryContainer.setOnClickListener {
            SelectCategoryPopup.newInstanceWithId(false, presenter?.getAuctionProductBean()?.categoryId ?: 0L,
                    object : OnPickerCallback {
                        override fun onResult(categoryItem: PickerItem) {
                            categoryTxt.text = categoryItem.name()
                            presenter?.setCategoryId(categoryItem.id())
                        }
                    }).show(childFragmentManager, "")
        }
    }

    /**
     * Adds one radio button per seller refund policy. With an empty list the group stays empty,
     * nothing is checked, and saving sets no refund policy.
     */
    private fun initRefundPolicyViews() {
        val sellerRefundPolicyControl = OrderManager.getInstance().getSellerRefundPolicyControl()
        val refundPolicies = sellerRefundPolicyControl.getRefundPolicies()
        var defaultRb: RadioButton? = null
        if (refundPolicies.size > 0) {
            for (i in refundPolicies.indices) {
                // A policy that fails, e.g. a color string Color.parseColor cannot read, is logged
                // and left out without its button being added, and the loop goes on with the next
                // policy.
                try {
                    val policyInfo = refundPolicies.get(i)
                    val policyRb = LayoutInflater.from(activity!!).inflate(R.layout.rb_refund_policy, qucikShelfPolicyGroup, false) as RadioButton
                    policyRb.text = policyInfo.refundName
                    val state = StateListDrawable()
                    val selectedDrawable = GradientDrawable()
                    selectedDrawable.setColor(Color.parseColor(policyInfo.color))
                    selectedDrawable.cornerRadius = SizeUtils.dp2px(12f).toFloat()
                    // The checked state draws the policy's own color with 12dp corners. The
                    // negated attribute matches the unchecked state, drawn white with a 1px grey
                    // border.
                    state.addState(intArrayOf(android.R.attr.state_checked), selectedDrawable)
                    val unSelectedDrawable = GradientDrawable()
                    unSelectedDrawable.setColor(Color.parseColor("#ffffff"))
                    unSelectedDrawable.cornerRadius = SizeUtils.dp2px(12f).toFloat()
                    unSelectedDrawable.setStroke(1, Color.parseColor("#dcdcdc"))
                    state.addState(intArrayOf(-android.R.attr.state_checked), unSelectedDrawable)
                    policyRb.setBackground(state)
                    policyRb.tag = policyInfo
                    // If several policies are default, the last one wins, because defaultRb is
                    // overwritten each time.
                    if (policyInfo.isDefault) {
                        defaultRb = policyRb
                    }
                    qucikShelfPolicyGroup.addView(policyRb as View)
                } catch (throwable: Throwable) {
                    LogHelper.logError(this, "initRefundPolicyView error!", throwable)
                }
            }
            // Checked after all buttons are in the group so the RadioGroup records it as its
            // checked id.
            defaultRb?.isChecked = true
        }
    }

    /**
     * Two-field keyboard for start price and increment. The flags choose which field takes focus.
     */
    fun showPriceDialog(isOriginalReqFocus: Boolean, isAddPriceReqFocus: Boolean) {
        val productPrice = presenter?.getAuctionProductBean()?.productPrice ?: 0L
        val priceInfo = InputInfo()
        priceInfo.hint = "¥0"
        priceInfo.title = "起拍价"
        // Stored amounts are divided by 100 with integer division for the whole-number field, e.g.
        // 12345 shows "123". A zero shows empty so the hint appears.
        priceInfo.defaultText = if (productPrice == 0L) "" else (productPrice / 100).toString()
        priceInfo.isInteger = true
        priceInfo.isRequstFocus = isOriginalReqFocus
        priceInfo.maxNumber = 200000.0
        priceInfo.beyondNumberNotify = "不能超过${priceInfo.maxNumber.toInt()}元"
        val incrementPrice = presenter?.getAuctionProductBean()?.increasePrice ?: 0L
        val incrementInfo = InputInfo()
        incrementInfo.hint = "¥5"
        incrementInfo.defaultText = if (incrementPrice == 0L) "" else (incrementPrice / 100).toString()
        incrementInfo.title = "加价幅度"
        incrementInfo.isInteger = true
        incrementInfo.maxNumber = 200000.0
        incrementInfo.isRequstFocus = isAddPriceReqFocus
        incrementInfo.beyondNumberNotify = "不能超过${incrementInfo.maxNumber.toInt()}元"
        // minNumber is not set here, so the message uses InputInfo's own default.
        incrementInfo.lessThanNumberNotify = "不能小于${incrementInfo.minNumber.toInt()}元"
        val infoList = arrayListOf(priceInfo, incrementInfo)
        showNumberKeyboard(infoList, object : ConfirmListener {
            @SuppressLint("SetTextI18n")
            override fun confirm(texts: List<String>) {
                presenter?.setProductPrice(texts[0])
                presenter?.setIncreasePrice(texts[1])
                // The certificate controller is told the new start price so it can update its
                // state.
                certificateController.onPriceChanged(presenter?.getAuctionProductBean()?.productPrice ?: 0L, false)
                shelfPrice?.text = if (texts[0].isEmpty()) "" else presenter!!.formatPrice(presenter?.getAuctionProductBean()?.productPrice ?: 0L)
                shelfIncreasePrice?.text = if (texts[1].isEmpty()) "" else presenter!!.formatPrice(presenter?.getAuctionProductBean()?.increasePrice ?: 0L)
            }

        })
    }


    /**
     * Postage allows decimals up to 500. An empty entry shows a fee of 0.0 instead of clearing the
     * label.
     */
    fun bindPostCost() {
        postCost.setOnClickListener {
            val postCostInfo = InputInfo()
            postCostInfo.defaultText = presenter!!.formatPrice(presenter?.getAuctionProductBean()?.expressFee ?: 0L)
            postCostInfo.hint = "¥0.00"
            postCostInfo.title = "邮费"
            postCostInfo.maxNumber = 500.0
            postCostInfo.beyondNumberNotify = "不能超过${postCostInfo.maxNumber.toInt()}元"
            showNumberKeyboard(arrayListOf(postCostInfo), object : ConfirmListener {
                override fun confirm(texts: List<String>) {
                    presenter?.setExpressFee(texts[0])
                    postCostText?.text = "¥" + if (texts[0].isEmpty()) "0.0" else presenter!!.formatPrice(presenter?.getAuctionProductBean()?.expressFee ?: 0L)
                }
            })

        }
    }

    /**
     * Deposit is a whole number up to 20000. The default uses the same divide-by-100 as the start
     * price, e.g. 5000 stored shows "50".
     */
    fun bindEnsureMoney() {
        ensureMoney.setOnClickListener {
            val ensureMoney = presenter?.getAuctionProductBean()?.deposit ?: 0L
            val ensureMoneyInfo = InputInfo()
            ensureMoneyInfo.hint = "¥0"
            ensureMoneyInfo.defaultText = if (ensureMoney == 0L) "" else (ensureMoney / 100).toString()
            ensureMoneyInfo.title = "拍卖保证金"
            ensureMoneyInfo.maxNumber = 20000.0
            ensureMoneyInfo.isInteger = true
            ensureMoneyInfo.beyondNumberNotify = "不能超过${ensureMoneyInfo.maxNumber.toInt()}元"
            showNumberKeyboard(arrayListOf(ensureMoneyInfo), object : ConfirmListener {
                override fun confirm(texts: List<String>) {
                    presenter?.setDeposit(texts[0])
                    ensureMoneyTxt?.text = if (texts[0].isEmpty()) "" else presenter!!.formatPrice(presenter?.getAuctionProductBean()?.deposit ?: 0L)
                }

            })
        }
    }

    /**
     * Needs ProductCore's cached default certificate; the !! throws if it is null. The sync runs
     * both ways: a bean that already has a certificate (id not -1) overwrites the cache, and a
     * bean without one takes the cache's id, amount, type and name.
     */
    private fun applyCachedCertificate() {
        val defaultCertificate = ProductCore.getInstance().cacheDefaultCertificate!!
        presenter?.getAuctionProductBean()?.let { product ->
            if (product.certificateId != -1L) {
                defaultCertificate.certificateId = product.certificateId
                defaultCertificate.certificateName = presenter?.getAuctionProductBean()?.certificateName ?: ""
                defaultCertificate.certificatePrice = presenter?.getAuctionProductBean()?.certificateAmount ?: 0L
                defaultCertificate.type = presenter?.getAuctionProductBean()?.certificateType ?: 1
            } else {
                presenter?.setCertificateId(defaultCertificate.certificateId)
                presenter?.setCertificateAmount(defaultCertificate.certificatePrice)
                presenter?.setCertificateType(defaultCertificate.type)
                presenter?.setCertificateName(defaultCertificate.certificateName)
            }
        }
        // Only a cache with a real id becomes the controller's selection. E.g. bean id -1 and
        // cache id 7: the bean takes 7 and the controller selects 7. With both -1, nothing is
        // selected.
        if (defaultCertificate.certificateId != -1L) {
            certificateController.assignSelectedItem(CertificateBean().apply {
                certificateId = defaultCertificate.certificateId
                certificateName = defaultCertificate.certificateName
                certificatePrice = defaultCertificate.certificatePrice
                type = defaultCertificate.type
            })
        }
        // The certificate view, the price label and the controller's price are refreshed after the
        // sync so they match the bean.
        certificateController.refreshCertificateView()
        shelfPrice?.text = presenter!!.formatPrice(presenter?.getAuctionProductBean()?.productPrice ?: 0L)
        certificateController?.onPriceChanged(presenter?.getAuctionProductBean()?.productPrice ?: 0L, false)
    }

    /**
     * Lets the presenter reach the controller through the view interface.
     */
    override fun getCerSelectController(): SelectCertificateDialogController? {
        return certificateController
    }

    /**
     * Only flips the selected state. The value reaches the bean and the stored preference only
     * when saving.
     */
    fun bindHotSellToggle() {
        shelfSetHotSell.setOnClickListener {
            shelfSetHotSell.isSelected = !shelfSetHotSell.isSelected
        }
    }

    /**
     * The presenter shows the end-time picker and reports the choice through setShelfEndTime.
     */
    fun bindSellDelay() {
        shelfSellDelay.setOnClickListener {
            presenter?.showFinishTimeDialog()
        }
    }

    /**
     * Shows the end-time rule dialog only while the activity is not finishing, so nothing is shown
     * on a closing window.
     */
    fun bindEndTimeTip() {
        shelfEndTimeTip.setOnClickListener {
            activity?.let {
                if (!it.isFinishing) {
                    DialogManager(it).showOkDialogColored("选择\"自定结束时间\"的拍品，结束前5分钟内若有人出价,剩余拍卖时间改为5分钟;选择开始后5分钟内结束的拍品，结束前20秒有人出价,剩余拍卖时间改为20秒", "我知道了", 0, true, null)
                }
            }
        }
    }

    /**
     * Same finishing check as the end-time tip, for the deposit explanation.
     */
    fun bindEnsurePriceTip() {
        showEnsurePrice.setOnClickListener {
            activity?.let {
                if (!it.isFinishing) {
                    DialogManager(it).showOkDialogColored("买家出价前需缴纳保证金，若拍中者逾时未支付，保证金将赔偿给卖家", "我知道了", 0, true, null)
                }
            }
        }
    }

    /**
     * Both containers open the same two-field price keyboard; they differ only in which field gets
     * focus.
     */
    fun bindPriceContainers() {
        originalPriceContainer.setOnClickListener { showPriceDialog(true, false) }
        addPriceContainer.setOnClickListener { showPriceDialog(false, true) }
    }

    /**
     * Every keyboard popup is shown in the child fragment manager with an empty tag. The confirm
     * listener is attached before show, so it is set when the popup is shown.
     */
    fun showNumberKeyboard(infoList: ArrayList<InputInfo>, confirm: ConfirmListener) {
        val newInstance = NumberKeyBoardPopupComponent.newInstance(infoList)
        newInstance.confirmListener = confirm
        newInstance.show(childFragmentManager, "")
    }

    /**
     * The presenter picks the cover source, and the chosen image comes back through
     * onAddScreenShoot.
     */
    fun bindShelfCover() {
        shelfSellCover.setOnClickListener {
            presenter?.showScreenshotSourceDialog()
        }
    }

    /**
     * Sets visibleDataLoaded before capturing, so a later setUserVisibleHint(true) does not
     * capture again.
     */
    fun startLoadIfVisible() {
        if (userVisibleHint) {
            visibleDataLoaded = true
            presenter?.captureCurrentScreen()
        }
    }

    private fun bindAgreePolicy() {
        // The clickable span runs from index 5 to the end, so the first five characters stay
        // plain. The string resource must be at least five characters long or setSpan throws.
        val builder = SpannableStringBuilder(getString(R.string.tips_obey_create_product_policy))
        val span = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NavigationUtils.openWebPage(context, ApiUrls.productRuleFromCreateUrl, false)
            }

            override fun updateDrawState(ds: TextPaint) {
                ds.isUnderlineText = true// 设置下划线
            }
        }
        builder.setSpan(span, 5, builder.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        tvAgreePolicy.text = builder
        // LinkMovementMethod is what passes taps to the ClickableSpan; without it the link text
        // would not react.
        tvAgreePolicy.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * The hint can arrive before the presenter exists. In that case nothing happens here and
     * startLoadIfVisible in initViews does the capture. Either path sets the flag, so the capture
     * runs at most once.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && presenter != null && !visibleDataLoaded) {
            visibleDataLoaded = true
            presenter?.captureCurrentScreen()
        }
    }

    /**
     * Presenter callback from the end-time picker. The seconds go into the bean, where the save
     * check treats 0 as missing and fillHistoryData maps known values back to labels.
     */
    override fun setShelfEndTime(time: String, second: Long) {
        shelfEndTime?.text = time
        presenter?.setTimeDelaySecond(second)
    }

    override fun onAddScreenShoot(path: String) {
        // Loads the captured or chosen image path into the cover view; requires an attached
        // activity because of the !!.
        GlideApp.with(activity!!).load(path).into(shelfSellCover)
    }

    override fun showToast(str: String) {
        toast(str)
    }

    /**
     * Closes the panel through the parent fragment when it implements ISubFragmentCallBack;
     * otherwise nothing happens.
     */
    override fun dismissDialog() {
        if ((parentFragment ?: parentFragment) is ISubFragmentCallBack)
            (parentFragment as ISubFragmentCallBack).onClose()
    }

    /**
     * Asks whether to replace the item currently in hot sell. Confirming asks ProductCore to make
     * proSeq the recommended auction item for the current user. Declining shows a save-success
     * toast and closes the panel.
     */
    override fun showSwicthHotSellDialog(proSeq: String) {
        activity?.let {
            if (!it.isFinishing) {
                DialogManager(it).showOkCancelTwoButtonDialog("当前有拍品正在热拍中，请确认是否替换？", "替换", "暂不替换", object : DialogManager.OkCancelDialogListener {
                    override fun onOk() {
                        ProductCore.getInstance().confirmRecommendAuctionProduct(AuthCore.getInstance().userId, proSeq)
                    }

                    override fun cancel() {
                        showToast("保存成功")
                        dismissDialog()
                    }

                }, true)
            }
        }
    }

    /**
     * Disposes the certificate controller's query when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        certificateController.disposeQuery()
    }

}
