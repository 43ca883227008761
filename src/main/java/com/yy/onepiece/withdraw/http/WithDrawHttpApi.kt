/*
 * Declares the Retrofit endpoints for binding a bank card (POST with a request body), reading the
 * user's bank account types and reading the bound card info. Each returns an Rx Observable of
 * BaseHttpRespBody, and each @Url parameter defaults to an H5Provider address.
 */
package com.yy.onepiece.withdraw.http

import com.cynelix.core.consts.H5Provider
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import com.yy.onepiece.withdraw.bean.BindBankCardInfo
import com.yy.onepiece.withdraw.bean.BindBankCardResponse
import com.yy.onepiece.withdraw.bean.UserBankTypeInfo
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface WithDrawHttpApi {
    @POST
    fun bindBankCard(
        @Body body: RequestBody,
        @Url url: String = H5Provider.BIND_BANK_CARD
    ): Observable<BaseHttpRespBody<BindBankCardResponse>>

    @GET
    fun queryUsserBankAccountType(@Url url: String = H5Provider.QUERY_USER_BANK_TYPE): Observable<BaseHttpRespBody<UserBankTypeInfo>>

    @GET
    fun getBindBankCardInfo(@Url url: String = H5Provider.QUERY_BIND_BANK_INFO): Observable<BaseHttpRespBody<BindBankCardInfo>>

    companion object {
        // Kotlin fills in the default @Url at the call site, so a call such as
        // api().bindBankCard(body) still gives Retrofit a full URL; the implementation comes from
        // HttpManager's createService.
        fun api(): WithDrawHttpApi = HttpManager.getInstance().createService(WithDrawHttpApi::class.java)
    }
}
