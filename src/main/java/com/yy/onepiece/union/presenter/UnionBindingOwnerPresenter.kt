/*
 * Fetches the union owner count and passes it to the view. Errors are only logged through a shared
 * handler object, and the view stays unchanged.
 */
package com.yy.onepiece.union.presenter

import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.union.api.UnionCore
import com.yy.onepiece.union.presenterview.IUnionBindingOwner
import io.reactivex.functions.Consumer

class UnionBindingOwnerPresenter : BasePresenter<IUnionBindingOwner>() {

    companion object {
        var TAG = "UnionBindingOwnerPresenter"
    }

    fun loadUnionOwnerNum() {
        UnionCore.get()
                .getUnionNums()
                .`as`(view.bindToLifecycle())
                .subscribe({
                               view.updateUnionOwnerNumView(it)
                           }, UnionOwnerNumErrorHandler)
    }


    /**
     * A stateless singleton reused by every load; accept casts the received value to Throwable and
     * logs it under TAG.
     */
    private object UnionOwnerNumErrorHandler : Consumer<Any> {

        override fun accept(t: Any?) {
            logError(t as Throwable)
        }

        private fun logError(e: Throwable) {
            LogHelper.logError(TAG, "queryUnionOwnerNum accept error : ", e)
        }

    }
}
