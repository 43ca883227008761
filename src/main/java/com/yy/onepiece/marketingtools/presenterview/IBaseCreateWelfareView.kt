/*
 * Screen contract for creating a welfare item: the presenter reads the product name and join
 * limit, sets the cover and navigates back.
 */
package com.yy.onepiece.marketingtools.presenterview

import android.graphics.Bitmap

import com.yy.onepiece.base.mvp.PresenterView

interface IBaseCreateWelfareView : PresenterView{

    fun getProductName(): String
    fun setCover(path : String)
    fun setCover(bitmap: Bitmap)

    fun goBack()

    fun getJoinUserLimit() : Int

}
