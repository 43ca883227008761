package com.cynelix.core.product

import com.cynelix.core.assistant.bean.ExtendListWrapperBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.product.bean.AuctionDepositPayInfo
import com.cynelix.core.product.bean.ExplosionProductInfo
import com.cynelix.core.product.bean.ProductManageInfo
import com.cynelix.core.product.bean.ProductManagementResult
import com.cynelix.core.product.bean.UnExplosionProductInfo

import okhttp3.ResponseBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit endpoint declarations for product data. Methods whose result type is ResponseBody get no typed
 * bean here; the others are typed as BaseHttpRespBody around a concrete bean. Where token is a
 * parameter, callers must pass it on every call. For List<String> query parameters, Retrofit
 * repeats the name once per element, e.g. productSeqs=a&productSeqs=b, and an empty list sends no
 * parameter. Both punishManagement methods hit the same path and differ only in which filter is
 * sent, punishStatus or productType.
 */
interface IProductHttpApi {

    /**
     * 获取头7产品信息
     * @param skuSeq
     * @param pageId
     * @param moduleId
     * @param pageSize
     */
    @GET("/data/product/slide")
    fun getProductSlide(
        @Query("pageId") pageId: Int,
        @Query("moduleId") moduleId: Int,
        @Query("skuSeq") skuSeq: String,
        @Query("pageSize") pageSize: Int,
        @Query("token") token: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 获取商品详情
     */
    @GET("/product/getProductDetail")
    fun getProductDetail(
        @Query("productSeq") productSeq: String,
        @Query("skuSeq") skuSeq: String,
        @Query("isJustDetail") isJustDetail: Boolean,
        @Query("format") format: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 获取店铺商品列表
     *
     * @param pageNum
     * @param pageSize
     * @param includeCps
     */
    @GET("/product/storeProducts")
    fun queryShopProductList(
        @Query("ownerId") ownerId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("includeCps") includeCps: Boolean
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 获取店铺商品列表 for 运营分享有红
     *
     * @param pageNum
     * @param pageSize
     */
    @GET("/product/storeProducts4Bonus")
    fun queryShopProductListForBonus(
        @Query("ownerId") ownerId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 获取店铺内拍卖列表
     *
     * @param pageNum  起始下标
     * @param pageSize 一页大小
     * @return json
     */
    @GET("/product/auction/auctionList")
    fun getShopAuctionList(
        @Query("ownerId") ownerId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<ResponseBody>


    /**
     * 查询店铺内更多商品列表接口
     *
     * @param pageNum  起始下标
     * @param pageSize 一页大小
     * @return json
     */
    @GET("/product/auction/moreProductList")
    fun queryMoreProductList(
        @Query("ownerId") ownerId: Long,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 查询竞拍价列表
     *
     * @param productSeq 商品序列号
     * @param pageNum   起始下标
     * @param pageSize  一页大小
     * @return json
     */
    @GET("/product/auction/getProductBiddingInfoList")
    fun getProductBiddingInfoList(
        @Query("productSeq") productSeq: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 检查商品粉丝限制
     * @param productSeq
     */
    @GET("/product/fansRestriction/check")
    fun checkFansRestriction(
        @Query("productSeq") productSeq: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 检查商品是否已收藏
     * @param token
     * @param productSeq 商品序列号
     */
    @GET("/product/collect/checkCollect")
    fun checkHasCollect(
        @Query("token") token: String,
        @Query("productSeq") productSeq: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 收藏商品
     * @param token
     * @param productSeq 商品序列号
     */
    @GET("/product/collect/addToCollect")
    fun collectProduct(
        @Query("token") token: String,
        @Query("productSeq") productSeq: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 取消收藏
     * @param token
     * @param productSeqs
     */
    @GET("/product/collect/removeFromCollect")
    fun removeCollectProduct(
        @Query("token") token: String,
        @Query("productSeqs") productSeqs: List<String>
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 我的收藏列表
     * @param token
     * @param pageSize
     * @param pageNum
     */
    @GET("/product/collect/getCollectProductList")
    fun getCollectProductList(
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 校验商品再售状态
     */
    @GET("/product/resale/checkresale")
    fun checkHasReSell(
        @Query("token") token: String,
        @Query("productSeq") productSeq: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 取消转播
     */
    @GET("/product/resale/removeFromResale")
    fun removeReSellProduct(
        @Query("token") token: String,
        @Query("productSeqs") productSeqs: List<String>
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 转播商品
     * @param token
     * @param productSeq
     */
    @GET("/product/resale/addToResale")
    fun reSellProduct(
        @Query("token") token: String,
        @Query("productSeq") productSeq: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 我的转播列表
     * @param token
     * @param pageNum
     * @param pageSize
     */
    @GET("/product/resale/getResaleProductList")
    fun getReSellProductList(
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<ResponseBody>

    /**
     * The request body is built entirely by the caller; nothing in this declaration fixes its
     * fields or content type.
     */
    @POST("/product/cut/createCutProduct")
    fun createCutProduct(
        @Body requestBody: okhttp3.RequestBody
    ): io.reactivex.Observable<ResponseBody>

    /**
     * Unlike the other paged calls, pageSize comes before pageNum here. Both are Int, so a
     * positional call with the two swapped still compiles and asks for the wrong page; named
     * arguments avoid that.
     */
    @GET("/product/cut/cutProductList")
    fun cutProductList(
        @Query("token") token: String,
        @Query("pageSize") pageSize: Int,
        @Query("pageNum") pageNum: Int
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 获取未爆款商品列表
     */
    @GET("/product/explosion/notSupply/list")
    fun queryUnExplosionProduct(
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<BaseHttpRespBody<ExtendListWrapperBean<UnExplosionProductInfo>>>

    /**
     * 获取爆款列表
     */
    @GET("/product/explosion/supply/list")
    fun queryExplosionProduct(
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): io.reactivex.Observable<BaseHttpRespBody<ExtendListWrapperBean<ExplosionProductInfo>>>

    /**
     * 添加爆款
     * @param requestBody
     */
    @POST("/product/explosion/supply/batchAdd")
    fun batchAddExplosionProduct(@Body requestBody: okhttp3.RequestBody): io.reactivex.Observable<BaseHttpRespBody<Any>>

    /**
     * 删除爆款
     * @param token
     * @param productSeq
     */
    @GET("/product/explosion/supply/delete")
    fun deleteExplosionProduct(
        @Query("token") token: String,
        @Query("productSeq") productSeq: String
    ): io.reactivex.Observable<BaseHttpRespBody<Any>>

    /**
     * 更新爆款
     */
    @POST("/product/explosion/supply/update")
    fun updateExplosionProduct(
        @Body requestBody: okhttp3.RequestBody
    ): io.reactivex.Observable<BaseHttpRespBody<Any>>

    /**
     * 查询我的各商品tab数量
     * @param token
     */
    @GET("/product/queryCollectResaleCount")
    fun getReSellAndCollectProductCount(
        @Query("token") token: String
    ): io.reactivex.Observable<ResponseBody>

    /**
     * 查询商品管理列表
     */
    @GET("/product/productManagement")
    fun queryProductManagement(
        @Query("token") token: String, @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int, @Query("productType") productType: Int,
        @Query("type") type: Int,
        @Query("platform") platform: Int
    ): io.reactivex.Observable<BaseHttpRespBody<ProductManagementResult>>

    /**
     * 查询申诉商品管理列表
     */
    @GET("/product/punishManagement")
    fun queryPunishProductManagementWithStatus(
        @Query("token") token: String, @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int, @Query("punishStatus") punishStatus: Int
    ): io.reactivex.Observable<BaseHttpRespBody<ProductManagementResult>>

    /**
     * 查询申诉商品管理列表
     */
    @GET("/product/punishManagement")
    fun queryPunishProductManagement(
        @Query("token") token: String, @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int, @Query("productType") productType: Int
    ): io.reactivex.Observable<BaseHttpRespBody<ProductManagementResult>>

    /**
     * Maps to searchForCoupon. Retrofit URL-encodes searchValue, and an empty string is still sent
     * as searchValue= rather than dropped. The result is a SimpleListWrapperBean, not the
     * ExtendListWrapperBean used by the explosion lists.
     */
    @GET("/product/manager/searchForCoupon")
    fun queryFixedPriceProduct(
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int,
        @Query("searchValue") searchValue: String
    ): io.reactivex.Observable<BaseHttpRespBody<SimpleListWrapperBean<ProductManageInfo>>>

    /**
     * checkPaid 接口
     * @param productSeq
     */
    @GET("/balance/checkPaid")
    fun queryAuctionDepositPayInfo(@Query("productSeq") productSeq: String, @Query("token") token: String): io.reactivex.Observable<BaseHttpRespBody<AuctionDepositPayInfo>>

    /**
     * 触发走马灯
     */
    @POST("/product/cps/common/sendLivingMarqueeAfterBuying")
    fun triggerCpsMarquee(
        @Body requestBody: okhttp3.RequestBody
    ): io.reactivex.Observable<ResponseBody>
}
