/*
 * Groups welfare items as a multi-item list module; registerAdapter must be called so the adapter
 * renders each ShopWelareItemData with ShopWelareItemVb.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.ShopWelareItemVb

class ShopWelareModuleData : ListModuleData<ShopWelareItemData>() {
    override fun isSingleModule() = false

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            adapter.register(ShopWelareItemData::class.java, ShopWelareItemVb())
        }
    }
}
