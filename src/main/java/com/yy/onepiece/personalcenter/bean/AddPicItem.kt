/*
 * Holds one text value, fixed when the item is constructed.
 */
package com.yy.onepiece.personalcenter.bean

class AddPicItem(text: String) {
    val text: String = text
}
