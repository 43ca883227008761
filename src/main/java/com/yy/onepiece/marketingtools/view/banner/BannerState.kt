package com.yy.onepiece.marketingtools.view.banner

/**
 * Whether a banner is on screen and whether it turns its pages by itself.
 */
class BannerState {
    var visible = false
    var animating = false
}
