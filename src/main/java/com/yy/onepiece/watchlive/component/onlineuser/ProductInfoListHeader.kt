/*
 * Holds the text shown in a header row above product entries.
 */
package com.yy.onepiece.watchlive.component.onlineuser

data class ProductInfoListHeader(
    val text: CharSequence
)
