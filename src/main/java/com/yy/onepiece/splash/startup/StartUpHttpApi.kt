/*
 * Declares the Retrofit service for two startup endpoints. The GET endpoint returns jump data for
 * a uid, channel, hdid and source. The POST endpoint sends a request body and gets decoded content
 * back as a string. Both return a Single of BaseHttpRespBody.
 */
package com.yy.onepiece.splash.startup

import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import com.yy.onepiece.splash.startup.bean.StartUpJumpData
import io.reactivex.Single
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface StartUpHttpApi {

    //获取开屏跳转数据
    @GET("/thumb/poweron/jump")
    fun getJumpData(@Query("uid") uid: Long, @Query("channel") channel: String,
                    @Query("hdid") hdid: String, @Query("source") source: String)
            : Single<BaseHttpRespBody<StartUpJumpData>>

    //解析粘贴数据
    @POST("/thumb/content/secret")
    fun decodeContent(@Body content: RequestBody): Single<BaseHttpRespBody<String>>

    companion object {

        // Read once when the companion is initialised, so every later instance() uses that same
        // base URL.
        private val endpoint: String = UriProvider.dataUrl

        // Builds a service on each call against UriProvider.dataUrl, which the relative paths
        // above resolve against.
        fun instance(): StartUpHttpApi {
            return HttpManager.getInstance()
                    .createService(endpoint, StartUpHttpApi::class.java)
        }
    }
}
