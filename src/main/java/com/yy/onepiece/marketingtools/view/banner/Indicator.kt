package com.yy.onepiece.marketingtools.view.banner

/**
 * Told which page a [GoldenBannerView] settled on, and how far it is scrolled into the next one.
 */
interface Indicator {
    fun onViewSelected(pos: Int)

    fun onScrolled(dx: Int, ratio: Float)
}
