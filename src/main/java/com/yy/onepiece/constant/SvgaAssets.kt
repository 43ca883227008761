/*
 * Declares an interface whose only member is an empty companion object.
 */
package com.yy.onepiece.constant

interface SvgaAssets {
    companion object
}
