package com.yy.onepiece.watchlive.component.util

import android.view.animation.Interpolator
import androidx.core.view.animation.PathInterpolatorCompat

/**
 * Eases along the cubic Bezier curve from (0, 0) to (1, 1) with control points (x1, y1) and
 * (x2, y2), as CSS cubic-bezier() does.
 */
class CubicBezierInterpolator(x1: Float, y1: Float, x2: Float, y2: Float) :
    Interpolator by PathInterpolatorCompat.create(x1, y1, x2, y2)
