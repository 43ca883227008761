/*
 * Runs a two-page popup form that creates a reverse (price-drop) auction product. Page one
 * collects a picture, a name, a lowest and a starting price, and an end-time band; page two
 * collects the refund policy, express fee, certificate and description. Each input writes into a
 * private field of the component, and updatePriceViews, updateEndTimeViews and
 * updateNextButtonState read those fields back to redraw the form, while isFirstPage records which
 * page is showing for the back key and title bar. On create, a local picture is compressed and
 * uploaded to OSS before uploadProduct sends CreateCutProductInfo; an http picture skips the
 * upload. In edit mode loadProductInfo fills the fields before the init methods run, and nothing
 * is initialized if another activity is running or pending.
 */
package com.yy.onepiece.reverseauction.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.os.SystemClock
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf

import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.media.watch.MediaWatchVideoCoreHolder
import com.cynelix.core.order.OrderManager
import com.cynelix.core.oss.OssService
import com.cynelix.core.product.IProductNotify
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CreateCutProductInfo
import com.cynelix.core.product.bean.ProductCertificate
import com.cynelix.core.statistic.HiidoStatisticCore
import com.yy.common.http.retry.HttpRetryHandler
import com.yy.common.image.compress.ImageCompressor
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.ui.widget.SimpleTitleBar
import com.yy.common.ui.widget.shapeview.ShapeTextView
import com.yy.common.util.BasicConfig
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.SizeUtils
import com.yy.common.util.ToastUtil
import com.yy.mediaframework.screenshot.ScreenShotCallback
import com.yy.onepiece.R
import com.yy.onepiece.album.PhotoPicker
import com.yy.onepiece.basicchanneltemplate.component.PopupComponent
import com.yy.onepiece.certificate.CertificateSelectDialog
import com.yy.onepiece.glide.GlideUtils
import com.yy.onepiece.reverseauction.ReverseAuctionView
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.utils.NavigationUtils
import com.yy.onepiece.watchlive.component.presenterapi.IAuctionComponentView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.TimeUnit

import org.jetbrains.anko.sdk19.coroutines.onClick
import org.json.JSONObject

/**
 * Has no presenter; every view is looked up by id when needed, so the helpers that call
 * requireView must only run while the dialog's view exists.
 */
class CreateReverseAuctionComponent : PopupComponent<Nothing>() {

    companion object {

    }

    private var productName: String = ""
    /**
     * Amount in fen; -1 means unset, and updatePriceViews treats the pair as set only when this is
     * >= 0 and price > 0.
     */
    private var lowestPrice: Long = -1
    /**
     * Starting price in fen; -1 means unset.
     */
    private var price: Long = -1
    /**
     * Values 1, 2 and 3 select the 5-10, 10-15 and 20-25 minute bands and the increment used by
     * calcLimitPrice.
     */
    private var endTimeType: Int = 1
    /**
     * Amount in fen; 0 is shown as free shipping.
     */
    private var expressFee: Long = 0
    /**
     * Used only to pre-check a radio button in edit mode; uploadProduct reads the checked button
     * instead.
     */
    private var refundPolicy: Int = 100
    /**
     * Starts from ProductCore's cached default, then is replaced by a dialog choice or by the
     * loaded product.
     */
    private var certificate: ProductCertificate? = ProductCore.getInstance().cacheDefaultCertificate
    private var productDesc: String = ""
    /**
     * Holds either a local file path (screenshot or album) or an http URL; initCreateButton
     * chooses between uploading and reusing it from the prefix. It is not private, so it can be
     * set from outside this class.
     */
    var picUrl: String = ""
    /**
     * True while page one is shown; goBack dismisses on page one and returns to page one
     * otherwise.
     */
    private var isFirstPage = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // Only the ACTION_UP of the back key is consumed, so the dialog's default back handling
        // does not cancel it; the down event falls through and returns false.
        return super.onCreateDialog(savedInstanceState).apply {
            // 响应 back 键
            setOnKeyListener { _, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (event.action == KeyEvent.ACTION_UP) {
                        goBack()
                        return@setOnKeyListener true
                    }
                }
                false
            }
        }
    }

    override fun createView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A null inflater gives a null view.
        return inflater?.inflate(R.layout.layout_create_reverse_auction, container, false)
    }

    override fun createPresenter(): Nothing? = null

    override fun onCreateViewDone(view: View?, savedInstanceState: Bundle?) {
        super.onCreateViewDone(view, savedInstanceState)
        requireView().findViewById<SimpleTitleBar>(R.id.titleBar).apply {
            setTitle("降价大作战")
            setLeftBtnWithListener(R.drawable.ico_return_selsctor, object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goBack()
                }
            })
        }
        // Tapping the mask outside the form closes the whole popup, whichever page is showing.
        requireView().findViewById<FrameLayout>(R.id.mask).onClick {
            dismiss()
        }

        // 禁止重复创建
        val reverseAction = template.getComponent(ReverseAuctionView::class.java)
        val actComp = template.getComponent(IAuctionComponentView::class.java)
        // The checks run in order and the first match wins: running activity, then pending
        // activity, then a visible hot-auction bubble. On any match the dialog is dismissed and
        // none of the init methods below run.
        if (reverseAction?.isActiving() == true) {
            ToastUtil.show("当前有活动在进行中，请结束后再创建")
            dismiss()
        } else if (reverseAction?.isShowing() == true) {
            ToastUtil.show("当前有活动待开始，请结束或取消后再创建")
            dismiss()
        } else if (actComp?.isAuctionBubbleVisible() == true) {
            ToastUtil.show("当前有热拍在进行中，请结束后再创建")
            dismiss()
        } else {
            // loadProductInfo must run before the init methods: initPhotoPicker then sees a
            // non-empty picUrl and skips the automatic screenshot, and initProductCertificate
            // shows the loaded certificate.
            if (arguments?.getBoolean("IS_EDIT", false) == true) {
                // 加载原有的参数
                loadProductInfo()
            }
            initEndTimeSlider()
            initPhotoPicker()
            initNameInput()
            initPriceInput()
            initNextPageButton()
            initRefundPolicyView()
            initExpressInput()
            initProductCertificate()
            initDescInput()
            initCreateButton()

            // Tapping the form background hides the soft keyboard opened by the name or
            // description field.
            this.view?.findViewById<LinearLayout>(R.id.ll_view)?.onClick {
                activity?.apply {
                    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                    imm.hideSoftInputFromWindow(view?.windowToken, 0)
                }
            }
        }
    }

    private fun loadProductInfo() {
        // Requires PRODUCT_INFO in the arguments; without it the cast to a non-null type throws.
        val productInfo = arguments?.getSerializable("PRODUCT_INFO") as CreateCutProductInfo
        productName = productInfo.productName
        lowestPrice = productInfo.productLowestPrice
        price = productInfo.productPrice
        endTimeType = productInfo.endTimeType
        expressFee = productInfo.expressFee
        refundPolicy = productInfo.refundPolicy

        // Rebuilds a certificate from the flat product fields; type 3 appends the amount divided
        // by 100 to show it in yuan, and unknown types get an empty name.
        certificate = ProductCertificate().apply {
            certificateId = productInfo.certificateId
            certificateName =
                when (productInfo.certificateType) {
                    1 -> "不提供证书"
                    2 -> "免费提供证书"
                    3 -> "提供有价证书" + productInfo.certificateAmount / 100 + "元"
                    else -> ""
                }
            certificatePrice = productInfo.certificateAmount
            type = productInfo.certificateType
        }

        productDesc = productInfo.productDesc
        // Only the first picture is used, so the product must carry at least one.
        picUrl = productInfo.pics[0]
        GlideUtils.withView(requireView().findViewById(R.id.iv_pic))
            .load(picUrl)
            .centerCrop()
            .into(requireView().findViewById(R.id.iv_pic))
        requireView().findViewById<EditText>(R.id.et_name).setText(productName)
        requireView().findViewById<EditText>(R.id.et_desc).setText(productDesc)
        // Posted so it runs after layout, when progress_bar and cl_end_time have real widths for
        // placing the indicator and slider.
        view?.post {
            updatePriceViews()
            updateEndTimeViews()
        }
        updateNextButtonState()

        requireView().findViewById<TextView>(R.id.tv_express_fee).text =
            if (expressFee == 0L) "¥0.00（免邮）" else PriceUtils.formatYuanWithSymbolShared(expressFee)
        requireView().findViewById<TextView>(R.id.tv_certified).text = certificate?.certificateName
        // Posted because the refund RadioButtons are only added by initRefundPolicyView, which
        // runs later in onCreateViewDone; this then overrides the default policy that method
        // checks.
        view?.post {
            requireView().findViewById<RadioGroup>(R.id.rg_refund_policy).apply {
                for (i in 0 until childCount) {
                    if (getChildAt(i).tag is RefundPolicyInfo) {
                        val controlInfo = getChildAt(i).tag as RefundPolicyInfo
                        (getChildAt(i) as RadioButton).isChecked = controlInfo.refundCode == refundPolicy
                    }
                }
            }
        }
    }

    private fun goBack() {
        // On page one, back closes the popup; on page two, it only swaps the pages.
        if (isFirstPage) dismiss()
        else {
            requireView().apply {
                findViewById<LinearLayout>(R.id.ll_page_1).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.ll_page_2).visibility = View.GONE
            }
            isFirstPage = true
        }
    }

    private fun initCreateButton() {
        requireView().findViewById<ShapeTextView>(R.id.tv_create).onClick {
            // Event key1 "4" marks the create tap, as "3" marks the next-page tap in
            // initNextPageButton.
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCore.getInstance().userId, "0601", "0004", mapOf("key1" to "4")
            )

            val desc = requireView().findViewById<EditText>(R.id.et_desc).text
            // The description is the only page-two field checked here; page-one fields are gated
            // by the next button's enabled state.
            if (desc.isEmpty()) {
                ToastUtil.show("请填写描述")
                return@onClick
            }

            // Every path below must close this loading dialog, either on success, error or empty
            // completion.
            dialogManager.showPayingDialog("正在创建")
            // Matching is case-insensitive, so http and https URLs (as loaded in edit mode) are
            // sent as they are without compression or upload.
            if (picUrl.startsWith("http", true)) {
                uploadProduct(picUrl)
            } else {
                // Compresses to JPEG with a maximum file length of 512 * 600 = 307,200, writing
                // into a compress folder under the cache dir, on the io scheduler.
                ImageCompressor.Builder()
                    .setFormat(Bitmap.CompressFormat.JPEG)
                    .setMaxFileLength(512 * 600L)
                    .setDestDir(BasicConfig.getInstance().cacheDir.absolutePath + File.separator + "compress")
                    .build()
                    .compressAsync(picUrl)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .`as`(bindToLifecycle())
                    .subscribe({
                        // 上传到服务器
                        var uploaded = false
                        // Each upload attempt times out after 10 seconds; retryWhen with
                        // HttpRetryHandler(3) resubscribes on errors, and results are delivered on
                        // the main thread.
                        OssService
                            .upload(it.absolutePath)
                            .timeout(10000, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .toObservable()
                            .retryWhen(HttpRetryHandler(3))
                            .subscribe({ url ->
                                uploaded = true
                                // The loading dialog stays open here; uploadProduct closes it when
                                // the create request answers.
                                uploadProduct(url)
                            }, {
                                // Loading is cleared on failure, and on completion without a URL,
                                // so the form stays usable for another try.
                                ToastUtil.show("网络异常")
                                dialogManager.dismissDialog()
                            }, {
                                // The flag tells a completion that follows a delivered URL from
                                // one with no URL, so the dialog is not closed while uploadProduct
                                // is still running.
                                if (!uploaded) dialogManager.dismissDialog()
                            })

                    }, {
                        // Compression errors arrive on the io scheduler, so the toast and dialog
                        // work is posted to the view's UI thread.
                        LogHelper.logWarn(this@CreateReverseAuctionComponent, it.toString())
                        view?.post {
                            ToastUtil.show("网络异常")
                            dialogManager.dismissDialog()
                        }
                    })
            }
        }
    }

    /**
     * Builds the request from the component's fields, not from the views, apart from the refund
     * policy, and closes the loading dialog on every outcome.
     */
    private fun uploadProduct(picUrl: String) {
        val info = CreateCutProductInfo()
        info.productName = productName
        info.pics.add(picUrl)
        info.productLowestPrice = lowestPrice
        info.productPrice = price
        info.endTimeType = endTimeType
        info.expressFee = expressFee
        // With no checked button, for example when the policy list was empty and the group hidden,
        // the code 100 is sent.
        info.refundPolicy = getSelectedRefundPolicy()?.refundCode ?: 100
        // With no certificate, type, id and amount are all sent as 0.
        info.certificateType = certificate?.type ?: 0
        info.certificateId = certificate?.certificateId ?: 0
        info.certificateAmount = certificate?.certificatePrice ?: 0
        info.productDesc = productDesc
        ProductCore.getInstance().createCutProduct(info)
            .observeOn(AndroidSchedulers.mainThread()).apply {
                `as`(bindToLifecycle())
                    .subscribe({ response ->
                        val jo = JSONObject(response?.string())
                        if (jo.getBoolean("success")) {
                            ToastUtil.show("创建成功")
                            NotificationCenter.getObserver(IProductNotify::class.java).onCreateCutProductSuccess()
                            dismiss()
                        } else {
                            ToastUtil.show(jo.getString("message"))
                        }
                        dialogManager.dismissDialog()
                    }, {
                        LogHelper.logWarn(this@CreateReverseAuctionComponent, it.toString())
                        dialogManager.dismissDialog()
                        ToastUtil.show("网络异常")
                    })
            }
    }

    private fun initDescInput() {
        requireView().findViewById<EditText>(R.id.et_desc).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                requireView().findViewById<TextView>(R.id.tv_desc_count).text =
                    "${s?.length}/50"
                // productDesc is kept in step with the field on each change, and uploadProduct
                // reads this field rather than the EditText.
                productDesc = s.toString()
            }
        })
    }

    private fun initProductCertificate() {
        requireView().apply {
            findViewById<TextView>(R.id.tv_certified).text = certificate?.certificateName
            findViewById<RelativeLayout>(R.id.ll_certificate).onClick {
                // The current certificate is passed to the dialog as the selection; choosing one
                // replaces both the field and the label.
                CertificateSelectDialog()
                    .setListener(object : CertificateSelectDialog.SelectCertificateListener {
                        override fun onSelect(cert: ProductCertificate) {
                            certificate = cert
                            requireView().findViewById<TextView>(R.id.tv_certified).text =
                                certificate?.certificateName
                        }
                    }).setSelectedCertificate(certificate).show(childFragmentManager, "")
            }
        }
    }

    private fun initRefundPolicyView() {
        // Builds one RadioButton per seller refund policy; an empty list hides the whole section.
        val refundPolicies = OrderManager.getInstance().sellerRefundPolicyControl.refundPolicies
        if (refundPolicies.size > 0) {
            var defRb: RadioButton? = null
            for (policy in refundPolicies) {
                // Each policy is guarded on its own, so one that fails, for example because
                // Color.parseColor rejects its color string, is skipped while the rest are still
                // added.
                try {
                    val rb =
                        LayoutInflater.from(context).inflate(R.layout.rb_refund_policy, requireView().findViewById<RadioGroup>(R.id.rg_refund_policy), false) as RadioButton
                    rb.text = policy.refundName
                    // The checked state is filled with the policy's own color; the unchecked state
                    // is white with a 1px grey stroke, both with 12dp corners.
                    val bg = StateListDrawable()
                    bg.addState(intArrayOf(android.R.attr.state_checked), GradientDrawable().apply {
                        setColor(Color.parseColor(policy.color))
                        cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    })
                    bg.addState(intArrayOf(-android.R.attr.state_checked), GradientDrawable().apply {
                        setColor(Color.parseColor("#ffffff"))
                        cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                        setStroke(1, Color.parseColor("#dcdcdc"))
                    })
                    rb.background = bg
                    rb.tag = policy
                    // If several policies are marked default, the last one wins, as defRb is
                    // overwritten.
                    if (policy.isDefault) defRb = rb
                    requireView().findViewById<RadioGroup>(R.id.rg_refund_policy).addView(rb)
                } catch (ex: Throwable) {
                    LogHelper.logError(this, "initRefundPolicyView error!", ex)
                }
            }
            defRb?.isChecked = true
            requireView().findViewById<LinearLayout>(R.id.ll_refund_policy).visibility = View.VISIBLE
        } else {
            requireView().findViewById<LinearLayout>(R.id.ll_refund_policy).visibility = View.GONE
        }
    }

    private fun initExpressInput() {
        val tvExpressFee = requireView().findViewById<TextView>(R.id.tv_express_fee)
        requireView().findViewById<RelativeLayout>(R.id.rl_express_fee).onClick {
            val inputs = arrayListOf(InputInfo().apply {
                title = "邮费"
                // The keyboard rejects amounts above 500 yuan with the given notice.
                maxNumber = 500.0
                beyondNumberNotify = "邮费不能大于500元"
            })
            val keyboard = NumberKeyBoardPopupComponent.newInstance(inputs)
            keyboard.confirmListener = (object : ConfirmListener {
                // Input is in yuan; for example "0.29" gives 0.29 * 100 = 28.999..., which rounds
                // to 29 fen.
                override fun confirm(texts: List<String>) {
                    // 元转为分，四舍五入避免浮点误差
                    expressFee = Math.round(NumberParser.parseDouble(texts[0]) * 100)
                    tvExpressFee.text = if (expressFee == 0L) "¥0.00（免邮）" else PriceUtils.formatYuanWithSymbolShared(expressFee)
                }
            })
            // Requires the component to be attached, since fragmentManager is forced non-null.
            keyboard.show(fragmentManager!!, "")
        }
    }

    private fun getSelectedRefundPolicy(): RefundPolicyInfo? {
        // checkedRadioButtonId is -1 when nothing is checked; the tag check limits results to the
        // buttons built from refund policies.
        val radioButtonId = requireView().findViewById<RadioGroup>(R.id.rg_refund_policy).checkedRadioButtonId
        if (radioButtonId >= 0) {
            val button = requireView().findViewById<RadioGroup>(R.id.rg_refund_policy).findViewById<RadioButton>(radioButtonId)
            if (button != null && button.tag is RefundPolicyInfo) return button.tag as RefundPolicyInfo
        }
        return null
    }

    private fun initNextPageButton() {
        // No validation here: the button is only enabled by updateNextButtonState once picture,
        // name and prices are set.
        requireView().findViewById<ShapeTextView>(R.id.tv_next).onClick {
            requireView().apply {
                findViewById<LinearLayout>(R.id.ll_page_1).visibility = View.GONE
                findViewById<LinearLayout>(R.id.ll_page_2).visibility = View.VISIBLE
            }
            isFirstPage = false
            HiidoStatisticCore.getInstance().sendEventStatistic(
                AuthCore.getInstance().userId, "0601", "0004", mapOf("key1" to "3")
            )
        }
    }

    private fun initPriceInput() {
        // Both price rows share this listener, and the keyboard always asks for both values:
        // texts[0] is the lowest price and texts[1] the starting price, both in yuan.
        val priceClickListener: (View) -> Unit = {
            val inputs = arrayListOf(InputInfo().apply {
                title = "最低价"
            }, InputInfo().apply {
                title = "起拍价"
            })
            val keyboard = NumberKeyBoardPopupComponent.newInstance(inputs).apply {
                confirmListener = (object : ConfirmListener {
                    override fun confirm(texts: List<String>) {
                        val lowest = Math.round(NumberParser.parseDouble(texts[0]) * 100)
                        val startPrice = Math.round(NumberParser.parseDouble(texts[1]) * 100)
                        // An invalid pair leaves both fields unchanged. For example, lowest 100
                        // yuan (10000 fen) with type 1 needs max(20000, 16000) = 20000 fen, so the
                        // toast asks for more than ¥200.00.
                        if (!isPriceValid(lowest, startPrice, endTimeType)) {
                            ToastUtil.show("起拍价应大于${PriceUtils.formatYuanWithSymbolShared(calcLimitPrice(lowest, endTimeType))}")
                            return
                        }
                        lowestPrice = lowest
                        price = startPrice
                        updatePriceViews()
                    }
                })
            }

            keyboard.show(fragmentManager!!, "")
        }

        requireView().findViewById<RelativeLayout>(R.id.rl_lowest_price).setOnClickListener(priceClickListener)
        requireView().findViewById<RelativeLayout>(R.id.rl_price).setOnClickListener(priceClickListener)
    }

    private fun updatePriceViews() {
        // Requires price > 0 both as the unset test and to keep the division below from dividing
        // by zero.
        if (lowestPrice >= 0 && price > 0) {
            view?.findViewById<TextView>(R.id.tv_lowest_price_1)?.text =
                PriceUtils.formatYuanWithSymbolShared(lowestPrice)
            view?.findViewById<TextView>(R.id.tv_lowest_price_1)?.hint = ""
            view?.findViewById<TextView>(R.id.tv_lowest_price)?.text =
                PriceUtils.formatYuanWithSymbolShared(lowestPrice)

            view?.findViewById<TextView>(R.id.tv_price)?.text =
                PriceUtils.formatYuanWithSymbolShared(price)
            view?.findViewById<TextView>(R.id.tv_price_1)?.text =
                PriceUtils.formatYuanWithSymbolShared(price)
            view?.findViewById<TextView>(R.id.tv_price_1)?.hint = ""

            // Places the indicator along the progress bar in proportion to lowest / start; for
            // example width 600, lowest 10000 and price 25000 gives a left margin of 240.
            val indicator = requireView().findViewById<View>(R.id.indicator)
            (indicator.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                (requireView().findViewById<View>(R.id.progress_bar).width * lowestPrice / price).toInt()
            // Assigning the same params back makes the view request a new layout so the changed
            // margin takes effect.
            indicator.layoutParams = indicator.layoutParams

            requireView().findViewById<ShapeTextView>(R.id.tv_tips).text =
                "设置完成！拍品将在${
                when (endTimeType) {
                    1 -> "5-10"
                    2 -> "10-15"
                    3 -> "20-25"
                    else -> ""
                }
                }分钟内降至底价"

        } else {
            view?.findViewById<TextView>(R.id.tv_lowest_price)?.text = "未设置"
            view?.findViewById<TextView>(R.id.tv_lowest_price_1)?.text = ""
            view?.findViewById<TextView>(R.id.tv_lowest_price_1)?.hint = "未设置"

            view?.findViewById<TextView>(R.id.tv_price)?.text = ""
            view?.findViewById<TextView>(R.id.tv_price)?.hint = "未设置"
            view?.findViewById<TextView>(R.id.tv_price_1)?.text = "未设置"

            requireView().findViewById<ShapeTextView>(R.id.tv_tips).text =
                "底价是你的心理价位，拍品价格不会降到你设置的底价以下"

            // With no prices set, the indicator sits in the middle of the bar.
            val indicator = requireView().findViewById<View>(R.id.indicator)
            (indicator.layoutParams as ConstraintLayout.LayoutParams).leftMargin =
                requireView().findViewById<View>(R.id.progress_bar).width / 2
            indicator.layoutParams = indicator.layoutParams
        }
        // Called on both branches, since clearing prices must disable the next button.
        updateNextButtonState()
    }

    /**
     * Minimum starting price in fen: at least double the lowest price and at least the lowest plus
     * 6000, 9000 or 15000 fen for types 1, 2 and 3. For example lowest 3000 with type 2 gives
     * max(6000, 12000) = 12000; an unknown type only requires double.
     */
    private fun calcLimitPrice(lowest: Long, endTimeType: Int): Long {
        val incr = when (endTimeType) {
            1 -> 6000L
            2 -> 9000L
            3 -> 15000L
            else -> 0L
        }
        return Math.max(lowest * 2, lowest + incr)
    }

    /**
     * For types 1 to 3, unset prices (-1, -1) fail this check, because the limit becomes at least
     * 5999.
     */
    private fun isPriceValid(lowest: Long, price: Long, endTimeType: Int): Boolean {
        return price >= calcLimitPrice(lowest, endTimeType)
    }

    private fun initNameInput() {
        requireView().findViewById<EditText>(R.id.et_name).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable?) {
                // A null Editable counts as an empty name, which keeps the next button disabled.
                productName = s?.toString() ?: ""
                updateNextButtonState()
            }
        })
    }

    private fun initPhotoPicker() {
        requireView().findViewById<ImageView>(R.id.iv_pic).onClick {
            // Offers two sources for the picture: a frame of the current video or one album photo.
            val buttons = arrayListOf(
                ButtonItem("截取当前画面", object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        takeSreenShot()
                    }
                }),
                ButtonItem("从相册选取", object : ButtonItem.OnClickListener {
                    override fun onClick() {
                        openAlbum()
                    }
                })
            )
            dialogManager.showPopupDialogWithFooter(buttons, "取消")
        }
        // A new form with no picture takes a screenshot automatically once the image view is laid
        // out.
        if (picUrl.isEmpty()) {
            requireView().findViewById<ImageView>(R.id.iv_pic).post {
                takeSreenShot()
            }
        }
        // Opens the preview with the current picUrl, whether it is a local path or a URL.
        requireView().findViewById<ImageView>(R.id.ivPreviewPic).onClick {
            context?.apply {
                NavigationUtils.openPhotoPreview(this, arrayListOf(picUrl), 0, bundleOf())
            }
        }
    }

    private fun openAlbum() {
        activity?.apply {
            // Limits the pick to one photo; the callback is given this component.
            PhotoPicker.builder()
                .setSelectedLimit(1)
                .setPickListener(PhotoPickCallback(this, this@CreateReverseAuctionComponent))
                .openAlbum(this)
        }
    }

    private val screenShotCallback = object : ScreenShotCallback {
        override fun onTaked(bitmap: Bitmap?) {
            LogHelper.logDebug(this, "onTaked:" + bitmap!!)
            bitmap.apply {
                // The file name joins elapsedRealtime and currentTimeMillis so that successive
                // screenshots get different names under ordercover.
                val path = BasicConfig.getInstance().savedDir.absolutePath + "/ordercover/" + "cover" + SystemClock.elapsedRealtime() + System.currentTimeMillis() + ".jpg"
                // picUrl changes only when saving succeeds; a failed save keeps the previous
                // picture.
                if (CommonFileUtils.saveBitmap(this, path)) {
                    view?.post {
                        // post puts the image update on the UI thread.
                        requireView().findViewById<ImageView>(R.id.iv_pic).setImageBitmap(bitmap)
                    }
                    picUrl = path
                }
            }
            // Runs whether or not saving succeeded, so the button reflects the current picUrl.
            updateNextButtonState()
        }

        override fun onError(throwable: Throwable) {
            LogHelper.logWarn(this, "getScreenShoot:$throwable")
        }
    }

    private fun takeSreenShot() {
        // The video core's bitmap is passed straight to onTaked.
        MediaWatchVideoCoreHolder.core.getVideoScreenshot { bitmap ->
            screenShotCallback.onTaked(bitmap)
        }
    }

    private fun initEndTimeSlider() {
        view?.post {
            updateEndTimeViews()
        }
        // Returning true consumes every touch, so the slider keeps getting MOVE and UP events for
        // the drag.
        requireView().findViewById<ImageView>(R.id.slider).setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {
                when (event?.action) {
                    MotionEvent.ACTION_MOVE -> {
                        v?.apply {
                            // While dragging, the slider's x follows the finger relative to
                            // cl_end_time, minus the slider width, and is clamped so it stays
                            // inside the container.
                            x = event.rawX - requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x - width
                            x = if (x < 0) 0f else x
                            if (x > requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x + requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).width - width) {
                                x = requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x + requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).width - width
                            }
                        }

                        v?.apply {
                            // The filled line_1 is stretched to the slider's centre as it moves.
                            requireView().findViewById<View>(R.id.line_1).right = (x + width / 2).toInt()
                        }
                    }
                    MotionEvent.ACTION_UP -> {
                        v?.apply {
                            // On release the finger's offset into cl_end_time is split into
                            // thirds. For width 900, an offset of 250 gives type 1, 650 gives type
                            // 3 (over 600), and 400 gives type 2.
                            if (event.rawX - requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x < requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).width / 3) {
                                endTimeType = 1
                            } else if (event.rawX - requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x > requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).width * 2 / 3)
                                endTimeType = 3
                            else
                                endTimeType = 2

                        }
                        // Also snaps the slider to its band position through updateEndTimeViews.
                        resetEndTimeIfInvalid()
                    }
                }
                return true
            }
        })
        // The three dots set a band directly, without dragging.
        requireView().findViewById<View>(R.id.dot1).onClick {
            endTimeType = 1
            resetEndTimeIfInvalid()
        }
        requireView().findViewById<View>(R.id.dot2).onClick {
            endTimeType = 2
            resetEndTimeIfInvalid()
        }
        requireView().findViewById<View>(R.id.dot3).onClick {
            endTimeType = 3
            resetEndTimeIfInvalid()
        }
    }

    /**
     * A longer band raises the minimum start, so a stored pair can become invalid. For example
     * lowest 5000 and price 11000 pass for type 1 (limit 11000) but fail for type 2 (limit 14000),
     * so both are cleared and must be entered again.
     */
    private fun resetEndTimeIfInvalid() {
        updateEndTimeViews()
        if (!isPriceValid(lowestPrice, price, endTimeType)) {
            lowestPrice = -1
            price = -1
            updatePriceViews()
        }
    }

    private fun updateEndTimeViews() {
        view?.findViewById<TextView>(R.id.tv_end_time)?.apply {
            text =
                "第${
                when (endTimeType) {
                    1 -> "5-10"
                    2 -> "10-15"
                    3 -> "20-25"
                    else -> ""
                }
                }分钟内随机结束"
        }
        // The tip shows the band only once a start price is set; otherwise it keeps the hint set
        // by updatePriceViews.
        if (price > 0) {
            requireView().findViewById<ShapeTextView>(R.id.tv_tips).text =
                "设置完成！拍品降在${
                when (endTimeType) {
                    1 -> "5-10"
                    2 -> "10-15"
                    3 -> "20-25"
                    else -> ""
                }
                }分钟内降至底价"

        }
        // line_middle is drawn dark only when the last band is chosen.
        if (endTimeType == 3)
            view?.findViewById<View>(R.id.line_middle)?.setBackgroundColor(Color.parseColor("#303030"))
        else
            view?.findViewById<View>(R.id.line_middle)?.setBackgroundColor(Color.parseColor("#d5d5d5"))
        view?.findViewById<ImageView>(R.id.slider)?.apply {
            // Snaps the slider: type 1 to x 0, type 2 centred in cl_end_time, type 3 to its right
            // end; other values leave it where it is.
            when (endTimeType) {
                1 -> {
                    x = 0f
                }
                2 -> {
                    x = requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x + requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).width / 2 - width / 2
                }
                3 -> {
                    x = requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).x + requireView().findViewById<ConstraintLayout>(R.id.cl_end_time).width - width
                }
            }
            val line1 = requireView().findViewById<View>(R.id.line_1)
            val lineParams = line1.layoutParams
            // line_1 reaches from its left edge to the slider's centre, with a width of at least
            // 1.
            lineParams.width = (x + width / 2 - line1.left).toInt()
            if (lineParams.width < 1) lineParams.width = 1
            line1.layoutParams = lineParams
        }
    }

    internal fun updateNextButtonState() {
        // Next is enabled only with a picture, a name and both prices at 0 or above; the colour
        // changes with it.
        if (picUrl.isNotEmpty() && productName.isNotEmpty() && lowestPrice >= 0 && price >= 0) {
            view?.findViewById<ShapeTextView>(R.id.tv_next)?.isEnabled = true
            view?.findViewById<ShapeTextView>(R.id.tv_next)?.setTextColor(Color.BLACK)
        } else {
            view?.findViewById<ShapeTextView>(R.id.tv_next)?.isEnabled = false
            view?.findViewById<ShapeTextView>(R.id.tv_next)?.setTextColor(Color.parseColor("#a6a6a6"))
        }
    }
}
