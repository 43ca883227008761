/*
 * Declares the Retrofit endpoints for claiming red packets, checking withdrawals, listing claim
 * records, and fetching seller share info and red packet status and detail. Callers get an
 * implementation from the companion create and call a method. Each method issues a GET with its
 * arguments as query parameters and yields a Single of BaseHttpRespBody wrapping its result type.
 * Every method except querySellerShareInfo takes the user token. queryCanWithdraw fills the token
 * from AuthCore.getToken() on each call, and the record list defaults pageSize to 20.
 */
package com.yy.onepiece.games.redpacket.buyer.http

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.UriProvider
import com.cynelix.core.http.BaseHttpRespBody
import com.yy.common.http.HttpManager
import com.yy.onepiece.games.redpacket.bean.ShareInviteInfoResponse
import com.yy.onepiece.games.redpacket.buyer.bean.CanGetRedPacketInfo
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketRecordListInfo
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedPacketResponseInfo
import com.yy.onepiece.games.redpacket.buyer.bean.GetRedpacketStatusRes
import com.yy.onepiece.games.redpacket.buyer.bean.HasWithdrawPeriodInfo
import com.yy.onepiece.games.redpacket.buyer.bean.RedPacketDetailInfo

import io.reactivex.Single

import retrofit2.http.GET
import retrofit2.http.Query

/**
 *  @Description:   红包相关接口
 */
interface GetRedPacketHttpApi {
    /**
     * Every path starts with a slash, so Retrofit resolves it from the host of the base URL and
     * drops any path segment that base carries.
     */
    companion object {
        /**
         * Paths below are relative to UriProvider.userUrl. Each call goes back to
         * HttpManager.createService, so callers can keep the returned instance instead of calling
         * this per request.
         */
        fun create(): GetRedPacketHttpApi {
            return HttpManager.getInstance().createService(UriProvider.userUrl, GetRedPacketHttpApi::class.java)
        }
    }

    /**
     *  判断用户能否领取红包
     */
    @GET("/living-gift/bonus/receive/judge")
    fun canGetRedPacket(@Query("token") token: String, @Query("sellerId") sellerId: Long): Single<BaseHttpRespBody<CanGetRedPacketInfo>>

    /**
     *  用户领取红包
     */
    @GET("/living-gift/bonus/receive")
    fun getRedPacket(@Query("token") token: String, @Query("sellerId") sellerId: Long, @Query("isSign") isSign: Boolean, @Query("isWatch") isWatch: Boolean, @Query("isShop") isShop: Boolean): Single<BaseHttpRespBody<GetRedPacketResponseInfo>>


    /**
     *  是否可以提现
     */
    @GET("/living-gift/withdraw/canWithdraw")
    fun queryCanWithdraw(@Query("token") token: String = AuthCore.getToken()): Single<BaseHttpRespBody<Boolean>>

    /**
     *  查询用户领取的红包记录
     */
    @GET("/living-gift/bonus/query/receiveRecords")
    fun getGetRedPacketRecordList(
            @Query("token") token: String,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int = 20
    ): Single<BaseHttpRespBody<GetRedPacketRecordListInfo>>

    /**
     *  查询当前的提现周期信息
     */
    @GET("/living-gift/withdraw/hasWithdrawPeriod")
    fun haveWithDrawed(@Query("token") token: String): Single<BaseHttpRespBody<HasWithdrawPeriodInfo>>

    //===================================    分享使用     =============================
    /**
     *  获取主播的邀请信息
     */
    @GET("/living-gift/bonus/query/seller")
    fun querySellerShareInfo(@Query("sellerId") sellerId: Long): Single<BaseHttpRespBody<ShareInviteInfoResponse>>


    /**
     * Returns the status of the user's red packet for the given token; unlike the judge and claim
     * calls, it takes no seller id.
     */
    @GET("/living-gift/bonus/userBonusStatus")
    fun redpacketStatus(@Query("token") token: String): Single<BaseHttpRespBody<GetRedpacketStatusRes>>

    /**
     *  查询当前红包的详情
     */
    @GET("/living-gift/bonus/query/detail")
    fun getRedPacketDetail(@Query("token") token: String): Single<BaseHttpRespBody<RedPacketDetailInfo>>
}
