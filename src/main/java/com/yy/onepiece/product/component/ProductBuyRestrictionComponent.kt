/*
 * Shows a product's purchase restriction and lets the user change it, keeping the current value in
 * `restriction`. Picks from the `BuyRestrictionSelector` dialog and external calls to
 * `setBuyREstriction` both go through `setRestriction`, so the label and the price row's
 * visibility always follow the stored value. The price row opens a number keyboard and writes the
 * first entered value into `tvProductPrice`. The new-user tip opens the award dialog and reports a
 * statistic.
 */
package com.yy.onepiece.product.component

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.cynelix.core.product.bean.BuyRestriction
import com.cynelix.core.product.bean.BuyRestrictionType
import com.yy.onepiece.R
import com.yy.onepiece.base.BaseFragment
import com.yy.onepiece.product.BuyRestrictionSelector
import com.yy.onepiece.product.component.view.IProductBuyRestriction
import com.yy.onepiece.statistic.EventStatisticReporter
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent
import com.yy.onepiece.watchlive.GetNewUserAwardDialog
import kotlinx.android.synthetic.main.component_product_buy_restriction.*

/**
 * 添加商品页面，商品购买限制组件
 */
class ProductBuyRestrictionComponent: BaseFragment(), IProductBuyRestriction {

    // Replaced only through `setRestriction`; until then it holds a default-constructed
    // `BuyRestriction`.
    var restriction = BuyRestriction()
        private set

    override fun onCreateContentView(inflater: LayoutInflater?, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater?.inflate(R.layout.component_product_buy_restriction, container, false)
    }

    override fun initViews(view: View, savedInstanceState: Bundle?) {
        super.initViews(view, savedInstanceState)
        rl_buy_restriction.setOnClickListener {
            val dialogFragment = BuyRestrictionSelector()
            // The current restriction is handed to the selector, and a pick goes back through
            // `setRestriction` so the label and price row update together.
            dialogFragment.setRestrictionType(restriction).setSelectRestrictionListener(object : BuyRestrictionSelector.SelectRestrictionListener {
                override fun onSelected(select: BuyRestriction) {
                    setRestriction(select)
                }
            }).show(childFragmentManager, "")
        }
        rlProductPrice.setOnClickListener {
            val infos = ArrayList<InputInfo>()
            val input = InputInfo()
            input.title = "市场价"
            // With a Double limit, the template below renders as "不能超过200000.0元".
            input.maxNumber = 200000.0
            input.beyondNumberNotify = "不能超过${input.maxNumber}元"
            infos.add(input)
            val dialog = NumberKeyBoardPopupComponent.newInstance(infos)
            dialog.confirmListener = (object : ConfirmListener {
                override fun confirm(prices: List<String>) {
                    // Only one `InputInfo` is supplied, so only the first value matters; an empty
                    // result leaves the shown price as it was.
                    if (prices.isNotEmpty()) {
                        tvProductPrice.text = prices[0]
                    }
                }
            })
            dialog.show(childFragmentManager, "")
        }
        newUserTip.setOnClickListener {
            context?.let {
                GetNewUserAwardDialog().display(it,true)
                EventStatisticReporter.reportSimpleKeyAlt("7")
            }
        }

    }

    override fun getProductBuyRestriction(): BuyRestriction {
        return restriction
    }

    // Checks every enum value without stopping, so if two types shared a code the later match
    // would win. An unknown code, for example one matching no type, falls back to
    // `NONE_RESTRICTION` with 0, which also hides the price row.
    override fun setBuyREstriction(code: Int, num: Int) {
        var isValidCode = false
        BuyRestrictionType.values().forEach {
            if (it.code == code) {
                setRestriction(BuyRestriction(it, num))
                isValidCode = true
            }
        }
        if (!isValidCode) {
            setRestriction(BuyRestriction(BuyRestrictionType.NONE_RESTRICTION, 0))
        }
    }

    // Touches synthetic views, so it must run only after `initViews` has created the layout.
    private fun setRestriction(newRestriction: BuyRestriction) {
        restriction = newRestriction
        tv_restriction_name.text = newRestriction.describe()
        // The market price row is offered only while some restriction is active.
        rlProductPrice.visibility = if(restriction.type == BuyRestrictionType.NONE_RESTRICTION) View.GONE else View.VISIBLE
    }
}
