/*
 * Fetches the offline materials for one seller over HTTP and turns the reply into a list of
 * CpsOfflineMaterial. Callers share one lazily created instance from getInstance.
 * fetchOfflineMaterials sends the sellerId query through the shared HttpManager GET service and
 * hands the raw body to OfflineMaterialMapper, which checks the reply code and parses the data
 * array. Nothing is sent until the returned Observable is subscribed.
 */
package com.cynelix.core.cps

import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.json.JsonParser
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.functions.Function
import okhttp3.ResponseBody
import org.json.JSONObject

class CpsMaterialRepository {

    init {
        NotificationCenter.addObserver(this)
    }

    fun fetchOfflineMaterials(
            sellerId: Long
    ): Observable<List<CpsOfflineMaterial>> {
        val params = hashMapOf("sellerId" to sellerId.toString())

        // parsed off the main thread, delivered on the main thread
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.offlineMaterialsUrl, params)
                .map(OfflineMaterialMapper)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance by lazy { CpsMaterialRepository() }

        fun getInstance(): CpsMaterialRepository {
            return instance
        }
    }

    private object OfflineMaterialMapper : Function<ResponseBody, List<CpsOfflineMaterial>> {
        override fun apply(it: ResponseBody): List<CpsOfflineMaterial> {
            // string() reads and consumes the whole body, so it is read once here and reused for
            // both logging and parsing.
            val response = it.string()
            LogHelper.logInfo("CpsCore", "getOfflineMaterials response $response")
            val jsonObject = JSONObject(response)
            val code = jsonObject.optInt("code", -1)
            val message = jsonObject.optString("message")
            // A missing code defaults to -1, so it fails like any other nonzero code; the thrown
            // exception reaches the subscriber's onError.
            if (code != 0) {
                throw IllegalStateException("error code $code $message")
            }

            return JsonParser.fromJsonList(jsonObject.optString("data"), CpsOfflineMaterial::class.java)
        }
    }
}
