/*
 * Holds a carousel title and description, both defaulting to empty strings.
 */
package com.yy.onepiece.home.bean

data class CarouselInfo(
    var title: String? = "",
    var description: String? = ""
) : BaseItemData()
