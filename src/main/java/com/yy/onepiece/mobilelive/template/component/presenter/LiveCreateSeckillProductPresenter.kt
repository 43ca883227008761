/*
 * Collects the settings for a live-room seckill product through keypad, choice and selector
 * popups, keeps them in presenter fields and submits them to the server. Each show* method opens a
 * popup whose callback goes through the matching set* method, which stores the value and refreshes
 * the view's text. validateInput checks the fields, the cover file and the category. createProduct
 * then runs one chain: a recommend-conflict check, a loading dialog, the cover upload, building
 * the request from the fields, creating the product and, on a zero result, a share popup.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.fragment.app.FragmentActivity

import com.cynelix.core.config.model.MobBaseConfig
import com.cynelix.core.oss.OssService
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.product.bean.BuyRestrictionType
import com.cynelix.core.seckill.SecKillProductCore
import com.cynelix.core.seckill.SecKillProtocol
import com.cynelix.core.seckill.bean.CreateSecKillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductState
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.RxBus
import com.yy.common.util.ContextUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.Utils
import com.yy.common.util.launchIn
import com.yy.onepiece.R
import com.yy.onepiece.mobilelive.template.component.MobileSendOrderPopupComponent
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuConstants
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveCreateSeckillProductView
import com.yy.onepiece.mobilelive.template.component.util.DurationFormatter
import com.yy.onepiece.product.BuyRestrictionSelector
import com.yy.onepiece.ui.widget.dialog.ButtonItem
import com.yy.onepiece.ui.widget.dialog.DialogManager
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.watchlive.component.ShareSeckillProductPopupComponent
import com.yy.onepiece.watchlive.component.presenter.BaseLiveCreateProductPresenter

import io.reactivex.Single
import io.reactivex.SingleEmitter
import io.reactivex.SingleOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.math.BigDecimal
import java.util.concurrent.TimeUnit

/**
 * The fields have protected setters, so outside code changes them only through the public set*
 * methods, which also update the view.
 */
open class LiveCreateSeckillProductPresenter : BaseLiveCreateProductPresenter<ILiveCreateSeckillProductView>() {
    private val logTag = "LiveCreateSeckillProductPresenter"
    /**
     * Kept in fen; 0 means not entered, which validateInput rejects.
     */
    var originPrice: Long = 0L
        protected set

    /**
     * Kept in fen; 0 means not entered, which validateInput rejects.
     */
    var secKillPrice: Long = 0L
        protected set

    /**
     * The renamed JVM setter avoids a signature clash with the public setSecKillStock(Int) method
     * below; the same holds for the time and restriction properties.
     */
    @set:JvmName("assignSecKillStock")
    var secKillStock: Int = 0
        protected set

    @set:JvmName("assignSecKillTime")
    var secKillTime: Long = 60L
        protected set

    @set:JvmName("assignBuyRestriction")
    var buyRestriction: BuyRestriction = BuyRestriction(BuyRestrictionType.NONE_RESTRICTION, 2)
        protected set

    private val minNumber = 1

    /**
     * Opens a one-field integer keypad, only when the view's context is a FragmentActivity;
     * otherwise nothing is shown.
     */
    fun showStockInput() {
        ContextUtils.asFragmentActivity(getView().context)?.also { activity ->
            NumberKeyBoardPopupComponent.newInstance(
                arrayListOf(
                    InputInfo().apply {
                        title = Utils.getContext().resources.getString(R.string.str_sec_kill_num)
                        hint = "0"
                        // A stock of 0 leaves the field empty so the hint shows instead of a
                        // prefilled zero.
                        defaultText = if (secKillStock > 0) "$secKillStock" else ""
                        minNumber = minNumber.toDouble()
                        isInteger = true
                        // The upper bound comes from remote config, not from a constant here.
                        maxNumber = MobBaseConfig.getInstance().stockNum.toDouble()
                    }
                )
            ).apply {
                confirmListener = (object : ConfirmListener {
                    override fun confirm(texts: List<String>) {
                        if (texts.isNotEmpty()) {
                            // The current stock is passed as the parser's fallback value.
                            setSecKillStock(NumberParser.safeParseInt(texts[0], secKillStock))
                        }
                    }
                })
            }.also {
                it.show(activity.supportFragmentManager, "")
            }
        }
    }

    /**
     * Shows the count with the piece suffix, e.g. 5 becomes "5件"; zero or less clears the text.
     */
    fun setSecKillStock(stock: Int) {
        this.secKillStock = stock
        getView()?.let {
            it.setSeckillNumText(if (secKillStock > 0) "${secKillStock}件" else "")
        }
    }

    /**
     * Each choice passes its duration in seconds, so "2分钟" stores 120.
     */
    fun showTimeSelector() {
        view.dialogManager.showPopupDialogWithFooter(
            arrayListOf(
                ButtonItem("30秒", ButtonItem.OnClickListener { setSecKillTime(30) }),
                ButtonItem("60秒", ButtonItem.OnClickListener { setSecKillTime(60) }),
                ButtonItem("2分钟", ButtonItem.OnClickListener { setSecKillTime(120) }),
                ButtonItem("3分钟", ButtonItem.OnClickListener { setSecKillTime(180) }),
                ButtonItem("5分钟", ButtonItem.OnClickListener { setSecKillTime(300) }),
                ButtonItem("10分钟", ButtonItem.OnClickListener { setSecKillTime(600) })
            ), "取消"
        )
    }

    fun setSecKillTime(time: Long) {
        secKillTime = time
        // The view shows the formatted duration, not the raw second count.
        getView().setLimitTime(DurationFormatter.formatDuration(time))
    }

    /**
     * Opens a two-field keypad, seckill price first and original price second, both entered in
     * yuan.
     */
    fun showPriceInput() {
        ContextUtils.asFragmentActivity(getView().context)?.also { activity ->
            NumberKeyBoardPopupComponent.newInstance(
                arrayListOf(
                    InputInfo().apply {
                        title = "秒杀价(元)"
                        hint = "0"
                        defaultText = if (secKillPrice > 0L) {
                            // The stored fen value is shown back in yuan when the keypad reopens.
                            PriceUtils.formatYuanTrimmed(secKillPrice)
                        } else {
                            ""
                        }
                        // The config limit is divided by 100 so it matches the yuan input, e.g.
                        // 1000000 allows up to 10000.0.
                        maxNumber = MobBaseConfig.getInstance().productPrice / 100.0
                    },
                    InputInfo().apply {
                        title = "原价(元)"
                        hint = "0"
                        defaultText = if (originPrice > 0L) {
                            PriceUtils.formatYuanTrimmed(originPrice)
                        } else {
                            ""
                        }
                        maxNumber = MobBaseConfig.getInstance().productPrice / 100.0
                    })
            ).apply {
                confirmListener = (object : ConfirmListener {
                    override fun confirm(texts: List<String>) {
                        // Both fields are read by index, so a result with fewer than two texts is
                        // ignored.
                        if (texts.size > 1) {
                            // Prices are entered in yuan and kept in fen
                            val seckillPrice = if (texts[0].isNotEmpty()) {
                                // BigDecimal keeps decimal input exact: "19.99" becomes 1999;
                                // digits past fen are dropped by toLong, so "1.005" gives 100.
                                BigDecimal(texts[0]).multiply(BigDecimal(100)).toLong()
                            } else 0L
                            // An empty or non-positive original price becomes 0, which
                            // validateInput later reports as missing.
                            val originPrice = if (texts[1].isEmpty() || NumberParser.safeParseDouble(texts[1]) <= 0) {
                                0L
                            } else BigDecimal(texts[1]).multiply(BigDecimal(100)).toLong()

                            this@LiveCreateSeckillProductPresenter.view?.setPriceLong(seckillPrice)
                            setPrices(seckillPrice, originPrice)
                        }
                    }
                })
            }.also {
                it.show(activity.supportFragmentManager, "")
            }
        }
    }

    fun setPrices(newSecKillPrice: Long, newOriginPrice: Long) {
        this.secKillPrice = newSecKillPrice
        this.originPrice = newOriginPrice
        // Text appears only when both prices are positive, seckill price first, e.g. 1999 and 2999
        // fen show as 19.99 and 29.99 joined by a slash.
        if (secKillPrice > 0 && originPrice > 0) {
            getView()?.setPriceText("${PriceUtils.formatYuanTrimmed(secKillPrice)}/${PriceUtils.formatYuanTrimmed(originPrice)}")
        } else {
            getView()?.setPriceText("")
        }
    }

    fun showRestrictionSelector() {
        // The selector opens with the current restriction preselected; a choice goes through
        // setBuyRestriction.
        ContextUtils.asFragmentActivity(getView().context)?.also {
            BuyRestrictionSelector().setRestrictionType(buyRestriction)
                .setSelectRestrictionListener(object : BuyRestrictionSelector.SelectRestrictionListener {
                    override fun onSelected(select: BuyRestriction) {
                        setBuyRestriction(select)
                    }
                })
                .show(it.supportFragmentManager, "")
        }
    }

    fun setBuyRestriction(select: BuyRestriction) {
        buyRestriction = select
        view.setBuyLimitText(buyRestriction.describe())
    }

    /**
     * The checks run in order and only the first failure is toasted, so fixing one field can
     * reveal the next message.
     */
    open fun validateInput(): Boolean {
        val msg = when {
            view.getEditName().isBlank() -> "商品名称不能为空"
            originPrice <= 0 -> "原价不能为空"
            secKillPrice <= 0 -> "秒杀价不能为空"
            secKillStock <= 0 -> "秒杀数量不能为0"
            secKillTime <= 0 -> "秒杀时长不能为空"
            // loadCategory here reports whether the cover file exists, so a missing cover is
            // reported before the category check.
            !loadCategory() -> "请先选择封面"
            categoryItem == null -> "请先选择商品类别"
            else -> ""
        }
        if (msg.isNotBlank()) {
            ToastUtil.show(msg)
            return false
        }
        return true
    }

    /**
     * True only when coverFile exists on disk; subclasses may override it.
     */
    open fun loadCategory(): Boolean {
        return CommonFileUtils.isFileExist(coverFile)
    }

    open fun createProduct() {
        // Requires a non-null cover file, which the cover check in validateInput guards; a null
        // would throw before the chain is built.
        val path = coverFile?.absolutePath!!
        val ctx = view?.context
        val activity = ContextUtils.asFragmentActivity(ctx)
        // The seed value is ignored; it only starts the chain so the conflict check runs first.
        Single.just("")
            .flatMap {
                return@flatMap checkRecommendConflict()
            }
            .flatMap {
                // The loading dialog is shown only after the conflict check, so it does not cover
                // the replace dialogs.
                launchIn {
                    getView()?.dialogManager?.showPayingDialogDefault("正在创建...")
                }

                // An upload longer than 10 seconds fails with a timeout, which reaches the error
                // consumer below.
                return@flatMap OssService
                    .upload(path)
                    .timeout(10 * 1000L, TimeUnit.MILLISECONDS)
                    .observeOn(AndroidSchedulers.mainThread())
            }
            .flatMap { key ->
                val secKillProductInfo = buildCreateInfo()
                // The upload result is used as the product picture.
                secKillProductInfo.pic = key
                return@flatMap createSecKillProduct(secKillProductInfo, activity)
            }.observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe(Consumer { rsp ->
                getView()?.dialogManager?.dismissDialog()
                // Result 0 is success: an event is posted on RxBus, a toast is shown and the
                // send-order popup is hidden; any other result shows the server message or a
                // default one.
                if (rsp.result == 0) {
                    RxBus.getInstance().post(LiveRoomMenuConstants())
                    ToastUtil.show("创建成功")
                    template
                        ?.getComponent(MobileSendOrderPopupComponent::class.java)
                        ?.hide()
                } else {
                    val msg = rsp.msg
                    ToastUtil.show(if (msg.isNullOrBlank()) "创建失败" else msg)
                }
            }, Consumer { throwable ->
                LogHelper.logError(logTag, "createSecKillProduct error", throwable)
                ToastUtil.show("创建秒杀商品失败")
                getView()?.dialogManager?.dismissDialog()
            })
    }

    /**
     * Copies the presenter fields into a request; categoryItem must be set, which validateInput
     * checks.
     */
    fun buildCreateInfo(): CreateSecKillProductInfo {
        val secKillProductInfo = CreateSecKillProductInfo()
        secKillProductInfo.productName = view.getEditName()
        secKillProductInfo.productPrice = originPrice
        secKillProductInfo.secKillPrice = secKillPrice
        secKillProductInfo.secKillStock = secKillStock
        secKillProductInfo.secKillTime = secKillTime
        secKillProductInfo.limitNum = buyRestriction.buyLimitNum
        secKillProductInfo.buyRestriction = buyRestriction.type.code
        categoryItem!!.let {
            secKillProductInfo.categoryId = it.id()
        }
        secKillProductInfo.expressFee = postage.price

        val certificateController = view?.getController()
        val certificateBean = certificateController?.getSelectedCertificate()
        // Without a controller or a selected certificate the request gets type 0, the default
        // certificate id and amount 0.
        val certificateType = if (certificateController == null || certificateBean == null) 0 else certificateBean.type
        secKillProductInfo.certificateType = certificateType

        val certificateId = if (certificateController == null || certificateBean == null) {
            SelectCertificateDialogController.getDefaultCertificateId()
        } else {
            certificateBean.certificateId
        }
        secKillProductInfo.certificateId = certificateId

        val certificatePrice = if (certificateController == null || certificateBean == null) 0L else certificateBean.certificatePrice
        secKillProductInfo.certificateAmount = certificatePrice

        // Null answers from the view fall back to refund code 0 and not recommended.
        secKillProductInfo.refundPolicy = view.getRefundPolicy()?.refundCode ?: 0
        secKillProductInfo.isRecommend = view.isRecommendProduct() ?: false

        // "1" only when a controller exists and its identify option is selected; otherwise "0".
        secKillProductInfo.extend["HAS_JDBAO"] = if (certificateController == null || !certificateController.isIdentifySelected()) {
            "0"
        } else "1"

        return secKillProductInfo
    }

    // A recommended product may replace a running or pending one, so the user is asked first
    fun checkRecommendConflict(): Single<Boolean> {
        // Not recommended emits true at once; otherwise the current product state is queried, and
        // an unstarted, sold-out or finished one opens the recommend-replace dialog, a running one
        // opens the seckill-replace dialog, and any other state emits true. A failed query emits
        // an error, so no product is created.
        return Single.create(SingleOnSubscribe<Boolean> { emitter ->
            if (view.isRecommendProduct() == true) {
                SecKillProductCore.checkHasSecKillProduct()
                    .subscribe({ rsp ->
                        val state = rsp.code
                        if (state == SecKillProductState.STATE_UN_START.code ||
                            state == SecKillProductState.STATE_SOLD_OUT.code ||
                            state == SecKillProductState.STATE_FINISHED.code
                        ) {
                            showRecommendReplaceDialog(emitter)
                        } else if (state == SecKillProductState.STATE_SEC_KILLING.code) {
                            showSecKillReplaceDialog(emitter)
                        } else {
                            emitter.onSuccess(true)
                        }
                    }, {
                        emitter.onError(it)
                    })
            } else {
                emitter.onSuccess(true)
            }
        })
    }

    /**
     * Both buttons continue the chain: "替换" keeps the recommend flag, while "保存到货架" clears it
     * first so the new product is created without recommendation.
     */
    private fun showRecommendReplaceDialog(emitter: SingleEmitter<Boolean>?) {
        view.dialogManager.showOkCancelTwoButtonDialog("当前已有热推秒杀商品,是否替换", "替换", "保存到货架", object : DialogManager.OkCancelDialogListener {
            override fun cancel() {
                view?.setIsRecommendProduct(false)
                emitter?.onSuccess(true)
            }

            override fun onOk() {
                emitter?.onSuccess(true)
            }
        }, false)
    }

    /**
     * Same flow as the recommend dialog, but the message warns that replacing ends the running
     * seckill.
     */
    private fun showSecKillReplaceDialog(emitter: SingleEmitter<Boolean>?) {
        view.dialogManager.showOkCancelTwoButtonDialog("当前已有秒杀商品,是否替换,若替换将结束当前秒杀", "替换", "保存到货架", object : DialogManager.OkCancelDialogListener {
            override fun cancel() {
                view?.setIsRecommendProduct(false)
                emitter?.onSuccess(true)
            }

            override fun onOk() {
                emitter?.onSuccess(true)
            }
        }, false)
    }

    /**
     * On result 0 with a non-null activity, a share popup for the same request info opens before
     * the subscriber's success toast.
     */
    fun createSecKillProduct(
        secKillProductInfo: CreateSecKillProductInfo, activity: FragmentActivity?
    ): Single<SecKillProtocol.CreateSecKillProductRsp> {
        return SecKillProductCore.createSecKillProduct(secKillProductInfo)
            .doOnSuccess {
                if (it.result == 0) {
                    activity?.also {
                        ShareSeckillProductPopupComponent
                            .createShareProductComponent(secKillProductInfo).show(activity.supportFragmentManager, "")
                    }
                }
            }
    }
}
