/*
 * Fetches the recommended CPS product categories on an io thread and handles the result on the
 * main thread, bound to the view's lifecycle. On success it remembers the first category as
 * currentCategory and passes the list to the view. The view's return state is restored on both
 * success and error.
 */
package com.yy.onepiece.productcps.presenter

import com.cynelix.core.product.ProductCore
import com.cynelix.core.product.bean.ProductCpsCategory
import com.cynelix.core.product.bean.ProductCpsCategoryRet
import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.IProductCpsHomeView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class ProductCpsHomePresenter : BasePresenter<IProductCpsHomeView>() {

    var currentCategory: ProductCpsCategory? = null

    fun loadCategories() {
        ProductCore.getInstance().queryCpsProductRecommendCategory()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .`as`(bindToLifecycle())
            .subscribe(Consumer<ProductCpsCategoryRet> { retData ->
                if (retData.data != null) {
                    var list = retData.data
                    list?.apply {
                        // A null or empty list leaves currentCategory at its previous value.
                        if (size > 0) {
                            currentCategory = get(0)
                        }
                    }
                }

                // The view receives the data even when it is null.
                view.notifyCategoryList(retData.data)
                view.showReturnState()
            }, Consumer<Throwable> {
                view.showReturnState()
            })
    }


}
