/*
 * Declares the Retrofit endpoints for income, lock-fan, invite-code, withdrawal, client,
 * subordinate and spread queries, all returning Observables of responses wrapped in
 * SimpleDataBean. Paged lists add a SimpleListWrapperBean layer inside that wrapper. Unlike
 * UnionApi, no parameter has a default, so every token, page number and body comes from the
 * caller. The only way to obtain a service is createDataApi.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.onepiece.union.bean.AllIncomeBean
import com.yy.onepiece.union.bean.AllianceIncomeBean
import com.yy.onepiece.union.bean.ChildOwnerInnerBean
import com.yy.onepiece.union.bean.ChildOwnerOrderNumBean
import com.yy.onepiece.union.bean.InviteCodeBean
import com.yy.onepiece.union.bean.InviteIncomeBean
import com.yy.onepiece.union.bean.LockFansIncomeBean
import com.yy.onepiece.union.bean.LockFansNumBean
import com.yy.onepiece.union.bean.MyClientBeanInnerBean
import com.yy.onepiece.union.bean.SpreadInnerBean
import com.yy.onepiece.union.bean.UnionsNumBean
import com.yy.onepiece.union.bean.WithdrawLimitBean
import io.reactivex.Observable
import java.util.HashMap
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The four parameterless GET methods put no token in their query string. The two POST statistics
 * methods and requestWithdraw take a ready-made RequestBody, so the caller decides its JSON
 * content.
 */
interface UnionDataApi {
    /**
     * 查询锁粉收益
     */
    @GET("/distributor/income/query")
    fun queryLockFansIncome(): Observable<SimpleDataBean<LockFansIncomeBean>>

    /**
     * 查询所有收益
     */
    @GET("/alliance/showIncomes")
    fun queryAllShowIncomes(): Observable<SimpleDataBean<AllIncomeBean>>

    /**
     * 查询联盟邀请奖励
     */
    @GET("/alliance/reward")
    fun queryUnionInviteIncome(): Observable<SimpleDataBean<InviteIncomeBean>>

    /**
     * 查售已结算联盟收益
     */
    @GET("/alliance/showAllianceIncome")
    fun queryShowAllianceIncome(): Observable<SimpleDataBean<AllianceIncomeBean>>

    /**
     * 锁粉信息统计
     */
    @POST("/alliance/fansCommission")
    fun queryLockFansNum(
            @Body body: RequestBody
    ): Observable<SimpleDataBean<LockFansNumBean>>

    /**
     * 联盟，下级，片主信息统计
     */
    @POST("/alliance/profitData")
    fun queryUnionNums(
            @Body body: RequestBody
    ): Observable<SimpleDataBean<UnionsNumBean>>

    //-------------------------------与邀请码相关接口-------------------------------------------

    @GET("/seller/invite/code")
    fun requestInviteCode(
            @Query("token") token: String
    ): Observable<SimpleDataBean<InviteCodeBean>>

    //-------------------------------与提现相关接口---------------------------------------------

    /**
     * 申请提现
     */
    @POST("/withdraw/offline/apply")
    fun requestWithdraw(
           @Body body: RequestBody
    ): Observable<SimpleDataBean<Any>>


    /**
     * 获取线下用户提现限制
     */
    @GET("/withdraw/offline/limit")
    fun queryWithdrawLimit(
            @Query("token") token: String,
            @Query("withdrawType") withdrawType: Int
    ): Observable<SimpleDataBean<WithdrawLimitBean>>



    //-------------------------------与我的客户相关接口-------------------------------------------

    /**
     * 获取我的客户
     */
    @GET("/applets/getFansList/")
    fun requestMyClient(
            @Query("token") token: String,
            @Query("status") status: Int,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<SimpleDataBean<SimpleListWrapperBean<MyClientBeanInnerBean>>>


    //-------------------------------与我的下级相关接口-------------------------------------------
    /**
     * 请求下级数据
     */
    @GET("/applets/getChildren")
    fun requestChildOwner(
            @Query("token") token: String,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<SimpleDataBean<SimpleListWrapperBean<ChildOwnerInnerBean>>>

    //-------------------------------与我的传播相关接口-------------------------------------------

    /**
     * 获取我的传播
     */
    @GET("/order/distribution/list")
    fun requestMySpread(
            @Query("token") token: String,
            @Query("type") type: String,
            @Query("subordinateUid") subordinateUid: Long,
            @Query("pageNum") pageNum: Int,
            @Query("pageSize") pageSize: Int
    ): Observable<SimpleDataBean<SimpleListWrapperBean<SpreadInnerBean>>>

    /**
     * distributionUidList is a single String sent as one query value, so several ids must be
     * joined by the caller before the call. The data arrives as a HashMap keyed by String with one
     * ChildOwnerOrderNumBean per entry, rather than as a paged list like the other list requests.
     */
    @GET("/order/distribute/indirectList")
    fun requestSpreadOrderNum(
            @Query("token") token: String,
            @Query("distributionUidList") distributionUidList: String
    ): Observable<SimpleDataBean<HashMap<String, ChildOwnerOrderNumBean>>>

    /**
     * createDataApi is the only factory here and binds to UriProvider.statisticsUrl, the same base
     * URL as UnionApi.createAltApi, passing no custom Gson.
     */
    companion object DataApiFactory {

        fun createDataApi(): UnionDataApi {
            return HttpManager.getInstance().createService(UriProvider.statisticsUrl, UnionDataApi::class.java)
        }

    }
}
