/*
 * Lets the data-center presenter switch which tab its view shows.
 */
package com.yy.onepiece.datacenter

import com.yy.onepiece.base.mvp.PresenterView

interface DataCenterView : PresenterView {

    /**
     * 设置当前页面
     */
    fun setCurrentTab(index: Int)

}
