/*
 * Plain holder for one title string, empty by default.
 */
package com.yy.onepiece.search.bean

class FilterTitle(
    val title: String = ""
)
