/*
 * Lets a presenter show an empty state, clear states and show a product count.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface ISubSecKillProductListView : PresenterView {
    fun showEmptyState()
    fun hideStatus()
    fun showProductNumber(number: Int)
}
