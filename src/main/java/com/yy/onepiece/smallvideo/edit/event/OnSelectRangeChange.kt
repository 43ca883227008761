/*
 * Callback reporting a changed selection as start and end percentages.
 */
package com.yy.onepiece.smallvideo.edit.event

interface OnSelectRangeChange{
    fun onSelectRangeChange(startPercent : Float, endPercent: Float)
}
