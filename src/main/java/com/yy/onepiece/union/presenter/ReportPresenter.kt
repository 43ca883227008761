/*
 * Fetches the report summary each time a view attaches, running the request on an IO thread and
 * delivering results on the main thread. A successful response's data goes to the view, and errors
 * go to the shared error consumer.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.rx.RxUtils
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.union.api.UnionApi
import com.yy.onepiece.union.api.UnionPowerDataConfig
import com.yy.onepiece.union.presenterview.ReportView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ReportPresenter : BasePresenter<ReportView>() {

    override fun attachView(view: ReportView?) {
        super.attachView(view)
        UnionApi.createGsonApi().queryUnionPowerData()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(bindToLifecycle2())
                .subscribe(ReportDataConsumer(view), RxUtils.getErrorConsumer())
    }

    /**
     * Keeps the view passed at attach time; accept casts each item to UnionPowerDataConfig and
     * skips the update when success is false or data is null.
     */
    private class ReportDataConsumer(val view: ReportView?) : Consumer<Any> {

        override fun accept(t: Any?) {
            handleConfig(t as UnionPowerDataConfig)
        }

        private fun handleConfig(config: UnionPowerDataConfig) {
            config.run {
                if (success) {
                    data?.let {
                        view?.updateData(it)
                    }
                }
            }
        }
    }
}
