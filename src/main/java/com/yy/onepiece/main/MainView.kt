/*
 * Declares the presenter's view callbacks for toasting and applying tab-bar themes and
 * backgrounds.
 */
package com.yy.onepiece.main

import com.yy.onepiece.base.mvp.PresenterView
import com.yy.onepiece.main.bean.TabBg

interface MainView : PresenterView {

    fun showToast(str: String)

    fun updateMainTabBg(it: TabBg)

    fun updateTabBarTheme()

    fun updateTopBg(it: TabBg)
}
