/*
 * Contract for description images, set from path strings, read back as ProductImgInfo items, and
 * switched to enabled.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.product.bean.ProductImgInfo

interface IProductDesView : PresenterView {

    fun setProductDestList(list: List<String>)

    fun getProductDestList(): List<ProductImgInfo>

    fun setEnable()
}
