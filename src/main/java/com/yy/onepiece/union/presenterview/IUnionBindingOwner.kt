/*
 * Declares one view callback that receives a UnionsNumBean.
 */
package com.yy.onepiece.union.presenterview

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.union.bean.UnionsNumBean

interface IUnionBindingOwner : PresenterView {

    fun updateUnionOwnerNumView(unionsNumBean: UnionsNumBean)
}
