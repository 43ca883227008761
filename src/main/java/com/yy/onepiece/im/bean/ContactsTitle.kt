package com.yy.onepiece.im.bean

/**
 * A section title row in the contacts list.
 */
data class ContactsTitle(var title: String)
