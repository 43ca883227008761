/*
 * Singleton interpolator that starts fast and slows near the end; for example, input 0.5 gives
 * 0.75.
 */
package com.yy.onepiece.games.redpacket.buyer

import android.view.animation.Interpolator

import kotlin.math.pow

// Quadratic ease-out: 1 - (1 - t)^2
object DecelerateInterpolator: Interpolator {
    override fun getInterpolation(input: Float): Float {
        return 1.0f - (1.0 - input).pow(2).toFloat()
    }

}
