/*
 * Carries one seller flag, fixed at construction and read through isSeller().
 */
package com.yy.onepiece.personalcenter.bean

class RoleVisibilityEvent(isSeller: Boolean) {
    private var seller: Boolean = isSeller

    fun isSeller(): Boolean {
        return seller
    }
}
