/*
 * Gives each user-type limit an integer code from 1 to 3, one more than its ordinal.
 */
package com.cynelix.core.shopwelfare.bean

enum class UserTypeLimit(val value: Int) {
    ALL(1),
    OLD(2),
    NEW(3);

}
