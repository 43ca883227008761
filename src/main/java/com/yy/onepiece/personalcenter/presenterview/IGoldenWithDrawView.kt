/*
 * View contract for gold withdrawal: the presenter sets the input hint limit and the input box
 * value, shows error tips, fills bean data and shows a name string through showZhiFuBaoName.
 */
package com.yy.onepiece.personalcenter.presenterview

import com.cynelix.core.personal.bean.GoldenWithDrawBean
import com.yy.onepiece.base.mvp.PresenterView

interface IGoldenWithDrawView: PresenterView {
    fun setInputTip(max: Long)
    fun setInputBox(goldenNum: Long)
    fun showErrorTip(tipMessage: String)
    fun fillData(dataSource: GoldenWithDrawBean)
    fun showZhiFuBaoName(name: String)
}
