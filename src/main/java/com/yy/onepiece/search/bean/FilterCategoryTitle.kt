/*
 * Holds a category's name and prints it with a custom label.
 */
package com.yy.onepiece.search.bean

data class FilterCategoryTitle(
    val name: String = ""
) {

    override fun toString(): String {
        return "SearchFilterCategoryTitle(name=$name)"
    }

}
