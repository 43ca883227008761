/*
 * View contract that lets a presenter tell the member management screen its data has changed.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface IStoreMemMgrView : PresenterView {
    fun notifyDataChanged()
}
