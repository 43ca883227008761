/*
 * Contract that registers the callback run when publish is clicked.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductPublishView :PresenterView{

    fun publishOnClick(callback: () -> Unit)
}
