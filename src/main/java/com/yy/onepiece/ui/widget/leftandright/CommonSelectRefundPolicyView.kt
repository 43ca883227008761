/*
 * Radio group of refund policies, filled once at construction from the seller refund policy
 * control held by OrderManager. Each policy becomes a RadioButton whose tag is the policy object.
 * checkedRefundPolicy and setCheckedRedundPolicy use that tag to map buttons back to policies. The
 * whole view is hidden when there are no policies.
 */
package com.yy.onepiece.ui.widget.leftandright

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import androidx.core.view.children
import com.cynelix.core.assistant.bean.RefundPolicyInfo
import com.cynelix.core.order.OrderManager
import com.yy.common.mLog.LogHelper
import com.yy.common.util.SizeUtils
import com.yy.onepiece.R
import kotlinx.android.synthetic.main.layout_common_refund_policyt_view.view.*

/***
 * 选择退费策略
 */
open class CommonSelectRefundPolicyView : RelativeLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context)
    }

    open fun initView(context: Context) {
        View.inflate(context, R.layout.layout_common_refund_policyt_view, this)
        initRefundPolicies(context)
    }

    val checkedRefundPolicy: RefundPolicyInfo?
        get() {
            // RadioGroup reports -1 when nothing is checked, so null is returned then.
            val checkedId = rgRefundPolicy.checkedRadioButtonId
            if (checkedId >= 0) {
                val rb = rgRefundPolicy.findViewById<View>(checkedId) as RadioButton
                if (rb != null) {
                    return rb.tag as RefundPolicyInfo
                }
            }
            return null
        }

    // Checks the button whose policy code matches; codes of zero or below never match, and if
    // several buttons share the code, the last one stays checked.
    fun setCheckedRedundPolicy(refundPolicy: Int) {
        for (rb in rgRefundPolicy.children) {
            val pc = rb.tag as RefundPolicyInfo?
            if (pc != null && pc.refundCode > 0 && pc.refundCode == refundPolicy) {
                rgRefundPolicy.check(rb.id)
            }
        }
    }

    private fun initRefundPolicies(context: Context) {
        val policies = OrderManager.getInstance().sellerRefundPolicyControl.refundPolicies
        var defaultRb: RadioButton? = null
        // An empty policy list hides the view; a non-empty list keeps it visible even if every
        // button fails to build.
        if (policies.size > 0) {

            //尝试加载
            val count = policies.size
            for (i in 0 until count) {
                try {
                    val policy = policies[i]
                        // Inflated against the group for its layout params, but attached only by
                        // the addView at the end of the try.
                        val rb =
                            LayoutInflater.from(context).inflate(R.layout.rb_refund_policy, rgRefundPolicy, false) as RadioButton

                    rb.text = policy.refundName
                    // The background follows the checked state: checked uses the policy's own
                    // color, unchecked uses fixed colors with a 1px stroke, and both have 12dp
                    // corners.
                    val sd = StateListDrawable()
                    val normal = GradientDrawable()
                    // A color string that Color.parseColor rejects throws here, so that policy is
                    // logged and skipped without being added.
                    normal.setColor(Color.parseColor(policy.color))
                    normal.cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    sd.addState(intArrayOf(android.R.attr.state_checked), normal)
                    val checked = GradientDrawable()
                    checked.setColor(Color.parseColor("#FFFFFFFF"))
                    checked.cornerRadius = SizeUtils.dpToPx(12f).toFloat()
                    checked.setStroke(1, Color.parseColor("#FFE5E5E5"))
                    sd.addState(intArrayOf(-android.R.attr.state_checked), checked)
                    rb.background = sd

                    rb.tag = policy
                    // If several policies are marked default, the last one wins.
                    if (policy.isDefault) {
                        defaultRb = rb
                    }
                    rgRefundPolicy.addView(rb)
                } catch (e: Throwable) {
                    LogHelper.logError(this, "initRefundPolicyView error!", e)
                }

            }
            if (defaultRb != null) {
                defaultRb.isChecked = true
            }
            visibility = View.VISIBLE
        } else {
            visibility = View.GONE
        }
    }
}
