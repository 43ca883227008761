/*
 * Shows an identity-check popup over an activity and sends each entered code, with the protect
 * flag, through AssistantCore.updateProtect. The request runs on the IO scheduler, its result is
 * handled on the main thread, and the subscription is bound to the activity's lifecycle. Only a
 * successful result reaches the caller's callback, and the popup then closes.
 */
package com.yy.onepiece.personalcenter.storemem

import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import com.cynelix.core.assistant.AssistantCore
import com.cynelix.core.assistant.bean.CommonRet
import com.yy.common.mLog.MLog
import com.yy.common.rx.autodispose.AutoDisposeHelper
import io.reactivex.functions.Consumer

class IdentityCheckPopup(isProtect: Boolean, activity: FragmentActivity, cb: (Boolean, String) -> Unit) :
    BaseIdentityCheckPopup(activity, cb) {
    /**
     * Set once at construction and sent unchanged with every code that is verified.
     */
    private var protect = isProtect
    override fun verifyCode(code: String) {
        AssistantCore.getInstance().updateProtect(protect, code)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
            .`as`(AutoDisposeHelper.bindLifecycle(activity as LifecycleOwner))
            .subscribe(Consumer<CommonRet> {
                // On success the callback gets true and the code, then the popup is dismissed. On
                // failure the popup stays open and shows the server message, or a fixed fallback
                // text when that message is null or empty.
                if (it.success) {
                    callback(true, code)
                    dismiss()
                } else {
                    showHint(if (it.message.isNullOrEmpty()) "服务器异常" else it.message)
                }
            }, VerifyErrorConsumer)
    }

    /**
     * Errors are only logged, so the callback is not called and the popup stays open.
     */
    object VerifyErrorConsumer : Consumer<Throwable> {
        override fun accept(t: Throwable) {
            MLog.e("nemo", "SaveAdminPermissionPopup.verifyCode ${t.message}")
        }
    }

    companion object Companion {
        fun show(
            isProtect: Boolean,
            activity: FragmentActivity,
            cb: (Boolean, String) -> Unit
        ) {
            try {
                // A finishing activity gets no popup. Any exception while showing is logged and
                // swallowed, so the caller is not told in that case.
                if (activity.isFinishing) {
                    return
                }
                val iCheck2 = IdentityCheckPopup(isProtect, activity, cb)
                iCheck2.showAtLocation(activity.window.decorView, Gravity.NO_GRAVITY, 0, 0)
            } catch (e: Exception) {
                MLog.e("nemo", "IdentityCheckPopup.show ${e.message}")
            }
        }
    }
}
