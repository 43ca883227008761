/*
 * Lets a presenter show an empty, loading or error state, or hide them.
 */
package com.yy.onepiece.mobilelive.template.component.presenterapi

import com.yy.onepiece.base.mvp.PresenterView

interface INormalPopupView : PresenterView {
    fun showEmpty()
    fun showLoading()
    fun showError()
    fun hideState()
}
