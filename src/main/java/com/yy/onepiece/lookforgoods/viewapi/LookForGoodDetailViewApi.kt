/*
 * Declares what a presenter can ask of its detail view: launch arguments, adapter binding,
 * scrolling, toasts, refresh completion and finishing.
 */
package com.yy.onepiece.lookforgoods.viewapi

import android.os.Bundle
import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.base.mvp.PresenterView

interface LookForGoodDetailViewApi : PresenterView {

    fun getArgument(): Bundle?

    fun setAdapter(adapter: MultiTypeAdapter)

    fun isSelfRequirement(isself: Boolean)

    fun scrollToFirst(position: Int)

    fun canBlink(can: Boolean)

    fun toast(str: String)

    fun finishActivity()

    fun refreshComplete()
}
