/*
 * List screen contract: the presenter ends a refresh, shows the empty state and reads the task
 * type.
 */
package com.yy.onepiece.marketingtools.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface SelectProductViewApi : PresenterView{
    fun completeRefresh()

    fun getTaskType() : Int
    fun showEmptyState()

}
