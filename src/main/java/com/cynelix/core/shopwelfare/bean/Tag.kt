/*
 * Empty interface whose companion object gives extensions a Tag-level receiver.
 */
package com.cynelix.core.shopwelfare.bean

interface Tag {
    companion object
}
