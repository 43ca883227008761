/*
 * Builds share requests for products, live rooms, shops and red packets and sends them through
 * HttpManager's NormalGetApi service. Share material goes through requestShareInfo as a JSON POST,
 * parsed by ShareInfoParser. Share codes go through requestShareCode as a form POST, parsed by
 * ShareCodeParser. The seller check is a GET parsed by StandardSellerParser. Each convenience
 * method only fixes a shareType code and sourceApp 1, then delegates. All network work is
 * subscribed on the io scheduler, and callers choose the thread they observe on.
 */
package com.cynelix.core.share

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import okhttp3.FormBody

import org.json.JSONObject

class ShareCore : IShareCore {
    companion object {
        /**
         * Kotlin's default lazy is synchronized, so concurrent first calls to getInstance still
         * create only one ShareCore.
         */
        private val instanceLazy = lazy { ShareCore() }
        fun getInstance() = instanceLazy.value
    }

    override fun shareFixPrice(productSeq: String, skuSeq: String): Observable<RequestShareInfo> {
        // A logged-out user is sent as uid -1 instead of failing, and shareAuctionProduct follows
        // the same rule.
        val uid = if (AuthCore.getInstance().isLogined)
        {
            AuthCore.getInstance().userId
        } else {
            -1L
        }
        // Product shares carry no room, so sid and ssid are 0, and sourceApp is 1 as in every call
        // in this class.
        return requestShareInfo(4, 1, 0, 0, uid, productSeq, skuSeq)
    }

    override fun shareAuctionProduct(productSeq: String, skuSeq: String): Observable<RequestShareInfo> {
        val uid = if (AuthCore.getInstance().isLogined)
        {
            AuthCore.getInstance().userId
        } else {
            -1L
        }
        return requestShareInfo(5, 1, 0, 0, uid, productSeq, skuSeq)
    }

    override fun shareLiveAuctionProduct(sid: Long, ssid: Long, uid: Long, productSeq: String, skuSeq: String): Observable<RequestShareInfo> {
        return requestShareInfo(12, 1, sid, ssid, uid, productSeq, skuSeq)
    }

    override fun shareLiveRoom(sid: Long, ssid: Long, uid: Long): Observable<RequestShareInfo> {
        // Empty strings fill productSeq and skuSeq because the request body always includes both
        // keys.
        return requestShareInfo(1, 1, sid, ssid, uid, "", "")
    }

    override fun requestFixPriceCode(productSeq: String, skuSeq: String, sellerId: Long, cpsSellerId: Long): Observable<String> {
        // Ids are turned into strings here because requestShareCode accepts only a String map for
        // the form body.
        val body = mapOf("shareType" to "4"
                , "productSeq" to productSeq
                , "skuSeq" to skuSeq
                , "sellerId" to sellerId.toString()
                , "sourceApp" to "1"
                , "cpsSellerId" to cpsSellerId.toString())
        return requestShareCode(body)
    }

    override fun requestAuctionShareCode(productSeq: String, skuSeq: String, sellerId: Long, cpsSellerId: Long): Observable<String> {
        val body = mapOf("shareType" to "5"
                , "productSeq" to productSeq
                , "skuSeq" to skuSeq
                , "sellerId" to sellerId.toString()
                , "sourceApp" to "1"
                , "cpsSellerId" to cpsSellerId.toString())
        return requestShareCode(body)
    }

    override fun requestUserRedPacketShareCode(sellerId: Long, sid: Long): Observable<String> {
        val body = mapOf("shareType" to "13"
                , "sellerId" to sellerId.toString()
                , "sid" to sid.toString()
                , "ssid" to sid.toString()
                , "sourceApp" to "1")
        return requestShareCode(body)
    }

    override fun requestRedPacketWithDrawShareCode(sellerId: Long): Observable<String> {
        val body = mapOf("shareType" to "14"
                , "sellerId" to sellerId.toString()
                , "sourceApp" to "1")
        return requestShareCode(body)
    }

    override fun requestShopShareCode(sellerId: Long): Observable<String> {
        val body = mapOf("shareType" to "9"
                , "sellerId" to sellerId.toString()
                , "sourceApp" to "1")
        return requestShareCode(body)
    }

    override fun requestLiveShareCode(sid: Long, ssid: Long, sellerId: Long): Observable<String> {
        val body = mapOf("shareType" to "1"
                , "sid" to sid.toString()
                , "ssid" to ssid.toString()
                , "sellerId" to sellerId.toString()
                , "sourceApp" to "1")
        return requestShareCode(body)
    }

    override fun shareShopInfo(uid: Long): Observable<RequestShareInfo> {
        return requestShareInfo(7, 1, 0, 0, uid, "", "")
    }

    override fun requestShareCode(valueMap: Map<String, String>): Observable<String> {
        // Each map entry becomes one form field, and map order sets field order.
        val body = FormBody.Builder()
        valueMap.forEach {
            body.add(it.key, it.value)
        }

        // The POST emits the raw response body, and ShareCodeParser turns a nonzero code into an
        // error. subscribeOn(io) moves both the request and the parsing off the subscribing
        // thread.
        return HttpManager.getInstance().createService(
            NormalGetApi::class.java
        )
            .post(ApiUrls.initiateSharingUrl, body.build())
            .map(ShareCodeParser)
            .subscribeOn(Schedulers.io())
    }

    override fun requestShareInfo(shareType: Int,
                                  sourceApp: Int,
                                  sid: Long,
                                  ssid: Long,
                                  uid: Long,
                                  productSeq: String,
                                  skuSeq: String): Observable<RequestShareInfo> {
        // Every field is put as a string, so a sid of 0 is sent as "0", just as the form-based
        // share code requests send their ids.
        val jsonObject = JSONObject()
        jsonObject.put("shareType", shareType.toString())
        jsonObject.put("sourceApp", sourceApp.toString())
        jsonObject.put("sid", sid.toString())
        jsonObject.put("ssid", ssid.toString())
        jsonObject.put("uid", uid.toString())
        jsonObject.put("productSeq", productSeq)
        jsonObject.put("skuSeq", skuSeq)


        // Errors from the POST or from ShareInfoParser reach the subscriber as onError, and there
        // is no fallback here, unlike isStandardSeller.
        return HttpManager.getInstance().createService(
            NormalGetApi::class.java
        )
            .post(ApiUrls.shareMaterialUrl, RequestBodies.jsonBody(jsonObject.toString()))
            .map(ShareInfoParser)
            .subscribeOn(Schedulers.io())
    }

    override fun isStandardSeller(uid: String): Observable<Boolean> {
        val body = mapOf("uid" to uid)
        // onErrorResumeNext with FalseOnErrorFallback turns any network or parsing error into a
        // single false, so subscribers of this check get false instead of onError.
        return HttpManager.getInstance().createService(
            NormalGetApi::class.java
        )
            .get(ApiUrls.standardWhitelistUrl, body)
            .map(StandardSellerParser)
            .onErrorResumeNext(FalseOnErrorFallback)
            .subscribeOn(Schedulers.io())
    }
}
