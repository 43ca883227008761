/*
 * View contract for creating a product during a live show, receiving a screenshot file path, a
 * category name and a default express text.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface IBaseLiveCreateProductView : PresenterView   {
    fun onAddScreenShoot(filePath: String)
    fun setCategoryText(typeName: String)
    fun setDefautExpress(express: String)
}
