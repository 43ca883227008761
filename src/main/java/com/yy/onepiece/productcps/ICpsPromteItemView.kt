/*
 * View contract that the item presenter drives: the adapter handoff, the switch between empty and
 * list, the end of a refresh and toast messages.
 */
package com.yy.onepiece.productcps

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface ICpsPromteItemView : PresenterView {
    fun refreshComplete()
    fun showData(isEmpty: Boolean)
    fun setAdapter(adatper: MultiTypeAdapter)
    fun showToast(str: String)
}
