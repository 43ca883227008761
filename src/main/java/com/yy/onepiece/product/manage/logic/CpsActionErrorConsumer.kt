/*
 * Handles CPS action errors by casting the value to Throwable and only dismissing the activity's
 * dialog; nothing is shown to the user.
 */
package com.yy.onepiece.product.manage.logic

import com.yy.onepiece.base.BaseActivity
import io.reactivex.functions.Consumer

class CpsActionErrorConsumer<T>(private val activity: BaseActivity) : Consumer<T> {
    override fun accept(t: T) {
        handleActionError(t as Throwable)
    }

    private fun handleActionError(e: Throwable) {
        activity.dialogManager.dismissDialog()
    }

}
