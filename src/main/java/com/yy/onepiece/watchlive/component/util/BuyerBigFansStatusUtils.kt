/*
 * After a 1.5 s delay, queries a buyer's big-fans status for an anchor. It then decides from a
 * per-user record in preferences whether to show a status dialog, and shows it on the main thread
 * if the fragment is still reachable. The coroutine job, the Rx disposable and the dialog are kept
 * in fields so that cancel can stop the wait, the query and the dialog. Each call overwrites these
 * fields, so cancel reaches only the latest call. analyzeStatus keeps one BuyerBigFansShow entry
 * per anchor in a JSON list stored under "big_fans_open_status_ref".
 */
package com.yy.onepiece.watchlive.component.util

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.cynelix.core.auth.AuthCore
import com.cynelix.core.bigfans.BigFansCoreImpl
import com.cynelix.core.bigfans.model.AnalyzeBigFansStatus
import com.cynelix.core.bigfans.model.BigFansStatus
import com.cynelix.core.bigfans.model.BuyerBigFansShow
import com.cynelix.core.bigfans.model.BuyerBigFansStatus
import com.cynelix.core.util.DateFormatter
import com.yy.common.mLog.LogHelper
import com.yy.common.util.prefs.KeyedPreferences
import com.yy.common.util.asFragmentActivity
import com.yy.onepiece.watchlive.component.popup.BuyerBigFansStatusDialog
import io.reactivex.Single
import io.reactivex.SingleSource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import java.lang.ref.WeakReference
import java.util.Calendar
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * 大粉/大哥状态提示分析计算
 */
class BuyerBigFansStatusUtils {

    companion object {
        /**
         * Passing this as onError logs query and analysis failures at verbose level. Without an
         * onError, RxJava would send them to its global error handler.
         */
        private class ErrorLogConsumer : Consumer<Throwable> {
            override fun accept(t: Throwable) {
                logError(t)
            }

            private fun logError(t: Throwable) {
                LogHelper.logVerbose("BigFansBuyerStatusUtils", "queryUserBigFansStatus error is ${t.message}")
            }
        }
    }


    private var job: Job? = null
    private var disposable: Disposable? = null
    private var dialog: BuyerBigFansStatusDialog? = null

    /**
     * 查询大粉/临时大哥的状态算法
     * @param fragment Fragment
     * @param uid Long
     */
    fun checkBuyerStatus(fragment: Fragment, uid: Long) {
        // The weak reference keeps the delayed coroutine from holding the fragment. If the
        // fragment is collected during the delay, no query is made.
        val weakRef = WeakReference(fragment)
        // GlobalScope is not tied to any lifecycle, so only cancel() stops this job.
        job = GlobalScope.launch {
            delay(1500)
            if (weakRef.get() == null) {
                return@launch
            }
            disposable = BigFansCoreImpl.instance.queryBuyerBigFansStatus(uid).flatMap<AnalyzeBigFansStatus>(Function<BuyerBigFansStatus, SingleSource<AnalyzeBigFansStatus>> {
                // The uid passed in is used as the anchor id when the stored records are matched.
                return@Function analyzeStatus(it, uid)
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(Consumer<AnalyzeBigFansStatus> {
                        // The dialog appears only when needShow is set and the fragment's context
                        // still resolves to a FragmentActivity.
                        if (it.needShow) {
                            weakRef.get()?.context?.asFragmentActivity()?.apply {
                                showDialog(this, it)
                            }
                        }
                    }, ErrorLogConsumer())
        }
    }


    /**
     * 取消计算，顺便把弹窗关闭
     */
    fun cancel() {
        // Cancelling the job takes effect during the 1.5 s delay. The Rx subscription started
        // afterwards is disposed separately.
        job?.cancel()
        disposable?.dispose()
        // dismissAllowingStateLoss can still dismiss after the activity has saved its state, where
        // a plain dismiss would throw.
        dialog?.dismissAllowingStateLoss()
    }


    private fun showDialog(activity: FragmentActivity, status: AnalyzeBigFansStatus) {
        dialog = BuyerBigFansStatusDialog.newInstance(status.isExpire, status.remainDay)
        dialog?.show(activity.supportFragmentManager, "")
    }

    /**
     * 分析大粉/大哥数据，决定是否要显示提示界面，以及显示什么提示页面，单位：天
     */
    private fun analyzeStatus(status: BuyerBigFansStatus, anchorId: Long): Single<AnalyzeBigFansStatus> {
        return Single.just(status)
                .map<AnalyzeBigFansStatus>(Function<BuyerBigFansStatus, AnalyzeBigFansStatus> {
                    val result = AnalyzeBigFansStatus()
                    // New buyers and effective statuses skip this block entirely. The result is
                    // returned untouched and no record is written.
                    if (!it.isNew && it.expireFlag != BigFansStatus.EFFECTIVE.ordinal) {
                        //不是由生效中的大粉，获取preference中上一次显示状态，如果有，且输入的状态和上次显示状态发生变化，则显示弹窗
                        val string = KeyedPreferences.getInstance(AuthCore.getInstance().uid).getString("big_fans_open_status_ref", "")
                        // An empty preference starts a fresh list.
                        val showList = if (string.isNotEmpty()) {
                            Gson().fromJson<MutableList<BuyerBigFansShow>>(string, object : TypeToken<List<BuyerBigFansShow>>() {}.type)
                        } else {
                            mutableListOf<BuyerBigFansShow>()
                        }
                        // An anchor seen for the first time gets a new entry, which is added to
                        // the list so it is saved below.
                        var bean = showList.find { it.anchorId == anchorId }
                        if (bean == null) {
                            bean = BuyerBigFansShow()
                            bean.anchorId = anchorId
                            showList.add(bean)
                        }
                        // Any change of expireDate shows the dialog. isExpire is true for every
                        // flag except WILL_EXPIRE, so a WILL_EXPIRE status with a new date gives
                        // isExpire false.
                        if (it.expireDate != bean.expireDate) {
                            //上次记录与本次显示不一致
                            result.needShow = true
                            result.isExpire = it.expireFlag != BigFansStatus.WILL_EXPIRE.ordinal
                            result.remainDay = it.remainingDays
                        } else {
                            // With the same expireDate, only WILL_EXPIRE can show again, at most
                            // once per calendar day. Other flags are not shown again.
                            if (it.expireFlag == BigFansStatus.WILL_EXPIRE.ordinal) {//将要过期的大粉
                                // A lastShowTime of 0 counts as never shown.
                                result.needShow = if (bean.lastShowTime == 0L) {
                                    //从来没有显示过
                                    true
                                } else {
                                    //今天是否已经显示过
                                    !DateFormatter.isSameDay(Calendar.getInstance(), bean.lastShowTime)
                                }
                                result.isExpire = false
                                result.remainDay = it.remainingDays
                            }
                        }
                        //刷新记录
                        bean.expireDate = it.expireDate
                        // lastShowTime is stamped on every pass through this branch, whether or
                        // not needShow was set.
                        bean.lastShowTime = System.currentTimeMillis()
                        bean.anchorId = anchorId
                        val json = Gson().toJson(showList)
                        // The whole list is written back under the current user's preferences,
                        // replacing the previous JSON.
                        KeyedPreferences.getInstance(AuthCore.getInstance().uid).putString("big_fans_open_status_ref", json)
                    }
                    result
                })
    }

}
