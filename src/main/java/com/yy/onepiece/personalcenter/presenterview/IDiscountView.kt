/*
 * View contract for a discount list: the presenter supplies the adapter, then signals the end of a
 * refresh or an empty result.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface IDiscountView : PresenterView {

    fun setAdapter(adatper: MultiTypeAdapter)

    fun refreshComplete()

    fun showDataEmpty()
}
