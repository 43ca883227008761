/*
 * Drives the fans-income screen: it loads income, locked-fan count, annual-fee data and an
 * optional advert link, and routes the withdraw button. Three flags for phone binding, real-name
 * status and Alipay binding start false. Only the @Observe callbacks that answer the queries fired
 * from attachView set them, so a withdraw click made before those answers arrive goes to phone
 * binding. UnionCore queries are tied to the view's lifecycle, while the two HTTP queries run on
 * the io scheduler, deliver on the main thread and use bindToLifecycle2; every failure is only
 * logged.
 */
package com.yy.onepiece.union.presenter

import android.app.Activity
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.order.IOrderNotify
import com.cynelix.core.order.OrderManager
import com.cynelix.core.shop.BindPhoneAndRealNameStatus
import com.cynelix.core.shop.IShopNotify
import com.cynelix.core.shop.ShopCore
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.util.json.JsonParser
import com.yy.common.yyp.Uint64
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.bean.AnnualFeeBean
import com.yy.onepiece.union.presenterview.ILockFansIncome
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import java.net.URLEncoder

class LockFansIncomePresenter : BasePresenter<ILockFansIncome>() {

    private var isRealName: Boolean = false      // 是否实名认证
    private var isBindPhone: Boolean = false     // 是否绑定手机
    private var isBindZhifubao: Boolean = false  // 是否绑定过支付宝

    /**
     * Return values are not used here; the bind flags change only when the observed notify methods
     * below are called.
     */
    override fun attachView(view: ILockFansIncome?) {
        super.attachView(view)
        OrderManager.getInstance().isBindCreditCard() // 是否绑定过银行卡
        checkBindStatus()                                 // 查询绑定手机和实名认证
    }

    //看手机是否绑定，实名认证是否填写。
    fun checkBindStatus() {
        ShopCore.getInstance().getBindPhoneAndRealNameStatus(AuthCoreImpl.getInstance().userId)
    }

    @Observe(cls = IOrderNotify::class)
    fun onPaymentBindResult(code: Int, bAlipayBind: Boolean?, bCreditCardBind: Boolean?) {
        // Only a code of 1 together with an Alipay binding sets the flag, and no branch clears it,
        // so once true it stays true for this presenter.
        if (code == 1) {
            if (bAlipayBind!!) {
                isBindZhifubao = true  // 是否绑定过支付宝
            }
        }
        LogHelper.logVerbose(TAG, "isBindZhifubao = " + isBindZhifubao + " code" + code + " isBind" + bAlipayBind)
    }

    @Observe(cls = IAuthNotify::class)
    fun onAuthReason(strReason: ByteArray, reason: Int) {
    }

    @Observe(cls = IOrderNotify::class)
    fun onAccountNotify(code: Int, accountName: String, accountId: Long, extend: Map<String, String>) {

    }

    @Observe(cls = IShopNotify::class)
    fun onShopStatusChanged(map: Map<Uint64, BindPhoneAndRealNameStatus>?) {
        // A null map, or one without the current user's uid, leaves both flags as they were; uids
        // are matched by comparing their long value with the signed-in user id.
        if (map != null) {
            for (uid in map.keys) {
                if (uid.longValue() == AuthCoreImpl.getInstance().userId) {
                    val status = map[uid]
                    if (status != null) {
                        isRealName = status.realNameStatus
                        isBindPhone = status.phoneBindStatus
                    }
                }
            }
        }
        LogHelper.logVerbose(TAG, "isRealName = " + isRealName + " isBindPhone = " + isBindPhone)
    }

    /**
     * Checks run in the order phone, real name, withdrawal account, and the first one missing
     * decides which page opens; only when all three flags are true does the withdraw page open.
     */
    fun onWithdrawClick() {
        if (!isBindPhone) {
            NavigationUtils.openInternationalAuthWeb(view.context)
            return
        }

        if (!isRealName) {
            NavigationUtils.openCertifyFromActivity(view.context as Activity,
                    AuthCoreImpl.getInstance().userId)
            return
        }

        //没有设置提现账号，去设置
        if (!isBindZhifubao) {
            // The JSON holding the fallback route is URL-encoded so its braces, quotes and slash
            // fit into the single path segment appended to the Alipay binding URL.
            val json = JSONObject()
            json.put("fallback", "Union/FansCommission")
            val encode = URLEncoder.encode(json.toString(), "UTF-8")

            NavigationUtils.openWebPageSimple(view.context as Activity, ApiUrls.boundAlipayUrl + "/" + encode)
        } else {
            NavigationUtils.openWithDrawByKind(view.context, 1)
        }
    }

    //查询锁粉收益
    fun queryLockFansIncome() {
        // Results go straight to the view; on error the view is left unchanged and only a log line
        // is written.
        UnionCore.get()
                .getLockFansIncome()
                .`as`(view.bindToLifecycle())
                .subscribe({ lockFansIncomeBean ->
                    view.updateLockFansIncomeView(lockFansIncomeBean)
                }, Consumer { throwable ->
                    LogHelper.logError(TAG, "queryLockFansIncome accept error : ", throwable)
                })
    }

    //查询锁粉人数
    fun queryLockFansNum() {
        UnionCore.get()
                .getLockFansNum()
                .`as`(view.bindToLifecycle())
                .subscribe({ lockFansNumBean ->
                    view.updateLockFansNumView(lockFansNumBean)
                }, Consumer { throwable ->
                    LogHelper.logError(TAG, "queryLockFansNum accept error : ", throwable)
                })
    }

    //查询年费信息
    fun queryAnnualFee() {
        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(
                        ApiUrls.annualFeeExpireUrl,
                        mapOf("token" to AuthCoreImpl.getInternationalCookie()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ responseBody ->
                    val body = responseBody.string()
                    LogHelper.logVerbose(TAG, "queryAnnualFee = $body")
                    // A thrown exception here, including a JSONException from a malformed body, is
                    // passed by RxJava to the error Consumer below, which only logs it.
                    val result = JSONObject(body)
                    // optInt yields 0 when code is absent, so a response without a code counts as
                    // success.
                    val code = result.optInt("code")
                    val message = result.optString("message")
                    if (code != 0) {
                        throw IllegalAccessException(message)
                    }
                    // A data field that parses to null becomes an error, so the view is called
                    // only with a non-null bean.
                    val annualFeeBean = JsonParser.fromJson(result.optString("data"), AnnualFeeBean::class.java)
                            ?: throw IllegalAccessException("data is null.")
                    view.queryAnnualFee(annualFeeBean)
                }, Consumer { throwable ->
                    LogHelper.logInfo(TAG, "queryAnnualFee error! $throwable")
                })
    }

    //查询年费广告链接地址
    fun queryADUrl() {
        HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(
                        ApiUrls.sellerAnnualFeeAdvertUrl,
                        mapOf("token" to AuthCoreImpl.getInternationalCookie()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe({ responseBody ->
                    val body = responseBody.string()
                    LogHelper.logVerbose(TAG, "queryADUrl = $body")
                    val result = JSONObject(body)
                    val code = result.optInt("code")
                    val message = result.optString("message")
                    if (code != 0) {
                        throw IllegalAccessException(message)
                    }
                    val data = result.optJSONObject("data") ?: throw IllegalAccessException("data is null.")
                    // optBoolean defaults to false, so a missing or non-boolean hasAdvert counts
                    // as no advert and the view gets no call.
                    if (!data.optBoolean("hasAdvert")) {
                        //没有广告，不回调
                        return@subscribe
                    }
                    val adUrl = data.optString("adJumpUrl")
                    view.queryADUrl(adUrl)
                }, Consumer { throwable ->
                    LogHelper.logInfo(TAG, "queryADUrl error! $throwable")
                })
    }

    companion object {
        /**
         * Public getter with a private setter, so the tag can be read from outside but not
         * reassigned.
         */
        var TAG = "LockFansIncomePresenter"
            private set
    }

}
