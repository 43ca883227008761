/*
 * Loads a seller's shop instructions once the fragment arguments arrive and passes them to the
 * view. The request starts only from loadArguments, so null arguments mean no request is made at
 * all.
 */
package com.yy.onepiece.shop.presenter

import android.os.Bundle
import com.cynelix.core.user.UserCoreImpl
import com.yy.common.mLog.LogHelper
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.shop.viewapi.ISubShopInstructionView
import io.reactivex.android.schedulers.AndroidSchedulers

class SubShopInstructionPresenter : BasePresenter<ISubShopInstructionView>() {
    private var anchorUid : Long = 0L
    var showInFragment : Boolean = false
        private set
    companion object {
        private const val TAG = "SubShopInstructionPresenter"
    }

    fun loadArguments(args: Bundle?) {
        args?.let {
            // anchorUid falls back to 0 when the bundle lacks ANCHOR_UID, and that value is still
            // sent in the query.
            this.anchorUid = it.getLong("ANCHOR_UID")
            this.showInFragment = it.getBoolean("IS_SHOW_IN_FRAGMENT", false)
            requestInstructions()
        }
    }

    private fun requestInstructions() {
        UserCoreImpl.getInstance().queryShopInstruction(anchorUid, 1, 4)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe({
                val list = it.list
                // Null and empty lists both become an empty ArrayList, as does any error, so the
                // view never receives null.
                if (list == null || list.isEmpty()) {
                    view?.showInstruction(ArrayList())
                } else {
                    view?.showInstruction(it.list)
                }
            }, { throwable ->
                LogHelper.logVerbose(TAG, "queryShopInstruction error is ${throwable.message}")
                view?.showInstruction(ArrayList())
            })
    }
}
