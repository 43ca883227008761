/*
 * Contract that selects a refund policy by an Int code and returns the selected policy, or null.
 */
package com.yy.onepiece.product.component.view

import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.yy.onepiece.base.mvp.PresenterView

interface IProductPolicyView : PresenterView {


    fun setfundPolicy(code: Int)


    fun getSelectrefundPolicy(): RefundPolicyInfo?
}
