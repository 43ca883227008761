package com.yy.onepiece.ui.widget.anim

import com.opensource.svgaplayer.SVGACallback

/**
 * An SVGA callback that ignores every event; callers override the ones they need.
 */
open class DefaultSVGACallback : SVGACallback {
    override fun onPause() {}
    override fun onFinished() {}
    override fun onRepeat() {}
    override fun onStep(frame: Int, percentage: Double) {}
}
