/*
 * Contract for the next-page button, whose click callback may be null, and for the
 * policy-agreement state.
 */
package com.yy.onepiece.product.component.view

import com.yy.onepiece.base.mvp.PresenterView

interface IProductNextPageView : PresenterView {

    fun nextPageBtnClick(callback: (() -> Unit)?)

    fun setAgreePolicy(flag: Boolean)

    fun isAgreePolicy(): Boolean

    fun showPolicyAgreement()
}
