/*
 * Declares the Retrofit endpoints for alliance, fan-lock, commission, distribution and
 * push-message requests, each returning an RxJava Observable of a typed response. Most methods
 * fill the token or the current uid from AuthCore through Kotlin default arguments. The POST
 * methods that take no arguments build a JSON body holding only the token. The companion object
 * makes a live service by pairing the interface with one of four base URLs through HttpManager,
 * and only createGsonApi adds a Gson that builds UpgradeInfoConfig.Data field by field according
 * to sellerType.
 */
package com.yy.onepiece.union.api

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.common.http.body.RequestBodies
import io.reactivex.Observable
import java.lang.reflect.Type
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

/**
 * Kotlin evaluates default arguments on every call, so the token and uid from AuthCore are read
 * when a request is made, not when a service is created. Parameters without a default, such as
 * applyUpgrade's body, querySellerLiving's anchorId or the push methods' receiverUid, must be
 * given by the caller.
 */
interface UnionApi {

    /**
     * page_no starts at 1 and categoryList defaults to an empty string unless the caller passes
     * one; queryBanner takes the same three query parameters.
     */
    @GET("/data/module/code/LOCK_FANS_DAY")
    fun queryDailyLockFansData(
            @Query("page_no") pageNo: Int = 1,
            @Query("token") token: String = AuthCore.getToken(),
            @Query("categoryList") categoryList: String = ""
    ): Observable<DailyLockFansConfig>


    @GET("/data/module/code/ALLIANCE_BANNER_MODULE")
    fun queryBanner(
            @Query("page_no") pageNo: Int = 1,
            @Query("token") token: String = AuthCore.getToken(),
            @Query("categoryList") categoryList: String = ""
    ): Observable<BannerConfig>

    /**
     * 联盟最新信息
     */
    @POST("/alliance/relatedAllianceBattleRank")
    fun queryMyUnionPowerInfo(
        @Body body: RequestBody = RequestBodies.jsonBody(JSONObject().put("token", AuthCore.getToken()).toString())
    ): Observable<MyUnionPowerInfoConfig>


    /**
     * 联盟最新信息
     */
    @POST("/alliance/battleRank")
    fun queryUnionPowerInfo(
        @Body body: RequestBody = RequestBodies.jsonBody(JSONObject().put("token", AuthCore.getToken()).toString())
    ): Observable<UnionPowerInfoConfig>


    /**
     * 联盟最新待处理信息
     */
    @GET("/alliance/battle/data")
    fun queryUnionPowerData(
        @Query("token") token: String = AuthCore.getToken()
    ): Observable<UnionPowerDataConfig>

    /**
     * 联盟最新待处理数据信息详情
     */
    @GET("/alliance/battle/data/detail")
    fun queryUnionPowerDataDetail(
            @Query("type") type: Int,
            @Query("page") page: Int = 1,
            @Query("token") token: String = AuthCore.getToken(),
            @Query("pageSize") pageSize: Int = 11
    ): Observable<UnionPowerDataDetailConfig>

    /**
     * 移动端查询联盟信息
     */
    @GET("/alliance/showMyAlliance")
    fun queryUnionInfo(@Query("token") token: String = AuthCore.getToken()): Observable<UnionInfoConfig>

    /**
     * 查询我的团队
     */
    @POST("/alliance/myFans")
    fun queryMyFans(
        @Body body: RequestBody = RequestBodies.jsonBody(JSONObject().put("token", AuthCore.getToken()).toString())
    ): Observable<MyFansConfig>

    /**
     * 升级联盟信息
     */
    @GET("/germa-alliance/sellerUpgrade/getUpgradeInfo")
    fun queryUpgradeInfo(
        @Query("sellerId") sellerId: Long = AuthCore.getInstance().uid,
        @Query("token") token: String = AuthCore.getToken()
    ): Observable<UpgradeInfoConfig>

    /**
     * 申请升级联盟
     */
    @POST("/germa-alliance/sellerUpgrade/applyUpgrade")
    fun applyUpgrade(
        @Body body: RequestBody
    ): Observable<UpgradeApplyConfig>






    @GET("/commission/querySellerCommission")
    fun querySellerCommission(@Query("token") token: String = AuthCore.getToken()): Observable<SellerCommissionConfig>

    /**
     * The caller supplies pageNumber, and pages hold 11 rows by default, the same default size as
     * queryUnionPowerDataDetail.
     */
    @GET("/germa-alliance/distributionRecord/getDistributionRecordByPage")
    fun queryDistributionRecordByPage(
            @Query("pageNumber") pageNumber: Int,
            @Query("token") token: String = AuthCore.getToken(),
            @Query("pageSize") pageSize: Int = 11
    ): Observable<DistributionRecordConfig>

    /**
     * The PUT body is built entirely by the caller, and no token is added here, unlike the
     * no-argument POST methods above.
     */
    @PUT("/normal/distribution/liveRoomProportion")
    fun applyDistributionLiveRoomProportion(@Body body: RequestBody): Observable<DistributionLiveProportionConfig>

    /**
     * Queries by anchorId alone, with no token parameter in the request.
     */
    @GET("/living/query")
    fun querySellerLiving(@Query("anchorId") anchorId: Long): Observable<SellerLivingConfig>

    @GET("/alliance/distributeSaleInfo")
    fun queryDistributeSaleInfo(@Query("token") token: String = AuthCore.getToken()): Observable<DistributeSaleInfoConfig>

    /**
     * The five push-message methods share one shape: receiverUid is required, senderUid defaults
     * to the signed-in uid from AuthCore, and each answers with PushMsgConfig; they differ only in
     * path.
     */
    @GET("/germa-alliance/push/msg/enter")
    fun applyPushMsgEnter(
            @Query("receiverUid") receiverUid: Long,
            @Query("senderUid") senderUid: Long = AuthCore.getInstance().uid
    ): Observable<PushMsgConfig>

    @GET("/germa-alliance/push/msg/live")
    fun applyPushMsgLive(
            @Query("receiverUid") receiverUid: Long,
            @Query("senderUid") senderUid: Long = AuthCore.getInstance().uid
    ): Observable<PushMsgConfig>

    @GET("/germa-alliance/push/msg/sellGood")
    fun applyPushMsgSellGoods(
            @Query("receiverUid") receiverUid: Long,
            @Query("senderUid") senderUid: Long = AuthCore.getInstance().uid
    ): Observable<PushMsgConfig>

    @GET("/germa-alliance/push/msg/commission")
    fun applyPushMsgCommission(
            @Query("receiverUid") receiverUid: Long,
            @Query("senderUid") senderUid: Long = AuthCore.getInstance().uid
    ): Observable<PushMsgConfig>

    @GET("/germa-alliance/push/msg/lockFan")
    fun applyPushMsgLockFans(
            @Query("receiverUid") receiverUid: Long,
            @Query("senderUid") senderUid: Long = AuthCore.getInstance().uid
    ): Observable<PushMsgConfig>

    /**
     * Each factory asks HttpManager to create a service bound to a different UriProvider base URL;
     * all four expose the full interface, so the caller picks the host by picking the factory.
     */
    companion object ApiFactory {

        fun createMainApi(): UnionApi {
            return HttpManager.getInstance().createService(UriProvider.dataUrl, UnionApi::class.java)
        }

        fun createBackupApi(): UnionApi {
            return HttpManager.getInstance().createService(UriProvider.distributorUrl, UnionApi::class.java)
        }

        /**
         * Uses a Gson instance that reads UpgradeInfoConfig.Data by seller type.
         */
        fun createGsonApi(): UnionApi {
            // The extra gson argument is the only difference from the other factories: any
            // response type containing UpgradeInfoConfig.Data that is read through this instance
            // goes through the adapter below.
            return HttpManager.getInstance()
                    .createService(UriProvider.allianceUrl, UnionApi::class.java, gson)
        }

        fun createAltApi(): UnionApi {
            return HttpManager.getInstance()
                    .createService(UriProvider.statisticsUrl, UnionApi::class.java)
        }

        // Built when the companion object initializes; the registered adapter covers
        // UpgradeInfoConfig.Data only, so every other type is still parsed by Gson as usual.
        private val gson: Gson = GsonBuilder().registerTypeAdapter(UpgradeInfoConfig.Data::class.java, object : JsonDeserializer<UpgradeInfoConfig.Data> {
            override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UpgradeInfoConfig.Data {
                return parseUpgradeInfoData(json, typeOfT, context)
            }

            // Reads sellerType, sellerId and upgradeStatus first, then copies only the fields that
            // belong to that seller type; a field not copied keeps whatever
            // UpgradeInfoConfig.Data() gives it, and a missing key gives null because get returns
            // null. Example: {"sellerType":100,"teamGmv":5} yields teamGmv 5 and a null
            // growPresidentNum, while directInviteSellerNum is never touched.
            private fun parseUpgradeInfoData(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): UpgradeInfoConfig.Data {
                // A null json leaves localObject null, so every read below yields null and the
                // returned object holds only defaults; a JSON element that is not an object makes
                // asJsonObject throw.
                val localObject: JsonObject? = json?.asJsonObject
                val localAllianceUpdate = UpgradeInfoConfig.Data()
                localAllianceUpdate.sellerType = localObject?.get("sellerType")?.asInt
                localAllianceUpdate.sellerId = localObject?.get("sellerId")?.asLong
                localAllianceUpdate.upgradeStatus = localObject?.get("upgradeStatus")?.asInt
                // A sellerType other than 0 or 100, including null, matches no branch, so only the
                // three common fields are filled.
                when (localAllianceUpdate.sellerType) {
                    // Type 0 reads direct-invite counts alongside the team GMV and lock-fan
                    // figures, each paired with its Index field.
                    0 -> {
                        localAllianceUpdate.run {
                            directInviteSellerNum = localObject?.get("directInviteSellerNum")?.asInt
                            directInviteSellerNumIndex = localObject?.get("directInviteSellerNumIndex")?.asInt
                            teamGmv = localObject?.get("teamGmv")?.asLong
                            teamGmvIndex = localObject?.get("teamGmvIndex")?.asLong
                            teamLockFansNum = localObject?.get("teamLockFansNum")?.asInt
                            teamLockFansNumIndex = localObject?.get("teamLockFansNumIndex")?.asInt
                        }
                    }
                    // Type 100 reads president and team-seller pairs in place of the direct-invite
                    // pair; teamGmv and teamLockFansNum are read the same way in both branches, as
                    // Long and Int.
                    100 -> {
                        localAllianceUpdate.run {
                            growPresidentNum = localObject?.get("growPresidentNum")?.asInt
                            growPresidentNumIndex = localObject?.get("growPresidentNumIndex")?.asInt
                            teamSellerNum = localObject?.get("teamSellerNum")?.asInt
                            teamSellerNumIndex = localObject?.get("teamSellerNumIndex")?.asInt
                            teamGmv = localObject?.get("teamGmv")?.asLong
                            teamGmvIndex = localObject?.get("teamGmvIndex")?.asLong
                            teamLockFansNum = localObject?.get("teamLockFansNum")?.asInt
                            teamLockFansNumIndex = localObject?.get("teamLockFansNumIndex")?.asInt
                        }
                    }
                }
                return localAllianceUpdate
            }
        }).create()
    }
}
