/*
 * Runs the seller's 15-second wait for a user to answer a link invite and pushes the remaining
 * seconds to IVoiceMultiMicClient each second. If the wait ends with a user still pending, it
 * clears the user, sends a null/0 update and shows a toast. clearWaitForLink stops the wait
 * without the toast.
 */
package com.cynelix.core.multimic.voice.control

import com.cynelix.core.multimic.voice.IVoiceMultiMicClient
import com.cynelix.core.multimic.voice.MultiMicUserInfo
import com.yy.common.notification.NotificationCenter
import com.yy.common.util.ToastUtil
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class SellerVoiceMultiMicController {
    private val tag = "SellerVoiceMultiMicControler"
    var user:MultiMicUserInfo? = null;
    private var waitTimer : Disposable? = null

    init {
        NotificationCenter.addObserver(this)
    }

    fun startWaitForLink(user:MultiMicUserInfo) {
        this.user = user;
        cancelWaitTimer()
        // Ticks 0 to 14 arrive one second apart, so the client sees 15, 14, down to 1; completion
        // follows the last tick.
        waitTimer = Observable.interval(1, TimeUnit.SECONDS) // 1 second timer
                .take(15)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(Consumer{ time ->
                    val client = NotificationCenter.getObserver(IVoiceMultiMicClient::class.java);
                    client.sellerWaitForLinkTimeout(this.user, (15-time).toInt())
                },WaitLinkErrorConsumer, Action {
                    // user is a public var, so the timeout update and the toast happen only if it
                    // is still set when the countdown finishes.
                    if (this.user!=null) {
                        this.user = null
                        NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).sellerWaitForLinkTimeout(null,0)
                        ToastUtil.showToast("用户超时未处理或软件版本不支持连麦 ")

                    }
                })
    }

    private fun cancelWaitTimer() {
        waitTimer?.run {
            if (!isDisposed) {
                dispose()
            }
            waitTimer = null
        }
    }

    fun clearWaitForLink() {
        this.user = null;
        cancelWaitTimer()
        // Disposing the timer stops its completion action from running, so this method sends the
        // null/0 update itself.
        NotificationCenter.getObserver(IVoiceMultiMicClient::class.java).sellerWaitForLinkTimeout(null,0)
    }

    fun hasUser():Boolean {
        return user != null
    }

    private object WaitLinkErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) {
        }
    }
}
