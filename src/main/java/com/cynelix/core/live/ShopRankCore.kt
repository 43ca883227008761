/*
 * Relays the channel rank push to ILiveNotify observers, and separately fetches a seller's rank
 * entrance info over the unified gateway. On the push path, ShopRankProtocol decodes the message,
 * onEntProtocol receives it, and showChannelRankInfo carries it to observers. On the query path, a
 * parameter map is sent and the JSON reply is parsed by RankResponseParser on an IO thread. The
 * singleton registers itself with NotificationCenter only when first created, so pushes are
 * relayed only after something has read instance.
 */
package com.cynelix.core.live

import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.live.ShopRankProtocols.ShopRankProtocol
import com.cynelix.core.live.bean.RankInfoBean
import com.cynelix.core.yyp.base.IEntClient
import com.cynelix.core.yyp.base.IEntProtocol
import com.cynelix.core.yyp.ProtocolInfoResolver
import com.yy.common.http.HttpManager
import com.yy.common.http.impl.UnifiedGatewayResponse
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.json.JsonParser
import com.yy.onepiece.annotation.Observe
import io.reactivex.functions.Function
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class ShopRankCore private constructor() {

    companion object {
        private val lazyInstance: Lazy<ShopRankCore> = lazy {
            ShopRankCore()
        }

        val instance: ShopRankCore
            get() = lazyInstance.value
    }

    init {
        NotificationCenter.addObserver(this)
    }

    @Observe(cls = IEntClient::class)
    fun onEntProtocol(entProtocol: IEntProtocol) {
        val type = ProtocolInfoResolver.getMaxType(entProtocol.javaClass)
        // 4500 matches the maxMsg declared on ShopRankProtocol, and other types are ignored; the
        // is-check below still guards against another class sharing that max type.
        if (type == 4500) {
            LogHelper.logVerbose("ShopRankCore", "onReceive $entProtocol")
            if (entProtocol is ShopRankProtocol) {
                LogHelper.logVerbose("ShopRankCore",
                        "rank ${entProtocol.rank} taskId ${entProtocol.taskId}" +
                                " name is${entProtocol.name}")
                NotificationCenter.getObserver(ILiveNotify::class.java).showChannelRankInfo(entProtocol.rank.toLong(), entProtocol.name)
            }
        }
    }

    fun queryHasShowRank(sellerId: Long): Single<UnifiedGatewayResponse<RankInfoBean>> {
        val map = HashMap<String, String>()
        map["token"] = AuthCoreImpl.getInternationalCookie()
        map["seller_id"] = sellerId.toString()
        return HttpManager.getInstance().unifiedGatewayApi
                .query("com.yy.onepiece.battle.pkgroup.has.show.rank.get", map)
                .map(RankResponseParser)
                .subscribeOn(Schedulers.io())

    }

    private object RankResponseParser : Function<String, UnifiedGatewayResponse<RankInfoBean>> {

        override fun apply(it: String): UnifiedGatewayResponse<RankInfoBean> {
            LogHelper.logVerbose("ShopRankCore", "queryShowEntrance is $it")
            // The anonymous TypeToken keeps the generic RankInfoBean argument, which a plain class
            // literal would lose to erasure.
            return JsonParser.GSON.fromJson<UnifiedGatewayResponse<RankInfoBean>>(
                    it,
                    object : TypeToken<UnifiedGatewayResponse<RankInfoBean>>() {}.type)
        }

    }
}
