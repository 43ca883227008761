// Stand-in for SVGAPlayer's SVGACallback: told of a player's pause, end, repeat and steps.
package com.opensource.svgaplayer

interface SVGACallback {
    fun onPause()
    fun onFinished()
    fun onRepeat()
    fun onStep(frame: Int, percentage: Double)
}
