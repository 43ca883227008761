/*
 * Presenter for IProductCpsSearchTypeView that adds nothing to BasePresenter.
 */
package com.yy.onepiece.productcps.presenter

import com.yy.onepiece.base.mvp.BasePresenter
import com.yy.onepiece.productcps.IProductCpsSearchTypeView

class ProductCpsSearchTypePresenter : BasePresenter<IProductCpsSearchTypeView>() {

}
