/*
 * Handles taps on either price row of the creation form by opening a number keyboard with two
 * integer inputs: the lowest price, capped at 100000, and the original price, capped at 200000.
 * The row that was tapped decides which input starts focused. The list order matters:
 * PriceCheckInput and PriceConfirmListener read index 0 as the lowest price and index 1 as the
 * original price.
 */
package com.yy.onepiece.reverseauction.popup

import android.view.View
import android.widget.RelativeLayout
import com.yy.onepiece.R
import com.yy.onepiece.ui.widget.numberkeyboard.InputInfo
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent

internal class PriceClickListener(val component: CreateReverseAuctionComponent) : (View) -> Unit {
    override fun invoke(v: View) {
        val lowestPriceInput = InputInfo().apply {
            title = "底价"
            // The focus is set by comparing the tapped view's id with each row's id. A tap from
            // any other view leaves both inputs unfocused.
            requstFocus = v.id == component.view!!.findViewById<RelativeLayout>(R.id.rl_lowest_price).id
            integer = true
            maxNumber = 100000.0
            hint = "¥0"
            beyondNumberNotify = "底价不能大于100000"
        }

        val limitPriceInput = InputInfo().apply {
            title = "原价"
            requstFocus = v.id == component.view!!.findViewById<RelativeLayout>(R.id.rl_price).id
            integer = true
            maxNumber = 200000.0
            hint = "¥0"
            beyondNumberNotify = "原价不能大于200000"
        }

        val inputs = arrayListOf(lowestPriceInput, limitPriceInput)
        val popup = NumberKeyBoardPopupComponent.newInstance(inputs).apply {
            // Both helpers receive this listener, so they reach the component through its
            // component property.
            this@apply.confirmListener = PriceConfirmListener(this@PriceClickListener)
            this@apply.checkInput = PriceCheckInput(this@apply, this@PriceClickListener)
        }
        popup.show(component.fragmentManager!!, "")
    }
}
