package com.yy.onepiece.marketingtools.view.banner

/**
 * Whether a banner is on screen and whether it turns its pages by itself.
 */
class BannerState {
    var visible = false
    var animating = false

    /** Milliseconds a page stays before the banner turns to the next. */
    var interval = 3000L
    var timestamp: Long
        get() = interval
        set(value) { interval = value }
    var duration = 0
    var count = 0

    /** Callers that only say the banner plays by itself show it at once. */
    var autoPlay: Boolean
        get() = animating
        set(value) { visible = value; animating = value }
    var run: Boolean
        get() = autoPlay
        set(value) { autoPlay = value }
    var infinite = false
    var locked = false
    var manualScroll = false
    var smoothScroll = false
}
