/*
 * Loads an existing seckill product by SKU when the view attaches, fills the shared creation form
 * from it, and on submit either creates a new round or edits the running one, depending on
 * reCreate. Submitting runs one RxJava chain: a recommendation-conflict check, then picking the
 * cover (the fetched picture URL or a fresh upload of coverFile), then the create or edit request,
 * then ResultMapper, which turns the response into a success flag and a message. Form state such
 * as prices, stock, time, postage, category and buy restriction lives in the parent presenter's
 * fields, which fillView writes and buildEditInfo reads back.
 */
package com.yy.onepiece.mobilelive.template.component.presenter

import androidx.fragment.app.FragmentActivity
import com.cynelix.core.oss.OssService
import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.seckill.SecKillProductCore
import com.cynelix.core.seckill.SecKillProtocol
import com.cynelix.core.seckill.bean.EditSecKillProductInfo
import com.cynelix.core.seckill.bean.SecKillProductInfo
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.rx.RxBus
import com.yy.common.util.ContextUtils
import com.yy.common.util.CommonFileUtils
import com.yy.common.util.ToastUtil
import com.yy.common.util.launchIn
import com.yy.common.util.price.Price
import com.yy.onepiece.album.PhotoPreviewActivity
import com.yy.onepiece.certificate.bean.CertificateBean
import com.yy.onepiece.certificate.bean.IdentifyBean
import com.yy.onepiece.mobilelive.template.component.bean.LiveRoomMenuConstants
import com.yy.onepiece.mobilelive.template.component.controller.SelectCertificateDialogController
import com.yy.onepiece.mobilelive.template.component.presenterapi.ILiveCreateSeckillProductView
import com.yy.onepiece.ui.widget.picker.PickerItem
import com.yy.onepiece.watchlive.component.ShareSeckillProductPopupComponent
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * 执掌一场秒杀的显示 填充等等
 *
 * reCreate true 代表重建可重新生成一场秒杀，false 代表编辑正在秒杀的信息
 */
class LiveSeckillProductPresenter(private val productSku: String,
                                  private val reCreate: Boolean
) : LiveCreateSeckillProductPresenter() {

    /**
     * Stays null until the detail request succeeds; a failed request is swallowed, so it can stay
     * null for good.
     */
    var secKillProduct: SecKillProductInfo? = null

    fun isReCreate(): Boolean {
        return reCreate
    }

    override fun attachView(view: ILiveCreateSeckillProductView) {
        super.attachView(view)
        // The request is bound to the view lifecycle, so a response that arrives after detach is
        // not delivered to fillView.
        SecKillProductCore.requestSecKillProDetailInfo(productSku)
                .`as`(bindToLifecycle())
                .subscribe(Consumer {
                    secKillProduct = it.detailInfo
                    fillView(secKillProduct)
                }, Consumer<Throwable> { })
    }

    override fun loadCategory(): Boolean {
        // Returns false only when there is neither a local cover file nor a non-blank fetched
        // picture; before the detail arrives the second check is always true.
        if (!CommonFileUtils.isFileExists(coverFile) && secKillProduct?.pic.isNullOrBlank()) {
            return false
        }
        return true
    }

    /**
     * Does nothing for a null product; otherwise it copies product fields into both the view and
     * the parent's form fields.
     */
    private fun fillView(compressCover: SecKillProductInfo?) {
        compressCover?.run {
            view.onAddScreenShoot(pic)
            // Walks every cached category list, and the last one that resolves a non-blank name
            // for categoryId wins; if none does, categoryItem keeps its prior value.
            ProductCore.getInstance().categoryListCache?.forEach {
                val name = it.findDeplayNameById(categoryId)
                if (!name.isNullOrBlank()) {
                    categoryItem = PickerItem(name, categoryId)
                }
            }
            postage = Price(expressFee)
            // A postage of zero or less is shown as a blank field, not as a zero amount.
            val expressFeeStr = if (postage.price > 0) postage.toMoneyText() else ""
            view.setDefautExpress(expressFeeStr)
            setPrices(secKillPrice, productPrice)

            // Recreating starts from the stock left over, so a round with secKillStock 100 and
            // saleStock 30 gives 70; editing keeps the full 100.
            this@LiveSeckillProductPresenter.secKillStock = if (isReCreate()) { //可能会有坑
                secKillStock - saleStock
            } else {
                secKillStock
            }
            // The stored time is divided by 1000, so 60000 becomes 60, and buildEditInfo sends
            // this scaled value.
            this@LiveSeckillProductPresenter.secKillTime = secKillTime / 1000

            this@LiveSeckillProductPresenter.buyRestriction = BuyRestriction.fromCode(buyRestriction, limitNum)
            view?.getController()?.onPriceChanged(secKillPrice, false)
            // An isJDbao value of "1" selects an empty IdentifyBean; any other value rebuilds a
            // CertificateBean from the product's certificate fields.
            view?.getController()?.assignSelectedItem(if (isJDbao == "1") {
                IdentifyBean()
            } else {
                CertificateBean().apply {
                    certificateId = this@run.certificateId
                    type = certificateType
                    certificatePrice = certificateAmount
                    certificateName = this@run.certificateName
                }
            })
            view?.getController()?.refreshCertificateView()
            view.setEditName(productName)
            view.setIsRecommendProduct(isRecommend)
            view.setRefundPolicy(refundPolicy)
        }
    }

    override fun previewCover() {
        // A newly picked local cover takes priority over the fetched picture URL; with neither
        // present, nothing is previewed.
        if (coverFile != null) {
            PhotoPreviewActivity.previewPhoto(view.context, coverFile!!.absolutePath)
        } else {
            val cover = secKillProduct?.pic
            if (!cover.isNullOrBlank()) {
                PhotoPreviewActivity.previewPhoto(view.context, cover)
            }
        }
    }

    fun submit() {
        val activity = ContextUtils.getFragmentActivity(view?.context)
        // The starting value is only a trigger; checkRecommendConflict's Boolean is passed to
        // PicPathFunction, which ignores it.
        io.reactivex.Single.just("")
                .flatMap(Function<String, io.reactivex.Single<Boolean>> { checkRecommendConflict() })
                .flatMap(PicPathFunction(this))
                .flatMap(Function<String, io.reactivex.Single<out IEntProtocol>> {
                    // buildCreateInfo or buildEditInfo is built here, after the picture step, and
                    // its pic is set to the URL that step emitted.
                    if (isReCreate()) {
                        buildCreateInfo().run {
                            pic = it
                            createSecKillProduct(this, activity)
                        }
                    } else {
                        buildEditInfo().run {
                            pic = it
                            editSecKillProduct(this, activity)
                        }
                    }
                })
                .map(ResultMapper)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(Consumer<Pair<Boolean, String>> {
                    // The paying dialog opened in PicPathFunction is closed on both the success
                    // and the error path.
                    view?.dialogManager?.dismissDialog()
                    RxBus.getDefault().post(LiveRoomMenuConstants())
                    // ResultMapper leaves the message blank on success, so a toast appears only
                    // for a failure message.
                    if (it.second.isNotBlank()) ToastUtil.showToast(it.second)
                    // The dialog is closed only when the server reported success; a failure leaves
                    // the form open for another try.
                    if (it.first) view.tryToDismissDialog()
                }, Consumer<Throwable> {
                    // Upload timeouts, request errors and exceptions thrown while building the
                    // info all end here with one generic toast.
                    view?.dialogManager?.dismissDialog()
                    //异常情况
                    ToastUtil.showToast("操作失败,请稍后重试")
                })
    }

    /**
     * Chooses where the cover URL comes from; it opens the paying dialog via launchIn before doing
     * so.
     */
    internal class PicPathFunction(val presenter: LiveSeckillProductPresenter) : Function<Boolean, io.reactivex.Single<String>> {
        override fun apply(it: Boolean): io.reactivex.Single<String> {
            launchIn {
                presenter.view?.dialogManager?.showPayingDialogDefault("")
            }
            // With no new file, the fetched picture URL is reused; if secKillProduct or its pic is
            // null, Single.just rejects the null and the chain ends in the error consumer.
            return if (presenter.coverFile == null) { // 不需要新上传
                io.reactivex.Single.just(presenter.secKillProduct?.pic)
            } else { // 新传图片
                // The upload fails with a timeout error after 10000 ms, which routes submit to its
                // error consumer.
                OssService.upload(presenter.coverFile!!.absolutePath)
                        .timeout(10000L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
            }
        }
    }

    /**
     * Only the two known response types can report success, and only when result is 0; any other
     * type maps to a failure with the generic message.
     */
    private object ResultMapper : Function<IEntProtocol, Pair<Boolean, String>> {
        override fun apply(it: IEntProtocol): Pair<Boolean, String> {
            return when (it) {
                is SecKillProtocol.EditSecKillProductListRsp -> {
                    when (it.result) {
                        0 -> {
                            Pair(true, "")

                        }
                        else -> {
                            // A non-zero result passes the server's msg through for the toast.
                            Pair(false, it.msg)
                        }
                    }
                }
                is SecKillProtocol.CreateSecKillProductRsp -> {
                    when (it.result) {
                        0 -> {
                            Pair(true, "")
                        }
                        else -> {
                            Pair(false, it.msg)
                        }
                    }
                }
                else -> {
                    Pair(false, "操作失败,请稍后重试")
                }
            }
        }
    }

    private fun editSecKillProduct(info: EditSecKillProductInfo, activity: FragmentActivity?): io.reactivex.Single<SecKillProtocol.EditSecKillProductListRsp> {
        // The share popup hook runs once the edit response arrives, before ResultMapper sees it.
        return SecKillProductCore.editSecKillProductInfo(info).doOnSuccess(ShareResultConsumer(activity, info))
    }

    /**
     * Opens the share popup for the edited product only when result is 0 and an activity was
     * found; otherwise it does nothing.
     */
    private class ShareResultConsumer(private val activity: FragmentActivity?,
                                      private val info: EditSecKillProductInfo) : Consumer<SecKillProtocol.EditSecKillProductListRsp> {
        override fun accept(it: SecKillProtocol.EditSecKillProductListRsp) {
            if (it.result == 0) {
                if (activity != null) {
                    ShareSeckillProductPopupComponent.createShareProductComponent(info)
                            .show(activity.supportFragmentManager, "")
                }
            }
        }
    }

    /**
     * Collects the edit request from form fields and the view; productPrice comes from the
     * parent's originPrice.
     */
    private fun buildEditInfo(): EditSecKillProductInfo {
        return EditSecKillProductInfo().apply {
            productName = view.getEditName()
            productSku = this@LiveSeckillProductPresenter.productSku
            this.productPrice = originPrice
            this.secKillPrice = this@LiveSeckillProductPresenter.secKillPrice
            this.secKillStock = this@LiveSeckillProductPresenter.secKillStock
            this.secKillTime = this@LiveSeckillProductPresenter.secKillTime
            limitNum = this@LiveSeckillProductPresenter.buyRestriction.buyLimitNum
            // The !! requires a matched category; without one it throws inside the chain and
            // submit shows the generic failure toast.
            categoryId = categoryItem!!.id()
            this.expressFee = postage.price
            // With no certificate selected, type and amount fall back to 0 and the id falls back
            // to SelectCertificateDialogController's default.
            certificateType = view?.getController()?.getSelectedCertificate()?.type ?: 0
            certificateId = view?.getController()?.getSelectedCertificate()?.certificateId
                    ?: SelectCertificateDialogController.getDefaultCertificateId()
            certificateAmount = view?.getController()?.getSelectedCertificate()?.certificatePrice ?: 0
            // A missing refund policy is sent as code 0, and a missing recommend flag is sent as
            // false.
            refundPolicy = view.getRefundPolicy()?.refundCode?:0
            isRecommend = view.isRecommendProduct() ?: false
            buyRestriction = this@LiveSeckillProductPresenter.buyRestriction.type.code
            extend[""] = if (view?.getController()?.isIdentifySelected() == true) {
                ""
            } else {
                ""
            }
        }
    }

}
