/*
 * Shows the seller's refund policies as radio buttons in rgRefundPolicy and reports which one is
 * chosen. On start it uses OrderManager's cached policy list to build the buttons. If that list is
 * empty, it asks ProductCore for category data instead. onRefundPoliciesUpdated, annotated to
 * observe IAssistantNotify, rebuilds the buttons. Each button's tag carries its RefundPolicyInfo,
 * which getSelectrefundPolicy and setfundPolicy read back.
 */
package com.yy.onepiece.product.component

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import com.cynelix.core.assistant.IAssistantNotify
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.order.OrderManager
import com.cynelix.core.product.ProductCore
import com.yy.common.mLog.LogHelper
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import com.yy.onepiece.annotation.Observe
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.component.view.IProductPolicyView
import kotlinx.android.synthetic.main.component_product_refund_policy.*

class ProductRefundPolicyComponent : BaseFragment(), IProductPolicyView {

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_refund_policy, container, false)
    }

    override fun initViews(view: View, arguments: Bundle?) {
        super.initViews(view, arguments)
        loadRefundPolicies()

    }


    private fun loadRefundPolicies() {
        // With an empty cache no buttons are built here; they only appear once
        // onRefundPoliciesUpdated runs.
        if (OrderManager.getInstance()
                .getSellerRefundPolicyControl().getRefundPolicies().isEmpty()
        ) {
            ProductCore.getInstance().getProductCategory()
        } else {
            // The 0 and the list passed here are not used; the handler ignores its arguments.
            onRefundPoliciesUpdated(0, OrderManager.getInstance().getSellerRefundPolicyControl().getRefundPolicies())
        }
    }

    @Observe(cls = IAssistantNotify::class)
    fun onRefundPoliciesUpdated(cateId: Long, list: List<RefundPolicyInfo>?) {
        val rgRefundPolicy = rgRefundPolicy
         populateRefundPolicyViews(rgRefundPolicy)
    }

    override fun getSelectrefundPolicy(): RefundPolicyInfo? {
        val id = rgRefundPolicy.checkedRadioButtonId
        // checkedRadioButtonId is -1 when nothing is checked, which returns null; a view without a
        // RefundPolicyInfo tag also gives null.
        if (id > 0) {
            val radioView = rgRefundPolicy.findViewById<View>(id)
            if (radioView != null && radioView.tag is RefundPolicyInfo) {
                return radioView.tag as RefundPolicyInfo
            }
        }
        return null
    }

    override fun setfundPolicy(code: Int) {
        var index = -1
        // The loop does not stop at a match, so if several policies share a code the last one
        // wins; with no match the selection is left unchanged.
        for (i in 0 until rgRefundPolicy.childCount) {
            val child = rgRefundPolicy.getChildAt(i)
            val refundPolicy = child.tag as RefundPolicyInfo
            if (refundPolicy.refundCode == code) {
                index = i
            }
        }
        if (index != -1) {
            val radioView = rgRefundPolicy.getChildAt(index)
            (radioView as RadioButton).isChecked = true
        }
    }


    fun populateRefundPolicyViews(rgRefundPolicy: RadioGroup) {
        val list = OrderManager.getInstance().getSellerRefundPolicyControl().getRefundPolicies()
        // An empty list leaves the existing buttons in place.
        if (list.size > 0) {
            // Old buttons are removed so that repeated updates do not add duplicates.
            rgRefundPolicy.removeAllViews()
            var view: RadioButton? = null
            val inflater = LayoutInflater.from(rgRefundPolicy.context)
            val size = list.size
            for (i in 0 until size) {
                // Each policy is handled on its own; for example, a color string Color.parseColor
                // cannot read throws, and that policy is logged and skipped while the rest are
                // still added.
                try {
                    val info = list[i]
                    val child = inflater.inflate(R.layout.rb_refund_policy, rgRefundPolicy, false) as RadioButton
                    val wrapper = info.refundName
                    child.text = wrapper
                    //用drawable样式，可随意设置背景颜色
                    val stateListDrawable = StateListDrawable()
                    val drawable = GradientDrawable()
                    drawable.setColor(Color.parseColor(info.color))
                    drawable.cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    // The checked state is filled with the policy's own color; the unchecked state
                    // uses a white fill with a thin light border; both use 12dp corners.
                    stateListDrawable.addState(intArrayOf(android.R.attr.state_checked), drawable)
                    val drawable1 = GradientDrawable()
                    drawable1.setColor(Color.parseColor("#ffffff"))
                    drawable1.cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    drawable1.setStroke(1, Color.parseColor("#dcdcdc"))
                    stateListDrawable.addState(intArrayOf(-android.R.attr.state_checked), drawable1)
                    child.background = stateListDrawable
                    // The tag is what the selection methods read back to get the policy.
                    child.tag = info
                    if (info.isDefault){
                        // If several policies are marked default, the last one becomes the checked
                        // button.
                        view = child
                    }
                    rgRefundPolicy.addView(child)
                } catch (e: Throwable) {
                    LogHelper.logError(this, "initRefundPolicyView error!", e)
                }
            }
            // The default is checked only after every button is added, so at most one default ends
            // up selected.
            if (view != null) {
                view.isChecked = true
            }
        }
    }
}
