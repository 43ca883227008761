/*
 * Exposes distributor and seller queries as RxJava Observables. Each query builds a request with
 * the AuthCore token, maps the raw ResponseBody through its own mapper object and subscribes on
 * the IO scheduler. Some queries also move delivery to the Android main thread, while others leave
 * the observer thread to the caller. A lazily built singleton registers with NotificationCenter
 * and fetches the WeChat help info on login, caching the last result in helpBean.
 * distributorAutoLockFans subscribes by itself and routes its outcome to the fans consumers.
 */
package com.cynelix.core.user

import android.annotation.SuppressLint
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.user.bean.AnnualFeeInfoBean
import com.cynelix.core.user.bean.DefaultCommissionRate
import com.cynelix.core.user.bean.DistributorBean
import com.cynelix.core.user.bean.DistributorHelpBean
import com.cynelix.core.user.bean.LiveRoomShareEarnInfo
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.json.JsonParser
import com.yy.common.util.observeOnMain
import com.yy.common.util.subscribeOnIO
import com.yy.onepiece.annotation.Observe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.util.HashMap
import java.util.concurrent.TimeUnit

class DistributorCore {

    companion object {

        /**
         * Kotlin lazy is synchronized by default, so the first access from any thread creates the
         * one instance and runs init once.
         */
        private val instanceHolder = lazy {
            DistributorCore()
        }

        @JvmStatic
        val instance : DistributorCore
            get() = instanceHolder.value

        /**
         * True only when the bean exists, uid is positive, feeOnOff is 1 and feeStatus is 301; for
         * example, uid 5, feeOnOff 1 and feeStatus 300 give false.
         */
        @JvmStatic
        fun isDistributor(distributorBean: DistributorBean?): Boolean {
            return distributorBean != null &&
                    distributorBean.uid > 0 &&
                    distributorBean.feeOnOff == 1L &&
                    distributorBean.feeStatus == 301L
        }
    }

    /**
     * Written only by the mapping step of getWeChatHelpInfo: it is cleared on a nonzero code and
     * replaced on success.
     */
    var helpBean: DistributorHelpBean? = null
        private set

    init {
        NotificationCenter.addObserver(this)
        if (AuthCore.getInstance().isLogined) {
            onLoginSucceed(AuthCore.getInstance().userId)
        }
    }

    /**
     * Nothing is sent until subscription; the Boolean comes from data.distributor, and the caller
     * picks the observer thread.
     */
    @SuppressLint("CheckResult")
    fun queryIsDistributor(): io.reactivex.Observable<Boolean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.isDistributorUrl, mapOf("token" to AuthCore.getToken()))
                .map(IsDistributorMapper)
                .subscribeOn(Schedulers.io())
    }

    /**
     * Queries the annual fee info URL and yields the parsed DistributorBean without switching to
     * the main thread.
     */
    fun queryDistributorInfo(): io.reactivex.Observable<DistributorBean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.annualFeeInfoUrl, mapOf("token" to AuthCore.getToken()))
                .map(DistributorBeanMapper)
                .subscribeOn(Schedulers.io())
    }

    fun getWeChatHelpInfo(): io.reactivex.Observable<DistributorHelpBean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.officialWeChatInfoUrl, mapOf("token" to AuthCore.getToken()))
                .map {
                    val result = it.string()

                    LogHelper.logVerbose("DistributorCore", "getWeChatHelpInfo onResponse $result")

                    val json = JSONObject(result)
                    val code = json.optInt("code")
                    val msg = json.optString("message")
                    if (0 != code) {
                        // A server-reported failure clears the cache before throwing, so an older
                        // bean does not stay cached.
                        helpBean = null
                        throw IllegalStateException("code:$code, msg:$msg")
                    } else {
                        helpBean = JsonParser.fromJson(json.optString("data"), DistributorHelpBean::class.java)
                        return@map helpBean!!
                    }
                }
                .subscribeOn(Schedulers.io())
    }


    /**
     * Sends the token as the only parameter and delivers the integer data field on the main
     * thread.
     */
    fun getSellerLabel(): io.reactivex.Observable<Int> {
        LogHelper.logVerbose("DistributorCore", "getSellerAnnualFeeLevel ")
        val paramas = HashMap<String, String>()
        var internationalCookie = AuthCore.getToken()
        paramas["token"] = internationalCookie
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.annualFeeLevelUrl,paramas)
                .map(SellerLabelMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    @Observe(cls = IAuthNotify::class)
    @SuppressLint("CheckResult")
    fun onLoginSucceed(uid: Long) {
        // The help info is emitted one second after it arrives; both the success and failure paths
        // are only logged, by the two login consumers.
        getWeChatHelpInfo().delay(1, TimeUnit.SECONDS)
                .observeOnMain()
                .subscribeOnIO()
                .subscribe(LoginHelpInfoConsumer, LoginHelpInfoErrorConsumer)
    }

    /**
     * sellerId travels as a decimal string next to the token.
     */
    fun getLiveRoomShareEarnInfo(sellerId: Long): io.reactivex.Observable<LiveRoomShareEarnInfo> {
        val params = mapOf("token" to AuthCore.getToken(), "sellerId" to sellerId.toString())
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerCommissionInfoUrl, params)
                .map(LiveRoomShareEarnInfoMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    fun getReChargeAnnualFeeInfo(): io.reactivex.Observable<AnnualFeeInfoBean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerAnnualFeeAdvertUrl, mapOf("token" to AuthCore.getToken()))
                .map(AnnualFeeInfoMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    @SuppressLint("CheckResult")
    fun distributorAutoLockFans(buyerUid: Long, position: Int, tagName: String) {
        val param = JSONObject()
        param.put("token", AuthCore.getToken())
        // buyerUid is added only when positive; with buyerUid 0 and position 2, the body holds
        // just the token and position 2.
        if (buyerUid > 0) {
            param.put("buyerUid", buyerUid)
        }
        param.put("position", position)

        // the token is left out of the log
        val loggedParam = JSONObject(param.toString())
        // The copy comes from reparsing the text of param, so removing the token here leaves the
        // posted body unchanged.
        loggedParam.remove("token")
        LogHelper.logVerbose("DistributorCore", "distributorAutoLockFans request param $loggedParam")

        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.lockFansForeverUrl, RequestBodies.jsonBody(param.toString()))
                .map(AutoLockFansResponseMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AutoLockFansResultConsumer(tagName), AutoLockFansErrorConsumer)
    }

    /**
     * Delivers the parsed data of the seller category URL on the main thread.
     */
    fun getDefaultCommissionRate(): io.reactivex.Observable<DefaultCommissionRate> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerCategoryUrl,mapOf("token" to AuthCore.getToken()))
                .map(DefaultCommissionRateMapper)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
