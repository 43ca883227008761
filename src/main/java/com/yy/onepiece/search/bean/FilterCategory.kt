/*
 * Groups filter items under a title, making itself each child's parent for selection callbacks.
 */
package com.yy.onepiece.search.bean

open class FilterCategory(
    val title: FilterCategoryTitle,
    val children: List<FilterItem> = mutableListOf(),
    val enabled: Boolean = false
) {

    init {
        children.forEach {
            it.parent = this
        }
    }

    open fun onChildAttached(child: FilterItem?) {}

}
