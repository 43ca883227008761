/*
 * View contract that receives a name and a user icon URL to show.
 */
package com.yy.onepiece.watchlive.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface ICleanScreenView : PresenterView {

    fun setName(name: String)

    fun setUserIcon(url: String)

}
