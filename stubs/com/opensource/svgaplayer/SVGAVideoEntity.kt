// Stand-in for SVGAPlayer's SVGAVideoEntity: a parsed animation, here one with no frames and no size.
package com.opensource.svgaplayer

class SVGAVideoEntity(val frames: Int = 0, val videoSize: SVGARect = SVGARect(0.0, 0.0))

// Stand-in for SVGAPlayer's SVGARect: an animation's width and height.
class SVGARect(val width: Double, val height: Double)
