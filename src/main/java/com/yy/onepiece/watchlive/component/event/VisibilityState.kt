/*
 * Event wrapping one private shown flag for visibility, given at construction.
 */
package com.yy.onepiece.watchlive.component.event

class VisibilityState(private var shown: Boolean)
