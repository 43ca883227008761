/*
 * Contract to set the page title text and the back-action callback.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductTitleView : PresenterView {

    fun setTitleTxt(txt: String)

    fun setBackLisnter(back: () -> Unit)

}
