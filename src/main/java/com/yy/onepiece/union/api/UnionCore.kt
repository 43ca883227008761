/*
 * Exposes the union and alliance network calls as RxJava Observables through one shared instance.
 * Each method picks a service (UnionDataApi.createDataApi, UnionAllianceApi.getApi, or
 * HttpManager.createService against the fund, order, distributor or task URL), subscribes to the
 * request on the io scheduler, usually maps the reply through a mapper that unwraps the payload or
 * throws, and delivers results and errors on the Android main thread. Most requests read the token
 * from AuthCore at call time; the dynamic-feed calls take it from the caller, and two calls send
 * it inside a JSON body.
 */
package com.yy.onepiece.union.api

import com.cynelix.core.assistant.bean.SimpleDataBean
import com.cynelix.core.assistant.bean.SimpleListWrapperBean
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.consts.UriProvider
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.http.body.RequestBodies
import com.yy.onepiece.union.bean.AllIncomeBean
import com.yy.onepiece.union.bean.AllianceIncomeBean
import com.yy.onepiece.union.bean.BindingOwnerDetail
import com.yy.onepiece.union.bean.BindingSellerInnerBean
import com.yy.onepiece.union.bean.ChildOwnerInnerBean
import com.yy.onepiece.union.bean.ChildOwnerOrderNumBean
import com.yy.onepiece.union.bean.DynamicListBean
import com.yy.onepiece.union.bean.InviteCodeBean
import com.yy.onepiece.union.bean.InviteIncomeBean
import com.yy.onepiece.union.bean.InviteRelationshipBean
import com.yy.onepiece.union.bean.InviteUserInfo
import com.yy.onepiece.union.bean.LockFansIncomeBean
import com.yy.onepiece.union.bean.LockFansNumBean
import com.yy.onepiece.union.bean.MyClientBeanInnerBean
import com.yy.onepiece.union.bean.NewSellerRecordInnerBean
import com.yy.onepiece.union.bean.SpreadInnerBean
import com.yy.onepiece.union.bean.UnionOwnerDetailBean
import com.yy.onepiece.union.bean.UnionsNumBean
import com.yy.onepiece.union.bean.WithdrawLimitBean
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The private constructor leaves get() as the only way to obtain an instance.
 */
class UnionCore private constructor() {
    companion object {
        private const val TAG = "UnionCore"
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to get() still build
         * exactly one UnionCore.
         */
        private val instanceLazy: Lazy<UnionCore> = lazy { UnionCore() }
        fun get(): UnionCore = instanceLazy.value
    }

    /**
     * 经济公会，拉取数据总数
     */
    fun getAllShowIncomes(): Observable<AllIncomeBean> {
        // subscribeOn moves the request onto the io scheduler; the mapper sits upstream of
        // observeOn, so both the unwrapped bean and any mapper exception reach the subscriber on
        // the main thread.
        return UnionDataApi.createDataApi()
                .queryAllShowIncomes()
                .subscribeOn(Schedulers.io())
                .map { AllIncomeMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 经济公会，拉取联盟数据
     */
    fun getShowAllianceIncome(): Observable<AllianceIncomeBean> {
        // Same chain as getAllShowIncomes; a failed reply surfaces as onError carrying the
        // IllegalStateException from AllianceIncomeMapper.
        return UnionDataApi.createDataApi()
                .queryShowAllianceIncome()
                .subscribeOn(Schedulers.io())
                .map { AllianceIncomeMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 经济公会，查询经纪公会人数
     */
    fun getUnionNums(): Observable<UnionsNumBean> {
        // The token travels in a JSON body such as {"token": <current token>} rather than as a
        // separate argument like most calls here.
        val jsonObject = JSONObject()
        jsonObject.put("token", AuthCore.getToken())
        return UnionDataApi.createDataApi()
                .queryUnionNums(RequestBodies.jsonBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .map { UnionsNumMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 经纪公会，拉取邀请收益
     */
    fun getUnionInviteIncome(): Observable<InviteIncomeBean> {
        // Takes no arguments, like the other data-API income queries; InviteIncomeMapper unwraps
        // the result.
        return UnionDataApi.createDataApi().queryUnionInviteIncome()
                .subscribeOn(Schedulers.io())
                .map { InviteIncomeMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 经纪公会，拉取一键锁粉收益
     */
    fun getLockFansIncome(): Observable<LockFansIncomeBean> {
        // LockFansIncomeMapper turns a failed reply into onError delivered on the main thread.
        return UnionDataApi.createDataApi().queryLockFansIncome()
                .subscribeOn(Schedulers.io())
                .map { LockFansIncomeMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 查询联盟动态列表
     */
    fun getDynamicList(token: String): Observable<List<String>> {
        // The token comes from the caller instead of AuthCore, so whatever token the caller holds
        // is sent as given.
        return UnionAllianceApi.getApi()
                .queryDynamicList(token)
                .subscribeOn(Schedulers.io())
                .map { DynamicStringListMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())

    }

    /**
     * 查询联盟动态点赞数
     */
    fun getDynamicLikeNum(token: String): Observable<Int> {
        // Emits the count as a plain Int; a null count fails the stream rather than emitting 0.
        return UnionAllianceApi.getApi()
                .queryDynamicLikeNum(token)
                .subscribeOn(Schedulers.io())
                .map { DynamicLikeNumMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 分页查询联盟动态
     */
    fun getDynamicByPage(offset: Int, count: Int, token: String): Observable<DynamicListBean> {
        // offset and count are forwarded untouched with no range checks, so offset 20 with count
        // 10 asks the service for exactly that window.
        return UnionAllianceApi.getApi()
                .queryDynamicByPage(offset, count, token)
                .subscribeOn(Schedulers.io())
                .map { DynamicListMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }



    /**
     * 动态点赞
     */
    fun addLikeNumber(dynamicId: Long, ownerUid: Long, token: String): Observable<PushMsgConfig> {
        // There is no map step: the object from addLikeNumber reaches the subscriber as returned,
        // with no success or code check.
        return UnionAllianceApi.getApi()
                .addLikeNumber(dynamicId, ownerUid, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 分页拉取新增主播记录
     */
    fun getNewSellerRecordByPage(offset: Int, count: Int): Observable<SimpleListWrapperBean<NewSellerRecordInnerBean>> {
        // The token is read from AuthCore at call time and sent first, ahead of offset and count.
        return UnionAllianceApi.getApi()
                .queryNewSellerRecordByPage(AuthCore.getToken(), offset, count)
                .subscribeOn(Schedulers.io())
                .map { NewSellerRecordMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 分页查询所绑定的主播信息
     */
    fun getBindingSellerByPage(offset: Int, count: Int, type: Int): Observable<SimpleListWrapperBean<BindingSellerInnerBean>> {
        // type is passed straight through after the paging values.
        return UnionAllianceApi.getApi()
                .queryBindingSellerByPage(AuthCore.getToken(), offset, count, type)
                .subscribeOn(Schedulers.io())
                .map { BindingSellerListMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 经纪公会，拉取一键锁粉人数
     */
    fun getLockFansNum(): Observable<LockFansNumBean> {
        val jsonObject = JSONObject()
        jsonObject.put("token", AuthCore.getToken())
        // Same token-in-body form as getUnionNums.
        return UnionDataApi.createDataApi().queryLockFansNum(RequestBodies.jsonBody(jsonObject.toString()))
                .subscribeOn(Schedulers.io())
                .map { LockFansNumMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * Sends token, amount and type in one JSON body; the raw bean comes back so the caller can
     * read its success flag, code and message.
     */
    fun requestWithdraw(withdrawAmount: Long, withdrawType: String): Observable<SimpleDataBean<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("token", AuthCore.getToken())
        // JSONObject stores the Long as a number, so 500 is sent as "withdrawAmount":500, not as a
        // string.
        jsonObject.put("withdrawAmount", withdrawAmount)
        jsonObject.put("withdrawType", withdrawType)
        // The service is built per call against FUND_URL instead of using UnionDataApi.createDataApi().
        // IdentityMapper returns the bean unchanged, so callers must check success and code
        // themselves.
        return HttpManager.getInstance().createService(UriProvider.fundUrl, UnionDataApi::class.java)
                .requestWithdraw(RequestBodies.jsonBody(jsonObject.toString()))
                .map { IdentityMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 请求经纪人提现额
     */
    fun getWithdrawLimit(withdrawType: Int): Observable<WithdrawLimitBean> {
        // Here map comes before subscribeOn; subscribeOn affects subscription of the whole chain
        // above it regardless of position, so the request is still made on the io scheduler.
        return HttpManager.getInstance().createService(UriProvider.fundUrl, UnionDataApi::class.java)
                .queryWithdrawLimit(AuthCore.getToken(), withdrawType)
                .map { WithdrawLimitMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * pn:页码
     * ps:每页数量
     */
    fun getMySpread(type: String, sourceUid: Long, pn: Int, ps: Int): Observable<SimpleListWrapperBean<SpreadInnerBean>> {
        // A fresh service for the order URL is built on each call; the mapped result is the page
        // wrapper, not a bare list.
        return HttpManager.getInstance().createService(UriProvider.orderUrl, UnionDataApi::class.java)
                .requestMySpread(AuthCore.getToken(), type, sourceUid, pn, ps)
                .map { MySpreadMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 查询我的推广客户列表
     */
    fun getMyClient(pn: Int, ps: Int, agentUid: Int): Observable<SimpleListWrapperBean<MyClientBeanInnerBean>> {
        // Pages are requested by pn and ps after the token, with agentUid sent last.
        return HttpManager.getInstance().createService(UriProvider.distributorUrl, UnionDataApi::class.java)
                .requestMyClient(AuthCore.getToken(), pn, ps, agentUid)
                .map { MyClientMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 公会主拉取所属的经纪人列表 pn 页码，ps每页数量
     */
    fun getChildOwner(pn: Int, ps: Int): Observable<SimpleListWrapperBean<ChildOwnerInnerBean>> {
        // Uses the distributor URL like getMyClient but sends only the token and paging values.
        return HttpManager.getInstance().createService(UriProvider.distributorUrl, UnionDataApi::class.java)
                .requestChildOwner(AuthCore.getToken(), pn, ps)
                .map { ChildOwnerListMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 批量拉取经纪人推广订单数量
     */
    fun getSpreadOrderNum(distributionUidList: ArrayList<Long>): Observable<HashMap<String, ChildOwnerOrderNumBean>> {
        // The uid list is sent in its toString form, so a list of 12 and 34 becomes the text "[12,
        // 34]" and an empty list becomes "[]".
        return UnionDataApi.createDataApi()
                .requestSpreadOrderNum(AuthCore.getToken(), distributionUidList.toString())
                .subscribeOn(Schedulers.io())
                .map { ChildOwnerOrderNumMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * 获取绑定主播详情
     */
    fun getBindingSellerDetail(uid: Long): Observable<BindingOwnerDetail> {
        // uid selects which bound seller to describe; the token still comes from AuthCore.
        return UnionAllianceApi.getApi()
                .queryBindingSellerDetail(AuthCore.getToken(), uid)
                .subscribeOn(Schedulers.io())
                .map { BindingOwnerDetailMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取经纪人邀请码
     */
    fun getInviteCode(): Observable<InviteCodeBean> {
        // Served from the task URL; InviteCodeMapper unwraps the reply.
        return HttpManager.getInstance().createService(UriProvider.taskUrl, UnionDataApi::class.java)
                .requestInviteCode(AuthCore.getToken())
                .map { InviteCodeMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 获取公会详情
     */
    fun getUnionOwnerDetail(): Observable<UnionOwnerDetailBean> {
        // Sends both the token and the uid of the current AuthCore instance, each read at call
        // time.
        return UnionAllianceApi.getApi()
                .queryUnionOwnerDetail(AuthCore.getToken(),AuthCore.getInstance().uid)
                .subscribeOn(Schedulers.io())
                .map { UnionOwnerDetailMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * 查询邀请关系
     */
    fun getInviteRelationShip(): Observable<InviteRelationshipBean> {
        // InviteRelationshipMapper unwraps the reply or fails the stream.
        return UnionAllianceApi.getApi()
                .queryInviteRelationShip(AuthCore.getToken())
                .subscribeOn(Schedulers.io())
                .map { InviteRelationshipMapper.extract(it) }
                .observeOn(AndroidSchedulers.mainThread())
    }


    /**
     * Uses the generic GET service with ApiUrls.notSellerInvitorInfoUrl and a query map of token
     * and uid, the uid converted to a String; the raw body is parsed by InviteUserInfoMapper, so a
     * non-zero code surfaces as IllegalAccessException rather than IllegalStateException.
     */
    fun getInviteUserInfo(): Observable<InviteUserInfo> {
        return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.notSellerInvitorInfoUrl, mapOf("token" to AuthCore.getToken(), "uid" to AuthCore.getInstance().uid.toString()))
                .map { InviteUserInfoMapper.extract(it) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
    }
}
