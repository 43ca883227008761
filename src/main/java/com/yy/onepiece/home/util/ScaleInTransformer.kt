/*
 * Shrinks ViewPager pages to 0.85 scale as they move away from the centre and moves their
 * horizontal pivot toward the edge facing the centre page, so side pages shrink toward the current
 * one.
 */
package com.yy.onepiece.home.util

import android.view.View
import androidx.viewpager.widget.ViewPager

class ScaleInTransformer : ViewPager.PageTransformer {
    private val pivotRatio = 0.5f
    private val minScale = 0.85f

    override fun transformPage(page: View, position: Float) {
        //初始化一些值
        val pageWidth = page.width
        // Pivots are reset to the page centre on every call, then each branch overrides pivotX.
        page.pivotY = (page.height shr 1).toFloat()
        page.pivotX = (pageWidth shr 1).toFloat()

        when {
            // Fully off to the left: minimum scale with the pivot on the right edge, matching the
            // value at position -1.
            position < -1 -> {
                page.scaleX = minScale
                page.scaleY = minScale
                page.pivotX = pageWidth.toFloat()
            }
            //-1<=position<=1 表示存在滑动，需要去修改动画中心
            position <= 1 -> {
                when {
                    position < 0 -> {
                        // Scale rises linearly from 0.85 at -1 to 1 at 0; at -0.5 the scale is
                        // 0.925 and pivotX is 0.75 of the width.
                        val scaleFactor = minScale + (1 - minScale) * (1 + position)
                        page.scaleX = scaleFactor
                        page.scaleY = scaleFactor
                        page.pivotX = pageWidth * (pivotRatio + (1 - pivotRatio) * -position)
                    }
                    else -> {
                        // At 0 the scale is 1 with the pivot centred; at 0.5 it is 0.925 with
                        // pivotX at 0.25 of the width; at 1 the pivot is the left edge.
                        val scaleFactor = minScale + (1 - minScale) * (1 - position)
                        page.scaleX = scaleFactor
                        page.scaleY = scaleFactor
                        page.pivotX = pageWidth * ((1 - position) * pivotRatio)
                    }
                }
            }
            else -> { // (1,+Infinity]
                page.pivotX = 0f
                page.scaleX = minScale
                page.scaleY = minScale
            }
        }
    }
}
