package com.yy.onepiece.base

import com.yy.onepiece.base.mvp.PresenterView

interface ISimpleListItemView : PresenterView {

    /**
     * Checks list state.
     *
     * @param itemCount the item count
     */
    fun checkListState(itemCount:Int)

    /**
     * Show empty.
     */
    fun showEmpty()

    /**
     * Show error.
     */
    fun showError()
}
