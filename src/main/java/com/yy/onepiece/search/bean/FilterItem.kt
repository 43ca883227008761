/*
 * Selectable filter entry. Setting selected first runs onSelectionChanged. It then reports this
 * item to the parent category, or reports null once no sibling stays selected.
 */
package com.yy.onepiece.search.bean

open class FilterItem {

    var parent: FilterCategory? = null;

    var selected: Boolean = false
        set(value) {
            field = value
            onSelectionChanged(value)
            if (field) {
                parent?.onChildAttached(this)
            } else {
                if (parent?.children?.count { it.selected } == 0) {
                    parent?.onChildAttached(null)
                }

            }
        }

    open fun onSelectionChanged(selected: Boolean) {}

}
