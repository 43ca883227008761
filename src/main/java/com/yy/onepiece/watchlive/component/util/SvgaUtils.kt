/*
 * Parses SVGA animations, from an asset name or a URL, on the RxJava io scheduler. On success it
 * posts to the image view, which sets the parsed item and starts the animation. Parse failures are
 * only logged and leave the view unchanged.
 */
package com.yy.onepiece.watchlive.component.util

import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity
import com.yy.common.mLog.LogHelper
import java.net.MalformedURLException
import java.net.URL
import kotlin.jvm.JvmStatic

object SvgaUtils {
    @JvmStatic
    fun loadAssets(imageView: SVGAImageView, assetsName: String){
        LogHelper.logVerbose("SvgaUtils", "parseAssets $assetsName")
        val mainScope = io.reactivex.schedulers.Schedulers.io()
        // scheduleDirect runs the parsing off the caller's thread.
        mainScope.scheduleDirect {
            val parser = SVGAParser(imageView.context)
            parser.parse(assetsName, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogHelper.logVerbose("SvgaUtils", "parseAssets $assetsName onComplete")

                    imageView?.apply {
                        // post queues the update on the view's message queue, so the view is
                        // changed on the UI thread whichever thread called onComplete.
                        post {
                            setVideoItem(videoItem)
                            startAnimation()
                        }
                    }
                }

                override fun onError() {
                    LogHelper.logVerbose("SvgaUtils", "parseAssets $assetsName onError")

                }
            })
        }
    }

    fun loadUrl(imageView: SVGAImageView, url: String){
        LogHelper.logVerbose("SvgaUtils", "parseUrl $url")
        val schedulers = io.reactivex.schedulers.Schedulers.io()
        // The URL is parsed and validated inside SvgaUrlLoader on the io thread, not here.
        schedulers.scheduleDirect(SvgaUrlLoader(imageView, url))
    }

    /**
     * The loader holds a strong reference to the image view until it has run and parsing has
     * finished.
     */
    private class SvgaUrlLoader(private val imageView: SVGAImageView, private val url: String): Runnable {
        override fun run() {
            val parser = SVGAParser(imageView.context)
            // An invalid url makes URL() throw, so it is logged as an error and parsing is skipped.
            val svgaUrl = try {
                URL(url)
            } catch (e: MalformedURLException) {
                LogHelper.logInfo("SvgaUtils", "parseUrl onError $url")
                return
            }
            parser.parse(svgaUrl, object : SVGAParser.ParseCompletion {
                override fun onComplete(videoItem: SVGAVideoEntity) {
                    LogHelper.logVerbose("SvgaUtils", "parseUrl onComplete $url")

                    imageView?.apply {
                        post {
                            setVideoItem(videoItem)
                            startAnimation()
                        }
                    }
                }

                // Only a log line is written, and the view keeps whatever it showed before.
                override fun onError() {
                    LogHelper.logInfo("SvgaUtils", "parseUrl onError $url")

                }
            })

        }
    }

}
