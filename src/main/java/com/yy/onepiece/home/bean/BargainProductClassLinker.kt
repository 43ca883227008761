/*
 * Picks which of two binders draws a bargain item: type 130 maps to the banner binder, and every
 * other type maps to the regular product binder.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.ClassLinker
import com.yy.common.multitype.ItemViewBinder
import com.yy.onepiece.home.vb.BargainProductBannerVb
import com.yy.onepiece.home.vb.BargainProductVb

internal object BargainProductClassLinker :
    ClassLinker<BargainProductItemData> {
    override fun index(position: Int, t: BargainProductItemData): Class<out ItemViewBinder<BargainProductItemData, *>> {
        return selectViewClass(position, t)
    }

    fun selectViewClass(
        position: Int,
        any: BargainProductItemData
    ): Class<out ItemViewBinder<BargainProductItemData, *>> {
        // Only the item's own type field decides the result; the position argument is ignored.
        return when (any.type) {
            130 -> {
                BargainProductBannerVb::class.java
            }
            else -> {
                BargainProductVb::class.java
            }
        }
    }
}
