/*
 * Carries a position and whether its red dot should now show.
 */
package com.cynelix.core.reddot

data class RedDotEvent(val position: RedDotPosition, val hasRedDot: Boolean)
