/*
 * Row holders that can switch to multi-select and show checks.
 */
package com.yy.onepiece.shelves.onshelves

interface SelectableProductViewHolder {
    fun setSelectMode()
    fun checkItem(isCheck:Boolean)
}
