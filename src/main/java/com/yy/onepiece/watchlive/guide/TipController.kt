/*
 * Shows a text in the tip container and hides it 3 seconds later, clearing the text. Each showTip
 * disposes the pending timer so the newest tip gets the full 3 seconds. release cancels the timer
 * and drops both view references, after which showTip changes no views.
 */
package com.yy.onepiece.watchlive.guide

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Consumer

import java.util.concurrent.TimeUnit

/**
 *
 * 显示提示，3秒后自动隐藏
 *
 */
class TipController(tipContainer: LinearLayout?, tipText: TextView?) {

    var tipContainer: LinearLayout? = tipContainer
        private set

    var tipText: TextView? = tipText
        private set

    private var disposable: Disposable? = null

    fun showTip(tip: String) {
        tipContainer?.visibility = View.VISIBLE
        tipText?.text = tip
        // E.g. tips at 0 s and 2 s: the first timer is cancelled and the container hides at 5 s.
        disposable?.dispose()
        disposable = Observable.timer(3000L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Consumer<Long> {
                    tipContainer?.visibility = View.GONE
                    tipText?.text = ""
                })
    }

    fun release() {
        disposable?.dispose()
        disposable = null
        // Nulling the views means the controller no longer holds them after release.
        tipText = null
        tipContainer = null
    }
}
