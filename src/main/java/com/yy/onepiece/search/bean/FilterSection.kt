/*
 * Pairs a section title with the callback for its more action.
 */
package com.yy.onepiece.search.bean

class FilterSection(
    var title: String,
    var onMoreClick: (() -> Unit)
)
