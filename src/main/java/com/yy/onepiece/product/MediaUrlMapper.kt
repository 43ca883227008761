/*
 * Stateless RxJava function that turns a list of processed MediaInfo items into their url strings,
 * keeping list order.
 */
package com.yy.onepiece.product

import com.cynelix.core.assistant.bean.MediaInfo

import io.reactivex.functions.Function

object MediaUrlMapper : Function<ArrayList<MediaInfo>, ArrayList<String>> {
    override fun apply(t: ArrayList<MediaInfo>): ArrayList<String> {
        return extractUrls(t)
    }

    private fun extractUrls(mediaInfos: ArrayList<MediaInfo>): ArrayList<String> {
        return mediaInfos.map { it.url } as ArrayList<String>
    }
}
