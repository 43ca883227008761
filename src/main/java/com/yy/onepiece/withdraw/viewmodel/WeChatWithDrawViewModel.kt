/*
 * Loads the user's bound bank card info for the WeChat withdraw screen and exposes it as LiveData.
 * It keeps one query subscription at a time and disposes it in onCleared.
 */
package com.yy.onepiece.withdraw.viewmodel

import androidx.lifecycle.MutableLiveData
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvvm.BaseViewModel
import com.yy.onepiece.withdraw.bean.BindBankCardInfo
import com.yy.onepiece.withdraw.http.WithDrawHttpApi
import io.reactivex.disposables.Disposable

class WeChatWithDrawViewModel : BaseViewModel() {
    private val tag: String = "WeChatWithDrawViewModel"
    val bankCardInfo = MutableLiveData<BindBankCardInfo>()

    private var queryDisposable: Disposable? = null

    init {
        // Seeded with an empty BindBankCardInfo so observers never see null before the first query
        // returns.
        bankCardInfo.value = BindBankCardInfo()
    }

    fun queryBankCardInfo() {
        // Dropping the earlier request means only the latest query can overwrite bankCardInfo.
        queryDisposable?.dispose()
        queryDisposable = WithDrawHttpApi.api().getBindBankCardInfo().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ response ->
                LogHelper.logVerbose(tag, "queryData $response")
                // A response without data, or an error, keeps the previous value.
                response.data?.let { data ->
                    bankCardInfo.value = data
                }
            }, { e ->
                LogHelper.logVerbose(tag, "queryData error $e")
            })
    }

    override fun onCleared() {
        super.onCleared()
        queryDisposable?.dispose()
    }
}
