/*
 * Staggered grid item carrying only a height beyond the inherited fields.
 */
package com.yy.onepiece.home.bean

data class StaggeredGridEmptyBlock(
    var height: Int = 0
) : StaggeredGridInfo()
