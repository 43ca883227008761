/*
 * Writes the confirmed keyboard values back to the component, scaled by 100, and then refreshes
 * its price views.
 */
package com.yy.onepiece.reverseauction.popup

import com.yy.common.util.NumberParser
import com.yy.onepiece.ui.widget.numberkeyboard.ConfirmListener

internal class PriceConfirmListener(private val outer: PriceClickListener) : ConfirmListener {
    override fun confirm(texts: MutableList<String>) {
        val lowestPrice = NumberParser.toPriceYuan(texts[0])
        val price = NumberParser.toPriceYuan(texts[1])
        // For example, a lowest price parsed as 25 is stored as 2500.
        outer.component.lowestPrice = lowestPrice * 100
        outer.component.price = price * 100
        outer.component.updatePriceViewsOf()
    }
}
