/*
 * Reports user footprints over HTTP and reads back the footprint count and pages. It also reports
 * a channel visit once the user has stayed in a channel for a while. recordUserFootPrint sends a
 * form POST and ignores both its result and any error. The two query methods return Observables
 * that subscribe on the io scheduler and decode the body with the mapper objects. The caller picks
 * the thread they are observed on. Channel change and clear events both work on
 * footPrintDisposable, so only the latest pending visit timer stays alive.
 */
package com.cynelix.core.user

import android.annotation.SuppressLint
import com.cynelix.core.auth.AuthCoreImpl
import com.cynelix.core.auth.InternationalAuthCore
import com.cynelix.core.channel.ChannelCore
import com.cynelix.core.channel.ChannelDetail
import com.cynelix.core.channel.client.IChannelClient
import com.cynelix.core.consts.ApiUrls
import com.yy.common.http.HttpManager
import com.yy.common.http.api.NormalGetApi
import com.yy.common.mLog.LogHelper
import com.yy.common.notification.NotificationCenter
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.personalcenter.bean.FootPrintInfo
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.FormBody

class UserRecordCore : IUserRecordCore {

    /**
     * Holds the pending delayed visit report; it is replaced on each channel change and disposed
     * on clear.
     */
    private var footPrintDisposable: Disposable? = null

    init {
        // Registering lets the @Observe methods below receive channel events.
        NotificationCenter.addObserver(this);
    }

    companion object {
        /**
         * Kotlin's lazy is synchronized by default, so getInstance creates a single instance even
         * across threads.
         */
        private val lazyInstance = lazy { UserRecordCore() }
        @JvmStatic
        fun getInstance(): UserRecordCore {
            return lazyInstance.value
        }
    }

    /**
     * The returned Disposable is dropped, so the request cannot be cancelled once it has started.
     */
    @SuppressLint("CheckResult")
    override fun recordUserFootPrint(type: Int, subjectId: String, subSubjectId: String, ownerId: String) {
        val body = FormBody.Builder()
                .add("type", type.toString())
                .add("subjectId", subjectId)
                .add("subSubjectId", subSubjectId)
                .add("ownerId", ownerId)
                .build()

        HttpManager.getInstance().createService(NormalGetApi::class.java).post(ApiUrls.footprintReportUrl, body)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ResponseIgnorer, ErrorIgnorer)
    }

    override fun queryUserFootPrintCount(): Observable<Int> {
        LogHelper.logVerbose("UserRecordCore", "queryUserFootPrintCount ")
        // Both auth tokens are read when this method is called and sent as query parameters.
        return HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.footprintCountUrl, mapOf(
                "token" to AuthCoreImpl.getInternationalCookie(),
                "webToken" to InternationalAuthCore.getInstance().token
        ))
                .map(FootPrintCountMapper)
                .subscribeOn(Schedulers.io())
    }

    override fun queryUserFootPrintInfo(type: Int, pageNum: Int, pageSize: Int): Observable<Pair<Boolean, MutableList<FootPrintInfo>>> {
        LogHelper.logVerbose("UserRecordCore", "queryUserFootPrintInfo ")
        // The numbers go as strings; the Boolean in the Pair is the next-page flag from
        // FootPrintInfoMapper.
        return HttpManager.getInstance().createService(NormalGetApi::class.java).get(ApiUrls.footprintQueryUrl, mapOf(
                "type" to type.toString(),
                "pageNum" to pageNum.toString(),
                "pageSize" to pageSize.toString()
        ))
                .map(FootPrintInfoMapper)
                .subscribeOn(Schedulers.io())
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelChanged(info: ChannelDetail) {
        // Disposing first cancels a timer left from an earlier channel. When switching quickly,
        // only a channel kept for the full 10 seconds gets recorded.
        footPrintDisposable?.dispose()
        // Record the channel visit after a 10 second delay, only for logged-in users
        footPrintDisposable = Observable.timer(10, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val authCore = AuthCoreImpl.getInstance()
                    // Login is checked when the timer fires, not when the channel changes.
                    if (authCore.isLogined)
                        // Type 1 uses topSid as both subject ids. The owner is the current anchor
                        // uid read from ChannelCore when the timer fires.
                        recordUserFootPrint(1, info.topSid.toString(), info.topSid.toString(), ChannelCore.getInstance().currentChannelAnchorUid.toString())
                }
    }

    @Observe(cls = IChannelClient::class)
    fun onChannelCleared(channelInfo: ChannelDetail) {
        // Leaving before the timer fires cancels that channel's report; the field keeps the
        // disposed reference.
        footPrintDisposable?.dispose()
    }
}
