/*
 * Builds a gold-paid lucky draw from dialog and view input and submits it for creation. One
 * mutable drawBean holds all state: input callbacks write into it, with yuan text stored as
 * hundredths by multiplying by 100, and push formatted values back to the view. Fields set to -1
 * count as unset until a dialog fills them. submit reads the remaining fields from the view,
 * validates, stores the discount in preferences, then sends the request on the main thread, bound
 * to the lifecycle.
 */
package com.yy.onepiece.marketingtools.presenter

import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.GoldenDrawCreateBean
import com.cynelix.core.channel.ChannelCore
import com.yy.common.mLog.LogHelper
import com.yy.common.ui.widget.ToastHelperHolder
import com.yy.common.util.PriceUtils
import com.yy.common.util.prefs.CommonPreferences
import com.yy.onepiece.marketingtools.presenterview.ICreateGoldenWithDrawView
import io.reactivex.android.schedulers.AndroidSchedulers

class CreateGoldenWithDrawPresenter : BaseCreateWelfarePresenter<ICreateGoldenWithDrawView>() {

    /**
     * Shared by every method; prices and the max discount amount are held in hundredths of a yuan.
     */
    private val drawBean : GoldenDrawCreateBean = GoldenDrawCreateBean()


    init {
        drawBean.awardSalesPrice = 1
        drawBean.awardStock = 1
        drawBean.sid  =  ChannelCore.getInstance().channelInfo.sid
        drawBean.couponDiscountNum = 9900L
        // Negative values fail checkInputValid, so these three must be set through their dialogs
        // before submit succeeds.
        drawBean.awardUnderlinedPrice = -1L
        drawBean.couponDiscountMaxAmount = -1L
        drawBean.taskPayGold = -1L
    }

    override fun attachView(view: ICreateGoldenWithDrawView) {
        super.attachView(view)
    }


    fun takeScreenShot() {
        view?.setPayPrice(PriceUtils.formatYuanTrimmed(drawBean.awardSalesPrice))
        // Reads the discount that submit saved last time; only a positive stored value replaces
        // the default.
        val prevProgress =  CommonPreferences.getInstance().getLong("DISCOUNT_NUM", -1L)
        if(prevProgress>0)  {
            drawBean.couponDiscountNum = prevProgress
            view?.setDiscountValue(prevProgress)
        }
        view?.setGoldenDiscount(drawBean.couponDiscountNum)
    }




    fun showTaskPayGoldInput(){
        // The prefill stays empty while the gold count is unset; accepted input ranges from 1 to
        // 10000.
        showNumberInput("元宝数", "0",  if(drawBean.taskPayGold > 0L) drawBean.taskPayGold.toString() else "", {
            s->
            drawBean.taskPayGold = s.toLong()
            view.setGoldenNumber(s)
            // Entering 500 gold raises a lower max amount to 500, shown as 5 yuan, the same floor
            // showCouponDiscountInput then enforces as 500/100.
            raiseDiscountMaxAmount(drawBean.taskPayGold)
        }, true, 1.0, 10000.0, "支付元宝最低${1}个", "支付元宝最高${10000}个" )
    }


    fun showMarketPriceInput(){
        showNumberInput("市场价", "0",  if(drawBean.awardUnderlinedPrice > 0L) PriceUtils.formatYuanTrimmed(drawBean.awardUnderlinedPrice) else "", {
            s->
            drawBean.awardUnderlinedPrice = PriceUtils.multiplyPrice(if(s.isEmpty()) "0" else s, 100f).toLong()
            view.setMarketPrice(PriceUtils.formatYuanTrimmed(drawBean.awardUnderlinedPrice))
        }, false, 0.01, 200000.0, "市场价最低0.01元", "市场最高价200000元" )
    }


    fun showAwardSalesPriceInput() {
        showNumberInput("支付金额", "0",  if(drawBean.awardSalesPrice > 0L) PriceUtils.formatYuanTrimmed(drawBean.awardSalesPrice) else "", {
            s ->
            drawBean.awardSalesPrice = PriceUtils.multiplyPrice(s, 100f).toLong()
            view.setPayPrice(PriceUtils.formatYuanTrimmed(drawBean.awardSalesPrice))

        }, false, 0.01, 200000.0, "中奖支付金额最低0.01元", "中奖支付金额最高200000元" )
    }


    fun showCouponDiscountInput() {
        // The lower bound is the gold count divided by 100, so 500 gold gives a minimum of 5.0
        // yuan; it is 0.01 when the gold count is zero or not set yet.
        val min = if(drawBean.taskPayGold <= 0L) 0.01 else drawBean.taskPayGold/100.0
        showNumberInput("请输入金额", "0",  if(drawBean.couponDiscountMaxAmount > 0L) PriceUtils.formatYuanTrimmed(drawBean.couponDiscountMaxAmount) else "", {
            s ->
            drawBean.couponDiscountMaxAmount = PriceUtils.multiplyPrice(s, 100f).toLong()
            view.setDiscountPrice(PriceUtils.formatYuanTrimmed(drawBean.couponDiscountMaxAmount))

        }, false, min, 10000.0, "金额最低${min}元", "金额最高10000元" )
    }



    /**
     * Because unset is -1, the first gold entry always raises the max amount.
     */
    private fun raiseDiscountMaxAmount(taskPayGold: Long){
        //最大优惠金额不低于支付元宝数
        if(drawBean.couponDiscountMaxAmount<taskPayGold ){
            drawBean.couponDiscountMaxAmount = taskPayGold
            view?.setDiscountPrice(PriceUtils.formatYuanTrimmed(drawBean.couponDiscountMaxAmount))
        }
    }


    fun submit(){
        drawBean.awardPics = coverUrl
        // These fallbacks apply only when no view is attached; a zero stock is not rejected by
        // checkInputValid.
        drawBean.awardName = view?.getProductName() ?: ""
        drawBean.couponDiscountNum = view?.getDiscount() ?: 9900L
        drawBean.awardStock = view?.getProductCount() ?: 0L


        LogHelper.logVerbose("CreateGoldenWithDrawPresenter", "submit goldenDrawInfo is $drawBean")

        if (checkInputValid()) {
            // Saved once validation passes and before the request completes, so takeScreenShot
            // restores it even if creation fails.
            CommonPreferences.getInstance().putLong("DISCOUNT_NUM", drawBean.couponDiscountNum)

            BigFansCoreImpl.instance
                    .createGoldenLuckyDraw(drawBean.sid, drawBean.awardName, drawBean.awardUnderlinedPrice,
                            drawBean.awardSalesPrice, drawBean.awardStock, drawBean.awardPics, drawBean.couponDiscountNum, drawBean.couponDiscountMaxAmount, drawBean.taskPayGold)
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(bindToLifecycle())
                    .subscribe ({
                        // Success closes the view; nothing else is updated here.
                        view?.dismissGone()
                    }, { t: Throwable ->
                        LogHelper.logVerbose("CreateGoldenWithDrawPresenter", "fail ${t.message}")
                        // A failure with no message or an empty message shows no toast, only the
                        // log line.
                        t.message?.apply {
                            if(this.isNotEmpty()) {
                                ToastHelperHolder.ToastUtils.showToast(this, null)
                            }
                        }
                    })


        }

    }



    /**
     * Checks run in order and only the first unset field is reported; returns true only when every
     * check passes.
     */
    private fun checkInputValid(): Boolean {

        if(drawBean.taskPayGold< 0 ){
            ToastHelperHolder.ToastUtils.showToast("支付元宝尚未设置", null)
        } else if(drawBean.awardPics.isEmpty() ){
            ToastHelperHolder.ToastUtils.showToast("奖品图片尚未设置", null)
        } else if(drawBean.awardName.isEmpty() ){
            ToastHelperHolder.ToastUtils.showToast("奖品名称尚未设置", null)
        } else if(drawBean.awardUnderlinedPrice< 0){
            ToastHelperHolder.ToastUtils.showToast("市场价格尚未设置", null)
        } else if(drawBean.couponDiscountMaxAmount< 0L ){
            ToastHelperHolder.ToastUtils.showToast("最大优惠金额尚未设置", null)
        } else {
            return true
        }
        return false
    }

    companion object
}
