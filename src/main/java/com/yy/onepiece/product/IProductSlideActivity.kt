/*
 * The view contract exposing a vertical pager and its adapter, plus a switch that enables the user
 * guide.
 */
package com.yy.onepiece.product

import com.yy.common.ui.widget.VerticalViewPager
import com.yy.onepiece.base.mvp.PresenterView

interface IProductSlideActivity : PresenterView {
    fun getViewPager(): VerticalViewPager
    fun getAdapter(): androidx.viewpager.widget.PagerAdapter
    fun setUserGuideEnable(enable: Boolean)
}
