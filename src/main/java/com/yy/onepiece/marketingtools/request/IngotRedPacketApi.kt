/*
 * Declares the Retrofit endpoints for ingot red packets: sellers create, list, schedule and delete
 * packets and read a withdraw amount, while viewers enter a room, query packets and receive them.
 * Every method returns an RxJava Single wrapping BaseHttpRespBody, and the companion builds the
 * service against the fansclub base URL. Most GET methods default webToken and token to the
 * current international token and cookie. Kotlin evaluates these defaults on each call, so each
 * request carries the values current at that moment.
 */
package com.yy.onepiece.marketingtools.request

import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.cynelix.core.personal.bean.GoldenAccountBean
import com.yy.common.http.HttpManager
import com.yy.common.util.Md5Utils
import com.yy.onepiece.marketingtools.bean.IngotLivingRoomRedPacketRecordsData
import com.yy.onepiece.marketingtools.bean.IngotRedPacketAmount
import com.yy.onepiece.marketingtools.bean.IngotRedPacketConfig
import com.yy.onepiece.marketingtools.bean.IngotRedPacketRecordsData
import com.yy.onepiece.marketingtools.bean.IngotRedPacketRule
import com.yy.onepiece.marketingtools.bean.IngotRedPacketsData
import com.yy.onepiece.redpacket.RedPacket

import io.reactivex.Single

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface IngotRedPacketApi {

    /**
     * The body is a prebuilt RequestBody, so serialization and content type are set by the caller.
     */
    @POST("/redpack/seller/create")
    fun createRedPacket(@Body body: RequestBody): Single<BaseHttpRespBody<Any>>

    /**
     * Paged seller history; calling with no arguments fetches page 1 with 20 items.
     */
    @GET("/redpack/seller/querySendList")
    fun getIngotRedPacketRecords(
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 20,
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie()
    ): Single<BaseHttpRespBody<IngotRedPacketRecordsData>>


    /**
     * Sends no query parameters at all, not even tokens.
     */
    @GET("/gold/seller/querySellerWithdrawAmount")
    fun queryAmount(): Single<BaseHttpRespBody<GoldenAccountBean>>

    @GET("/redpack/seller/queryIndexRule")
    fun queryIndexRule(): Single<BaseHttpRespBody<IngotRedPacketRule>>

    /**
     * sid has no default yet follows defaulted parameters, so Kotlin callers must pass it by name,
     * e.g. enterLiveRoom(sid = 42), or else supply both tokens positionally first.
     */
    @GET("/redpack/user/index/enterLiveRoom")
    fun enterLiveRoom(
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie(),
        @Query("sid") sid: Long
    ): Single<BaseHttpRespBody<Any>>

    /**
     * Unlike most calls here, both tokens are required arguments with no defaults.
     */
    @GET("/redpack/seller/fansClubGuide")
    fun fansClubGuide(
        @Query("webToken") webToken: String,
        @Query("token") token: String
    ):Single<BaseHttpRespBody<Any>>


    /**
     * Tokens must be supplied explicitly, as with fansClubGuide.
     */
    @GET("/redpack/user/index/queryList")
    fun queryIngotRedPacketList(
        @Query("webToken") webToken: String,
        @Query("token") token: String
    ): Single<BaseHttpRespBody<IngotRedPacketsData>>

    /**
     * Shares its path and parameter shape with updateTimedRedPacket; the two methods differ only
     * by name.
     */
    @POST("/redpack/seller/autoCreate/createOrUpdate")
    fun createTimedRedPacket(@Body body: RequestBody): Single<BaseHttpRespBody<Any>>

    @POST("/redpack/seller/autoCreate/createOrUpdate")
    fun updateTimedRedPacket(@Body body: RequestBody): Single<BaseHttpRespBody<Any>>

    @GET("/redpack/seller/autoCreate/query")
    fun queryIngotRedPacketConfig(
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie()
    ): Single<BaseHttpRespBody<IngotRedPacketConfig>>

    /**
     * id defaults to 0, so a call without it still sends id=0 rather than omitting the parameter.
     */
    @GET("/redpack/seller/autoCreate/delete")
    fun deleteTimedRedPacketConfig(
        @Query("id") id :Long = 0,
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie()
    ): Single<BaseHttpRespBody<Any>>


    /**
     * sign defaults to an MD5 of the earlier parameters joined by pipes plus a fixed trailing
     * string, and it reads their actual values. With sellerId 5, redpackId 9 and watchType 1, the
     * digested text starts "5|9|1|" followed by the timestamp. The timestamp is in seconds.
     * Overriding any of these parameters changes the default sign to match, while passing sign
     * explicitly bypasses the computation.
     */
    @GET("/redpack/user/liveRoom/receive")
    fun receiveRedPacket(
        @Query("sellerId") sellerId: Long = 0L,
        @Query("redpackId") redpackId: Long = 0L,
        @Query("watchType") watchType: Int = 1,
        @Query("timestamp") timestamp: Long = System.currentTimeMillis() / 1000,
        @Query("sign") sign: String = Md5Utils.digestString("$sellerId|$redpackId|$watchType|$timestamp|YOUR_SIGN_SALT"),
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie()
    ): Single<BaseHttpRespBody<IngotRedPacketAmount>>

    /**
     * This path has no leading slash, so Retrofit resolves it under the base URL's path, whereas
     * the slash-prefixed paths resolve from the host root.
     */
    @GET("redpack/liveRoom/receiveList")
    fun queryLivingRoomRedPacketRecords(
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie(),
        @Query("redpackId") redpackId: Long = 0L,
        @Query("pageNum") pageNum: Int = 1,
        @Query("pageSize") pageSize: Int = 20
    ): Single<BaseHttpRespBody<IngotLivingRoomRedPacketRecordsData>>



    /**
     * When sellerId is omitted, the request sends sellerId=0.
     */
    @GET("/redpack/user/liveRoom/query")
    fun queryRedPacketInLive(
        @Query("sellerId") sellerId: Long = 0L,
        @Query("webToken") webToken: String = InternationalAuthCore.getInstance().getToken(),
        @Query("token") token: String = AuthCoreImpl.getInternationalCookie()
    ): Single<BaseHttpRespBody<RedPacket>>


    /**
     * 测试退款
     */
    @GET("/backdoor/redpack/refund")
    fun testRefund(@Query("nonce")nonce: String, @Query("sellerId")sellerId: Long): Single<BaseHttpRespBody<Any>>


    /**
     * Named companion, so Kotlin callers write IngotRedPacketApi.getIngotRedPacketApi(); every
     * endpoint above is then requested on UriProvider.fansclubUrl.
     */
    companion object IngotRedPacketApiProvider {
        fun getIngotRedPacketApi(): IngotRedPacketApi {
            return HttpManager.getInstance().createService(UriProvider.fansclubUrl, IngotRedPacketApi::class.java)
        }
    }

}
