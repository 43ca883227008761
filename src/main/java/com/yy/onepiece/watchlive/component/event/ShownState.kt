/*
 * Event wrapping one private shown flag, given at construction.
 */
package com.yy.onepiece.watchlive.component.event

class ShownState(private var shown: Boolean)
