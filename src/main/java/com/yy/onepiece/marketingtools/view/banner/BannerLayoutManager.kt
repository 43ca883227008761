package com.yy.onepiece.marketingtools.view.banner

import androidx.recyclerview.widget.LinearLayoutManager

/**
 * Lays a banner's pages out side by side.
 */
class BannerLayoutManager : LinearLayoutManager(null, HORIZONTAL, false)
