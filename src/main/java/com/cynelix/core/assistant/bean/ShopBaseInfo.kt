/*
 * Shop profile response carrying contact text and a media list.
 */
package com.cynelix.core.assistant.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
class ShopBaseInfo : ApiResponse() {
    var customerPhone: String? = ""
    var sign: String? = ""
    var personalExplanation: String? = ""
    var medias: ArrayList<ShopMediaInfo> = arrayListOf()

    fun sortMedias() {
        // Skips lists of zero or one; sorting moves videos ahead of other media.
        if (medias.size > 1) {
            medias.sortWith(MediaTypeComparator())
        }
    }
}
