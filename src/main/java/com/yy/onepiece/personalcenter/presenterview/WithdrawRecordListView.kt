/*
 * View contract for a withdraw record list: the presenter supplies the adapter, ends refreshes and
 * reports an empty list.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface WithdrawRecordListView : PresenterView {
    fun fillAdapter(adapter: MultiTypeAdapter)
    fun refreshComplete()
    fun showEmpty()
}
