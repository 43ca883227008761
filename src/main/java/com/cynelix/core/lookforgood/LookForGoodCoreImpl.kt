/*
 * Wraps the buyer-requirement and quote HTTP endpoints as RxJava Observables, and caches whether
 * the current user is on the requirement whitelist. Each request builds a NormalGetApi service
 * from HttpManager and attaches the session token from AuthCoreImpl.getInternationalCookie(). It
 * reads the body as a string on the io scheduler, logs it, and turns the JSON into a result bean
 * that is delivered on the Android main thread. The only shared state is the whitelist flag. The
 * constructor registers with NotificationCenter so that onUserChanged runs on account changes, and
 * it refreshes the flag at startup if a user is already logged in.
 */
package com.cynelix.core.lookforgood

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.ApiResponse
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.lookforgood.bean.LookForGoodInfo
import com.cynelix.core.lookforgood.bean.LookForGoodListResult
import com.cynelix.core.lookforgood.bean.QuoteGoodInfo
import com.cynelix.core.lookforgood.bean.QuoteGoodListResult
import com.cynelix.core.lookforgood.bean.QuoteGoodPicInfo
import com.yy.common.http.HttpManager
import com.yy.common.http.body.RequestBodies
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.HashMap

import org.json.JSONArray
import org.json.JSONObject

/**
 * Singleton: the private constructor means the only instance is the one held by the companion.
 */
class LookForGoodCoreImpl private constructor() : ILookForGoodCore {

    companion object {
        /**
         * Created eagerly when the companion is first used, so the init block's observer
         * registration and whitelist check run once for this instance.
         */
        private var instance: ILookForGoodCore = LookForGoodCoreImpl()

        /**
         * The lock only guards the read, because the instance already exists before the first
         * call.
         */
        @Synchronized
        fun getInstance() = instance
    }

    private val tag = "LookForGoodCore"

    /**
     * Stays false until the whitelist response for the current user arrives, and is reset whenever
     * the user changes.
     */
    private var whiteListed = false

    /**
     * Registering here lets IAuthNotify user changes reach onUserChanged. The direct call covers a
     * user who was already logged in before this singleton existed, and passes 0 as the old id.
     */
    init {
        NotificationCenter.addObserver(this)

        if (AuthCoreImpl.getInstance().isLogined) {
            onUserChanged(0, AuthCoreImpl.getInstance().userId)
        }
    }

    /**
     * When modify is true, a PUT that also carries requirementId edits an existing requirement.
     * When modify is false, a POST without requirementId creates one. Both bodies share the
     * remaining fields.
     */
    override fun createRequirement(info: LookForGoodInfo, modify: Boolean): Observable<ApiResponse> {

        return (if (modify) {
            HttpManager.getInstance().createService(NormalGetApi::class.java)
                    .put(ApiUrls.wantRequirementUrl, RequestBodies.jsonBody(JSONObject().apply {
                        put("token", AuthCoreImpl.getInternationalCookie())
                        put("minPrice", info.minPrice)
                        put("maxPrice", info.maxPrice)
                        put("content", info.content)
                        put("categoryId", info.categoryId)
                        put("title", info.title)
                        put("buyerPhone", info.buyerPhone)
                        val pictures = info.media
                        // Media is sent only when the list has entries. Gson serialises the
                        // pictures and the text is reparsed as a JSONArray, so it nests as an
                        // array rather than as a quoted string.
                        if (pictures != null && pictures.size > 0) {
                            put("media", JSONArray(Gson().toJson(pictures)))
                        }
                        if (modify) {
                            put("requirementId", info.requirementId)
                        }
                    }.toString()))
        } else {
            HttpManager.getInstance().createService(NormalGetApi::class.java)
                    .post(ApiUrls.wantRequirementUrl, RequestBodies.jsonBody(JSONObject().apply {
                        put("token", AuthCoreImpl.getInternationalCookie())
                        put("minPrice", info.minPrice)
                        put("maxPrice", info.maxPrice)
                        put("content", info.content)
                        put("categoryId", info.categoryId)
                        put("title", info.title)
                        val pictures = info.media
                        put("buyerPhone", info.buyerPhone)
                        if (pictures != null && pictures.size > 0) {
                            put("media", JSONArray(Gson().toJson(pictures)))
                        }
                        if (modify) {
                            put("requirementId", info.requirementId)
                        }
                    }.toString()))
        })
                .map { response ->
                    val content = response.string()
                    LogHelper.logVerbose(tag, "createRequirement infos:" + info + " response:" + content + " isEdit:+" + modify)
                    ApiResponse().apply {
                        val obj = JSONObject(content)
                        // A response without code counts as failure (1). A missing message falls
                        // back to a generic error text that embeds the code; for example, a body
                        // with code 500 and no message gets a text ending in (500).
                        code = obj.optInt("code", 1)
                        message = obj.optString("message", "未知错误，请稍后重试（" + code + "）")
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * isBuyer picks the buyer-side list URL instead of the general one. The paging values and the
     * token go as query parameters.
     */
    override fun getRequirementList(isBuyer: Boolean, pageNum: Int, pageSize: Int): Observable<LookForGoodListResult> {
        val params: MutableMap<String, String> = HashMap()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["token"] = AuthCoreImpl.getInternationalCookie()

        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(if (isBuyer) ApiUrls.wantBuyerRequirementListUrl else ApiUrls.wantRequirementListUrl, params).map { response ->
                    val content = response.string()
                    LogHelper.logVerbose(tag, "getRequirementList pageNum:" + pageNum + " pageSize:" + pageSize + " response:" + content)
                    LookForGoodListResult().apply {
                        val obj = JSONObject(content)
                        // Unlike the other parsers, code has no default here, so a body without
                        // code reads as 0 and is treated as success.
                        code = obj.optInt("code")
                        message = obj.optString("message")

                        if (code == 0) {
                            // When code is 0, the body must hold a data object. If it is absent,
                            // optJSONObject returns null, the map throws, and the Observable ends
                            // with an error. hasNext feeds hasMore for paging.
                            hasMore = obj.optJSONObject("data").optBoolean("hasNext")
                            // data.list is read back as JSON text and handed to Gson. The
                            // anonymous TypeToken subclass keeps the element type of
                            // ArrayList<LookForGoodInfo>, which erasure would otherwise lose.
                            lookForGoodInfoList = Gson().fromJson<ArrayList<LookForGoodInfo>>(obj.optJSONObject("data").optString("list"), object : TypeToken<ArrayList<LookForGoodInfo>>() {

                            }.type)
                        }
                    }
                }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Ids and prices are sent as strings, not numbers. Product pictures go under list only when at
     * least one is given.
     */
    override fun createQuote(requirementId: Long, content: String, minPrice: Long, maxPrice: Long, productInfos: ArrayList<QuoteGoodPicInfo>): Observable<ApiResponse> {

        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .post(ApiUrls.wantQuoteAddUrl, RequestBodies.jsonBody(JSONObject().apply {
                    put("token", AuthCoreImpl.getInternationalCookie())
                    put("requirementId", requirementId.toString())
                    put("maxPrice", maxPrice.toString())
                    put("minPrice", minPrice.toString())
                    put("content", content)
                    if (productInfos.size > 0) {
                        put("list", JSONArray(Gson().toJson(productInfos)))
                    }
                }.toString())).map { response ->
                    val content = response.string()
                    LogHelper.logVerbose(tag, "createQuote requirementId:" + requirementId + " response:" + content + " productInfos:+" + productInfos)
                    ApiResponse().apply {
                        val obj = JSONObject(content)
                        code = obj.optInt("code", 1)
                        message = obj.optString("message", "未知错误，请稍后重试（" + code + "）")
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Uses the same paging and parsing as the requirement list, scoped to one requirementId,
     * except that a missing code counts as failure here.
     */
    override fun getQuoteList(requirementId: Long, pageNum: Int, pageSize: Int): Observable<QuoteGoodListResult> {
        LogHelper.logVerbose(tag, "getQuoteList requirementId:" + requirementId)
        val params: MutableMap<String, String> = HashMap()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["token"] = AuthCoreImpl.getInternationalCookie()
        params["requirementId"] = requirementId.toString()
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.wantQuoteDetailUrl, params).map { response ->
                    val content = response.string()
                    LogHelper.logVerbose(tag, "getQuoteList requirementId:" + requirementId + " response:" + content)
                    QuoteGoodListResult().apply {
                        val obj = JSONObject(content)
                        code = obj.optInt("code", 1)
                        message = obj.optString("message", "未知错误，请稍后重试（" + code + "）")

                        if (code == 0) {
                            hasMore = obj.optJSONObject("data").optBoolean("hasNext")
                            quoteInfoList = Gson().fromJson<ArrayList<QuoteGoodInfo>>(obj.optJSONObject("data").optString("list"), object : TypeToken<ArrayList<QuoteGoodInfo>>() {

                            }.type)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends an HTTP DELETE that carries a JSON body instead of query parameters.
     */
    override fun deleteRequirement(id: Long): Observable<ApiResponse> {
        LogHelper.logVerbose(tag, "deleteRequirement " + id)
        val create = HttpManager.getInstance().createService(NormalGetApi::class.java)
        return create
                .delete(ApiUrls.wantRequirementAltUrl,
                        RequestBodies.jsonBody(JSONObject().apply {
                            put("token", AuthCoreImpl.getInternationalCookie())
                            put("requirementId", id.toString())
                        }.toString()))
                .map { result ->
                    val content = result.string().toString().trim()
                    LogHelper.logVerbose(tag, "deleteRequirement " + id + " " + content)
                    JSONObject(content).run {
                        ApiResponse().apply {
                            code = optInt("code", 1)
                            message = optString("message", "未知错误，请稍后重试（" + code + "）")
                        }
                    }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Uses the same request shape as deleteRequirement, but as a POST to the blink endpoint, with
     * the same code and message fallbacks.
     */
    override fun blinkRequirement(id: Long): Observable<ApiResponse> {
        LogHelper.logVerbose(tag, "blinkRequirement " + id)
        val create = HttpManager.getInstance().createService(NormalGetApi::class.java)
        return create
                .post(ApiUrls.wantRequirementBlinkUrl,
                        RequestBodies.jsonBody(JSONObject().apply {
                            put("token", AuthCoreImpl.getInternationalCookie())
                            put("requirementId", id.toString())
                        }.toString()))
                .map { result ->
                    val content = result.string().toString().trim()
                    LogHelper.logVerbose(tag, "blinkRequirement " + id + " " + content)
                    JSONObject(content).run {
                        ApiResponse().apply {
                            code = optInt("code", 1)
                            message = optString("message", "未知错误，请稍后重试（" + code + "）")
                        }
                    }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * quoteId and token travel as query parameters of a GET rather than in a JSON body.
     */
    override fun inviteQuote(id: Long): Observable<ApiResponse> {
        LogHelper.logVerbose(tag, "inviteQuote " + id)
        val create = HttpManager.getInstance().createService(NormalGetApi::class.java)
        return create
                .get(ApiUrls.wantQuoteInviteUrl,
                        hashMapOf(
                                "token" to AuthCoreImpl.getInternationalCookie(),
                                "quoteId" to id.toString()
                        ))
                .map { result ->
                    val content = result.string().toString().trim()
                    LogHelper.logVerbose(tag, "inviteQuote " + id + " " + content)
                    JSONObject(content).run {
                        ApiResponse().apply {
                            code = optInt("code", 1)
                            message = optString("message", "未知错误，请稍后重试（" + code + "）")
                        }
                    }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Deleting a quote is a GET here, unlike deleteRequirement, with quoteId as a query parameter.
     */
    override fun deleteQuote(id: Long): Observable<ApiResponse> {
        LogHelper.logVerbose(tag, "deleteQuote " + id)
        val create = HttpManager.getInstance().createService(NormalGetApi::class.java)
        return create
                .get(ApiUrls.wantQuoteDeleteUrl,
                        hashMapOf(
                                "token" to AuthCoreImpl.getInternationalCookie(),
                                "quoteId" to id.toString()
                        ))
                .map { result ->
                    val content = result.string().toString().trim()
                    LogHelper.logVerbose(tag, "deleteQuote " + id + " " + content)
                    JSONObject(content).run {
                        ApiResponse().apply {
                            code = optInt("code", 1)
                            message = optString("message", "未知错误，请稍后重试（" + code + "）")
                        }
                    }

                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Returns the raw trimmed body without parsing, so checking code and reading fields is left to
     * the caller.
     */
    override fun getRequirementDetail(id: Long): Observable<String> {
        LogHelper.logVerbose(tag, "getRequirementDetail " + id)
        val create = HttpManager.getInstance().createService(NormalGetApi::class.java)
        return create
                .get(ApiUrls.wantRequirementDetailUrl,
                        hashMapOf(
                                "token" to AuthCoreImpl.getInternationalCookie(),
                                "requirementId" to id.toString()
                        ))
                .map { result ->
                    val content = result.string().toString().trim()
                    LogHelper.logVerbose(tag, "getRequirementDetail " + id + " " + content)
                    content
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
    }

    /**
     * Works like getQuoteList without the requirementId parameter, with the same paging, code and
     * message defaults, and list parsing.
     */
    override fun getMyQuoteList(pageNum: Int, pageSize: Int): Observable<QuoteGoodListResult> {
        LogHelper.logVerbose(tag, "getMyQuoteList pageNum:" + pageNum)
        val params: MutableMap<String, String> = HashMap()
        params["pageNum"] = pageNum.toString()
        params["pageSize"] = pageSize.toString()
        params["token"] = AuthCoreImpl.getInternationalCookie()
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.wantQuoteListUrl, params).map { response ->
                    val content = response.string()
                    LogHelper.logVerbose(tag, "getMyQuoteList response:" + content)
                    QuoteGoodListResult().apply {
                        val obj = JSONObject(content)
                        code = obj.optInt("code", 1)
                        message = obj.optString("message", "未知错误，请稍后重试（" + code + "）")

                        if (code == 0) {
                            hasMore = obj.optJSONObject("data").optBoolean("hasNext")
                            quoteInfoList = Gson().fromJson<ArrayList<QuoteGoodInfo>>(obj.optJSONObject("data").optString("list"), object : TypeToken<ArrayList<QuoteGoodInfo>>() {

                            }.type)
                        }
                    }
                }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Called through NotificationCenter whenever IAuthNotify reports a user change, and directly
     * from init.
     */
    @Observe(cls = IAuthNotify::class)
    fun onUserChanged(oldid: Long, newid: Long) {
        // The flag is reset first, so a previous user's whitelist status is never reported while
        // the new request is in flight.
        whiteListed = false
        // A new id of 0 skips the request and leaves the flag false.
        if (newid == 0L) {
            whiteListed = false
        } else {
            HttpManager.getInstance().createService(NormalGetApi::class.java)
                    .get(ApiUrls.wantWhiteUrl, hashMapOf(
                            "token" to AuthCoreImpl.getInternationalCookie()
                    )).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({

                        val response = it.string()
                        LogHelper.logVerbose(tag, "request is requirement white list response:" + response)
                        val rsp = JSONObject(response)
                        // The flag changes only on code 0 for the still-current user. Any other
                        // code leaves the value that was reset on the user change.
                        if (rsp.optInt("code") == 0 && AuthCoreImpl.getInstance().userId == newid) {
                            // Example: user A logs in, and then user B logs in before A's reply
                            // arrives. A's reply carries newid A while userId is now B, so it is
                            // ignored. A success code without a data object makes this line throw,
                            // and the error callback receives the exception.
                            whiteListed = rsp.optJSONObject("data").optBoolean("white")
                        }
                    }, { LogHelper.logVerbose(tag, "request is requirement white list error:$it") })
        }
    }


    /**
     * Returns the cached flag without making a request. It reads false until a whitelist reply for
     * the current user has arrived.
     */
    override fun isRequirementWhiteList(): Boolean {
        return whiteListed
    }

    /**
     * Returns 0 when no user is logged in.
     */
    override fun getQuoteUserid(): Long {
        if (!AuthCoreImpl.getInstance().isLogined) {
            return 0
        }

        // When the user acts for another role, quotes belong to the related anchor
        if (AssistantCore.getInstance().`is2Seller`().getIs2Seller().hasOtherRole()) {
            return AssistantCore.getInstance().`is2Seller`().getIs2Seller().relateAnchorUid
        }
        // Otherwise quotes are attributed to the logged-in user's own id.
        return AuthCoreImpl.getInstance().getUserId()
    }

}
