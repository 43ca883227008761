/*
 * Declares Retrofit GET endpoints of the alliance service, each returning an RxJava Observable and
 * each taking a token query parameter. getApi builds the service through HttpManager against
 * UriProvider.allianceUrl. Eight endpoints wrap their payload in SimpleDataBean, and the two paged
 * record lists nest a SimpleListWrapperBean inside it.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.onepiece.union.bean.BindingOwnerDetail
import com.yy.onepiece.union.bean.BindingSellerInnerBean
import com.yy.onepiece.union.bean.DynamicListBean
import com.yy.onepiece.union.bean.InviteRelationshipBean
import com.yy.onepiece.union.bean.NewSellerRecordInnerBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface UnionAllianceApi {
    companion object ApiProvider {

        // Builds a new service instance on every call
        fun getApi(): UnionAllianceApi {
            // Every endpoint path starts with a slash, so Retrofit resolves it against the host of
            // allianceUrl and drops any path segment that base URL carries.
            return HttpManager.getInstance()
                .createService(UriProvider.allianceUrl, UnionAllianceApi::class.java)
        }
    }

    /**
     * The Kotlin parameter mine goes out under the query key uid.
     */
    @GET("/germa-alliance/sellerPersonalInfo/seller/detail")
    fun queryUnionOwnerDetail(@Query("token") token: String, @Query("uid") mine: Long): Observable<SimpleDataBean<UnionOwnerDetailBean>>

    @GET("/germa-alliance/sellerPersonalInfo/seller/invitionRelationshipOfAlliance")
    fun queryInviteRelationShip(@Query("token") token: String): Observable<SimpleDataBean<InviteRelationshipBean>>

    /**
     * The pageNum and pageSize values are sent unchanged, so any page numbering rules are left to
     * the server.
     */
    @GET("/germa-alliance/sellerPersonalInfo/seller/getNewSellerRecord")
    fun queryNewSellerRecordByPage(@Query("token") token: String, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<SimpleDataBean<SimpleListWrapperBean<NewSellerRecordInnerBean>>>

    @GET("/germa-alliance/sellerPersonalInfo/bindingSellers")
    fun queryBindingSellerByPage(@Query("token") token: String, @Query("type") type: Int, @Query("pageNum") pageNum: Int, @Query("pageSize") pageSize: Int): Observable<SimpleDataBean<SimpleListWrapperBean<BindingSellerInnerBean>>>

    @GET("/germa-alliance/sellerPersonalInfo/bindingSeller/detail")
    fun queryBindingSellerDetail(@Query("token") token: String, @Query("uid") uid: Long): Observable<SimpleDataBean<BindingOwnerDetail>>

    @GET("/germa-alliance/dynamic/getTodayDynamic")
    fun queryDynamicList(@Query("token") token: String): Observable<SimpleDataBean<List<String>>>

    /**
     * This endpoint names its page key pageNumber, not pageNum as the record lists do, and it
     * takes token last.
     */
    @GET("/germa-alliance/dynamic/getDynamicByPage")
    fun queryDynamicByPage(@Query("pageNumber") pageNumber: Int, @Query("pageSize") pageSize: Int, @Query("token") token: String): Observable<SimpleDataBean<DynamicListBean>>

    @GET("/germa-alliance/dynamic/getLikeNumber")
    fun queryDynamicLikeNum(@Query("token") token: String): Observable<SimpleDataBean<Int>>

    /**
     * Unlike the other endpoints, the response is PushMsgConfig itself, with no SimpleDataBean
     * wrapper.
     */
    @GET("/germa-alliance/dynamic/addLikeNumber")
    fun addLikeNumber(@Query("dynamicId")  dynamicId:Long,@Query("sellerId")  sellerId:Long,@Query("token") token: String):Observable<PushMsgConfig>
}
