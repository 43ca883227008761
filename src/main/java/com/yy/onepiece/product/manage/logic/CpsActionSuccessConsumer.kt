/*
 * Handles a CPS action result by dismissing the activity's dialog, then, if the response carries
 * onepieceActionCommand, passing it to NavigationUtils.handleNavString.
 */
package com.yy.onepiece.product.manage.logic

import com.cynelix.core.product.bean.CpsActionCommandRet
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.functions.Consumer

class CpsActionSuccessConsumer<T>(private val activity: BaseActivity) : Consumer<T> {

    override fun accept(t: T) {
        handleActionResult(t as CpsActionCommandRet)
    }

    private fun handleActionResult(ret: CpsActionCommandRet) {
        activity.dialogManager.dismissDialog()
        // A null data or a null command skips navigation.
        ret.data?.onepieceActionCommand?.let {
            NavigationUtils.handleNavString(activity, it)
        }
    }
}
