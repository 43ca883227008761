/*
 * The view contract that receives a loaded ProductDetail for editing a bargain.
 */
package com.yy.onepiece.product

import com.cynelix.core.product.bean.ProductDetail
import com.yy.onepiece.base.mvp.PresenterView

interface IEditBargainView : PresenterView {

    fun getBargainInfo(productDetail: ProductDetail)
}
