/*
 * Caches the current user's buyer level and their special level for the current channel, and posts
 * each freshly fetched value on RxBus. The lazy singleton registers with NotificationCenter when
 * it is created. After that, login and channel notifications trigger refetches, and so does a
 * buyer-upgrade broadcast for the logged-in user. The query methods return Observables that only
 * send a request when subscribed. Only the refresh paths subscribe to them and store the result.
 */
package com.cynelix.core.user.level

import com.cynelix.core.auth.AuthCore
import com.cynelix.core.auth.IAuthNotify
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.channel.yyp.ChannelMessages.BuyerUpgradeBroadcast
import com.cynelix.core.consts.ApiUrls
import com.cynelix.core.user.bean.SellerLevelModel
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.common.rx.RxBus
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.annotation.bus.BusEvent
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class UserLevelCore {

    /**
     * If a user is already logged in when the singleton is created, the buyer level is fetched
     * immediately instead of waiting for the next login notification.
     */
    init {
        NotificationCenter.addObserver(this)
        if (AuthCore.getInstance().isLogined) {
            onLoginChanged(0, AuthCore.getInstance().userId)
        }
    }

    companion object {
        val instance by lazy { UserLevelCore() }
    }

    var buyerLevel = BuyerLevel()
        private set

    var specialLevel = SpecialLevel()
        private set

    @Observe(cls = IAuthNotify::class)
    fun onLoginChanged(prevUid: Long, uid: Long) {
        // A uid of zero or below means logged out. Only buyerLevel is reset; specialLevel keeps
        // its value until the next channel change.
        if (uid > 0) {
            refreshBuyerLevel(uid)
        } else {
            buyerLevel = BuyerLevel()
        }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(channelInfo: ChannelDetail) {
        if (AuthCore.getInstance().isLogined) {
            queryUserSpecialLevel(AuthCore.getInstance().userId, channelInfo.topSid, channelInfo.subSid)
                    .subscribe({
                        specialLevel = it
                        RxBus.getDefault().post(it)
                    }, { LogHelper.logVerbose("UserLevelCore", "queryUserSpecialLevel error:$it") })
        } else {
            specialLevel = SpecialLevel()
        }
    }

    @BusEvent
    fun onBuyerUpgradeBroadcast(bc: BuyerUpgradeBroadcast) {
        val uid = AuthCore.getInstance().userId
        // Broadcasts for other buyers are ignored, and so is any broadcast while logged out.
        if (uid > 0 && bc.buyerUid == uid) {
            LogHelper.logVerbose("UserLevelCore", "onBuyerUpgradeBroadcast  queryUserLevel $uid")
            refreshBuyerLevel(uid)
        }
    }

    private fun refreshBuyerLevel(uid: Long) {
        queryUserLevel(uid).subscribe({
            buyerLevel = it
            RxBus.getDefault().post(it)
        }, { LogHelper.logVerbose("UserLevelCore", "queryUserLevel error:$it") })
    }

    /**
     * Each call builds a new request. A non-zero response code reaches onError as an
     * IllegalStateException after BuyerLevelErrorHandler logs it.
     */
    fun queryUserLevel(uid: Long): Observable<BuyerLevel> {
        LogHelper.logVerbose("UserLevelCore", "queryUserLevel $uid")
        return HttpManager.getInstance().createService(NormalGetApi::class.java)[ApiUrls.buyerLevelUrl, mapOf("uid" to uid.toString())]
                .map(BuyerLevelParser)
                .subscribeOn(Schedulers.io())
                .doOnError(BuyerLevelErrorHandler)
    }

    fun queryUserSpecialLevel(uid: Long, topSid: Long, subSid: Long): Observable<SpecialLevel> {
        LogHelper.logVerbose("UserLevelCore", "queryUserSpecialLevel $uid $topSid $subSid")
        return HttpManager.getInstance().createService(NormalGetApi::class.java)[ApiUrls.specialLevelUrl,
                mapOf("uid" to uid.toString(), "topSid" to topSid.toString(), "subSid" to subSid.toString())]
                .map(SpecialLevelParser)
                .subscribeOn(Schedulers.io())
                .doOnError(SpecialLevelErrorHandler)
    }

    fun hasValidLevel(): Boolean {
        // buyer level 1004 only counts together with a special rank between 1 and 10
        if (buyerLevel.level == 1004) {
            // For example, level 1004 with rank 0 or rank 11 returns false, while level 1003
            // returns true whatever the rank is.
            if (specialLevel.rank in 1..10) {
                return true
            }
        } else {
            return true
        }
        return false
    }

    /**
     * 根据用户ids,获取用户的主播的等级
     */
    fun querySellerLevels(uids: String): Observable<List<SellerLevelModel>> {
       // Unlike the other queries, this one runs on a new thread and logs no errors. uids is sent
       // unchanged as a single parameter.
       return HttpManager.getInstance().createService(NormalGetApi::class.java)
                .get(ApiUrls.sellerLevelInfoUrl, mapOf("uids" to uids))
                .map(SellerLevelParser)
                .subscribeOn(Schedulers.newThread())
    }
}
