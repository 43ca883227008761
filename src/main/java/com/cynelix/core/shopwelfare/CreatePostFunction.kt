/*
 * Sends a prepared JSON string as a POST body to the task-create URL; create() calls it through
 * flatMap, after CreateBodyCallable has built that string.
 */
package com.cynelix.core.shopwelfare

import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import io.reactivex.Single
import io.reactivex.functions.Function
import okhttp3.ResponseBody

object CreatePostFunction: Function<String, Single<ResponseBody>> {
    override fun apply(request: String): Single<ResponseBody> = postRequest(request)

    /**
     * singleOrError makes the Single fail if the call emits no response or more than one.
     */
    private fun postRequest(request: String)
            = HttpManager.getInstance()
            .createService(NormalGetApi::class.java)
            .post(
                    ApiUrls.giftTaskCreateUrl,
                    RequestBodies.jsonBody(request)
            )
            .singleOrError()
}
