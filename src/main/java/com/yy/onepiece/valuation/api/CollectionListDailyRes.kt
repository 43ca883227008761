/*
 * Holds one page of daily collection records: a has_next flag and a nullable list of items, each
 * with media and video details, front and back pictures, collection time and collector name.
 */
package com.yy.onepiece.valuation.api

import com.yy.common.proguard.ProguardKeepClass

import java.util.ArrayList

@ProguardKeepClass
data class CollectionListDailyRes(
    val has_next: Boolean?,
    val list: ArrayList<InnerData>?,
) {
    /**
     * Every property is nullable; the size and dimension properties are var, so they can be
     * reassigned after construction.
     */
    @ProguardKeepClass
    data class InnerData(
        val code: String?,
        val media: String?,
        val video_cover: String?,
        val video_duration: Long?,
        val front_picture: String?,
        val back_picture: String?,
        val collection_time: Long?,
        val collection_by_name: String?,
        var size_type: String?,
        var length: String?,
        var width: String?,
        var height: String?,
        var inside_diameter: String?,
        var outer_diameter: String?,
        var strip_width: String?,
        var diameter: String?,
    )
}
