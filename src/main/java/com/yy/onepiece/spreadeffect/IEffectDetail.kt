/*
 * Lets a presenter read which list type to load and append results to the view.
 */
package com.yy.onepiece.spreadeffect

import com.yy.onepiece.base.mvp.PresenterView

interface IEffectDetail : PresenterView {
    val type: Int

    fun addData(data: List<Any>)
}
