/*
 * Feeds reverse-auction products into a flat adapter list in one of two layouts, chosen by type.
 * It registers one view binder for the whole module and another for each item.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.common.util.FP
import com.yy.onepiece.home.vb.ReverseAuctionProductVb
import com.yy.onepiece.home.vb.ReverseAuctionSlideProductVb

class ReverseAuctionProductModuleData : ListModuleData<ReverseAuctionProductItemData>() {
    override fun addToList(list: ArrayList<Any>) {
        // An empty data list adds nothing to the flattened list.
        if (FP.isEmpty(data)){
            return
        }

        // 127: items are listed one by one; 126: the whole module is shown as one sliding row
        if (type == 127) {
            list.addAll(data)
        } else if(type == 126) {
            list.add(this)
        }
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(ReverseAuctionProductModuleData::class.java, ReverseAuctionSlideProductVb())
            adapter.register(ReverseAuctionProductItemData::class.java, ReverseAuctionProductVb())
        }
    }

    /**
     * Matches addToList: type 127 returns false because its items stand alone, while 126 and any
     * other type count as a single module.
     */
    override fun isSingleModule(): Boolean {
        if (type == 127) {
            return false
        } else if (type == 126) {
            return true
        }

        return true
    }
}
