/*
 * Selectable filter item carrying a text name, open for subclassing.
 */
package com.yy.onepiece.search.bean

open class FilterTextItem(
    val name: String = ""
) : FilterItem() {
}
