/*
 * View contract for a footprint list: the presenter installs the adapter, ends refreshes, flags
 * empty data and shows toast messages.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface IFootPrintItemView : PresenterView {

    fun setAdapter(adatper: MultiTypeAdapter)

    fun refreshComplete()

    fun showDataEmpty()

    fun showToast(str:String)
}
