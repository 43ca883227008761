/*
 * Plain holder for one label's text, empty by default.
 */
package com.yy.onepiece.search.bean

class FilterLabel(
    val title: String = ""
)
