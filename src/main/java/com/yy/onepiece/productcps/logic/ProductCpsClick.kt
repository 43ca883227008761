/*
 * Handles a click on a CPS product by fetching an action command for it and following that
 * command. A busy dialog is shown before the request and dismissed by both the success and the
 * error consumer. The request runs on the io scheduler and results arrive on the main thread. It
 * is tied to the activity through AutoDisposeHelper. On success, the returned command string is
 * handed to NavigationUtils. Otherwise the server message is shown, or the error is only logged.
 */
package com.yy.onepiece.productcps.logic

import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.CpsActionCommandRet
import com.yy.common.mLog.LogHelper
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.common.util.ToastUtil
import com.yy.onepiece.base.BaseActivity
import com.yy.onepiece.utils.NavigationUtils
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 点击Cps商品
 *
 */
class ProductCpsClick {

    companion object {

        /**
         * The request does not start until subscribe is called at the end of the chain. Only the
         * consumer that runs dismisses the dialog shown on the first line.
         */
        fun clickCpsProduct(productSeq: String, type : Int, context: BaseActivity) {
            context.dialogManager.showPayingDialog("")
            ProductCore.getInstance()
                    .getCpsActionCommand(productSeq, type)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .`as`(AutoDisposeHelper.autoDispose<CpsActionCommandRet>(context))
                    .subscribe(CpsActionSuccessConsumer(context), CpsActionErrorConsumer(context))
        }

        /**
         * Holds the activity so it can close the busy dialog and navigate from it.
         */
        private class CpsActionSuccessConsumer(private val activity : BaseActivity) : Consumer<CpsActionCommandRet> {
            override fun accept(ret: CpsActionCommandRet) {
                handleResult(ret)
            }

            private fun handleResult(ret: CpsActionCommandRet) {
                LogHelper.logInfo("jorin", "CommonLogic.clickCpsProduct $ret")
                // Dismisses the dialog first, so it closes whatever the result.
                activity.dialogManager.dismissDialog()
                if (ret.success) {
                    // Navigation happens only when both data and onepieceActionCommand are
                    // non-null. A successful result without them just closes the dialog.
                    ret.data?.onepieceActionCommand?.apply {
                        NavigationUtils.handleNavString(activity, this)
                    }
                } else {
                    // A failure with a null or blank message closes the dialog silently.
                    if (!ret.message.isNullOrBlank()) {
                        ToastUtil.showMessage(ret.message)
                    }
                }
            }
        }

        /**
         * Ends the request without telling the user anything. The dialog is closed and the
         * throwable is logged.
         */
        private class CpsActionErrorConsumer(private val activity : BaseActivity) : Consumer<Throwable> {
            /**
             * The parameter is nullable, so the log may print null.
             */
            override fun accept(t: Throwable?) {
                handleError(t)
            }

            private fun handleError(e: Throwable?) {
                activity.dialogManager.dismissDialog()
                LogHelper.logInfo("jorin", "CommonLogic.clickCpsProduct throw $e")
            }

        }

    }

}
