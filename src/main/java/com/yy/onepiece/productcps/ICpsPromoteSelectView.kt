/*
 * View contract through which the select presenter pushes the current count of selected products.
 */
package com.yy.onepiece.productcps

import com.yy.onepiece.base.mvp.PresenterView

interface ICpsPromoteSelectView : PresenterView {
    fun updateCount(count: Int)
}
