/*
 * The view contract for creating a bargain: the presenter reads the fragment manager, handler and
 * chosen refund policy, and pushes the category name, price text and toasts.
 */
package com.yy.onepiece.product

import android.os.Handler
import androidx.fragment.app.FragmentManager
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.yy.onepiece.base.mvp.PresenterView

interface ICreateBargainView : PresenterView {

    fun getAcFragmentManager(): FragmentManager?

    fun getHandler(): Handler

    fun showTipToast(content: String)

    fun setCategoryName(name: String)

    fun setLabelAuctualPriceValue(value: String)

    fun setAuctualPriceValue(value: String)

    fun getCheckedRefundPolicy(): RefundPolicyInfo?
}
