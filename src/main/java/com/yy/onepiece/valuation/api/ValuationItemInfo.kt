/*
 * Mutable holder for one valuation item's video, front and back pictures, product type and size
 * measurements, with every field nullable so any of them can be absent.
 */
package com.yy.onepiece.valuation.api

import com.yy.common.proguard.ProguardKeepClass

/**
 * Every parameter has a default, so an instance can be built with no arguments; video_duration,
 * video_insert_by and picture_insert_by start at 0, size_insert_by starts null, and sizes stay
 * strings.
 */
@ProguardKeepClass
data class ValuationItemInfo(
    var code: String? = null,
    var order_seq: String? = null,
    var video: String? = null,
    var video_cover: String? = null,
    var video_duration: Long? = 0,
    var video_insert_by: Long? = 0,

    var front_picture: String? = null,
    var back_picture: String? = null,
    var picture_insert_by: Long? = 0,

    var product_type: String? = null,
    var definite_spec: Boolean? = null,
    var size_insert_by: Long? = null,
    var size_type: String? = null,
    var length: String? = null,
    var width: String? = null,
    var height: String? = null,
    var inside_diameter: String? = null,
    var outer_diameter: String? = null,
    var strip_width: String? = null,
    var diameter: String? = null
) {
    // Declared outside the constructor, so not part of equals, hashCode, toString or copy
    var needRestSizeData = false
}
