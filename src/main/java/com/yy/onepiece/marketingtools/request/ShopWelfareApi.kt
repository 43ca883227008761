/*
 * Retrofit endpoints for shop welfare data: a zero-buy slide module, a seller's selectable product
 * page and a user risk check. The companion providers bind the one interface to three different
 * base URLs, so the provider a caller picks decides which host every call reaches. Defaulted token
 * parameters read the international cookie at call time.
 */
package com.yy.onepiece.marketingtools.request

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.yyp.PageableRes
import com.yy.common.http.HttpManager
import com.yy.onepiece.home.bean.NewSlideProductModuleData
import com.yy.onepiece.marketingtools.bean.CreateSelectProductInfo
import com.yy.onepiece.marketingtools.bean.RiskUserInfo

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

interface ShopWelfareApi{

    /**
     * page_no defaults to 1, and its snake-case name differs from the pageNum used by the product
     * list.
     */
    @GET("/data/module/code/ZERO_BUY")
    fun getShopWalfareSlideProductModuleData(@Query("page_no") pageNo: Int = 1,
                                             @Query("token") token : String = AuthCoreImpl.getInternationalCookie()) : Single<BaseHttpRespBody<NewSlideProductModuleData>>

    /**
     * This path has no leading slash, so it resolves under the base URL's path, and its token has
     * no default.
     */
    @GET("product/zeroyuan/seller/productList")
    fun getCreateSelectProducts(@Query("token") token : String,
                                          @Query("pageNum") pageNum : Int,
                                          @Query("pageSize") pageSize : Int) : Single<BaseHttpRespBody<PageableRes<CreateSelectProductInfo>>>



    /**
     * sellerId is required; only the token is filled in automatically.
     */
    @GET("living-gift/user/queryUserRisk")
    fun queryIsRiskUser(@Query("sellerId") sellerId : Long,
                        @Query("token") token : String = AuthCoreImpl.getInternationalCookie()) : Single<BaseHttpRespBody<RiskUserInfo>>



    companion object ShopWelfareApiProvider {
        fun getShopApi() =
            HttpManager.getInstance().createService(UriProvider.dataUrl, ShopWelfareApi::class.java)

        fun getWelfareApi() =
            HttpManager.getInstance().createService(UriProvider.userUrl, ShopWelfareApi::class.java)

        // Builds a productUrl-bound service and fills in the current cookie, so callers pass only
        // paging values, which are forwarded unchecked.
        fun getCreateSelectProductsWithLoginToken(pageNum : Int,pageSize : Int) : Single<BaseHttpRespBody<PageableRes<CreateSelectProductInfo>>> {
            val api = HttpManager.getInstance().createService(UriProvider.productUrl, ShopWelfareApi::class.java)
            val token= AuthCoreImpl.getInternationalCookie()
            return api.getCreateSelectProducts(token,pageNum,pageSize)
        }
    }
}
