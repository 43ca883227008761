/*
 * Fetches personal-center and seller-center data over HTTP and turns each JSON reply into a typed
 * value for reactive callers. Each public query builds a NormalGetApi service from HttpManager,
 * sends a GET with its query parameters, and maps the ResponseBody through a stateless parser
 * singleton nested below. Each parser reads the body once as text, checks the reply's status
 * field, and throws on failure, which RxJava passes to the subscriber as onError. Every query
 * except the banner one parses on the computation scheduler and emits on the Android main thread.
 */
package com.cynelix.core.personal

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.personal.bean.CommistionItemBean
import com.cynelix.core.personal.bean.PersonBannerItem
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.personalcenter.bean.CommistionBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import okhttp3.ResponseBody
import org.json.JSONObject

// 个人中心
class PersonalCoreImpl private constructor() : IPersonalCore {
    companion object {
        /**
         * Created lazily on first access. The private constructor keeps this the only instance,
         * and the default lazy mode synchronizes first creation across threads.
         */
        val instance: IPersonalCore by lazy {
            PersonalCoreImpl()
        }
    }

    /**
     * Nothing is sent until subscription. The result is the sid field of the data object, and a
     * nonzero code becomes onError.
     */
    override fun querryUserLiveChannel(): Observable<String> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.anchorBindRelationUrl)
            .map(SidParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * The current user's id from AuthCore is sent as sellerId. It is read when this method is
     * called, not at subscription.
     */
    override fun queryWechatInfo(): Observable<String> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.sellerContentUrl, mapOf("sellerId" to AuthCore.getInstance().userId.toString()))
            .map(WechatInfoParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Unlike the other endpoints, this reply signals success with a boolean success flag, so it
     * goes through PointParser.
     */
    override fun queryMyPoint(): Observable<String> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.sellerPointQueryUrl)
            .map(PointParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * uids is passed through unchanged as one query value. An empty data array is reported as an
     * error rather than as an empty list.
     */
    override fun querySellerRank(uids: String): Observable<List<SellerRank>> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.sellerRankListUrl, mapOf("uids" to uids))
            .map(SellerRankParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 观众等级
    override fun queryBuyerLevel(uid: String): Observable<BuyerLevel> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.buyerLevelAltUrl, mapOf("uid" to uid))
            .map(BuyerLevelParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the international cookie as the token parameter. A reply whose data cannot be mapped
     * ends in onError.
     */
    override fun queryMineDiscount(): Observable<CommistionBean> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(
                ApiUrls.personCommissionUrl,
                mapOf("token" to AuthCore.getInternationalCookie())
            )
            .map(CommistionParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Paged query: pageNum and pageSize are sent as decimal strings. The emitted pair holds the
     * server's hasNext flag first and the page's items second, so a caller can keep requesting
     * pages until the flag is false.
     */
    override fun queryCommistionList(pageNum: Int, pageSize: Int): Observable<Pair<Boolean, List<CommistionItemBean>>> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.personCommissionListUrl, mapOf("token" to AuthCore.getInternationalCookie(),
                "pageNum" to pageNum.toString(),"pageSize" to pageSize.toString()))
            .map(CommistionListParser.instance)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
    }

    // 卖家中心banner
    override fun querySellerBanner(): Observable<List<PersonBannerItem>> {
        // Parses on the io scheduler and has no observeOn, so items and errors reach the
        // subscriber on an io thread. A caller that touches views must switch to the main thread
        // itself.
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
            .get(ApiUrls.storeBannerUrl, mapOf("token" to AuthCore.getInternationalCookie()))
            .map(BannerListParser.instance)
            .subscribeOn(Schedulers.io())
    }

    /**
     * Every subscription shares this object through instance. It keeps no state, so concurrent
     * requests can reuse it without locking.
     */
    private class SidParser private constructor(): Function<ResponseBody?, String> {
        companion object {
            val instance = SidParser()
        }

        override fun apply(t: ResponseBody): String? {
            return parseSid(t)
        }

        @Throws(Exception::class)
        fun parseSid(responsbody: ResponseBody): String {
            // OkHttp lets a body be read only once, and string() consumes and closes it, so
            // nothing downstream may read this body again.
            val json = responsbody.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            // org.json's optInt yields 0 for a missing code, so a reply without that field passes
            // this check just as an explicit 0 does.
            if (code != 0) {
                throw IllegalStateException("querryUserLiveChannel error")
            }
            val data = obj.optJSONObject("data")
            return data.optString("sid")
        }

    }

    private class SellerRankParser private constructor(): Function<ResponseBody?, List<SellerRank>> {
        companion object {
            val instance = SellerRankParser()
        }

        override fun apply(t: ResponseBody): List<SellerRank>? {
            return parseSellerRank(t)
        }

        @Throws(Exception::class)
        fun parseSellerRank(responsbody: ResponseBody): List<SellerRank>? {
            val json = responsbody.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            if (code != 0) {
                throw IllegalStateException("code:$code, msg:$message")
            }
            val array = obj.optJSONArray("data")
            // An empty array fails here, so subscribers never get an empty list. For example,
            // {"code":0,"data":[]} ends in onError with "querySellerRank no data".
            if (array.length() <= 0) {
                throw java.lang.IllegalStateException("querySellerRank no data")
            }
            return JsonParser.fromJsonList(array.toString(), SellerRank::class.java)
        }
    }

    /**
     * Turns the data object back into text and lets JsonParser bind it to BuyerLevel.
     */
    private class BuyerLevelParser private constructor(): Function<ResponseBody?, BuyerLevel> {
        companion object {
            val instance = BuyerLevelParser()
        }

        override fun apply(t: ResponseBody): BuyerLevel? {
            return parseBuyerLevel(t)
        }

        @Throws(Exception::class)
        fun parseBuyerLevel(responsbody: ResponseBody): BuyerLevel? {
            val json = responsbody.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            if (code != 0) {
                throw IllegalStateException("code:$code, msg:$message")
            }
            val data = obj.optJSONObject("data")
            return JsonParser.fromJson(data.toString(), BuyerLevel::class.java)
        }
    }

    private class CommistionParser private constructor(): Function<ResponseBody?, CommistionBean> {
        companion object {
            val instance = CommistionParser()
        }

        override fun apply(t: ResponseBody): CommistionBean? {
            return parseCommistion(t)
        }

        @Throws(Exception::class)
        fun parseCommistion(responsebody: ResponseBody): CommistionBean {
            val json = responsebody.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            if (code != 0) {
                throw IllegalStateException("code:$code, msg:$message")
            }
            val data = obj.optJSONObject("data")
            // A null result from JsonParser becomes an explicit error, so the subscriber sees a
            // described failure.
            val ret = JsonParser.fromJson(data.toString(), CommistionBean::class.java)
                ?: throw IllegalStateException("数据为空")
            return ret
        }
    }

    /**
     * Turns one page reply into the pair (hasNext, items) that queryCommistionList emits.
     */
    private class CommistionListParser private constructor(): Function<ResponseBody?, Pair<Boolean, List<CommistionItemBean>>> {
        companion object {
            val instance = CommistionListParser()
        }

        override fun apply(t: ResponseBody): Pair<Boolean, List<CommistionItemBean>> {
            return parseCommistionList(t)
        }

        @Throws(Exception::class)
        fun parseCommistionList(resp: ResponseBody): Pair<Boolean, List<CommistionItemBean>> {
            val json = resp.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            if (code != 0) {
                throw IllegalStateException("code:$code, msg:$message")
            }
            val data = obj.optJSONObject("data")
            // optBoolean defaults to false when hasNext is absent, so such a reply counts as the
            // last page. For example, {"code":0,"data":{"list":[...]}} yields (false, items).
            val hasNext = data.optBoolean("hasNext")
            val list = JsonParser.fromJsonList(data.optJSONArray("list").toString(), CommistionItemBean::class.java)
            return Pair(hasNext, list)
        }
    }

    /**
     * Returns the whole data field as text without further parsing, leaving its meaning to the
     * caller.
     */
    private class WechatInfoParser private constructor(): Function<ResponseBody?, String> {
        companion object {
            val instance = WechatInfoParser()
        }

        override fun apply(t: ResponseBody): String {
            return parseWechatInfo(t)
        }

        @Throws(Exception::class)
        fun parseWechatInfo(responsbody: ResponseBody): String {
            val json = responsbody.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            if (code != 0) {
                throw IllegalStateException("queryWechatInfo errer")
            }
            // optString turns a non-string data value, such as an object, into its JSON text.
            return obj.optString("data")
        }
    }

    private class PointParser private constructor(): Function<ResponseBody?, String> {
        companion object {
            val instance = PointParser()
        }

        override fun apply(t: ResponseBody): String {
            return parsePoint(t)
        }

        @Throws(Exception::class)
        fun parsePoint(responsbody: ResponseBody): String {
            val json = responsbody.string()
            val obj = JSONObject(json)
            // Here the status is the boolean success field. A missing field reads as false and
            // fails, and the thrown message then shows "code:false".
            val code = obj.optBoolean("success")
            val message = obj.optString("message")
            if (!code) {
                throw IllegalStateException("code:$code, msg:$message")
            }
            val data = obj.optJSONObject("data")
            return data.optString("point")
        }
    }


    /**卖家中心banner parser*/
    private class BannerListParser private constructor(): Function<ResponseBody?, List<PersonBannerItem>> {

        /**
         * Stateless singleton shared by every banner request.
         */
        companion object {
            val instance = BannerListParser()
        }

        override fun apply(t: ResponseBody): List<PersonBannerItem> {
            return parseBannerList(t)
        }

        fun parseBannerList(responseBody: ResponseBody): List<PersonBannerItem> {
            val json = responseBody.string()
            val obj = JSONObject(json)
            val code = obj.optInt("code")
            val message = obj.optString("message")
            // This endpoint reports success as 200, not 0 as in the other parsers, so a reply with
            // code 0 is treated as a failure here.
            if (code != 200) {
                throw IllegalStateException("code:$code, msg:$message")
            }
            val data = obj.optJSONObject("data")
            // The item array sits one level deeper, at data.data. getJSONArray throws
            // JSONException if that inner field is missing or is not an array, and the stream
            // passes this on as onError.
            return JsonParser.fromJsonList(data.getJSONArray("data").toString(), PersonBannerItem::class.java)
        }
    }
}
