/*
 * Expands a bargain module into adapter rows by its type: 128 adds the module as one sliding row,
 * while 129 and 130 add each item. BargainProductClassLinker then sorts those items by their own
 * type. isSingleModule returns false only for 129 and 130.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.FP
import com.yy.onepiece.home.vb.BargainProductBannerVb
import com.yy.onepiece.home.vb.BargainProductVb
import com.yy.onepiece.home.vb.BargainSlideProductVb
import kotlin.jvm.JvmStatic

class BargainProductModuleData : ListModuleData<BargainProductItemData>() {

    override fun isSingleModule(): Boolean {
        return when (type) {
            128 -> true
            129 -> false
            130 -> false
            else -> true
        }
    }

    override fun addToList(list: ArrayList<Any>) {
        // An empty data list adds no rows. Types outside 128, 129 and 130 fall through the when
        // and add nothing as well.
        if (FP.isEmpty(data)) {
            return
        }
        when (type) {
            129 -> {
                list.addAll(data)
            }
            128 -> {
                //滑动的砍价商品
                list.add(this)
            }
            130 -> {
                list.addAll(data)
            }
        }
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            // One item class is mapped to two binders, so the class linker is needed to pick one
            // per item.
            adapter.register(BargainProductItemData::class.java)
                .to(BargainProductVb(), BargainProductBannerVb())
                .withClassLinker(BargainProductClassLinker)
            adapter.register(BargainProductModuleData::class.java, BargainSlideProductVb())
        }
    }
}
