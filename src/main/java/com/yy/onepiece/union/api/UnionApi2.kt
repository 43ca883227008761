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
import io.reactivex.e
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * Process-wide singleton. The private constructor leaves get() as the only way to obtain an
 * instance.
 */
class UnionApi2 private constructor() {
    companion object {
        private const val TAG = "UnionCore"
        /**
         * Kotlin's lazy is synchronized by default, so concurrent first calls to get() still build
         * a single instance.
         */
        private val instanceLazy: Lazy<UnionApi2> = lazy { UnionApi2() }
        fun get(): UnionApi2 = instanceLazy.value
    }

    /**
     * 经济公会，拉取数据总数
     */
    fun getAllShowIncomes(): e<AllIncomeBean> {
        // Each method here pairs a request with a mapper whose extract throws on a failed
        // response. Callers never receive a bean that carries an error code.
        return UnionDataApi.get()
                .queryAllShowIncomes()
                .b(Schedulers.b())
                .c { AllIncomeMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 经济公会，拉取联盟数据
     */
    fun getShowAllianceIncome(): e<AllianceIncomeBean> {
        return UnionDataApi.get()
                .queryShowAllianceIncome()
                .b(Schedulers.b())
                .c { AllianceIncomeMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }


    /**
     * 经济公会，查询经纪公会人数
     */
    fun getUnionNums(): e<UnionsNumBean> {
        // This endpoint takes the token inside a JSON body rather than as a parameter. json2Body
        // wraps the JSON text as the request body.
        val jsonObject = JSONObject()
        jsonObject.put("token", AuthCore.getToken())
        return UnionDataApi.get()
                .queryUnionNums(RequestBodies.jsonBody(jsonObject.toString()))
                .b(Schedulers.b())
                .c { UnionsNumMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 经纪公会，拉取邀请收益
     */
    fun getUnionInviteIncome(): e<InviteIncomeBean> {
        return UnionDataApi.get().queryUnionInviteIncome()
                .b(Schedulers.b())
                .c { InviteIncomeMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 经纪公会，拉取一键锁粉收益
     */
    fun getLockFansIncome(): e<LockFansIncomeBean> {
        return UnionDataApi.get().queryLockFansIncome()
                .b(Schedulers.b())
                .c { LockFansIncomeMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())

    }

    /**
     * 查询联盟动态列表
     */
    fun getDynamicList(token: String): e<List<String>> {
        // The dynamic endpoints take the token from the caller instead of reading AuthCore, so the
        // caller chooses the session used.
        return UnionAllianceApi.get()
                .queryDynamicList(token)
                .b(Schedulers.b())
                .c { DynamicStringListMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())

    }

    /**
     * 查询联盟动态点赞数
     */
    fun getDynamicLikeNum(token: String): e<Int> {
        return UnionAllianceApi.get()
                .queryDynamicLikeNum(token)
                .b(Schedulers.b())
                .c { DynamicLikeNumMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 分页查询联盟动态
     */
    fun getDynamicByPage(offset: Int, count: Int, token: String): e<DynamicListBean> {
        return UnionAllianceApi.get()
                .queryDynamicByPage(offset, count, token)
                .b(Schedulers.b())
                .c { DynamicListMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }



    /**
     * 动态点赞
     */
    fun addLikeNumber2(dynamicId: Long, ownerUid: Long, token: String): e<PushMsgConfig> {
        // There is no mapper step, so the PushMsgConfig reaches the caller with no success or code
        // check.
        return UnionAllianceApi.get()
                .addLikeNumber(dynamicId, ownerUid, token)
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 分页拉取新增主播记录
     */
    fun getNewSellerRecordByPage(offset: Int, count: Int): e<SimpleListWrapperBean<NewSellerRecordInnerBean>> {
        // Paging is by offset and count. The token is read from AuthCore at call time, not passed
        // in.
        return UnionAllianceApi.get()
                .queryNewSellerRecordByPage(AuthCore.getToken(), offset, count)
                .b(Schedulers.b())
                .c { NewSellerRecordMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }


    /**
     * 分页查询所绑定的主播信息
     */
    fun getBindingSellerByPage(offset: Int, count: Int, type: Int): e<SimpleListWrapperBean<BindingSellerInnerBean>> {
        return UnionAllianceApi.get()
                .queryBindingSellerByPage(AuthCore.getToken(), offset, count, type)
                .b(Schedulers.b())
                .c { BindingSellerListMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }


    /**
     * 经纪公会，拉取一键锁粉人数
     */
    fun getLockFansNum(): e<LockFansNumBean> {
        val jsonObject = JSONObject()
        jsonObject.put("token", AuthCore.getToken())
        // The token travels in a JSON body here, the same as in getUnionNums.
        return UnionDataApi.get().queryLockFansNum(RequestBodies.jsonBody(jsonObject.toString()))
                .b(Schedulers.b())
                .c { LockFansNumMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * Sends the token, the amount as a Long and the type string together in one JSON body.
     */
    fun requestWithdraw(withdrawAmount: Long, withdrawType: String): e<SimpleDataBean<Any>> {
        val jsonObject = JSONObject()
        jsonObject.put("token", AuthCore.getToken())
        jsonObject.put("withdrawAmount", withdrawAmount)
        jsonObject.put("withdrawType", withdrawType)
        // The service is built per call against FUND_URL instead of using UnionDataApi.get().
        // IdentityMapper returns the bean unchanged, so callers must check success and code
        // themselves.
        return HttpManager.getInstance().createService(UriProvider.FUND_URL, UnionDataApi::class.java)
                .requestWithdraw(RequestBodies.jsonBody(jsonObject.toString()))
                .c { IdentityMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }


    /**
     * 请求经纪人提现额
     */
    fun getWithdrawLimit(withdrawType: Int): e<WithdrawLimitBean> {
        // Also uses the FUND_URL host. WithdrawLimitMapper throws unless success, code 0 and
        // non-null data all hold.
        return HttpManager.getInstance().createService(UriProvider.FUND_URL, UnionDataApi::class.java)
                .queryWithdrawLimit(AuthCore.getToken(), withdrawType)
                .c { WithdrawLimitMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * pn:页码
     * ps:每页数量
     */
    fun getMySpread(type: String, sourceUid: Long, pn: Int, ps: Int): e<SimpleListWrapperBean<SpreadInnerBean>> {
        // A fresh service is built per call against the ORDER_URL host.
        return HttpManager.getInstance().createService(UriProvider.ORDER_URL, UnionDataApi::class.java)
                .requestMySpread(AuthCore.getToken(), type, sourceUid, pn, ps)
                .c { MySpreadMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }


    /**
     * 查询我的推广客户列表
     */
    fun getMyClient(pn: Int, ps: Int, agentUid: Int): e<SimpleListWrapperBean<MyClientBeanInnerBean>> {
        // Uses the DISTRIBUTOR_URL host, shared with getChildOwner.
        return HttpManager.getInstance().createService(UriProvider.DISTRIBUTOR_URL, UnionDataApi::class.java)
                .requestMyClient(AuthCore.getToken(), pn, ps, agentUid)
                .c { MyClientMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 公会主拉取所属的经纪人列表 pn 页码，ps每页数量
     */
    fun getChildOwner(pn: Int, ps: Int): e<SimpleListWrapperBean<ChildOwnerInnerBean>> {
        return HttpManager.getInstance().createService(UriProvider.DISTRIBUTOR_URL, UnionDataApi::class.java)
                .requestChildOwner(AuthCore.getToken(), pn, ps)
                .c { ChildOwnerListMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 批量拉取经纪人推广订单数量
     */
    fun getSpreadOrderNum(distributionUidList: ArrayList<Long>): e<HashMap<String, ChildOwnerOrderNumBean>> {
        // The uid list is sent as its toString() text: a list of 101 and 102 becomes "[101, 102]".
        // The result map is keyed by String.
        return UnionDataApi.get()
                .requestSpreadOrderNum(AuthCore.getToken(), distributionUidList.toString())
                .b(Schedulers.b())
                .c { ChildOwnerOrderNumMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }


    /**
     * 获取绑定主播详情
     */
    fun getBindingSellerDetail(uid: Long): e<BindingOwnerDetail> {
        return UnionAllianceApi.get()
                .queryBindingSellerDetail(AuthCore.getToken(), uid)
                .b(Schedulers.b())
                .c { BindingOwnerDetailMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 获取经纪人邀请码
     */
    fun getInviteCode(): e<InviteCodeBean> {
        return HttpManager.getInstance().createService(UriProvider.TASK_URL, UnionDataApi::class.java)
                .requestInviteCode(AuthCore.getToken())
                .c { InviteCodeMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 获取公会详情
     */
    fun getUnionOwnerDetail(): e<UnionOwnerDetailBean> {
        // Requests details for the logged-in user's own uid, sent with that user's token.
        return UnionAllianceApi.get()
                .queryUnionOwnerDetail(AuthCore.getToken(),AuthCore.getInstance().uid)
                .b(Schedulers.b())
                .c { UnionOwnerDetailMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }

    /**
     * 查询邀请关系
     */
    fun getInviteRelationShip(): e<InviteRelationshipBean> {
        return UnionAllianceApi.get()
                .queryInviteRelationShip(AuthCore.getToken())
                .b(Schedulers.b())
                .c { InviteRelationshipMapper.extract(it) }
                .a(AndroidSchedulers.mainThread())
    }


    fun getInviteUserInfo(): e<InviteUserInfo> {
        // Uses the generic GET API with a full URL and a raw body, so InviteUserInfoMapper parses
        // the JSON itself. The uid is sent as text.
        return HttpManager.getInstance().createDefaultService(NormalGetApi::class.java)
                .get(ApiUrls.NOT_SELLER_INVITOR_INFO_URL, mapOf("token" to AuthCore.getToken(), "uid" to AuthCore.getInstance().uid.toString()))
                .c { InviteUserInfoMapper.extract(it) }
                .b(Schedulers.b())
                .a(AndroidSchedulers.mainThread())
    }
}
