/*
 * Loads the union income screen. Four methods forward UnionCore streams to IUnionIncome, while the
 * annual-fee and ad-URL methods call HTTP endpoints directly, sending the international cookie as
 * token. Those two methods parse the JSON envelope themselves: code 0 means success, and any other
 * code becomes an IllegalAccessException carrying the server message. Every subscription is
 * lifecycle-bound and routes errors to a per-query consumer that logs under Tag.
 */
package com.yy.onepiece.union.presenter

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.splash.PrivacyNoticeTexts
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.AnnualFeeBean
import com.yy.onepiece.union.presenterview.IUnionIncome
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

class UnionIncomePresenter : BasePresenter<IUnionIncome>() {

    companion object {
        /**
         * The income-side error consumers read this as their log tag; only this class can reassign
         * it.
         */
        var Tag = "UnionIncomePresenter"
            private set
    }

    /**
     * Shows the union withdraw notice on every attach, after the base attachView has run.
     */
    override fun attachView(income: IUnionIncome?) {
        super.attachView(income)
        PrivacyNoticeTexts.showUnionWithdrawNotice()
    }

    /**
     * The four UnionCore loads share one shape: bind to the view's lifecycle, forward the bean to
     * one view method, and log errors through a dedicated consumer.
     */
    fun loadUnionOwnerNum() {
        UnionCore.get().getUnionNums()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateUnionOwnerNumView(bean) }, UnionOwnerNumErrorConsumer.instance)
    }

    fun loadAllianceIncome() {
        UnionCore.get()
                .getShowAllianceIncome()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateAllianceIncomeView(bean) }, AllianceIncomeErrorConsumer.instance)
    }

    fun loadInviteIncome() {
        UnionCore.get()
                .getUnionInviteIncome()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateInviteIncomeView(bean) }, InviteIncomeErrorConsumer.instance)
    }

    fun loadUnionOwnerDetail() {
        UnionCore.get()
                .getUnionOwnerDetail()
                .`as`(view.bindToLifecycle())
                .subscribe({ bean -> view.updateUnionOwnerInfo(bean) }, UnionIncomeOwnerDetailErrorConsumer.instance)
    }

    fun loadAnnualFee() {
        // Runs the request on the io scheduler and delivers the result on the main thread; it is
        // bound to the presenter's own lifecycle through bindToLifecycle2, not the view's.
        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.annualFeeExpireUrl, mapOf("token" to AuthCoreImpl.getInternationalCookie()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ body ->
                    val response = body.string()
                    LogHelper.logVerbose(Tag, "queryAnnualFee = $response")
                    val result = JSONObject(response)
                    // optInt returns 0 when code is missing, so a reply without a code takes the
                    // success branch.
                    val code = result.optInt("code")
                    val message = result.optString("message")
                    if (code == 0) {
                        val data = result.optString("data")
                        // The data field is re-read as text and parsed into AnnualFeeBean; a null
                        // parse result becomes an exception instead of reaching the view.
                        val annualFeeBean = JsonParser.fromJson<AnnualFeeBean>(data, AnnualFeeBean::class.java)
                        if (annualFeeBean == null) {
                            throw IllegalAccessException("data is null.")
                        }
                        view.queryAnnualFee(annualFeeBean)
                    } else {
                        // For example, {"code":3,"message":"m"} ends here with
                        // IllegalAccessException("m").
                        throw IllegalAccessException(message)
                    }
                }, AnnualFeeErrorConsumer.instance)
    }

    fun loadAdUrl() {
        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerAnnualFeeAdvertUrl, mapOf("token" to AuthCoreImpl.getInternationalCookie()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ body ->
                    val response = body.string()
                    LogHelper.logVerbose(Tag, "queryADUrl = $response")
                    val result = JSONObject(response)
                    val code = result.optInt("code")
                    val message = result.optString("message")
                    if (code == 0) {
                        // Unlike loadAnnualFee, this method takes data as a JSON object; a missing
                        // data value, or one that is not an object, throws.
                        val data = result.optJSONObject("data") ?: throw IllegalAccessException("data is null.")
                        // optBoolean defaults to false, so without hasAdvert the view is not
                        // called; {"code":0,"data":{"hasAdvert":true,"adJumpUrl":"u"}} calls
                        // queryADUrl("u").
                        if (data.optBoolean("hasAdvert")) {
                            val adJumpUrl = data.optString("adJumpUrl")
                            view.queryADUrl(adJumpUrl)
                        }
                    } else {
                        throw IllegalAccessException(message)
                    }
                }, AdUrlErrorConsumer.instance)
    }
}
