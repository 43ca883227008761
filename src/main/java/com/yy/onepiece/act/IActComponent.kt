/*
 * Declares the two calls a presenter uses to show or hide the action component.
 */
package com.yy.onepiece.act

import com.yy.onepiece.base.mvp.PresenterView

interface IActComponent : PresenterView {
    fun showAction()
    fun hideAction()
}
