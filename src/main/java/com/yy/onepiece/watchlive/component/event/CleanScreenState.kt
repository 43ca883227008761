/*
 * Immutable event holding whether the screen is in clean mode.
 */
package com.yy.onepiece.watchlive.component.event

class CleanScreenState(private val cleanScreen: Boolean) {
    fun isCleanScreen(): Boolean {
        return cleanScreen
    }
}
