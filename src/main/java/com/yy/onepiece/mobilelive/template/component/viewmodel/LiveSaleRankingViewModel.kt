/*
 * Polls the live sale ranking in a loop. Each query result, success or failure, starts a
 * ten-second timer that fires on the main thread and calls fetchRank again, so one call keeps
 * refreshing until onCleared disposes both subscriptions. Keeping each Disposable lets a new call
 * or timer replace the pending one instead of stacking parallel loops. Results whose sellerId is
 * null are dropped, so observers keep the last ranking they had.
 */
package com.yy.onepiece.mobilelive.template.component.viewmodel

import androidx.lifecycle.MutableLiveData
import com.cynelix.core.order.bean.LiveSaleRankInfo
import com.cynelix.core.order.liverank.LiveSaleRankUtils
import com.yy.onepiece.base.mvvm.BaseViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class LiveSaleRankingViewModel : BaseViewModel() {
    private val refreshIntervalSeconds = 10L

    val rankInfo: MutableLiveData<LiveSaleRankInfo> = MutableLiveData()
    val isLoading: MutableLiveData<Boolean> = MutableLiveData()

    private var refreshDisposable: Disposable? = null
    private var rankDisposable: Disposable? = null

    init {
        isLoading.value = false
    }

    fun fetchRank() {
        // Cancels any query still in flight so an outside call during a refresh does not start a
        // second loop.
        rankDisposable?.dispose()
        rankDisposable = LiveSaleRankUtils.queryLiveSaleRankInfo().subscribe(Consumer {
            if (it.sellerId != null) {
                rankInfo.value = it
            }
            startRefreshTimer()
        }, Consumer {
            // A failed query still schedules a retry, so a network error only delays the next
            // refresh by ten seconds.
            startRefreshTimer()
        })
    }

    private fun startRefreshTimer() {
        refreshDisposable?.dispose()
        // query the ranking again after refreshIntervalSeconds
        refreshDisposable = Observable.timer(refreshIntervalSeconds, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer {
                    fetchRank()
                })
    }

    override fun onCleared() {
        super.onCleared()
        refreshDisposable?.dispose()
        rankDisposable?.dispose()
    }
}
