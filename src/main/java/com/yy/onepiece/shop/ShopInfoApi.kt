/*
 * Declares the Retrofit endpoints that fetch a seller's type and qualification details as RxJava
 * observables; createApi builds them against the user service base URL.
 */
package com.yy.onepiece.shop

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.onepiece.shop.bean.SellerTypeInfo
import com.yy.onepiece.shop.bean.ShopSubjectInfo
import retrofit2.http.GET
import retrofit2.http.Query

interface ShopInfoApi {

    /**
     * The token default is read from AuthCore at each call, so callers normally omit it.
     */
    @GET("/sellerQualification/getSellerType")
    fun querySellerType(
        @Query("token") token: String = AuthCore.getToken()
    ): io.reactivex.Observable<SellerTypeInfo>

    @GET("/sellerQualification/getQualificationInfo")
    fun querySubjectInfo(@Query("sellerId") sellerId: Long): io.reactivex.Observable<ShopSubjectInfo>

    companion object {
        fun createApi():ShopInfoApi {
            return HttpManager.getInstance().createService(UriProvider.userUrl, ShopInfoApi::class.java)
        }
    }
}
