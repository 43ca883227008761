/*
 * Declares a Retrofit service for the extra data a live room shows: recommended sellers, followed
 * lives queried with the current sid, and live footprints for a subject, each as a Single of the
 * shared response body. The companion builds the same interface against two hosts, so callers pick
 * the base URL by calling getApi or getAlternateApi.
 */
package com.yy.onepiece.watchlive.request

import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.user.bean.PageFootPrintInfos
import com.yy.common.http.HttpManager
import com.yy.onepiece.watchlive.component.bean.LiveAttentionData
import com.yy.onepiece.watchlive.component.bean.RecommendLiveInfo
import io.reactivex.Single
import java.util.ArrayList
import retrofit2.http.GET
import retrofit2.http.Query

interface WatchLiveMoreApi {
    @GET("/recommend/getSellers")
    fun getRecommendSellers(): Single<BaseHttpRespBody<ArrayList<RecommendLiveInfo>>>

    @GET("/recommend/getFollowLive")
    fun getAttentionLives(@Query("currentSid") currentSid: Long): Single<BaseHttpRespBody<LiveAttentionData>>

    @GET("/footprint/queryLive")
    fun getLiveFootDatas(@Query("subjectId") subjectId: Long): Single<BaseHttpRespBody<PageFootPrintInfos>>

    companion object {
        fun getApi(): WatchLiveMoreApi {
            return HttpManager.getInstance().createService(UriProvider.dataUrl, WatchLiveMoreApi::class.java)
        }

        // Same endpoints as getApi with only the host changed; the paths start with a slash, so
        // Retrofit resolves them against the root of cartUrl.
        fun getAlternateApi() : WatchLiveMoreApi {
            return HttpManager.getInstance().createService(UriProvider.cartUrl, WatchLiveMoreApi::class.java)
        }
    }
}
