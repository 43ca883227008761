/*
 * Data class wrapping a single mutable noneMessage flag, compared by value.
 */
package com.yy.onepiece.im.bean

data class ContactsOfficialHelper(
        var noneMessage: Boolean
)
