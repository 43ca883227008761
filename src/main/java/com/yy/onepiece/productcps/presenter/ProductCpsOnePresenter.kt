/*
 * Presenter for IProductCpsOneView that adds nothing to BasePresenter.
 */
package com.yy.onepiece.productcps.presenter

import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.IProductCpsOneView

class ProductCpsOnePresenter : BasePresenter<IProductCpsOneView>() {

}
