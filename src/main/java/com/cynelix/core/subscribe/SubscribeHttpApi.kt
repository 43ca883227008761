/*
 * Retrofit service for store push-notification settings. createApi builds it against
 * UriProvider.dataUrl. Callers then page through followed-store settings and switch notifications
 * for one store or for all stores. Each call returns an RxJava Observable of the wrapped response.
 */
package com.cynelix.core.subscribe

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * On every method, token defaults to AuthCore.getToken(), evaluated at each call; isOpen is sent
 * as an Int, not a Boolean.
 */
interface SubscribeHttpApi {

    companion object {
        fun createApi(): SubscribeHttpApi {
            // Paths below resolve against dataUrl, the base given here.
            return HttpManager.getInstance().createService(
                UriProvider.dataUrl, SubscribeHttpApi::class.java
            )
        }
    }

    /**
     * 查询订阅商家消息通知
     *
     * @return 订阅商家消息通知列表
     */
    @GET("/push/followedStore/getByPage")
    fun queryPushSettings(
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("token") token: String = AuthCore.getToken()
    ): io.reactivex.Observable<BaseHttpRespBody<SubscribedPushSettings>>

    /**
     * 消息通知-修改单个商铺消息通知设置
     *
     * @param aid 订阅商家id
     */
    @POST("/push/followedStore/open/change")
    fun changeSinglePushSetting(
        @Query("aid") aid: Long,
        @Query("isOpen") isOpen: Int,
        @Query("token") token: String = AuthCore.getToken()
    ): io.reactivex.Observable<BaseHttpRespBody<String>>

    /**
     * 消息推送-一键修改所有商铺消息通知设置
     */
    @POST("/push/open/change")
    fun changeAllPushSetting(
        @Query("isOpen") isOpen: Int,
        @Query("token") token: String = AuthCore.getToken()
    ): io.reactivex.Observable<BaseHttpRespBody<String>>
}
