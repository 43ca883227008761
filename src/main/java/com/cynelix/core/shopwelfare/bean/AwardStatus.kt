/*
 * Empty interface; its empty companion object can still take extension members.
 */
package com.cynelix.core.shopwelfare.bean

interface AwardStatus {
    companion object
}
