/*
 * Declares a Retrofit service that tells the product server to set or clear the explain flag for a
 * product in a live channel (sid, ssid), answering with a boolean in the shared response body;
 * getApi builds it on UriProvider.productUrl through HttpManager.
 */
package com.yy.onepiece.watchlive.request

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Query

interface ExplainProductApi {

    /**
     * token is read from AuthCore.getToken() at each call and sourcePlatform defaults to 0, so
     * callers usually pass only productSeq, explain, sid and ssid.
     */
    @GET("/product/manage/explain")
    fun explainProduct(@Query("token") token: String = AuthCore.getToken(),
                       @Query("productSeq") productSeq: String,
                       @Query("explain") explain: Boolean,
                       @Query("sid") sid: Long,
                       @Query("ssid") ssid: Long,
                       @Query("sourcePlatform") sourcePlatform: Int = 0)
            : Single<BaseHttpRespBody<Boolean>>

    companion object {

        fun getApi(): ExplainProductApi {
            return HttpManager.getInstance().createService(UriProvider.productUrl, ExplainProductApi::class.java)
        }
    }
}
