/*
 * Holds a filter path plus beauty and thin-face levels (both default 50), stored under a
 * preference tag.
 */
package com.yy.onepiece.stream.anchor.video.beauty.bean

import com.yy.common.proguard.ProguardKeepClass

@ProguardKeepClass
data class OnepieceBeautyParam(var filterPath: String = "", var beautyLevel:Int = 50, var thinFaceLevel:Int = 50) {
    companion object {
        const val PREF_ATG = "OnepieceBeautyParam"
    }
}
