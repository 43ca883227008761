package com.yy.onepiece.watchlive.component.logic

import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Shows the anchor's cover in the video background until the video arrives.
 */
object CoverLoader {

    @JvmStatic
    fun loadCover(view: ImageView, url: String?) {
        if (url.isNullOrEmpty()) return
        Glide.with(view).load(url).into(view)
    }
}
