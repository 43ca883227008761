/*
 * Good-stuff module whose rows are GoodStuffInfo items; its companion registers GoodStuffVb as
 * their binder on a MultiTypeAdapter.
 */
package com.yy.onepiece.home.bean

import com.yy.common.multitype.MultiTypeAdapter
import com.yy.onepiece.home.vb.GoodStuffVb
import kotlin.jvm.JvmStatic

class GoodStuffModuleData : ListModuleData<GoodStuffInfo>() {

    override fun isSingleModule(): Boolean {
        return false
    }

    companion object {
        @JvmStatic
        fun registerAdapter(adapter: MultiTypeAdapter) {
            // registerAdapter only delegates, so both entry points register the same single
            // binder.
            registerItemViews(adapter)
        }

        @JvmStatic
        fun registerItemViews(adapter: MultiTypeAdapter) {
            adapter.register(
                GoodStuffInfo::class.java,
                GoodStuffVb()
            )
        }
    }
}
