/*
 * Validates the two price fields of the number keyboard before they are accepted. Both values are
 * scaled by 100, as PriceConfirmListener does when storing them, so the component's validity check
 * sees the same units it holds.
 */
package com.yy.onepiece.reverseauction.popup

import android.widget.EditText
import android.widget.Toast
import com.yy.common.util.NumberParser
import com.yy.common.util.PriceUtils
import com.yy.onepiece.ui.widget.numberkeyboard.NumberKeyBoardPopupComponent

internal class PriceCheckInput(
    private val popup: NumberKeyBoardPopupComponent,
    private val outer: PriceClickListener
) : NumberKeyBoardPopupComponent.CustomCheckInput {

    override fun check(et1: EditText, et2: EditText, et3: EditText): Boolean {
        // et1 is the first input in PriceClickListener's list (the lowest price) and et2 is the
        // second (the original price); the names origin and final follow that order.
        val origin = NumberParser.toPriceYuan(et1.text.toString()) * 100
        val final = NumberParser.toPriceYuan(et2.text.toString()) * 100
        // The result depends on the component's endTimeType as well as on both prices.
        val isValid = outer.component.isPriceValidOf(origin, final, outer.component.endTimeType)
        if (!isValid) {
            // The toast shows the limit computed from the first field's value, formatted with a
            // currency symbol, and then false is returned.
            Toast.makeText(
                popup.context,
                "原价需大于等于${PriceUtils.formatYuanWithSymbol(outer.component.calcLimitPriceOf(origin, outer.component.endTimeType))}",
                Toast.LENGTH_SHORT
            ).show()
            return false
        } else {
            return true
        }
    }
}
