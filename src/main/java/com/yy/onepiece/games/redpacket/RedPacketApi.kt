/*
 * Declares the Retrofit endpoints for red packet bonuses, seller recharge and withdrawals, each
 * returning an RxJava Observable of its response bean. Most calls pass the login token as a token
 * query parameter; createAndPayRechargeOrder instead takes a JSON body from buildPayBody that
 * carries the token inside. Instances come from the companion object: createApi and
 * createSecondaryApi build this same interface over UriProvider.userUrl and UriProvider.orderUrl,
 * so the caller picks the base URL for the endpoint it calls.
 */
package com.yy.onepiece.games.redpacket

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.common.http.body.RequestBodies
import com.yy.onepiece.games.redpacket.bean.AccountBalanceRes
import com.yy.onepiece.games.redpacket.bean.ChargeConfigRes
import com.yy.onepiece.games.redpacket.bean.ChargeSellerNumberRes
import com.yy.onepiece.games.redpacket.bean.RechargeOrderRes
import com.yy.onepiece.games.redpacket.bean.SellerBonusAllowStatusRes
import com.yy.onepiece.games.redpacket.bean.SellerBonusRecordRes
import com.yy.onepiece.games.redpacket.bean.SellerBonusRes
import com.yy.onepiece.games.redpacket.bean.SellerChargeRes
import com.yy.onepiece.games.redpacket.bean.SellerShareRes
import com.yy.onepiece.games.redpacket.bean.WithdrawListRes
import com.yy.onepiece.games.redpacket.bean.WithdrawRecordsRes
import com.yy.onepiece.games.redpacket.bean.WithdrawRes
import com.yy.onepiece.games.redpacket.bean.WithdrawShowMeRes

import io.reactivex.Observable

import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface RedPacketApi {
    @GET("/living-gift/sellerCharge/query/seller/chargeConfig")
    fun queryChargeConfig(
        @Query("token") token: String
    ): Observable<ChargeConfigRes>

    /**
     * Unlike the other calls this is a POST whose token travels in the body, so build the body
     * with buildPayBody rather than passing a query token.
     */
    @POST("/rechargeOrder/createAndPay")
    fun createAndPayRechargeOrder(
        @Body body: RequestBody
    ): Observable<RechargeOrderRes>

    /**
     * 查询主播充值件数
     */
    @GET("/living-gift/sellerCharge/query/chargeSellerNumber")
    fun queryChargeSellerNumber(
        @Query("token") token: String
    ): Observable<ChargeSellerNumberRes>

    /**
     * Reads the account's platform balance for the token's user.
     */
    @GET("/living-gift/account/platBalance")
    fun queryAccountBalance(
        @Query("token") token: String
    ): Observable<AccountBalanceRes>

    /**
     * 查询充值订单结果
     */
    @GET("/living-gift/sellerCharge/query/chargeResult")
    fun querySellerCharge(
        @Query("token") token: String,
        @Query("orderNo") orderNo: String
    ): Observable<SellerChargeRes>

    /**
     * 提现
     */
    @GET("/living-gift/withdraw/doWithdraw")
    fun withdrawUserBonus(
        @Query("token") token: String,
        @Query("sellerId") sellerId: Long = ChannelCore.getInstance().currentChannelAnchorUid
    ): Observable<WithdrawRes>

    /**
     * 查询提现页面相关数据
     */
    @GET("/living-gift/withdraw/showMe")
    fun queryWithdrawShowMe(
        @Query("token") token: String,
        @Query("periodId") periodId: Long
    ): Observable<WithdrawShowMeRes>

    /**
     * Paged query: the Kotlin parameter pageNumber is sent as pageNum, so a caller asking for page
     * 2 of 20 sends pageNum=2 and pageSize=20.
     */
    @GET("/living-gift/withdraw/query/user/withdrawRecords")
    fun queryUserWithdrawRecords(
        @Query("token") token: String,
        @Query("pageNum") pageNumber: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<WithdrawRecordsRes>
    
    @GET("/living-gift/bonus/seller/tab")
    fun querySellerBonus(
        @Query("token") token: String
    ): Observable<SellerBonusRes>

    @GET("/living-gift/withdraw/list")
    fun queryWithdrawList(
        @Query("token") token: String
    ): Observable<WithdrawListRes>

    /**
     * 设置停止、开启抢红包
     */
    @GET("/living-gift/account/updateSellerBonusAllowStatus")
    fun updateSellerBonusAllowStatus(
        @Query("token") token: String,
        @Query("allowStatus") allowStatus: Int
    ): Observable<SellerBonusAllowStatusRes>

    /**
     * 查询分享红包数据
     */
    @GET("/living-gift/bonus/share")
    fun queryBonusShare(
        @Query("token") token: String
    ): Observable<SellerShareRes>

    /**
     * Paged like the withdraw records query, with pageNum and pageSize sent as given.
     */
    @GET("/living-gift/account/bonus/record")
    fun querySellerBonusRecord(
        @Query("token") token: String,
        @Query("pageNum") pageNum: Int,
        @Query("pageSize") pageSize: Int
    ): Observable<SellerBonusRecordRes>

    companion object {

        // Builds a service against UriProvider.userUrl; each call asks HttpManager for a service
        // again.
        fun createApi(): RedPacketApi {
            return HttpManager.getInstance().createService(
                UriProvider.userUrl,
                RedPacketApi::class.java
            )
        }

        // Same interface, but against UriProvider.orderUrl.
        fun createSecondaryApi(): RedPacketApi {
            return HttpManager.getInstance().createService(
                UriProvider.orderUrl,
                RedPacketApi::class.java
            )
        }

        // Builds the JSON body for createAndPayRechargeOrder. For example, buildPayBody("abc")
        // gives token, payType 1, orderFrom ONE_PIECE, payPlatform ANDROID_MOBILE, orderType 1 and
        // productSeq abc; only productSeq and payType vary between calls.
        fun buildPayBody(productSeq: String, payType: Int = 1): RequestBody {
            val jsonObject = JSONObject()
            // The cookie is read each time the body is built, so a body built before the login
            // changes carries the old token.
            jsonObject.put("token", AuthCoreImpl.getInternationalCookie())
            jsonObject.put("payType", payType)
            jsonObject.put("orderFrom", "ONE_PIECE")
            jsonObject.put("payPlatform", "ANDROID_MOBILE")
            // Fixed for every body; callers cannot change it.
            jsonObject.put("orderType",1)
            jsonObject.put("productSeq", productSeq)
            return RequestBodies.jsonBody(jsonObject.toString())
        }
    }
}
