/*
 * Read-only pair of a shown flag and a height in event form.
 */
package com.yy.onepiece.watchlive.component.event

class ShownHeightState(private var shown: Boolean, private var height: Int) {
    fun isShown(): Boolean = shown

    fun getHeight(): Int  = height
}
