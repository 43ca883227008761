/*
 * Implements IBigFansCoreApi with one lazily built instance. Each API method builds a request,
 * sends it through HttpManager's NormalGetApi service, and turns the response into a model with a
 * named mapper or parser. Every request carries the AuthCore token except
 * queryLiveRoomDeductPayRateByUser. GET parameters go in a string map, while POST bodies are JSON
 * objects built here and logged only after withoutToken strips the token. Each chain ends in
 * singleOrError, so callers get a Single, and the earlier methods also subscribe on the io
 * scheduler. Apart from requests, init registers the instance with NotificationCenter so
 * lucky-draw broadcasts can be relayed to ILiveNotify observers.
 */
package com.cynelix.core.bigfans

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.model.AnchorBadgeInfo
import com.cynelix.core.bigfans.model.AnchorBigFansStatus
import com.cynelix.core.bigfans.model.BigFansCouponConfigure
import com.cynelix.core.bigfans.model.BigFansCouponList
import com.cynelix.core.bigfans.model.BigFansCouponSelect
import com.cynelix.core.bigfans.model.BigFansReceiveCouponList
import com.cynelix.core.bigfans.model.BuyerBigFansStatus
import com.cynelix.core.bigfans.model.ConfigBadgeInfo
import com.cynelix.core.bigfans.model.GoldenDeductPayOrderSumInfo
import com.cynelix.core.bigfans.model.GoldenDeductPaySettingInfo
import com.cynelix.core.bigfans.model.JoinLuckyDrawBean
import com.cynelix.core.bigfans.model.LuckyDrawInfo
import com.cynelix.core.bigfans.model.LuckyDrawResultBean
import com.cynelix.core.bigfans.model.SellerLuckyDrawListBean
import com.cynelix.core.bigfans.model.UpdateDeductPayInfo
import com.cynelix.core.bigfans.model.UserBadgeInfo
import com.cynelix.core.bigfans.model.UserLuckyDrawRecordBean
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.live.ILiveNotify
import com.cynelix.core.personal.bean.GoldenAccountBean
import com.cynelix.core.personal.bean.GoldenWithDrawBean
import com.cynelix.core.yyp.ProtocolInfoResolver
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class BigFansCoreImpl : IBigFansCoreApi {

    /**
     * Holds the shared instance and the log tag. The constructor stays public, so a single shared
     * copy comes only from callers going through instance or getInstance.
     */
    companion object {
        /**
         * Tag for every LogHelper call in this class. It is a var, so reassigning it changes the
         * tag of all later log lines.
         */
        var logTag: String = "BigFansCore"

        /**
         * Kotlin's lazy uses synchronized initialization by default, so the first access from any
         * thread builds one BigFansCoreImpl and runs its init registration once. The getter is
         * renamed on the JVM because getInstance below would otherwise clash with the generated
         * property getter.
         */
        @get:JvmName("lazyInstance")
        val instance: IBigFansCoreApi by lazy { BigFansCoreImpl() }

        @JvmStatic
        fun getInstance(): IBigFansCoreApi = instance
    }

    init {
        // Registering this instance is how onLuckyDrawBroadcast, marked @Observe for IEntClient,
        // gets reached. Each new BigFansCoreImpl would register one more observer, which is
        // another reason to go through instance.
        NotificationCenter.addObserver(this)
    }

    /**
     * Buyer-side badge for one seller: the token identifies the caller and sellerId picks the
     * seller, and UserBadgeMapper builds the UserBadgeInfo. singleOrError fails the Single if the
     * stream ends with no item or with more than one, and subscribeOn(io) keeps the request off
     * the caller's thread.
     */
    override fun getBadgeByUser(sellerId: Long): Single<UserBadgeInfo> {
        val param = hashMapOf<String, String>()
        param["token"] = AuthCore.getToken()
        param["sellerId"] = sellerId.toString()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerBadgeUrl, param)
            .map(UserBadgeMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    override fun getBadgeByUserId(sellerId: Long, buyerId: Long, isPaySuccess: Boolean): Single<UserBadgeInfo> {
        val param = hashMapOf<String, String>()
        param["token"] = AuthCore.getToken()
        param["buyerId"] = buyerId.toString()
        param["sellerId"] = sellerId.toString()
        // The scene value tells the server which context asked: true sends paySuccess, false sends
        // live.
        param["scene"] = (if (isPaySuccess) "paySuccess" else "live")

        // Errors from the request, UserBadgeByIdMapper, UserBadgeValidator or singleOrError all
        // reach onErrorReturn. The Single then emits the value BadgeByUserIdErrorHandler returns
        // instead of failing, so callers cannot tell a failed lookup from a real result by the
        // error path.
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerBadgeByIdUrl, param)
            .map(UserBadgeByIdMapper)
            .map(UserBadgeValidator)
            .singleOrError()
            .onErrorReturn(BadgeByUserIdErrorHandler)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Anchor-side badge that sends only the token. Unlike getBadgeByUser, it names no seller.
     */
    override fun getBadgeByAnchor(): Single<AnchorBadgeInfo> {
        val param = hashMapOf<String, String>()
        param["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.sellerBadgeUrl, param)
            .map(AnchorBadgeMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Fetches the list of badge setting choices, which ConfigBadgeInfoParser turns into one
     * ConfigBadgeInfo.
     */
    override fun getBadgeConfig(): Single<ConfigBadgeInfo> {
        val params = hashMapOf<String,String>()
        params["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.badgeSettingListUrl, params)
            .map(ConfigBadgeInfoParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Opens the fan club with one POST. The top-level object holds the token, a badgeReq object
     * with the badge fields plus its own copy of the token, and a couponReq array. withoutToken
     * strips both tokens from the logged copy.
     */
    override fun openBageSetting(iconCode: String, colorCode: String, name: String, finalUrl: String, couponList: ArrayList<BigFansCouponSelect>): Single<Boolean> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
            val badgeReq = JSONObject()
            badgeReq.put("token", AuthCore.getToken())
            badgeReq.put("iconCode", iconCode)
            badgeReq.put("colorCode", colorCode)
            badgeReq.put("name", name)
            badgeReq.put("finalUrl", finalUrl)
            json.put("badgeReq", badgeReq)

            // Each selection becomes one {settingSeq, number} object, kept in list order. For
            // example, two selections give a two-element couponReq, and an empty list posts an
            // empty array.
            val array = JSONArray()
            for (select in couponList) {
                val couponJson = JSONObject()
                couponJson.put("settingSeq",select.settingSeq)
                couponJson.put("number",select.number)
                array.put(couponJson)
            }
            json.put("couponReq", array)
        } catch (e: JSONException) {
            LogHelper.logVerbose(logTag,"openBageSetting json error " + e.message)
        }
        // The log uses a re-parsed copy, so the body serialized on the next line still holds the
        // token.
        LogHelper.logVerbose(logTag, "openBageSetting json is ${withoutToken(json)}")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(ApiUrls.fansClubOpenUrl, RequestBodies.jsonBody(json.toString()))
            .map(OpenBadgeSettingParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Saves coupon selections alone, in the same {settingSeq, number} shape openBageSetting uses,
     * with the token at the top level and no badgeReq. The token is put after the array is built,
     * so a throw inside the loop leaves the body without a token.
     */
    override fun saveCouponSetting(couponList: ArrayList<BigFansCouponSelect>): Single<Boolean> {
        val json = JSONObject()
        try {
            val array = JSONArray()
            for (select in couponList) {
                val couponJson = JSONObject()
                couponJson.put("settingSeq",select.settingSeq)
                couponJson.put("number",select.number)
                array.put(couponJson)
            }
            json.put("token", AuthCore.getToken())
            json.put("couponReq", array)
        } catch (e: JSONException) {
            LogHelper.logVerbose(logTag,"saveCouponSetting json error " + e.message)
        }
        LogHelper.logVerbose(logTag, "saveCouponSetting json is ${withoutToken(json)}")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(ApiUrls.saveCouponUrl, RequestBodies.jsonBody(json.toString()))
            .map(SaveCouponSettingMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Posts the badge fields flat at the top level, whereas openBageSetting nests the same four
     * fields under badgeReq.
     */
    override fun saveBadgeSetting(iconCode: String, colorCode: String, name: String, finalUrl: String): Single<Boolean> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
            json.put("iconCode", iconCode)
            json.put("colorCode", colorCode)
            json.put("name", name)
            json.put("finalUrl", finalUrl)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogHelper.logVerbose(logTag, "saveBadgeSetting json is ${withoutToken(json)}")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(ApiUrls.saveBadgeUrl, RequestBodies.jsonBody(json.toString()))
            .map(SaveBadgeSettingMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * withdrawAmount is put as a JSON number, so 500 is sent as 500. createGoldenLuckyDraw and the
     * other lottery bodies stringify their numbers instead. GoldenWithDrawApplyParser supplies the
     * Boolean.
     */
    override fun goldenWithDRawApply(withdrawAmount: Long): Single<Boolean> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
            json.put("withdrawAmount", withdrawAmount)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogHelper.logVerbose(logTag, "goldenWithDRawApply json is ${withoutToken(json)}")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(ApiUrls.goldWithdrawApplyUrl, RequestBodies.jsonBody(json.toString()))
            .map(GoldenWithDrawApplyParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads a seller's fan-club open status for the anchor view. queryBuyerBigFansStatus sends the
     * same token and sellerId pair but to a different URL and parser.
     */
    override fun queryAnchorBigFansStatus(sellerId: Long): Single<AnchorBigFansStatus> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()
        params["sellerId"] = sellerId.toString()

        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.fansClubOpenStatusUrl, params)
            .map(AnchorBigFansStatusParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    override fun queryBuyerBigFansStatus(sellerId: Long): Single<BuyerBigFansStatus> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()
        params["sellerId"] = sellerId.toString()

        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerOpenStatusUrl, params)
            .map(BuyerBigFansStatusParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Coupons offered under one seller. BigFansCouponByAnchorParser yields the whole list as a
     * single emission, so singleOrError sees one item.
     */
    override fun getBigFansCouponByAnchor(sellerId: Long): Single<List<BigFansCouponList>> {
        val params = hashMapOf<String, String>()
        params["sellerId"] = sellerId.toString()
        params["token"] = AuthCore.getToken()

        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerCouponBySellerUrl, params)
            .map(BigFansCouponByAnchorParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    override fun getCouponConfigure(): Single<BigFansCouponConfigure> {
        val params = hashMapOf<String,String>()
        params["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.couponSettingListUrl, params)
            .map(BigFansCouponConfigureParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * indexSeq is forwarded as given, with no check for an empty or blank value.
     */
    override fun queryBigFansCouponInfo(indexSeq: String): Single<BigFansReceiveCouponList> {
        val params = hashMapOf<String,String>()
        params["token"] = AuthCore.getToken()
        params["indexSeq"] = indexSeq
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.couponSendInfoUrl, params)
                .map(BigFansReceiveCouponListParser)
                .singleOrError()
                .subscribeOn(Schedulers.io())
    }

    /**
     * Seller and buyer golden accounts share GoldenAccountBean but use separate URLs and mappers,
     * so a change to the bean's parsing may need both mappers updated.
     */
    override fun querySellerGoldenAccount(): Single<GoldenAccountBean> {
        val param = hashMapOf<String, String>()
        param["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.sellerGoldAccountUrl, param)
            .map(SellerGoldenAccountMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    override fun queryBuyerGoldenAccount(): Single<GoldenAccountBean> {
        val param = hashMapOf<String, String>()
        param["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerGoldAccountUrl, param)
            .map(BuyerGoldenAccountParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Previews a withdrawal: the amount travels as a query string, so 500 becomes "500".
     * goldenWithDRawApply is the method that posts the withdrawal itself.
     */
    override fun queryWithDrawCalculate(withdrawAmount: Long): Single<GoldenWithDrawBean> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()
        params["withdrawAmount"] = withdrawAmount.toString()

        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.goldWithdrawCalculateUrl, params)
            .map(GoldenWithDrawCalculateMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Creates a lottery task with a POST. Every numeric argument is turned into a string before
     * being put, so awardStock 10 goes out as "10", not 10. awardPics is forwarded unchanged. The
     * resulting String comes from CreateGoldenWithDrawMapper.
     */
    override fun createGoldenLuckyDraw(sid: Long, awardName: String, awardUnderlinedPrice: Long, awardSalesPrice: Long, awardStock: Long, awardPics: String, couponDiscountNum: Long, couponDiscountMaxAmount: Long, taskPayGold: Long): Single<String> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
            json.put("sid", sid.toString())
            json.put("awardName", awardName)
            json.put("awardUnderlinedPrice", awardUnderlinedPrice.toString())
            json.put("awardSalesPrice", awardSalesPrice.toString())
            json.put("awardStock", awardStock.toString())
            json.put("awardPics", awardPics)
            json.put("couponDiscountNum", couponDiscountNum.toString())
            json.put("couponDiscountMaxAmount", couponDiscountMaxAmount.toString())
            json.put("taskPayGold", taskPayGold.toString())

        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogHelper.logVerbose(logTag, "createGoldenWithDraw json is ${withoutToken(json)}")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(ApiUrls.lotteryCreateTaskUrl, RequestBodies.jsonBody(json.toString()))
            .map(CreateGoldenWithDrawMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the seller's current live lottery task. queryGoldenLuckyDrawByUser returns the same
     * LuckyDrawInfo type but through LuckyDrawInfoMapper and a buyer URL.
     */
    override fun queryGoldenLuckyDrawBySeller(): Single<LuckyDrawInfo> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.liveLotteryTaskUrl, param)
            .map(LuckyDrawInfoParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends taskId to cancelLiveLotteryTaskUrl with a GET. The taskId is logged when the method is
     * called, before anything subscribes, so the log line appears even if the Single is never run.
     */
    override fun goldenLuckyDrawFinishBySeller(taskId: Long): Single<Boolean> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["taskId"] = taskId.toString()
        LogHelper.logVerbose(logTag, "goldenLuckyDrawFinishBySeller taskId is $taskId")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.cancelLiveLotteryTaskUrl, param)
            .map(GoldenLuckyDrawFinishParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Sends taskId to finishLiveLotteryTaskUrl with a GET. The Int result comes from
     * GoldenLuckyDrawOpenParser.
     */
    override fun goldenLuckyDrawOpenBySeller(taskId: Long): Single<Int> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["taskId"] = taskId.toString()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.finishLiveLotteryTaskUrl, param)
            .map(GoldenLuckyDrawOpenParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * pageSize is fixed at 20, so callers choose only pageNum, which is sent as given with no
     * lower-bound check.
     */
    override fun getGoldenLuckyDrawListBySeller(pageNum: Int): Single<SellerLuckyDrawListBean> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["pageNum"] = pageNum.toString()
        param["pageSize"] = "20"
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.lotteryTaskListUrl, param)
            .map(GoldenLuckyDrawListParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Buyer joins a task by posting taskId and lotteryDrawNum as strings, so 3 draws are sent as
     * "3". JoinLuckyDrawMapper builds the returned bean.
     */
    override fun userJoinLuckJoin(taskId: Long, lotteryDrawNum: Long): Single<JoinLuckyDrawBean> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
            json.put("taskId", taskId.toString())
            json.put("lotteryDrawNum", lotteryDrawNum.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogHelper.logVerbose(logTag, "userJoinLuckJoin json is ${withoutToken(json)}")
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(ApiUrls.payLotteryUrl, RequestBodies.jsonBody(json.toString()))
            .map(JoinLuckyDrawMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Buyer view of a seller's current task. It is scoped by sellerId, whereas the seller version
     * relies on the token alone.
     */
    override fun queryGoldenLuckyDrawByUser(sellerId: Long): Single<LuckyDrawInfo> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["sellerId"] = sellerId.toString()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerLiveLotteryTaskUrl, param)
            .map(LuckyDrawInfoMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Reads the outcome of a finished task for taskId, parsed into LuckyDrawResultBean.
     */
    override fun getLuckyDrawResult(taskId: Long): Single<LuckyDrawResultBean> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["taskId"] = taskId.toString()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.finishLotteryTaskResultUrl, param)
            .map(LuckyDrawResultParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same fixed page size of 20 as the seller list, with sellerId added to scope the
     * buyer's own records to one seller.
     */
    override fun queryUserLuckyDrawRecord(sellerId: Long, pageNum: Int): Single<UserLuckyDrawRecordBean> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["pageNum"] = pageNum.toString()
        param["pageSize"] = "20"
        param["sellerId"] = sellerId.toString()
        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerLotteryTaskListUrl,param)
            .map(UserLuckyDrawRecordMapper)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * Claims the award for taskId through a GET. The String result comes from
     * LuckyDrawAwardParser.
     */
    override fun buyerGetLuckyDrawAward(taskId: Long): Single<String> {
        val param = hashMapOf<String,String>()
        param["token"] = AuthCore.getToken()
        param["taskId"] = taskId.toString()

        return HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .get(ApiUrls.receiveAwardUrl,param)
            .map(LuckyDrawAwardParser)
            .singleOrError()
            .subscribeOn(Schedulers.io())
    }

    /**
     * This and the later deduct-pay and rate chains add no subscribeOn, so the subscriber decides
     * the thread the request starts on.
     */
    override fun queryDeductPaySetting(): Single<GoldenDeductPaySettingInfo> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.goldDeductPaySettingUrl, params)
                .map(GoldenDeductPaySettingParser)
                .singleOrError()
    }

    override fun queryDeductPayOrderSum(): Single<GoldenDeductPayOrderSumInfo> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.goldDeductOrderSumUrl, params)
                .map(GoldenDeductPayOrderSumParser)
                .singleOrError()
    }

    /**
     * The three values are put as strings and are not range-checked here. For example, fansRate 5
     * is sent as "5", and a negative or oversized rate would be forwarded as is.
     */
    override fun updateGoldenDeductPaySetting(normalRate: Long, fansRate: Long, thresholdMoneyAmount: Long): Single<UpdateDeductPayInfo> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
            json.put("normalRate", normalRate.toString())
            json.put("fansRate", fansRate.toString())
            json.put("thresholdMoneyAmount", thresholdMoneyAmount.toString())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogHelper.logVerbose(logTag, "updateGoldenDeductPaySetting json is ${withoutToken(json)}")
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .post(ApiUrls.updateGoldDeductPaySettingUrl, RequestBodies.jsonBody(json.toString()))
                .map(UpdateDeductPaySettingMapper)
                .singleOrError()
    }

    /**
     * The body holds only the token. It is still built as JSON and logged through withoutToken,
     * which leaves an empty object in the log.
     */
    override fun initGoldenDeductPaySetting(): Single<Boolean> {
        val json = JSONObject()
        try {
            json.put("token", AuthCore.getToken())
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        LogHelper.logVerbose(logTag, "initGoldenDeductPaySetting json is ${withoutToken(json)}")
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .post(ApiUrls.initGoldDeductPaySettingUrl, RequestBodies.jsonBody(json.toString()))
                .map(InitGoldenDeductPaySettingParser)
                .singleOrError()
    }

    /**
     * Returns the Boolean DeductPayInitStatusParser reads from the init-status URL. Only the token
     * is sent.
     */
    override fun queryGoldenDeductPayInitStatus(): Single<Boolean> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.goldDeductPaySettingStatusUrl, params)
                .map(DeductPayInitStatusParser)
                .singleOrError()
    }

    /**
     * Only sellerId is sent, making this the one request in the class without a token.
     */
    override fun queryLiveRoomDeductPayRateByUser(sellerId: Long): Single<Long> {
        val params = hashMapOf<String, String>()
        params["sellerId"] = sellerId.toString()
        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.buyerLiveGoldDeductRateUrl, params)
                .map(UserDeductPayRateMapper)
                .singleOrError()
    }

    /**
     * The seller's own deduct rate, identified by the token alone. It returns a Long, like the
     * buyer-side query.
     */
    override fun queryLiveRoomDeductPayRateBySeller(): Single<Long> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerLiveGoldDeductRateUrl, params)
                .map(SellerDeductPayRateMapper)
                .singleOrError()

    }

    /**
     * Seller income rate as a Long, read with the token only, through
     * SellerGoldenIncomeRateMapper.
     */
    override fun querySellerGoldenIncomeRate(): Single<Long> {
        val params = hashMapOf<String, String>()
        params["token"] = AuthCore.getToken()

        return HttpManager.getInstance()
                .createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerGoldIncomeRateUrl, params)
                .map(SellerGoldenIncomeRateMapper)
                .singleOrError()
    }

    /**
     * Relays lucky-draw broadcasts. Each handled protocol has its payload logged and then passed
     * to the ILiveNotify observer that NotificationCenter returns.
     */
    @Observe(cls = IEntClient::class)
    fun onLuckyDrawBroadcast(entProtocol: IEntProtocol) {
        // Only protocols whose class resolves to max type 4500 are handled. Any other type, or a
        // 4500 protocol that is none of the three subclasses below, is dropped without a log line.
        val type = ProtocolInfoResolver.getMaxType(entProtocol.javaClass)
        if( type == 4500){
            when (entProtocol){
                is LuckyDrawProtocols.LuckyDrawInfoProtocol -> {
                    LogHelper.logVerbose(logTag, "CreateLuckyDrawBc is " + entProtocol.info)
                    NotificationCenter.getObserver(ILiveNotify::class.java).receiveCreateLuckyDraw(entProtocol.info)
                }
                is LuckyDrawProtocols.JoinLuckyDrawProtocol ->{
                    LogHelper.logVerbose(logTag, "JoinLuckyDrawBc is " + entProtocol.joinInfo)
                    NotificationCenter.getObserver(ILiveNotify::class.java).joinLuckyDraw(entProtocol.joinInfo)
                }
                is LuckyDrawProtocols.LuckyJoinFinishProtocol ->{
                    LogHelper.logVerbose(logTag, "LuckyJoinFinish is " + entProtocol.finishBean)
                    NotificationCenter.getObserver(ILiveNotify::class.java).luckyDrawFinish(entProtocol.finishBean)
                }
            }
        }
    }

    /** Copy of a request body with the auth token left out, so it can be logged. */
    private fun withoutToken(json: JSONObject): JSONObject {
        // Re-parsing the serialized text gives an independent deep copy, so removing keys here
        // cannot change the body that the caller serializes after logging.
        val copy = JSONObject(json.toString())
        copy.remove("token")
        // Only openBageSetting nests a second token, under badgeReq. optJSONObject returns null
        // when that key is absent, so other bodies pass through with just the top-level token
        // removed.
        copy.optJSONObject("badgeReq")?.remove("token")
        return copy
    }
}
