// Stand-in for SVGAPlayer's SVGAParser: fetches and decodes nothing, hands back an empty animation on the main thread.
package com.opensource.svgaplayer

import android.content.Context
import android.os.Handler
import android.os.Looper
import java.io.IOException
import java.net.URL

class SVGAParser(private val context: Context) {

    interface ParseCompletion {
        fun onComplete(videoItem: SVGAVideoEntity)
        fun onError()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    /** An asset that is not there is an error; one that is there gives an empty animation. */
    fun parse(assetsName: String, callback: ParseCompletion) {
        val found = try {
            context.assets.open(assetsName).close()
            true
        } catch (e: IOException) {
            false
        }
        mainHandler.post { if (found) callback.onComplete(SVGAVideoEntity()) else callback.onError() }
    }

    fun parse(url: URL, callback: ParseCompletion) {
        decodeFromURL(url, callback)
    }

    fun decodeFromURL(url: URL, callback: ParseCompletion) {
        mainHandler.post { callback.onComplete(SVGAVideoEntity()) }
    }
}
