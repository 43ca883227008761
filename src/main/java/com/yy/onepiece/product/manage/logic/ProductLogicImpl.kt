/*
 * Implements IProductLogic by forwarding to the ProductCore singleton. The two Observable methods
 * return the core streams without subscribing or scheduling them, so threading is left to the
 * caller.
 */
package com.yy.onepiece.product.manage.logic

import com.cynelix.core.product.ProductCore
import com.yy.common.rx.autodispose.AutoDisposeHelper
import com.yy.onepiece.base.BaseActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ProductLogicImpl : IProductLogic {

    override fun upOrOffShelvesProduct(productSeq: String, isUpShelves: Boolean): Observable<Boolean> {
        return ProductCore.getInstance().upOrOffShelveCpsProduct(productSeq, isUpShelves)
    }

    override fun deleteCpsProduct(productSeqStr: String): Observable<Boolean> {
        return ProductCore.getInstance().deleteCpsProduct(productSeqStr)
    }

    override fun CpsProductOnClick(productSeq: String, context: BaseActivity) {
        // Shown with empty text; CpsActionSuccessConsumer and CpsActionErrorConsumer both dismiss
        // it when the request ends.
        context.dialogManager.showPayingDialog("")
        // The request runs on the io scheduler, and results are delivered on the main thread for
        // the dialog and navigation calls. The subscription is bound to the activity's lifecycle.
        ProductCore.getInstance().getCpsActionCommand(productSeq, 4)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .`as`(AutoDisposeHelper.bindLifecycle(context))
                .subscribe(
                        CpsActionSuccessConsumer(context),
                        CpsActionErrorConsumer(context)
                )
    }

}
