/*
 * Settings edit screen: the presenter fills the normal and big-fans rates and the daily limit,
 * toggles submit and dismisses the dialog.
 */
package com.yy.onepiece.marketingtools.presenterview

import com.yy.onepiece.base.mvp.PresenterView

interface IGoldenDeductPayEditView : PresenterView{

    fun initNormalRate(rate : Long)
    fun initBigFansRate(rate : Long)
    fun updateBigFansRate(rate : Long)
    fun dayLimit(limit : Long)

    fun enableSubmit(enable : Boolean)
    fun dismissDialog()
}
