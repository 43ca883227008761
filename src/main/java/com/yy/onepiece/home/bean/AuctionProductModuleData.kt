/*
 * Expands an auction module into adapter rows by its type: 125 adds each item as its own row, 124
 * adds the module itself as one sliding row, and other types add nothing. isSingleModule is false
 * only for 125. registerAdapter gives binders to both row classes.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.AuctionProductVb
import com.yy.onepiece.home.vb.AuctionSlideProductVb
import kotlin.jvm.JvmStatic

class AuctionProductModuleData : ListModuleData<AuctionProductItemData>() {

    override fun addToList(list: ArrayList<Any>) {
        // With no data, no row is added for any type.
        if (data.isNullOrEmpty()) {
            return
        }
        when (type) {
            125 -> {
                list.addAll(data)
            }
            124 -> {
                list.add(this)
            }
            else -> {

            }
        }
    }

    override fun isSingleModule(): Boolean {
        when (type) {
            125 -> {
                return false
            }
            124 -> {
                return true
            }
            else -> {
                return true
            }
        }
    }


    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(AuctionProductItemData::class.java, AuctionProductVb())
            adapter.register(AuctionProductModuleData::class.java, AuctionSlideProductVb())
        }
    }
}
