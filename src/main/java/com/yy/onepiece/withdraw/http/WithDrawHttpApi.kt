package com.yy.onepiece.withdraw.http

import com.cynelix.core.consts.H5Provider
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import com.yy.onepiece.withdraw.bean.BindBankCardInfo
import com.yy.onepiece.withdraw.bean.BindBankCardResponse
import com.yy.onepiece.withdraw.bean.UserBankTypeInfo
import io.reactivex.e
import okhttp3.s
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Url

interface WithDrawHttpApi {
    @POST
    fun bindBankCard(
        @Body body: s,
        @Url url: String = H5Provider.BIND_BANK_CARD
    ): e<BaseHttpRespBody<BindBankCardResponse>>

    @GET
    fun queryUsserBankAccountType(@Url url: String = H5Provider.QUERY_USER_BANK_TYPE): e<BaseHttpRespBody<UserBankTypeInfo>>

    @GET
    fun getBindBankCardInfo(@Url url: String = H5Provider.QUERY_BIND_BANK_INFO): e<BaseHttpRespBody<BindBankCardInfo>>

    companion object {
        fun api(): WithDrawHttpApi = HttpManager.getInstance().createService(WithDrawHttpApi::class.java)
    }
}
