/*
 * Range filter item with hints. Deselecting it clears both entered values, and clearValues is an
 * empty hook for subclasses.
 */
package com.yy.onepiece.search.bean

open class RangeFilterItem(
    val minHint: String = "",
    val maxHint: String = "",
    var minValue: String = "",
    var maxValue: String = ""
) : FilterItem() {

    override fun onSelectionChanged(selected: Boolean) {
        if (!selected) {
            minValue = ""
            maxValue = ""
        }
    }

    open fun clearValues() {}

}
